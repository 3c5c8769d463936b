package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

/**
 * An item of a menu.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class MenuItem<O extends OutputManager<?>>
extends AbstractWidget<O>
{
   /**
    * Create the widget.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   protected MenuItem(WidgetId id, WidgetConfig config)
   {
      super(id, config);
   }
}
