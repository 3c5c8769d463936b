package com.belrifen.p2j.ui.client;

/**
 * A size in character units (width and height, fractional in GUI mode).
 */
public class Dimension
{
   /** The width. */
   public double width;

   /** The height. */
   public double height;

   /**
    * Create a size.
    *
    * @param   width
    *          The width.
    * @param   height
    *          The height.
    */
   public Dimension(double width, double height)
   {
      this.width = width;
      this.height = height;
   }

   /**
    * Compare with another size.
    *
    * @param   o
    *          The other object.
    *
    * @return  {@code true} for a size with the same width and height.
    */
   @Override
   public boolean equals(Object o)
   {
      return o instanceof Dimension && ((Dimension) o).width == width &&
             ((Dimension) o).height == height;
   }

   /**
    * Hash of the width and height.
    *
    * @return  The hash code.
    */
   @Override
   public int hashCode()
   {
      return Double.hashCode(width) * 31 + Double.hashCode(height);
   }

   /**
    * Text form of this size.
    *
    * @return  "width x height".
    */
   @Override
   public String toString()
   {
      return width + "x" + height;
   }
}
