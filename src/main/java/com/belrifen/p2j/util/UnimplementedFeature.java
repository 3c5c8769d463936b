package com.belrifen.p2j.util;

import com.belrifen.p2j.util.logging.CentralLogger;

/**
 * Reports the use of a legacy feature that the run-time does not support: the call is logged and
 * the program goes on.
 */
public final class UnimplementedFeature
{
   /** The logger. */
   private static final CentralLogger LOG = CentralLogger.get(UnimplementedFeature.class);

   /**
    * No instances.
    */
   private UnimplementedFeature()
   {
   }

   /**
    * Reports a feature, or a value of one, that is not supported.
    *
    * @param   message
    *          What is not supported.
    */
   public static void unsupported(String message)
   {
      LOG.warning("Unsupported feature: " + message);
   }

   /**
    * Reports a feature that is still to be written: the call is logged and the program goes on.
    *
    * @param   message
    *          What is to be written.
    */
   public static void todo(String message)
   {
      LOG.warning("Feature to be implemented: " + message);
   }
}
