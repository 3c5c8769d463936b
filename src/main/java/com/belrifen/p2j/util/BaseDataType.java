package com.belrifen.p2j.util;

/**
 * The base of all 4GL data types: a value that may be unknown.
 */
public abstract class BaseDataType
implements java.io.Serializable
{
   /** Serial version of this type. */
   private static final long serialVersionUID = 1L;

   /**
    * Check if all the given values are known.
    *
    * @param   values
    *          The values to check.
    *
    * @return  {@code true} if no value is {@code null} or unknown.
    */
   public static boolean isAllKnown(BaseDataType... values)
   {
      for (BaseDataType value : values)
      {
         if (value == null || value.isUnknown())
         {
            return false;
         }
      }
      return true;
   }

   /**
    * Check if a value is a proxy: an instance that stands for another value (for example a
    * field of a record buffer), which {@link #val()} resolves.
    *
    * @param   value
    *          The value to check.
    *
    * @return  {@code true} if the value resolves to another instance.
    */
   public static boolean isProxy(BaseDataType value)
   {
      return value != null && value.val() != value;
   }

   /**
    * Get the value this instance stands for. A plain value stands for itself; a proxy
    * overrides this and returns the value it resolves to.
    *
    * @return  The resolved value.
    */
   public BaseDataType val()
   {
      return this;
   }

   /**
    * Check for the unknown value.
    *
    * @return  {@code true} for the unknown value.
    */
   public abstract boolean isUnknown();

   /**
    * Get the text of this value as a MESSAGE statement shows it; the unknown value is "?".
    *
    * @return  The text.
    */
   public abstract String toStringMessage();
}
