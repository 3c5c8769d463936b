package com.belrifen.p2j.persist;

/**
 * A failure to reach or to read the database, or to read or write the persistence tool's files.
 */
public class PersistenceException
extends Exception
{
   /**
    * Creates the exception with its cause.
    *
    * @param   message
    *          What failed.
    * @param   cause
    *          The underlying exception.
    */
   public PersistenceException(String message, Throwable cause)
   {
      super(message, cause);
   }
}
