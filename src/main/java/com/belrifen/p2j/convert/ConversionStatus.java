package com.belrifen.p2j.convert;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The conversion log of one class, written through java.util.logging under the class's name.
 */
public final class ConversionStatus
{
   /** The logger that receives the records. */
   private final Logger logger;

   /**
    * Creates the log over the given logger.
    *
    * @param   logger
    *          The logger that receives the records.
    */
   private ConversionStatus(Logger logger)
   {
      this.logger = logger;
   }

   /**
    * Returns the conversion log of a class.
    *
    * @param   cls
    *          The class whose name names the logger.
    *
    * @return  The log.
    */
   public static ConversionStatus get(Class<?> cls)
   {
      return new ConversionStatus(Logger.getLogger(cls.getName()));
   }

   /**
    * Writes a record to the log, with the logger's class as its source.
    *
    * @param   level
    *          The record's level.
    * @param   message
    *          The message.
    * @param   thrown
    *          The cause, or <code>null</code>.
    */
   public void log(Level level, String message, Throwable thrown)
   {
      logger.logp(level, logger.getName(), null, message, thrown);
   }
}
