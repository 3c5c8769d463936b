package com.belrifen.p2j.util;

/**
 * The 4GL ERROR condition.
 */
public class ErrorConditionException
extends RuntimeException
{
   /**
    * Raises the condition with a message.
    *
    * @param   message
    *          The error text.
    */
   public ErrorConditionException(String message)
   {
      super(message);
   }
}
