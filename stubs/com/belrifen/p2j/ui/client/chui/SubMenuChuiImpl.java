// Stand-in for the ChUI sub-menu. It keeps its state and draws only through the terminal
// stand-in.
package com.belrifen.p2j.ui.client.chui;

import com.belrifen.p2j.ui.MenuConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.SubMenu;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * The ChUI sub-menu: its items side by side on one row.
 */
public class SubMenuChuiImpl
extends SubMenu<ChuiOutputManager>
{
   /**
    * Create the menu.
    *
    * @param   id
    *          The menu id.
    * @param   config
    *          The configuration.
    */
   public SubMenuChuiImpl(WidgetId id, MenuConfig config)
   {
      super(id, config);
   }

   /**
    * Place the items side by side, one column apart, on one row as wide as the window.
    */
   @Override
   public void doLayout()
   {
      double x = 0;
      for (Widget<ChuiOutputManager> item : widgets())
      {
         item.setLocation(x, 0);
         x += item.width() + 1;
      }
      setSize(window() == null ? x : window().width(), 1);
   }
}
