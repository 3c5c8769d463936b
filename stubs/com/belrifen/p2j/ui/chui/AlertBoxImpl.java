// Stand-in for the ChUI alert box. It builds the shared alert box logic (AlertBoxCommons),
// shows the message and buttons in a box over the active window, drawn only through the
// terminal stand-in, and waits for the answer.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.Color;
import com.belrifen.p2j.ui.Keyboard;
import com.belrifen.p2j.ui.client.AlertBox;
import com.belrifen.p2j.ui.client.AlertBoxCommons;
import com.belrifen.p2j.ui.client.Button;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.Point;
import com.belrifen.p2j.ui.client.Rectangle;
import com.belrifen.p2j.ui.client.Window;
import com.belrifen.p2j.ui.client.WindowManager;
import com.belrifen.p2j.ui.client.border.EmptyBorder;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.event.Event;
import com.belrifen.p2j.ui.client.event.EventManager;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.widget.BorderedPanelImpl;
import com.belrifen.p2j.ui.client.widget.TitledWindow;
import com.belrifen.p2j.ui.client.widget.Widget;
import com.belrifen.p2j.util.logical;

import java.util.List;

/**
 * The ChUI alert box: a box with the title on its top edge, the message lines and a row of
 * buttons; Tab and Back-Tab move between the buttons and a button's mnemonic presses it.
 */
public class AlertBoxImpl
extends AlertBox<ChuiOutputManager>
{
   /** The shared alert box logic. */
   private final AlertBoxCommons<ChuiOutputManager> commons;

   /** The row of buttons. */
   private final BorderedPanelImpl<ChuiOutputManager> buttons;

   /** The title, or {@code null}. */
   private final String title;

   /** The message lines. */
   private final String[] lines;

   /**
    * Create an alert box.
    *
    * @param   content
    *          The message parts.
    * @param   buttonSet
    *          The buttons, a constant of {@link AlertBox}.
    * @param   value
    *          The initial result.
    * @param   title
    *          The title, or {@code null}.
    * @param   color
    *          The colour.
    * @param   stack
    *          The stack trace, or {@code null}.
    */
   public AlertBoxImpl(Object[] content,
                       int buttonSet,
                       logical value,
                       String title,
                       Color color,
                       String[] stack)
   {
      ChuiOutputManager om = (ChuiOutputManager) OutputManager.instance();
      this.title = title;
      this.buttons = new BorderedPanelImpl<>(null, new EmptyBorder<>());
      this.commons = new AlertBoxCommons<>(this, buttons, om.getFactory(), content, buttonSet,
                                           value, color, stack);
      this.lines = commons.buildMessageText().split("\n", -1);
      List<Button<ChuiOutputManager>> set = commons.createButtonSet();
      double x = 0;
      for (Button<ChuiOutputManager> b : set)
      {
         buttons.add(b);
         b.setLocation(x, 0);
         x += b.width() + 1;
      }
      double w = Math.max(x - 1, title == null ? 0 : title.length() + 2);
      for (String line : lines)
      {
         w = Math.max(w, line.length());
      }
      setSize(w + 4, lines.length + 4);
      buttons.setSize(x - 1, 1);
      buttons.setLocation(Math.floor((w + 4 - buttons.width()) / 2), lines.length + 2);
      add(buttons);
   }

   /**
    * @return  The shared alert box logic.
    */
   public AlertBoxCommons<ChuiOutputManager> getCommons()
   {
      return commons;
   }

   /**
    * Show the alert box centred over the active window, focus the default button, then handle
    * events until it is dismissed.
    *
    * @return  The result.
    */
   @SuppressWarnings("unchecked")
   public logical waitForResult()
   {
      Window<ChuiOutputManager> window = (Window<ChuiOutputManager>) WindowManager.activeWindow();
      window.getContentPane().add(this);
      setLocation(Math.floor((window.width() - width()) / 2),
                  Math.floor((window.getWorkspaceSize().height - height()) / 2));
      buttons.widgets()[commons.getDefaultButton()].requestFocus();
      repaint();
      while (!commons.isDismissed())
      {
         Event e = EventManager.nextEvent(100);
         if (e != null)
         {
            EventManager.dispatch(e);
            if (!commons.isDismissed())
            {
               window.repaint();
            }
         }
      }
      return commons.getResult();
   }

   /**
    * Tab and Back-Tab move the focus between the buttons; other keys may find a button by its
    * mnemonic.
    *
    * @param   event
    *          The key.
    */
   @Override
   public void processKeyEvent(KeyInput event)
   {
      if (event.keyCode() == Keyboard.KA_TAB)
      {
         commons.nextFocus();
      }
      else if (event.keyCode() == Keyboard.KA_BACK_TAB)
      {
         commons.prevFocus();
      }
      else if (!commons.findButton(event))
      {
         return;
      }
      event.consume();
   }

   /**
    * Hide the alert box and take it off its window.
    */
   @Override
   public void hide()
   {
      Window<ChuiOutputManager> window = window();
      super.hide();
      if (window != null)
      {
         window.getContentPane().remove(this);
         window.repaint();
      }
   }

   /**
    * The stack trace is shown in a frame of the alert box's own window.
    *
    * @param   title
    *          The title of the stack trace frame.
    *
    * @return  The window of the alert box.
    */
   @Override
   public TitledWindow<ChuiOutputManager> createStackTraceWindow(String title)
   {
      return window();
   }

   /**
    * A terminal has no clipboard: nothing is copied.
    */
   @Override
   public void setClipboardSelection()
   {
   }

   /**
    * Blank the box's area, draw its border, the title and the message lines.
    */
   @Override
   protected void drawContainer()
   {
      Point p = screenLocation();
      Rectangle area = new Rectangle(p.y, p.x, p.y + height() - 1, p.x + width() - 1);
      screen().clearRect(area);
      screen().drawBox(area);
      if (title != null && !title.isEmpty())
      {
         screen().drawText(this, 2, 0, " " + title + " ");
      }
      for (int i = 0; i < lines.length; i++)
      {
         screen().drawText(this, 2, i + 1, lines[i]);
      }
   }

   /**
    * The alert box itself does not take the focus; its buttons do.
    *
    * @return  {@code false}.
    */
   @Override
   public boolean focusTraversable()
   {
      return false;
   }

   /**
    * @return  The buttons, in order.
    */
   public Widget<ChuiOutputManager>[] getButtons()
   {
      return buttons.widgets();
   }
}
