package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

/**
 * A fill-in field: one line of editable text.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class FillIn<O extends OutputManager<?>>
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
   protected FillIn(WidgetId id, WidgetConfig config)
   {
      super(id, config);
   }

   /** {@code true} when the text is aligned left whatever its data type. */
   private boolean forceLeft = false;

   /**
    * Set whether the text is aligned left whatever its data type (numbers are aligned right).
    *
    * @param   forceLeft
    *          {@code true} to align it left.
    */
   public void setForceLeft(boolean forceLeft)
   {
      this.forceLeft = forceLeft;
   }
}
