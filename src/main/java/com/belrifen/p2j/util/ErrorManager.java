package com.belrifen.p2j.util;

import com.belrifen.p2j.util.logging.CentralLogger;

/**
 * Records, displays and raises 4GL errors.
 */
public final class ErrorManager
{
   /** Logger. */
   private static final CentralLogger LOG = CentralLogger.get(ErrorManager.class);

   /** Per thread, the depth of silent (NO-ERROR) blocks the thread runs in. */
   private static final ThreadLocal<int[]> SILENT = ThreadLocal.withInitial(() -> new int[1]);

   /**
    * Raise a 4GL error, or, when the thread runs in silent mode, only record (log) it.
    *
    * @param   num
    *          The error number; a number below 1 is not shown.
    * @param   text
    *          The error text.
    *
    * @throws  ErrorConditionException
    *          Outside silent mode, always.
    */
   public static void recordOrThrowError(int num, String text)
   {
      String msg = num > 0 ? text + " (" + num + ")" : text;
      if (SILENT.get()[0] > 0)
      {
         LOG.warning("Recorded error: " + msg);
         return;
      }
      throw new ErrorConditionException(msg);
   }

   /**
    * Run code in silent mode: errors that it raises through
    * {@link #recordOrThrowError(int, String)} are recorded rather than thrown.
    *
    * @param   code
    *          The code to run.
    */
   public static void nestedSilent(Runnable code)
   {
      int[] depth = SILENT.get();
      depth[0]++;
      try
      {
         code.run();
      }
      finally
      {
         depth[0]--;
      }
   }

   /**
    * Show an error message to the user, on the message line ("** " and the text).
    *
    * @param   text
    *          The message.
    */
   public static void displayError(String text)
   {
      System.err.println("** " + text);
   }
}
