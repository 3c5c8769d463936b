package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.client.FontDetails;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.TopLevelWindow;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.widget.Widget;

import java.awt.event.MouseEvent;

/**
 * The tool tip of the GUI client: one small box with a text, shown in the window of the widget
 * that asked for it below the mouse pointer, until it is taken down.
 */
public final class ToolTip
{
   /** The tool tip of the client. */
   private static final ToolTip INSTANCE = new ToolTip();

   /** The pixels between the mouse pointer and the top of the box. */
   private static final int POINTER_GAP = 20;

   /** The widget whose tool tip is shown, {@code null} while none is. */
   private Widget<?> owner;

   /**
    * No other instances.
    */
   private ToolTip()
   {
   }

   /**
    * Gets the tool tip of the client.
    *
    * @return  The tool tip.
    */
   public static ToolTip getInstance()
   {
      return INSTANCE;
   }

   /**
    * Shows a text in the tool tip box below the mouse pointer.
    *
    * @param   owner
    *          The widget the tool tip is for.
    * @param   text
    *          The text.
    * @param   e
    *          The mouse event, its position in pixels of the window.
    */
   public synchronized void activate(Widget<?> owner, String text, MouseEvent e)
   {
      this.owner = owner;
      GuiDriver<?, ?> gd = (GuiDriver<?, ?>) OutputManager.getDriver();
      FontDetails<?> font = gd.getFont(-1);
      gd.setGuiFont(font);
      int width = gd.getTextWidth(text) + 6;
      int height = font.height + 4;
      NativePoint location = new NativePoint(e.getX(), e.getY() + POINTER_GAP);
      NativeRectangle clip = new NativeRectangle(location, new NativeDimension(width, height));
      TopLevelWindow<?> window = owner.window();
      if (window != null)
      {
         gd.selectWindow(window.getId().asInt());
      }
      gd.draw(null, location, clip, () ->
      {
         gd.setColor(gd.getSysColor(5));
         gd.fillRect(0, 0, width, height);
         gd.setColor(gd.getSysColor(8));
         gd.drawRect(0, 0, width - 1, height - 1);
         gd.drawString(text, 3, 2 + font.ascent);
      });
      if (window != null)
      {
         gd.releaseWindow();
      }
   }

   /**
    * Takes the tool tip box down: the window of the widget it was shown for (or the widget, when
    * it is in none) is drawn again.
    */
   public synchronized void deactivate()
   {
      Widget<?> shownFor = owner;
      owner = null;
      if (shownFor != null)
      {
         Widget<?> area = shownFor.window() != null ? shownFor.window() : shownFor;
         area.repaint();
      }
   }
}
