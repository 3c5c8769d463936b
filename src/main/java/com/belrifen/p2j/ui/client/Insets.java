package com.belrifen.p2j.ui.client;

/**
 * The space a border takes on each side, in character units.
 */
public class Insets
{
   /** Space above. */
   public double top;

   /** Space to the left. */
   public double left;

   /** Space below. */
   public double bottom;

   /** Space to the right. */
   public double right;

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
   public Insets(double top, double left, double bottom, double right)
   {
      this.top = top;
      this.left = left;
      this.bottom = bottom;
      this.right = right;
   }
}
