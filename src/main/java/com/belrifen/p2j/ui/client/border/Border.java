package com.belrifen.p2j.ui.client.border;

import com.belrifen.p2j.ui.client.Insets;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * The edge drawn around a widget.
 *
 * @param   <O>
 *          The output manager.
 */
public interface Border<O extends OutputManager<?>>
{
   /**
    * @return  The space the border takes on each side.
    */
   Insets insets();

   /**
    * Draw the border along the edges of a widget.
    *
    * @param   owner
    *          The widget.
    */
   void draw(Widget<O> owner);
}
