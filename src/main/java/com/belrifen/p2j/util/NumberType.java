package com.belrifen.p2j.util;

/**
 * The base of the 4GL numeric types.
 */
public abstract class NumberType
extends BaseDataType
{
   /** Serial version of this type. */
   private static final long serialVersionUID = 1L;

   /**
    * Get the value as a Java int.
    *
    * @return  The value, or 0 for the unknown value.
    */
   public abstract int intValue();

   /**
    * Get the value as a Java double.
    *
    * @return  The value, or 0 for the unknown value.
    */
   public abstract double doubleValue();

   /**
    * Assign a Java number to this variable.
    *
    * @param   value
    *          The new value; {@code null} gives the unknown value.
    */
   public abstract void assign(Number value);
}
