// Stand-in for the ChUI menu item. It keeps its state and draws only through the terminal
// stand-in.
package com.belrifen.p2j.ui.client.chui;

import com.belrifen.p2j.ui.ControlConfig;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.MenuItem;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;

/**
 * The ChUI menu item: its label.
 */
public class MenuItemChuiImpl
extends MenuItem<ChuiOutputManager>
{
   /**
    * Create a menu item.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   public MenuItemChuiImpl(WidgetId id, WidgetConfig config)
   {
      super(id, config);
   }

   /**
    * @return  The label of the item, or an empty text.
    */
   private String label()
   {
      return config() instanceof ControlConfig && ((ControlConfig) config()).label != null
             ? ((ControlConfig) config()).label : "";
   }

   /**
    * Take the configuration: the item is as wide as its label.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   @Override
   public void initialize(WidgetId id, WidgetConfig config)
   {
      super.initialize(id, config);
      setSize(label().length(), 1);
   }

   /**
    * Draw the label.
    */
   @Override
   public void draw()
   {
      screen().drawText(this, 0, 0, label());
   }
}
