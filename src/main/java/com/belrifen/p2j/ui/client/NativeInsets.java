package com.belrifen.p2j.ui.client;

/**
 * The space taken on each side, in native units (pixels).
 */
public class NativeInsets
{
   /** Space above. */
   public int top;

   /** Space to the left. */
   public int left;

   /** Space below. */
   public int bottom;

   /** Space to the right. */
   public int right;

   /**
    * Create insets.
    *
    * @param   top
    *          Space above.
    * @param   left
    *          Space to the left.
    * @param   bottom
    *          Space below.
    * @param   right
    *          Space to the right.
    */
   public NativeInsets(int top, int left, int bottom, int right)
   {
      this.top = top;
      this.left = left;
      this.bottom = bottom;
      this.right = right;
   }
}
