package com.belrifen.p2j.ui.client;

/**
 * A location in native units (pixels).
 */
public class NativePoint
{
   /** The horizontal position. */
   public int x;

   /** The vertical position. */
   public int y;

   /**
    * Create a location.
    *
    * @param   x
    *          The horizontal position.
    * @param   y
    *          The vertical position.
    */
   public NativePoint(int x, int y)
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
    * @return  {@code true} for a location with the same coordinates.
    */
   @Override
   public boolean equals(Object o)
   {
      return o instanceof NativePoint && ((NativePoint) o).x == x && ((NativePoint) o).y == y;
   }

   /**
    * Hash of the coordinates.
    *
    * @return  The hash code.
    */
   @Override
   public int hashCode()
   {
      return x * 31 + y;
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
