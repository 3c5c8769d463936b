package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

/**
 * A rectangle drawn in a frame.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class Rect<O extends OutputManager<?>>
extends AbstractWidget<O>
{
   /**
    * Create a rectangle.
    *
    * @param   id
    *          The widget id.
    */
   protected Rect(WidgetId id)
   {
      super(id);
   }

   /**
    * A rectangle never takes the focus.
    *
    * @return  {@code false}.
    */
   @Override
   public boolean focusTraversable()
   {
      return false;
   }
}
