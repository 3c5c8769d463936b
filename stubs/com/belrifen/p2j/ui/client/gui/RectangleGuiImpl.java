// Stand-in for the GUI rectangle widget (also the group box): it keeps its configuration and
// size, takes no focus, and draws its outline only through the GUI driver.
package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.RectangleConfig;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.Rect;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;

/**
 * A GUI rectangle.
 */
public class RectangleGuiImpl
extends Rect<GuiOutputManager>
{
   /** System colour of the shaded line. */
   private static final int SHADOW_COLOR = 16;

   /** System colour of the lit line of a group box. */
   private static final int LIGHT_COLOR = 20;

   /**
    * Create a rectangle; {@link #initialize} gives it its configuration.
    *
    * @param   id
    *          The rectangle id.
    * @param   config
    *          The configuration.
    */
   public RectangleGuiImpl(WidgetId id, RectangleConfig config)
   {
      super(id);
   }

   /**
    * Set the rectangle up; it takes its configured size.
    *
    * @param   id
    *          The rectangle id.
    * @param   config
    *          The configuration.
    */
   @Override
   public void initialize(WidgetId id, WidgetConfig config)
   {
      super.initialize(id, config);
      GuiWidgets.sizeFromConfig(this, config);
   }

   /**
    * @return  {@code false}: a rectangle is no tab stop.
    */
   @Override
   public boolean focusTraversable()
   {
      return false;
   }

   /**
    * Draw the outline: etched (a shaded and a lit line) for a group box.
    */
   @Override
   public void draw()
   {
      GuiWidgets.paint(this, d ->
      {
         GuiDriver<?, ?> gd = GuiWidgets.driver();
         boolean group = config() instanceof RectangleConfig &&
                         ((RectangleConfig) config()).groupBox;
         if (group)
         {
            gd.setColor(gd.getSysColor(LIGHT_COLOR));
            gd.drawRect(1, 1, d.width - 1, d.height - 1);
         }
         gd.setColor(gd.getSysColor(SHADOW_COLOR));
         gd.drawRect(0, 0, d.width - (group ? 1 : 0), d.height - (group ? 1 : 0));
      });
   }
}
