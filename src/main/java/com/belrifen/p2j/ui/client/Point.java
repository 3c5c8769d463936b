package com.belrifen.p2j.ui.client;

/**
 * A location in character units: the column (x) and the row (y).
 */
public class Point
{
   /** The column. */
   public double x;

   /** The row. */
   public double y;

   /**
    * Create a location.
    *
    * @param   x
    *          The column.
    * @param   y
    *          The row.
    */
   public Point(double x, double y)
   {
      this.x = x;
      this.y = y;
   }

   /**
    * Compare with another location.
    *
    * @param   o
    *          The other object.
    *
    * @return  {@code true} for a location with the same column and row.
    */
   @Override
   public boolean equals(Object o)
   {
      return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
   }

   /**
    * Hash of the column and row.
    *
    * @return  The hash code.
    */
   @Override
   public int hashCode()
   {
      return Double.hashCode(x) * 31 + Double.hashCode(y);
   }

   /**
    * Text form of this location.
    *
    * @return  "(x,y)".
    */
   @Override
   public String toString()
   {
      return "(" + x + "," + y + ")";
   }
}
