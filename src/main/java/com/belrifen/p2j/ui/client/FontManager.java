package com.belrifen.p2j.ui.client;

/**
 * Names the fonts of the client.
 */
public final class FontManager
{
   /**
    * No instances.
    */
   private FontManager()
   {
   }

   /**
    * Make the key of a font: equal fonts get equal keys.
    *
    * @param   face
    *          The face name; the case is ignored.
    * @param   size
    *          The size, in points.
    * @param   bold
    *          Bold.
    * @param   italic
    *          Italic.
    * @param   underline
    *          Underlined.
    * @param   strikeout
    *          Struck out.
    *
    * @return  The key, such as {@code "tahoma-10-b"}.
    */
   public static String getFontKey(String face,
                                   int size,
                                   boolean bold,
                                   boolean italic,
                                   boolean underline,
                                   boolean strikeout)
   {
      return face.toLowerCase() + "-" + size + "-" + (bold ? "b" : "") + (italic ? "i" : "") +
             (underline ? "u" : "") + (strikeout ? "s" : "");
   }
}
