package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

/**
 * A browse: a table of rows from a query.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class Browse<O extends OutputManager<?>>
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
   protected Browse(WidgetId id, WidgetConfig config)
   {
      super(id, config);
   }
}
