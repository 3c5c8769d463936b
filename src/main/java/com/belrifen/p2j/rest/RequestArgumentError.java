package com.belrifen.p2j.rest;

/**
 * A REST request argument whose text cannot be turned into the value that the operation takes.
 */
public class RequestArgumentError
extends Exception
{
   /** Serial version of this exception. */
   private static final long serialVersionUID = 1L;

   /**
    * Constructor.
    *
    * @param   message
    *          What could not be read, and the text that was given.
    */
   public RequestArgumentError(String message)
   {
      super(message);
   }
}
