package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.MenuConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractContainer;

/**
 * A menu: a menu bar or a popup menu, holding menu items and sub-menus.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class Menu<O extends OutputManager<?>>
extends AbstractContainer<O>
{
   /**
    * Create a menu.
    *
    * @param   id
    *          The menu id.
    * @param   config
    *          The configuration.
    */
   protected Menu(WidgetId id, MenuConfig config)
   {
      super(id, config);
   }

   /**
    * @return  The configuration.
    */
   @Override
   public MenuConfig config()
   {
      return (MenuConfig) super.config();
   }

   /**
    * Set the width, keeping the height.
    *
    * @param   width
    *          The width.
    */
   public void setWidth(double width)
   {
      setSize(width, height());
   }
}
