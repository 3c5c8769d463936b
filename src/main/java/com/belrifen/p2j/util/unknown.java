package com.belrifen.p2j.util;

/**
 * The 4GL unknown value literal (?).
 */
public class unknown
extends BaseDataType
{
   /** Serial version of this type. */
   private static final long serialVersionUID = 1L;

   @Override
   public boolean isUnknown()
   {
      return true;
   }

   @Override
   public String toStringMessage()
   {
      return "?";
   }
}
