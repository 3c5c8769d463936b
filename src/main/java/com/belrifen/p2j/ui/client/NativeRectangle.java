package com.belrifen.p2j.ui.client;

/**
 * An area in native units (pixels): a location and a size.
 */
public class NativeRectangle
{
   /** The top left corner. */
   private final NativePoint origin;

   /** The size. */
   private final NativeDimension size;

   /**
    * Create an area.
    *
    * @param   origin
    *          The top left corner.
    * @param   size
    *          The size.
    */
   public NativeRectangle(NativePoint origin, NativeDimension size)
   {
      this.origin = new NativePoint(origin.x, origin.y);
      this.size = new NativeDimension(size.width, size.height);
   }

   /**
    * Create an area from its corner and its size, the height before the width.
    *
    * @param   x
    *          The left edge.
    * @param   y
    *          The top edge.
    * @param   height
    *          The height.
    * @param   width
    *          The width.
    */
   public NativeRectangle(int x, int y, int height, int width)
   {
      this(new NativePoint(x, y), new NativeDimension(width, height));
   }

   /**
    * @return  The left edge.
    */
   public int left()
   {
      return origin.x;
   }

   /**
    * @return  The top edge.
    */
   public int top()
   {
      return origin.y;
   }

   /**
    * @return  The right edge (inclusive).
    */
   public int right()
   {
      return origin.x + size.width - 1;
   }

   /**
    * @return  The bottom edge (inclusive).
    */
   public int bottom()
   {
      return origin.y + size.height - 1;
   }

   /**
    * @return  The width.
    */
   public int width()
   {
      return size.width;
   }

   /**
    * @return  The height.
    */
   public int height()
   {
      return size.height;
   }

   /**
    * Compare with another area.
    *
    * @param   o
    *          The other object.
    *
    * @return  {@code true} for an area with the same corner and size.
    */
   @Override
   public boolean equals(Object o)
   {
      return o instanceof NativeRectangle && ((NativeRectangle) o).origin.equals(origin) &&
             ((NativeRectangle) o).size.equals(size);
   }

   /**
    * Hash of the corner and size.
    *
    * @return  The hash code.
    */
   @Override
   public int hashCode()
   {
      return origin.hashCode() * 31 + size.hashCode();
   }

   /**
    * Text form of this area.
    *
    * @return  "corner size".
    */
   @Override
   public String toString()
   {
      return origin + " " + size;
   }

   /**
    * Test whether this rectangle and another one share a pixel.
    *
    * @param   other
    *          The other rectangle.
    *
    * @return  {@code true} when they overlap.
    */
   public boolean intersects(NativeRectangle other)
   {
      return width() > 0 && height() > 0 && other.width() > 0 && other.height() > 0 &&
             left() <= other.right() && other.left() <= right() &&
             top() <= other.bottom() && other.top() <= bottom();
   }
}
