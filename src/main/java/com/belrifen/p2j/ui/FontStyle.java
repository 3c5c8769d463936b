package com.belrifen.p2j.ui;

/**
 * The style of a font: bold, italic, underline and strikeout.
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

   /** Struck out. */
   private final boolean strikeout;

   /**
    * Create a style.
    *
    * @param   bold
    *          Bold.
    * @param   italic
    *          Italic.
    * @param   underline
    *          Underlined.
    * @param   strikeout
    *          Struck out.
    */
   private FontStyle(boolean bold, boolean italic, boolean underline, boolean strikeout)
   {
      this.bold = bold;
      this.italic = italic;
      this.underline = underline;
      this.strikeout = strikeout;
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
    * @param   strikeout
    *          Struck out.
    *
    * @return  The style.
    */
   public static FontStyle createStyle(boolean bold,
                                       boolean italic,
                                       boolean underline,
                                       boolean strikeout)
   {
      return new FontStyle(bold, italic, underline, strikeout);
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

   /**
    * @return  {@code true} for struck out.
    */
   public boolean isStrikeout()
   {
      return strikeout;
   }
}
