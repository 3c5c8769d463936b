package com.belrifen.p2j.ui.client;

/**
 * An area in character units given by its inclusive edges: top row, left column, bottom row and
 * right column.
 */
public class Rectangle
{
   /** The top row. */
   public double top;

   /** The left column. */
   public double left;

   /** The bottom row (inclusive). */
   public double bottom;

   /** The right column (inclusive). */
   public double right;

   /**
    * Create an area from its inclusive edges.
    *
    * @param   top
    *          The top row.
    * @param   left
    *          The left column.
    * @param   bottom
    *          The bottom row.
    * @param   right
    *          The right column.
    */
   public Rectangle(double top, double left, double bottom, double right)
   {
      this.top = top;
      this.left = left;
      this.bottom = bottom;
      this.right = right;
   }

   /**
    * Compare with another area.
    *
    * @param   o
    *          The other object.
    *
    * @return  {@code true} for an area with the same edges.
    */
   @Override
   public boolean equals(Object o)
   {
      if (!(o instanceof Rectangle))
      {
         return false;
      }
      Rectangle r = (Rectangle) o;
      return r.top == top && r.left == left && r.bottom == bottom && r.right == right;
   }

   /**
    * Hash of the edges.
    *
    * @return  The hash code.
    */
   @Override
   public int hashCode()
   {
      return java.util.Objects.hash(top, left, bottom, right);
   }

   /**
    * Text form of this area.
    *
    * @return  "[top,left - bottom,right]".
    */
   @Override
   public String toString()
   {
      return "[" + top + "," + left + " - " + bottom + "," + right + "]";
   }
}
