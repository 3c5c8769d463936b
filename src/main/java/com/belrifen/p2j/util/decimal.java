package com.belrifen.p2j.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The 4GL DECIMAL type: a decimal number that may be unknown.
 */
public class decimal
extends NumberType
{
   /** Serial version of this type. */
   private static final long serialVersionUID = 1L;

   /** The value, {@code null} for the unknown value. */
   private BigDecimal value;

   /**
    * Make the unknown value.
    */
   public decimal()
   {
      this.value = null;
   }

   /**
    * Make a value from a Java number.
    *
    * @param   value
    *          The number; {@code null} gives the unknown value.
    */
   public decimal(Number value)
   {
      assign(value);
   }

   @Override
   public boolean isUnknown()
   {
      return value == null;
   }

   /**
    * Get the value rounded to a Java int, halves away from zero as the 4GL converts a decimal
    * to an integer.
    *
    * @return  The value, or 0 for the unknown value.
    */
   @Override
   public int intValue()
   {
      return value == null ? 0 : value.setScale(0, RoundingMode.HALF_UP).intValue();
   }

   /**
    * Get the value as a Java big decimal.
    *
    * @return  The value, or {@code null} for the unknown value.
    */
   public BigDecimal toBigDecimal()
   {
      return value;
   }

   @Override
   public double doubleValue()
   {
      return value == null ? 0 : value.doubleValue();
   }

   @Override
   public void assign(Number value)
   {
      if (value == null)
      {
         this.value = null;
      }
      else if (value instanceof BigDecimal)
      {
         this.value = (BigDecimal) value;
      }
      else if (value instanceof Double || value instanceof Float)
      {
         this.value = BigDecimal.valueOf(value.doubleValue());
      }
      else
      {
         this.value = new BigDecimal(value.toString());
      }
   }

   @Override
   public String toStringMessage()
   {
      return value == null ? "?" : value.stripTrailingZeros().toPlainString();
   }
}
