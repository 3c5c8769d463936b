package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.FontStyle;

/**
 * A font as the client knows it: its face, style, size in points, its metrics in pixels when
 * they are known and the driver's font object, under a key made by
 * {@link FontManager#getFontKey}.
 *
 * @param   <F>
 *          The driver's font type.
 */
public class FontDetails<F>
{
   /** The key of the font. */
   public final String key;

   /** The face name. */
   public final String name;

   /** The style. */
   public final FontStyle style;

   /** The size, in points. */
   public final int size;

   /** The height of a line in pixels, or -1 when not known. */
   public final int height;

   /** The ascent in pixels, or -1 when not known. */
   public final int ascent;

   /** The descent in pixels, or -1 when not known. */
   public final int descent;

   /** The driver's font object, or {@code null} when not made yet. */
   public final F font;

   /** {@code true} for a font of the default font table. */
   public final boolean isDefault;

   /**
    * Create a font description.
    *
    * @param   key
    *          The key of the font.
    * @param   name
    *          The face name.
    * @param   style
    *          The style.
    * @param   size
    *          The size, in points.
    * @param   height
    *          The height of a line in pixels, or -1.
    * @param   ascent
    *          The ascent in pixels, or -1.
    * @param   descent
    *          The descent in pixels, or -1.
    * @param   font
    *          The driver's font object, or {@code null}.
    * @param   isDefault
    *          {@code true} for a font of the default font table.
    */
   public FontDetails(String key,
                      String name,
                      FontStyle style,
                      int size,
                      int height,
                      int ascent,
                      int descent,
                      F font,
                      boolean isDefault)
   {
      this.key = key;
      this.name = name;
      this.style = style;
      this.size = size;
      this.height = height;
      this.ascent = ascent;
      this.descent = descent;
      this.font = font;
      this.isDefault = isDefault;
   }
}
