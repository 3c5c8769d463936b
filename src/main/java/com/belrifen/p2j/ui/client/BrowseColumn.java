package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

/**
 * A column of a browse; the browse draws its cells.
 *
 * @param   <O>
 *          The output manager.
 */
public class BrowseColumn<O extends OutputManager<?>>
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
   public BrowseColumn(WidgetId id, WidgetConfig config)
   {
      super(id, config);
   }

   /**
    * Draws nothing: the browse draws the column's cells.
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
