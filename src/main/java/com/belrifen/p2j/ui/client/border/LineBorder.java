package com.belrifen.p2j.ui.client.border;

import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.Insets;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.Point;
import com.belrifen.p2j.ui.client.Rectangle;
import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * A single line drawn along the edges of a widget, one character cell wide.
 *
 * @param   <O>
 *          The output manager.
 */
public class LineBorder<O extends OutputManager<?>>
implements Border<O>
{
   /**
    * @return  One cell on each side.
    */
   @Override
   public Insets insets()
   {
      return new Insets(1, 1, 1, 1);
   }

   /**
    * Draw the line along the outer cells of the widget.
    *
    * @param   owner
    *          The widget.
    */
   @Override
   public void draw(Widget<O> owner)
   {
      Point p = owner.screenLocation();
      Dimension d = owner.dimension();
      owner.screen().drawBox(new Rectangle(p.y, p.x, p.y + d.height - 1, p.x + d.width - 1));
   }
}
