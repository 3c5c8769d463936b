package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

/**
 * A selection list: a list of items the user picks from.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class SelectionList<O extends OutputManager<?>>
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
   protected SelectionList(WidgetId id, WidgetConfig config)
   {
      super(id, config);
   }
}
