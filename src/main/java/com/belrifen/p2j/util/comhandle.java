package com.belrifen.p2j.util;

/**
 * The 4GL COM-HANDLE type: a reference to a COM (ActiveX) object that may be unknown.
 */
public class comhandle
extends handle
{
   /** Serial version of this type. */
   private static final long serialVersionUID = 1L;

   /**
    * Make the unknown value.
    */
   public comhandle()
   {
      super();
   }

   /**
    * Make a handle to a COM object.
    *
    * @param   resource
    *          The COM object; {@code null} gives the unknown value.
    */
   public comhandle(Object resource)
   {
      super(resource);
   }
}
