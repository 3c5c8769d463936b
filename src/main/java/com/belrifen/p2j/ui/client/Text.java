package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

/**
 * A text widget: read-only text in a frame.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class Text<O extends OutputManager<?>>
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
   protected Text(WidgetId id, WidgetConfig config)
   {
      super(id, config);
   }
}
