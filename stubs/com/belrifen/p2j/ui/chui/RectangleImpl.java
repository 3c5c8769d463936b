// Stand-in for the ChUI rectangle widget. It keeps its state and draws only through the terminal
// stand-in.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.Point;
import com.belrifen.p2j.ui.client.Rect;
import com.belrifen.p2j.ui.client.Rectangle;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.widget.Container;

/**
 * The ChUI rectangle: a box along its edges.
 */
public class RectangleImpl
extends Rect<ChuiOutputManager>
{
   /**
    * Create a rectangle.
    *
    * @param   id
    *          The widget id.
    * @param   container
    *          The container it is meant for (it is added by the caller).
    */
   public RectangleImpl(WidgetId id, Container<ChuiOutputManager> container)
   {
      super(id);
   }

   /**
    * Draw the box, when the rectangle has a size.
    */
   @Override
   public void draw()
   {
      Point p = screenLocation();
      if (width() > 0 && height() > 0)
      {
         screen().drawBox(new Rectangle(p.y, p.x, p.y + height() - 1, p.x + width() - 1));
      }
   }
}
