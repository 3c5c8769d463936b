package com.belrifen.p2j.ui;

import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.Insets;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativeInsets;

/**
 * Converts between character units and pixels (native units) for one session, whose character
 * cell has a fixed size in pixels. Pixels are whole numbers; character units keep the fixed
 * number of decimals of {@link Coordinate#scale(double)}.
 */
public class CoordinatesConversion
{
   /** The width of a character cell, in pixels. */
   private final double charWidth;

   /** The height of a character cell, in pixels. */
   private final double charHeight;

   /**
    * Create the conversion for a character cell of the given size.
    *
    * @param   charWidth
    *          The width of a character cell, in pixels.
    * @param   charHeight
    *          The height of a character cell, in pixels.
    */
   public CoordinatesConversion(double charWidth, double charHeight)
   {
      this.charWidth = charWidth;
      this.charHeight = charHeight;
   }

   /**
    * Convert columns (a position or a width) to pixels.
    *
    * @param   columns
    *          The value in character units.
    *
    * @return  The nearest whole number of pixels.
    */
   public int columnToPixels(double columns)
   {
      return toPixels(columns, charWidth);
   }

   /**
    * Convert pixels to columns (a position or a width).
    *
    * @param   pixels
    *          The value in pixels.
    *
    * @return  The value in character units, rounded to the fixed decimals.
    */
   public double columnFromPixels(int pixels)
   {
      return Coordinate.scale(pixels / charWidth);
   }

   /**
    * Convert rows (a position or a height) to pixels.
    *
    * @param   rows
    *          The value in character units.
    *
    * @return  The nearest whole number of pixels.
    */
   public int rowToPixels(double rows)
   {
      return toPixels(rows, charHeight);
   }

   /**
    * Convert pixels to rows (a position or a height).
    *
    * @param   pixels
    *          The value in pixels.
    *
    * @return  The value in character units, rounded to the fixed decimals.
    */
   public double rowFromPixels(int pixels)
   {
      return rowFromPixels(pixels, Coordinate.RoundingMode.ROUND);
   }

   /**
    * Convert pixels to rows (a position or a height).
    *
    * @param   pixels
    *          The value in pixels.
    * @param   mode
    *          How the result is brought to the fixed decimals.
    *
    * @return  The value in character units.
    */
   public double rowFromPixels(int pixels, Coordinate.RoundingMode mode)
   {
      return Coordinate.scale(pixels / charHeight, mode);
   }

   /**
    * Convert a width in character units to native units.
    *
    * @param   width
    *          The width in character units.
    *
    * @return  The width in pixels.
    */
   public int widthToNative(double width)
   {
      return columnToPixels(width);
   }

   /**
    * Convert a height in character units to native units.
    *
    * @param   height
    *          The height in character units.
    *
    * @return  The height in pixels.
    */
   public int heightToNative(double height)
   {
      return rowToPixels(height);
   }

   /**
    * Convert a width in native units to character units.
    *
    * @param   width
    *          The width in pixels.
    *
    * @return  The width in character units.
    */
   public double widthFromNative(int width)
   {
      return columnFromPixels(width);
   }

   /**
    * Convert a height in native units to character units.
    *
    * @param   height
    *          The height in pixels.
    *
    * @return  The height in character units.
    */
   public double heightFromNative(int height)
   {
      return rowFromPixels(height);
   }

   /**
    * Convert a size in native units to character units.
    *
    * @param   dim
    *          The size in pixels.
    *
    * @return  The size in character units.
    */
   public Dimension dimensionFromNative(NativeDimension dim)
   {
      return new Dimension(widthFromNative(dim.width), heightFromNative(dim.height));
   }

   /**
    * Convert insets in character units to native units.
    *
    * @param   insets
    *          The insets in character units.
    *
    * @return  The insets in pixels.
    */
   public NativeInsets insetsToNative(Insets insets)
   {
      return new NativeInsets(heightToNative(insets.top), widthToNative(insets.left),
                              heightToNative(insets.bottom), widthToNative(insets.right));
   }

   /**
    * Convert a value in character units to the nearest whole number of pixels. Values beyond
    * the range of {@code int} stay at its bounds.
    *
    * @param   chars
    *          The value in character units.
    * @param   cell
    *          The size of a character cell along this axis, in pixels.
    *
    * @return  The value in pixels.
    */
   private static int toPixels(double chars, double cell)
   {
      return (int) Math.floor(chars * cell + 0.5);
   }
}
