package com.belrifen.p2j.ui;

/**
 * The configuration of a menu (a menu bar or a popup menu).
 */
public class MenuConfig
extends BaseConfig
{
   /**
    * Create the configuration of a menu.
    *
    * @param   id
    *          The menu id.
    */
   public MenuConfig(WidgetId id)
   {
      super(id);
   }
}
