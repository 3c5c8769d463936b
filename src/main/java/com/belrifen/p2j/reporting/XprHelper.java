package com.belrifen.p2j.reporting;

import com.belrifen.p2j.util.ErrorManager;
import com.belrifen.p2j.util.logging.CentralLogger;

import java.util.logging.Level;

/**
 * Helpers shared by the report classes: the use mode, and the reporting of errors.
 */
public final class XprHelper
{
   /**
    * The system property that, when {@code true}, selects the simple use mode: reports run on
    * their own, with no application to ask for resources.
    */
   public static final String SIMPLE_USE_MODE_PROPERTY = "p2j.reporting.simple";

   /** The logger. */
   private static final CentralLogger LOG = CentralLogger.get(XprHelper.class);

   /**
    * No instances.
    */
   private XprHelper()
   {
   }

   /**
    * Check for the simple use mode, set by the {@link #SIMPLE_USE_MODE_PROPERTY} system property.
    *
    * @return  {@code true} in the simple use mode.
    */
   public static boolean isSimpleUseMode()
   {
      return Boolean.getBoolean(SIMPLE_USE_MODE_PROPERTY);
   }

   /**
    * Log an error and show it to the user.
    *
    * @param   text
    *          The error text.
    * @param   cause
    *          The cause.
    */
   public static void displayOrLogError(String text, Throwable cause)
   {
      displayOrLogError(text, cause, true);
   }

   /**
    * Log an error, and show it to the user when asked to.
    *
    * @param   text
    *          The error text.
    * @param   display
    *          {@code true} to show it to the user too.
    */
   public static void displayOrLogError(String text, boolean display)
   {
      displayOrLogError(text, null, display);
   }

   /**
    * Log an error with its cause, and show it to the user when asked to.
    *
    * @param   text
    *          The error text.
    * @param   cause
    *          The cause, or {@code null}.
    * @param   display
    *          {@code true} to show it to the user too.
    */
   public static void displayOrLogError(String text, Throwable cause, boolean display)
   {
      LOG.log(Level.SEVERE, text, cause);
      if (display)
      {
         ErrorManager.displayError(text);
      }
   }
}
