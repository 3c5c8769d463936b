package com.belrifen.p2j.ui.client.border;

import com.belrifen.p2j.ui.client.Insets;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * A border that takes no space and draws nothing.
 *
 * @param   <O>
 *          The output manager.
 */
public class EmptyBorder<O extends OutputManager<?>>
implements Border<O>
{
   /**
    * @return  No space on any side.
    */
   @Override
   public Insets insets()
   {
      return new Insets(0, 0, 0, 0);
   }

   /**
    * Draws nothing.
    *
    * @param   owner
    *          The widget.
    */
   @Override
   public void draw(Widget<O> owner)
   {
   }
}
