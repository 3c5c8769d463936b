package com.belrifen.p2j.ui;

/**
 * The configuration of a widget with a position and a size. Every X/Y position and every
 * width/height exists twice, in pixels ({@code int}) and in character units ({@code double});
 * the coordinates aspect keeps each pair in step. {@code Integer.MIN_VALUE} in a pixel field and
 * {@code -2147483648.0} in a character field mark a value as not set.
 */
public class BaseConfig
extends WidgetConfig
{
   /** The initial X position, in pixels. */
   public int initX = Integer.MIN_VALUE;

   /** The initial column, in character units. */
   public double initColumn = Integer.MIN_VALUE;

   /** The initial Y position, in pixels. */
   public int initY = Integer.MIN_VALUE;

   /** The initial row, in character units. */
   public double initRow = Integer.MIN_VALUE;

   /** The X position, in pixels. */
   public int x = Integer.MIN_VALUE;

   /** The column, in character units. */
   public double column = Integer.MIN_VALUE;

   /** The Y position, in pixels. */
   public int y = Integer.MIN_VALUE;

   /** The row, in character units. */
   public double row = Integer.MIN_VALUE;

   /** The X position of the client area, in pixels. */
   public int clientX = Integer.MIN_VALUE;

   /** The column of the client area, in character units. */
   public double clientColumn = Integer.MIN_VALUE;

   /** The Y position of the client area, in pixels. */
   public int clientY = Integer.MIN_VALUE;

   /** The row of the client area, in character units. */
   public double clientRow = Integer.MIN_VALUE;

   /** The width, in pixels. */
   public int widthPixels = Integer.MIN_VALUE;

   /** The width, in character units. */
   public double widthChars = Integer.MIN_VALUE;

   /** The height, in pixels. */
   public int heightPixels = Integer.MIN_VALUE;

   /** The height, in character units. */
   public double heightChars = Integer.MIN_VALUE;

   /** The width of the client area, in pixels. */
   public int clientWidthPixels = Integer.MIN_VALUE;

   /** The width of the client area, in character units. */
   public double clientWidthChars = Integer.MIN_VALUE;

   /** The height of the client area, in pixels. */
   public int clientHeightPixels = Integer.MIN_VALUE;

   /** The height of the client area, in character units. */
   public double clientHeightChars = Integer.MIN_VALUE;

   /** {@code true} when the width was set explicitly and layout keeps it. */
   public boolean fixedWidth;

   /** {@code true} when the height was set explicitly and layout keeps it. */
   public boolean fixedHeight;

   /** The title. */
   public String title;

   /** The font number. */
   public int font;

   /**
    * Create a config without an id.
    */
   public BaseConfig()
   {
   }

   /**
    * Create the config of the given widget.
    *
    * @param   id
    *          The widget's id.
    */
   public BaseConfig(WidgetId id)
   {
      super(id);
   }
}
