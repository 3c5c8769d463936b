// Stand-in for the GUI frame widget: it keeps its children, presses its default and cancel
// buttons on Enter and Escape, gets its own dialog box window when it is a dialog, and draws
// only through the GUI driver.
package com.belrifen.p2j.ui.client.gui;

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
    * names them; other keys go to the parent.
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
      else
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
    * Fill the background.
    */
   @Override
   protected void drawContainer()
   {
      GuiDriver<?, ?> gd = GuiWidgets.driver();
      gd.setColor(gd.getSysColor(FACE_COLOR));
      gd.fillRect(0, 0, physicalDimension().width, physicalDimension().height);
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
