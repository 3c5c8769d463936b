package com.belrifen.p2j.util;

/**
 * The 4GL STOP condition.
 */
public class StopConditionException
extends RuntimeException
{
   /**
    * Raises the condition with a message.
    *
    * @param   message
    *          Text that tells why the program stops.
    */
   public StopConditionException(String message)
   {
      super(message);
   }
}
