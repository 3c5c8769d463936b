package com.belrifen.p2j.util;

/**
 * The document formats a report can be exported to.
 */
public enum MediaType
{
   /** Portable Document Format. */
   PDF,
   /** Excel 97-2003 workbook. */
   XLS,
   /** Office Open XML workbook. */
   XLSX,
   /** Rich Text Format. */
   RTF,
   /** Office Open XML word processing document. */
   DOCX,
   /** Comma-separated values. */
   CSV,
   /** HTML page. */
   HTML
}
