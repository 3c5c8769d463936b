package com.belrifen.p2j.util;

/**
 * The 4GL INT64 type: a 64-bit integer that may be unknown.
 */
public class int64
extends NumberType
{
   /** Serial version of this type. */
   private static final long serialVersionUID = 1L;

   /** The value, 0 when unknown. */
   protected long value;

   /** {@code true} for the unknown value. */
   protected boolean unknown;

   /**
    * Make the unknown value.
    */
   public int64()
   {
      this.unknown = true;
   }

   /**
    * Make a known value.
    *
    * @param   value
    *          The value.
    */
   public int64(long value)
   {
      this.value = value;
   }

   /**
    * Make a value from a Java number; a fraction is dropped.
    *
    * @param   value
    *          The number; {@code null} gives the unknown value.
    */
   public int64(Number value)
   {
      assign(value);
   }

   @Override
   public boolean isUnknown()
   {
      return unknown;
   }

   @Override
   public int intValue()
   {
      return (int) value;
   }

   /**
    * Get the value as a Java long.
    *
    * @return  The value, or 0 for the unknown value.
    */
   public long longValue()
   {
      return value;
   }

   @Override
   public double doubleValue()
   {
      return value;
   }

   @Override
   public void assign(Number value)
   {
      this.unknown = value == null;
      this.value = value == null ? 0 : value.longValue();
   }

   /**
    * Assign another 4GL integer value to this variable.
    *
    * @param   value
    *          The new value; {@code null} or unknown gives the unknown value.
    */
   public void assign(int64 value)
   {
      assign(value == null || value.unknown ? null : (Number) value.value);
   }

   @Override
   public String toStringMessage()
   {
      return unknown ? "?" : Long.toString(value);
   }
}
