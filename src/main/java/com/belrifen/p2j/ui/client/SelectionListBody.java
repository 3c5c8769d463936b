package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

/**
 * The scrolling body of a selection list, showing its items.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class SelectionListBody<O extends OutputManager<?>>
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
   protected SelectionListBody(WidgetId id, WidgetConfig config)
   {
      super(id, config);
   }
}
