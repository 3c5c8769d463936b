package com.belrifen.p2j.ui;

/**
 * The definition of one image of a button: the part of the image to show, with its size and
 * offset in pixels and in character units (kept in step by the coordinates aspect).
 */
public class ButtonImageDefinition
implements java.io.Serializable
{
   /** The width, in pixels. */
   public int widthPixels = Integer.MIN_VALUE;

   /** The width, in character units. */
   public double widthChars = Integer.MIN_VALUE;

   /** The height, in pixels. */
   public int heightPixels = Integer.MIN_VALUE;

   /** The height, in character units. */
   public double heightChars = Integer.MIN_VALUE;

   /** The X offset into the image, in pixels. */
   public int offsetX = Integer.MIN_VALUE;

   /** The column offset into the image, in character units. */
   public double offsetCol = Integer.MIN_VALUE;

   /** The Y offset into the image, in pixels. */
   public int offsetY = Integer.MIN_VALUE;

   /** The row offset into the image, in character units. */
   public double offsetRow = Integer.MIN_VALUE;
}
