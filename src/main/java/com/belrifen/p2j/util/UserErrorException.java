package com.belrifen.p2j.util;

/**
 * An error raised by the 4GL program itself (RETURN ERROR, UNDO, THROW).
 */
public class UserErrorException
extends RuntimeException
{
   /**
    * Creates the error.
    *
    * @param   message
    *          The error's text.
    */
   public UserErrorException(String message)
   {
      super(message);
   }
}
