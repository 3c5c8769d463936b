package com.belrifen.p2j.util;

/**
 * The options of a print job that the user sets in the print setup dialog: the page orientation
 * and the page size.
 */
public class PrintOptions
{
   /**
    * The orientation of the printed page.
    */
   public enum PageOrientation
   {
      /** The long side of the page is vertical. */
      PORTRAIT,

      /** The long side of the page is horizontal. */
      LANDSCAPE
   }

   /**
    * The paper sizes a page can be printed on, named as the user sees them.
    */
   public enum PageSize
   {
      /** ISO A3, 297 x 420 mm. */
      A3,

      /** ISO A4, 210 x 297 mm. */
      A4,

      /** ISO A5, 148 x 210 mm. */
      A5,

      /** US letter, 8.5 x 11 inches. */
      LETTER,

      /** US legal, 8.5 x 14 inches. */
      LEGAL
   }

   /** The page orientation. */
   public PageOrientation pageOrientation = PageOrientation.PORTRAIT;

   /** The page size. */
   public PageSize pageSize = PageSize.A4;

   /**
    * Create the default options: portrait A4 pages.
    */
   public PrintOptions()
   {
   }

   /**
    * Create a copy of other options.
    *
    * @param   other
    *          The options copied.
    */
   public PrintOptions(PrintOptions other)
   {
      this.pageOrientation = other.pageOrientation;
      this.pageSize = other.pageSize;
   }
}
