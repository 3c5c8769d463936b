package com.belrifen.p2j.ui.client.layout;

import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.widget.Container;
import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * Stacks the visible children of a container in the order they were added: top to bottom, or
 * left to right, each at its own size.
 *
 * @param   <O>
 *          The output manager.
 */
public class StackLayout<O extends OutputManager<?>>
implements LayoutManager<O>
{
   /**
    * The direction of the stack.
    */
   public enum Direction
   {
      /** Top to bottom. */
      VERTICAL,

      /** Left to right. */
      HORIZONTAL
   }

   /** The direction. */
   private final Direction direction;

   /**
    * Create the layout.
    *
    * @param   direction
    *          The direction of the stack.
    */
   public StackLayout(Direction direction)
   {
      this.direction = direction;
   }

   /**
    * Get the size the stacked children need: the sum of their sizes along the stack and the
    * largest across it.
    *
    * @param   container
    *          The container.
    *
    * @return  The size.
    */
   @Override
   public Dimension minimumSize(Container<O> container)
   {
      double along = 0;
      double across = 0;
      for (Widget<O> child : container.widgets())
      {
         if (child.isVisible())
         {
            Dimension d = child.dimension();
            along += direction == Direction.VERTICAL ? d.height : d.width;
            across = Math.max(across, direction == Direction.VERTICAL ? d.width : d.height);
         }
      }
      return direction == Direction.VERTICAL ? new Dimension(across, along)
                                             : new Dimension(along, across);
   }

   /**
    * Place the visible children one after the other, from the container's corner.
    *
    * @param   container
    *          The container.
    */
   @Override
   public void doLayout(Container<O> container)
   {
      double pos = 0;
      for (Widget<O> child : container.widgets())
      {
         if (child.isVisible())
         {
            if (direction == Direction.VERTICAL)
            {
               child.setLocation(0, pos);
               pos += child.height();
            }
            else
            {
               child.setLocation(pos, 0);
               pos += child.width();
            }
         }
      }
   }
}
