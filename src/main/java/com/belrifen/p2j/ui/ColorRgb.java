package com.belrifen.p2j.ui;

/**
 * A GUI colour given by its red, green and blue components (0 to 255 each), packed as
 * {@code 0xRRGGBB}.
 */
public final class ColorRgb
implements java.io.Serializable
{
   /** The colour packed as {@code 0xRRGGBB}. */
   private final int rgb;

   /**
    * Create a colour from its packed value.
    *
    * @param   rgb
    *          The colour as {@code 0xRRGGBB}; higher bits are ignored.
    */
   public ColorRgb(int rgb)
   {
      this.rgb = rgb & 0xFFFFFF;
   }

   /**
    * Create a colour from its components.
    *
    * @param   red
    *          The red component, 0 to 255.
    * @param   green
    *          The green component, 0 to 255.
    * @param   blue
    *          The blue component, 0 to 255.
    */
   public ColorRgb(int red, int green, int blue)
   {
      this(((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF));
   }

   /**
    * Create a colour from its packed value.
    *
    * @param   rgb
    *          The colour as {@code 0xRRGGBB}.
    *
    * @return  The colour.
    */
   public static ColorRgb fromRgb(int rgb)
   {
      return new ColorRgb(rgb);
   }

   /**
    * @return  The colour packed as {@code 0xRRGGBB}.
    */
   public int getRgb()
   {
      return rgb;
   }

   /**
    * Compare with another colour.
    *
    * @param   o
    *          The other object.
    *
    * @return  {@code true} for a colour with the same components.
    */
   @Override
   public boolean equals(Object o)
   {
      return o instanceof ColorRgb && ((ColorRgb) o).rgb == rgb;
   }

   /**
    * @return  The hash code: the packed value.
    */
   @Override
   public int hashCode()
   {
      return rgb;
   }

   /**
    * @return  The colour as {@code #RRGGBB}.
    */
   @Override
   public String toString()
   {
      return String.format("#%06X", rgb);
   }
}
