package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

/**
 * Empty space in a frame; it draws nothing.
 *
 * @param   <O>
 *          The output manager.
 */
public class Space<O extends OutputManager<?>>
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
   public Space(WidgetId id, WidgetConfig config)
   {
      super(id, config);
   }

   /**
    * Draws nothing: the space stays blank.
    */
   @Override
   public void draw()
   {
   }

   /**
    * It never takes the focus.
    *
    * @return  {@code false}.
    */
   @Override
   public boolean focusTraversable()
   {
      return false;
   }
}
