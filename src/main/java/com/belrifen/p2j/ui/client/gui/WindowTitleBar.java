package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.gui.theme.ThemeManager;
import com.belrifen.p2j.ui.client.widget.AbstractContainer;

import java.awt.event.MouseEvent;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The title bar of a GUI window: the title and the caption buttons at its right end, each
 * running the handler set for it when clicked.
 */
public class WindowTitleBar
extends AbstractContainer<GuiOutputManager>
{
   /** Gap between the caption buttons and the bar's edges, in pixels. */
   private static final int GAP = 2;

   /** System colour of the bar. */
   private static final int BAR_COLOR = 2;

   /** System colour of the title. */
   private static final int TITLE_COLOR = 9;

   /** System colour of the caption buttons. */
   private static final int BUTTON_COLOR = 15;

   /** The title. */
   private final String title;

   /** The caption buttons with their places, left to right, after a layout. */
   private final Map<CaptionButtonType, NativeRectangle> buttons = new LinkedHashMap<>();

   /** The click handler of each caption button. */
   private final Map<CaptionButtonType, Runnable> handlers =
      new EnumMap<>(CaptionButtonType.class);

   /**
    * Create a title bar of the theme's height.
    *
    * @param   title
    *          The title.
    * @param   types
    *          The caption buttons, left to right.
    */
   public WindowTitleBar(String title, CaptionButtonType... types)
   {
      this.title = title;
      for (CaptionButtonType t : types)
      {
         buttons.put(t, null);
      }
      CoordinatesConversion cc = screen().coordinates();
      setSize(0, cc.heightFromNative(ThemeManager.getCurrentTheme().getTitleBarHeight()));
   }

   /**
    * Set the width, keeping the height.
    *
    * @param   width
    *          The width, in character units.
    */
   public void setWidth(double width)
   {
      setSize(width, height());
   }

   /**
    * Set the handler of a caption button's click.
    *
    * @param   type
    *          The button.
    * @param   handler
    *          The handler.
    */
   public void setClickHandler(CaptionButtonType type, Runnable handler)
   {
      handlers.put(type, handler);
   }

   /**
    * Click a caption button: its handler runs when the bar has the button and a handler is set.
    *
    * @param   type
    *          The button.
    */
   public void click(CaptionButtonType type)
   {
      Runnable handler = handlers.get(type);
      if (buttons.containsKey(type) && handler != null)
      {
         handler.run();
      }
   }

   /**
    * Place the caption buttons: squares at the right end of the bar, the last one rightmost.
    */
   @Override
   public void doLayout()
   {
      NativeDimension d = physicalDimension();
      int side = Math.max(d.height - 2 * GAP, 0);
      int x = d.width - GAP - buttons.size() * (side + GAP) + GAP;
      for (CaptionButtonType t : buttons.keySet())
      {
         buttons.put(t, new NativeRectangle(new NativePoint(x, GAP),
                                            new NativeDimension(side, side)));
         x += side + GAP;
      }
   }

   /**
    * Called once the bar is laid out; the caption buttons show no tooltips here, so nothing is
    * done.
    */
   public void activateTooltips()
   {
   }

   /**
    * @return  The mouse events the bar takes: clicks.
    */
   @Override
   protected int[] mouseActions()
   {
      return new int[] { MouseEvent.MOUSE_CLICKED };
   }

   /**
    * Click the caption button under the mouse, if any.
    *
    * @param   e
    *          The mouse event.
    */
   @Override
   public void mouseClicked(MouseEvent e)
   {
      NativeRectangle at = new NativeRectangle(translate(e), new NativeDimension(1, 1));
      buttons.entrySet().stream()
             .filter(b -> b.getValue() != null && b.getValue().intersects(at))
             .findFirst()
             .ifPresent(b -> click(b.getKey()));
   }

   /**
    * Draw the bar, its title and its caption buttons through the driver.
    */
   @Override
   public void draw()
   {
      if (!isVisible())
      {
         return;
      }
      GuiDriver<?, ?> gd = (GuiDriver<?, ?>) OutputManager.getDriver();
      NativePoint p = physicalLocation();
      NativeDimension d = physicalDimension();
      gd.draw(getId(), p, clipRectangle(p, d), () ->
      {
         gd.setColor(gd.getSysColor(BAR_COLOR));
         gd.fillRect(0, 0, d.width, d.height);
         gd.setColor(gd.getSysColor(TITLE_COLOR));
         if (title != null)
         {
            gd.drawString(title, GAP * 2, d.height - GAP * 2 - 1);
         }
         for (NativeRectangle r : buttons.values())
         {
            if (r != null)
            {
               gd.setColor(gd.getSysColor(BUTTON_COLOR));
               gd.fillRect(r.left(), r.top(), r.width(), r.height());
            }
         }
      });
   }
}
