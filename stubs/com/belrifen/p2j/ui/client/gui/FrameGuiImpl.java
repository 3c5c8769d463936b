// Stand-in for the GUI frame widget: it keeps its children and, without a layout manager,
// places them at their configured place or down the rows (after their side labels), presses
// its default and cancel buttons on Enter and Escape, moves the focus on Tab, gets its own
// dialog box window when it is a dialog, and draws only through the GUI driver.
package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.BaseConfig;
import com.belrifen.p2j.ui.ControlConfig;
import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.FrameConfig;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.Button;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.Frame;
import com.belrifen.p2j.ui.client.WindowManager;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.gui.theme.Theme;
import com.belrifen.p2j.ui.client.gui.theme.ThemeManager;
import com.belrifen.p2j.ui.client.widget.Container;
import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * A GUI frame.
 */
public class FrameGuiImpl
extends Frame<GuiOutputManager>
{
   /** Key code of Escape. */
   private static final int KEY_ESCAPE = 27;

   /** System colour of the background. */
   private static final int FACE_COLOR = 15;

   /** System colour of the text. */
   private static final int TEXT_COLOR = 18;

   /** The window made for this dialog frame, or {@code null}. */
   private DialogBoxWindow dialogWindow;

   /** Set once destroyed. */
   private boolean destroyed = false;

   /**
    * Create a frame.
    *
    * @param   id
    *          The frame id.
    * @param   config
    *          The configuration.
    */
   public FrameGuiImpl(WidgetId id, FrameConfig config)
   {
      super(id, config);
   }

   /**
    * Set the frame up: it takes its configured size, and a dialog frame whose window is no
    * dialog box window yet gets one of its own.
    *
    * @param   id
    *          The frame id.
    * @param   config
    *          The configuration.
    */
   @Override
   public void initialize(WidgetId id, WidgetConfig config)
   {
      super.initialize(id, config);
      FrameConfig cfg = config();
      GuiWidgets.sizeFromConfig(this, cfg);
      if (cfg.dialog && dialogWindow == null &&
          !(WindowManager.findWindow(cfg.windowID) instanceof DialogBoxWindow))
      {
         dialogWindow = new DialogBoxWindow(this);
      }
   }

   /**
    * @return  The GUI window holding this frame, or {@code null}.
    */
   public GuiWindow topLevelWindow()
   {
      return window() instanceof GuiWindow ? (GuiWindow) window() : null;
   }

   /**
    * Enter presses the default button and Escape the cancel button, when the configuration
    * names them; Tab and Back-Tab move the focus to the next or previous tab stop; other keys
    * go to the parent.
    *
    * @param   event
    *          The key.
    */
   @Override
   public void processKeyEvent(KeyInput event)
   {
      int key = event.keyCode();
      int target = key == Button.KEY_RETURN ? config().defaultButtonId
                 : key == KEY_ESCAPE ? config().cancelButtonId : 0;
      Widget<GuiOutputManager> w = target == 0 ? null : find(this, target);
      if (w instanceof Button && w.isEnabled())
      {
         event.consume();
         ((Button<GuiOutputManager>) w).fireAction();
      }
      else if (!GuiWidgets.traverse(event, this))
      {
         super.processKeyEvent(event);
      }
   }

   /**
    * Remove the frame, its widgets and its own dialog box window; they leave the registry.
    */
   @Override
   public void destroy()
   {
      if (destroyed)
      {
         return;
      }
      destroyed = true;
      screen().getRegistry().removeFrame(this);
      super.destroy();
      if (dialogWindow != null)
      {
         dialogWindow.destroy();
      }
   }

   /**
    * Draw the background and the children through the driver.
    */
   @Override
   public void draw()
   {
      GuiWidgets.paint(this, d -> super.draw());
   }

   /**
    * Place the widgets through the layout manager when the frame has one. Else each widget goes
    * to the pixel place its configuration gives, or below the widgets placed before it, after
    * its side label; a frame with no size takes the size of its widgets.
    */
   @Override
   public void doLayout()
   {
      if (getLayout() != null)
      {
         super.doLayout();
         return;
      }
      CoordinatesConversion cc = screen().coordinates();
      double next = 0;
      double right = 0;
      double bottom = 0;
      for (Widget<GuiOutputManager> w : widgets())
      {
         BaseConfig bc = w.config() instanceof BaseConfig ? (BaseConfig) w.config() : null;
         if (bc != null && (bc.x != Integer.MIN_VALUE || bc.y != Integer.MIN_VALUE))
         {
            w.setLocation(cc.widthFromNative(Math.max(bc.x, 0)),
                          cc.heightFromNative(Math.max(bc.y, 0)));
         }
         else
         {
            String label = sideLabel(w);
            w.setLocation(label == null ? 0 : cc.widthFromNative(getTextWidthNative(label, -1)),
                          next);
            next += w.height();
         }
         right = Math.max(right, w.location().x + w.width());
         bottom = Math.max(bottom, w.location().y + w.height());
      }
      if (width() <= 0 || height() <= 0)
      {
         setSize(right, bottom);
      }
   }

   /**
    * Fill the background and draw the side labels, each to the left of its widget.
    */
   @Override
   protected void drawContainer()
   {
      GuiDriver<?, ?> gd = GuiWidgets.driver();
      gd.setColor(gd.getSysColor(FACE_COLOR));
      gd.fillRect(0, 0, physicalDimension().width, physicalDimension().height);
      gd.setColor(gd.getSysColor(TEXT_COLOR));
      CoordinatesConversion cc = screen().coordinates();
      for (Widget<GuiOutputManager> w : widgets())
      {
         String label = sideLabel(w);
         if (label != null && w.isVisible())
         {
            int x = cc.widthToNative(w.location().x) - getTextWidthNative(label, -1);
            int y = cc.heightToNative(w.location().y);
            int fh = gd.getFontHeight(gd.getFont(-1));
            gd.drawString(label, x, y + (w.physicalDimension().height + fh) / 2 - 2);
         }
      }
   }

   /**
    * Get the side label of a widget: its label (no mnemonic mark) and a colon, when the frame
    * has side labels.
    *
    * @param   w
    *          The widget.
    *
    * @return  The text, or {@code null} when the widget shows no side label.
    */
   private String sideLabel(Widget<GuiOutputManager> w)
   {
      String label = w.config() instanceof ControlConfig ? ((ControlConfig) w.config()).label
                                                        : null;
      return config().sideLabels && label != null && !label.isEmpty()
             ? label.replace("&", "") + ": " : null;
   }

   /**
    * Find a widget by id among a container's descendants.
    *
    * @param   c
    *          The container.
    * @param   id
    *          The id.
    *
    * @return  The widget, or {@code null}.
    */
   private static Widget<GuiOutputManager> find(Container<GuiOutputManager> c, int id)
   {
      for (Widget<GuiOutputManager> w : c.widgets())
      {
         if (w.getId() != null && w.getId().asInt() == id)
         {
            return w;
         }
         Widget<GuiOutputManager> inner = w instanceof Container
                                          ? find((Container<GuiOutputManager>) w, id) : null;
         if (inner != null)
         {
            return inner;
         }
      }
      return null;
   }

   /**
    * Get the size the window of a dialog frame adds around it: the title bar and the sizing
    * border, in character units.
    *
    * @return  The size of the decoration.
    */
   public Dimension getDialogDecorationCharSize()
   {
      Theme theme = ThemeManager.getCurrentTheme();
      int border = theme.getWindowBorderWidth();
      CoordinatesConversion cc = screen().coordinates();
      return new Dimension(cc.widthFromNative(2 * border),
                           cc.heightFromNative(theme.getTitleBarHeight() + 2 * border));
   }

   /**
    * @return  The colour resolver of the frame: the face and text system colours.
    */
   public GuiColorResolver getColorResolver()
   {
      return new GuiColorResolver(GuiWidgets.driver(), config(), FACE_COLOR, TEXT_COLOR);
   }
}
