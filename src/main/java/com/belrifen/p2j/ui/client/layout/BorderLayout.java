package com.belrifen.p2j.ui.client.layout;

import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.Insets;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.widget.BorderedPanel;
import com.belrifen.p2j.ui.client.widget.Container;
import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * Places the children of a container inside its border: the children fill the inner area, one
 * over the other.
 *
 * @param   <O>
 *          The output manager.
 */
public class BorderLayout<O extends OutputManager<?>>
implements LayoutManager<O>
{
   /**
    * The smallest size: the largest child's smallest size, plus the border.
    *
    * @param   container
    *          The container.
    *
    * @return  The smallest size.
    */
   @Override
   public Dimension minimumSize(Container<O> container)
   {
      Insets in = insets(container);
      double w = 0;
      double h = 0;
      for (Widget<O> child : container.widgets())
      {
         Dimension d = child.minimumSize();
         w = Math.max(w, d.width);
         h = Math.max(h, d.height);
      }
      return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
   }

   /**
    * Make every child fill the inner area of the container.
    *
    * @param   container
    *          The container.
    */
   @Override
   public void doLayout(Container<O> container)
   {
      Insets in = insets(container);
      Dimension size = container.dimension();
      for (Widget<O> child : container.widgets())
      {
         child.setLocation(in.left, in.top);
         child.setSize(Math.max(0, size.width - in.left - in.right),
                       Math.max(0, size.height - in.top - in.bottom));
      }
   }

   /**
    * The border of a container.
    *
    * @param   container
    *          The container.
    *
    * @return  The insets of its border, or none.
    */
   private Insets insets(Container<O> container)
   {
      if (container instanceof BorderedPanel && ((BorderedPanel<O>) container).getBorder() != null)
      {
         return ((BorderedPanel<O>) container).getBorder().insets();
      }
      return new Insets(0, 0, 0, 0);
   }
}
