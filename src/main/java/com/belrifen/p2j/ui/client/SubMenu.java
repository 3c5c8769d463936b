package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.MenuConfig;
import com.belrifen.p2j.ui.WidgetId;

/**
 * A sub-menu: a menu inside another menu.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class SubMenu<O extends OutputManager<?>>
extends Menu<O>
{
   /**
    * Create a sub-menu.
    *
    * @param   id
    *          The menu id.
    * @param   config
    *          The configuration.
    */
   protected SubMenu(WidgetId id, MenuConfig config)
   {
      super(id, config);
   }
}
