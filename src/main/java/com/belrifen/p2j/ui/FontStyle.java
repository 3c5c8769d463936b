package com.belrifen.p2j.ui;

/**
 * The style of a font: bold, italic and underline.
 */
public final class FontStyle
implements java.io.Serializable
{
   /** Bold. */
   private final boolean bold;

   /** Italic. */
   private final boolean italic;

   /** Underlined. */
   private final boolean underline;

   /**
    * Create a style.
    *
    * @param   bold
    *          Bold.
    * @param   italic
    *          Italic.
    * @param   underline
    *          Underlined.
    */
   private FontStyle(boolean bold, boolean italic, boolean underline)
   {
      this.bold = bold;
      this.italic = italic;
      this.underline = underline;
   }

   /**
    * Create a style.
    *
    * @param   bold
    *          Bold.
    * @param   italic
    *          Italic.
    * @param   underline
    *          Underlined.
    *
    * @return  The style.
    */
   public static FontStyle createStyle(boolean bold, boolean italic, boolean underline)
   {
      return new FontStyle(bold, italic, underline);
   }

   /**
    * @return  {@code true} for bold.
    */
   public boolean isBold()
   {
      return bold;
   }

   /**
    * @return  {@code true} for italic.
    */
   public boolean isItalic()
   {
      return italic;
   }

   /**
    * @return  {@code true} for underlined.
    */
   public boolean isUnderline()
   {
      return underline;
   }
}
