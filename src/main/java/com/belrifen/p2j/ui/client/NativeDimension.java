package com.belrifen.p2j.ui.client;

/**
 * A size in native units (pixels).
 */
public class NativeDimension
{
   /** The width in pixels. */
   public int width;

   /** The height in pixels. */
   public int height;

   /**
    * Create a size.
    *
    * @param   width
    *          The width in pixels.
    * @param   height
    *          The height in pixels.
    */
   public NativeDimension(int width, int height)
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
      return o instanceof NativeDimension && ((NativeDimension) o).width == width &&
             ((NativeDimension) o).height == height;
   }

   /**
    * Hash of the width and height.
    *
    * @return  The hash code.
    */
   @Override
   public int hashCode()
   {
      return width * 31 + height;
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
