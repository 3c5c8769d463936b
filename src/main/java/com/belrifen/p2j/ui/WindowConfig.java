package com.belrifen.p2j.ui;

/**
 * The configuration of a window: a pane with minimum, maximum and full (maximized) sizes, the
 * outer size of its native window and its message and status areas.
 */
public class WindowConfig
extends PaneConfig
{
   /** The minimum width, in pixels. */
   public int minWidthPixels = Integer.MIN_VALUE;

   /** The minimum width, in character units. */
   public double minWidthChars = Integer.MIN_VALUE;

   /** The minimum height, in pixels. */
   public int minHeightPixels = Integer.MIN_VALUE;

   /** The minimum height, in character units. */
   public double minHeightChars = Integer.MIN_VALUE;

   /** The maximum width, in pixels. */
   public int maxWidthPixels = Integer.MIN_VALUE;

   /** The maximum width, in character units. */
   public double maxWidthChars = Integer.MIN_VALUE;

   /** The maximum height, in pixels. */
   public int maxHeightPixels = Integer.MIN_VALUE;

   /** The maximum height, in character units. */
   public double maxHeightChars = Integer.MIN_VALUE;

   /** The full (maximized) width, in pixels. */
   public int fullWidthPixels = Integer.MIN_VALUE;

   /** The full (maximized) width, in character units. */
   public double fullWidthChars = Integer.MIN_VALUE;

   /** The full (maximized) height, in pixels. */
   public int fullHeightPixels = Integer.MIN_VALUE;

   /** The full (maximized) height, in character units. */
   public double fullHeightChars = Integer.MIN_VALUE;

   /** The outer width of the native window, decorations included, in pixels. */
   public int windowWidthPixels;

   /** The outer height of the native window, decorations included, in pixels. */
   public int windowHeightPixels;

   /** The number of screen lines the window's display area holds. */
   public double screenLines;

   /** {@code true} when the window shows a message area. */
   public boolean messageArea;

   /** {@code true} when the window shows a status area. */
   public boolean statusArea;

   /**
    * Create the config of the given window.
    *
    * @param   id
    *          The window's id.
    */
   public WindowConfig(WidgetId id)
   {
      super(id);
   }
}
