package com.belrifen.p2j.util.logging;

/**
 * The project's logger, over java.util.logging.
 */
public final class CentralLogger
{
   /** The java.util.logging logger written to. */
   private final java.util.logging.Logger logger;

   /**
    * Constructor.
    *
    * @param   name
    *          The logger's name.
    */
   private CentralLogger(String name)
   {
      this.logger = java.util.logging.Logger.getLogger(name);
   }

   /**
    * Get the logger of a class.
    *
    * @param   cls
    *          The class; its name names the logger.
    *
    * @return  The logger.
    */
   public static CentralLogger get(Class<?> cls)
   {
      return new CentralLogger(cls.getName());
   }

   /**
    * Log a message with its cause.
    *
    * @param   level
    *          The level.
    * @param   message
    *          The message.
    * @param   cause
    *          The cause, or {@code null}.
    */
   public void log(java.util.logging.Level level, String message, Throwable cause)
   {
      logger.log(level, message, cause);
   }

   /**
    * Get the logger of a name.
    *
    * @param   name
    *          The logger's name, usually a class name.
    *
    * @return  The logger.
    */
   public static CentralLogger get(String name)
   {
      return new CentralLogger(name);
   }

   /**
    * Check if a message of a level would be logged.
    *
    * @param   level
    *          The level.
    *
    * @return  {@code true} if the level is enabled.
    */
   public boolean isLoggable(java.util.logging.Level level)
   {
      return logger.isLoggable(level);
   }

   /**
    * Log a message.
    *
    * @param   level
    *          The level.
    * @param   message
    *          The message.
    */
   public void log(java.util.logging.Level level, String message)
   {
      logger.log(level, message);
   }

   /**
    * Log a message at SEVERE level.
    *
    * @param   message
    *          The message.
    */
   public void severe(String message)
   {
      logger.severe(message);
   }

   /**
    * Log a message and its cause at SEVERE level.
    *
    * @param   message
    *          The message.
    * @param   cause
    *          The cause.
    */
   public void severe(String message, Throwable cause)
   {
      logger.log(java.util.logging.Level.SEVERE, message, cause);
   }

   /**
    * Log a message at WARNING level.
    *
    * @param   message
    *          The message.
    */
   public void warning(String message)
   {
      logger.warning(message);
   }

   /**
    * Log a message at WARNING level, built only if the level is enabled.
    *
    * @param   message
    *          Supplies the message.
    */
   public void warning(java.util.function.Supplier<String> message)
   {
      logger.warning(message);
   }

   /**
    * Log a message and its cause at WARNING level.
    *
    * @param   message
    *          The message.
    * @param   cause
    *          The cause.
    */
   public void warning(String message, Throwable cause)
   {
      logger.log(java.util.logging.Level.WARNING, message, cause);
   }

   /**
    * Log a message and its cause at INFO level.
    *
    * @param   message
    *          The message.
    * @param   cause
    *          The cause.
    */
   public void info(String message, Throwable cause)
   {
      logger.log(java.util.logging.Level.INFO, message, cause);
   }

   /**
    * Log a message at FINE level.
    *
    * @param   message
    *          The message.
    */
   public void fine(String message)
   {
      logger.fine(message);
   }

   /**
    * Log a message at FINE level, built only if the level is enabled.
    *
    * @param   message
    *          Supplies the message.
    */
   public void fine(java.util.function.Supplier<String> message)
   {
      logger.fine(message);
   }

   /**
    * Log a message at FINER level.
    *
    * @param   message
    *          The message.
    */
   public void finer(String message)
   {
      logger.finer(message);
   }
}
