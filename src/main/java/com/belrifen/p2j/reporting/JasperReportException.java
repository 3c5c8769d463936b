package com.belrifen.p2j.reporting;

/**
 * Wrapper around general and checked exceptions thrown during report processing, that adds a design file name to message.
 * 
 */
public class JasperReportException
extends RuntimeException
{
   /**
    * Constructor.
    * 
    * @param errorText    The error text.
    * @param cause        The cause.
    */
   public JasperReportException(String errorText, Throwable cause)
   {
      // No design file name is added; the text is used as given.
      super(errorText, cause);
   }

   /**
    * Constructor.
    * 
    * @param   errorText
    *          Error text.
    * @param   designFileName
    *          A design file name.
    */
   public JasperReportException(String errorText, String designFileName)
   {
      this(errorText, designFileName, null);
   }
   
   /**
    * Constructor.
    * 
    * @param   errorText
    *          Error text.
    * @param   designFileName
    *          A design file name.
    * @param   cause
    *          Root cause.
    */
   public JasperReportException(String errorText, String designFileName, Throwable cause)
   {
      // For example, "Compile failed" with "a.jrxml" gives "Compile failed in a.jrxml"; a null
      // name prints as "null".
      super(errorText + " in " + designFileName, cause);
   }
}
