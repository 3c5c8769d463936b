package com.belrifen.p2j.util;

/**
 * The 4GL INTEGER type: a 32-bit integer that may be unknown.
 */
public class integer
extends int64
{
   /** Serial version of this type. */
   private static final long serialVersionUID = 1L;

   /**
    * Make the unknown value.
    */
   public integer()
   {
      super();
   }

   /**
    * Make a known value.
    *
    * @param   value
    *          The value.
    */
   public integer(int value)
   {
      super(value);
   }

   /**
    * Make a value from a Java integer.
    *
    * @param   value
    *          The value; {@code null} gives the unknown value.
    */
   public integer(Integer value)
   {
      super(value);
   }

   @Override
   public void assign(Number value)
   {
      // the value is kept within the 32-bit range
      super.assign(value == null ? null : (Number) value.intValue());
   }
}
