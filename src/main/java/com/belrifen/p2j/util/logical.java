package com.belrifen.p2j.util;

/**
 * The 4GL LOGICAL type: a boolean that may be unknown.
 */
public class logical
extends BaseDataType
{
   /** Serial version of this type. */
   private static final long serialVersionUID = 1L;

   /** The value, {@code false} when unknown. */
   private boolean value;

   /** {@code true} for the unknown value. */
   private boolean unknown;

   /**
    * Make the unknown value.
    */
   public logical()
   {
      this.unknown = true;
   }

   /**
    * Make a known value.
    *
    * @param   value
    *          The value.
    */
   public logical(boolean value)
   {
      this.value = value;
   }

   /**
    * Make a value from a Java boolean.
    *
    * @param   value
    *          The value; {@code null} gives the unknown value.
    */
   public logical(Boolean value)
   {
      this.unknown = value == null;
      this.value = value != null && value;
   }

   @Override
   public boolean isUnknown()
   {
      return unknown;
   }

   /**
    * Get the value as a Java boolean.
    *
    * @return  The value; {@code false} for the unknown value.
    */
   public boolean booleanValue()
   {
      return value;
   }

   /**
    * Get the value as a Java boolean.
    *
    * @return  The value; {@code false} for the unknown value.
    */
   public boolean getValue()
   {
      return value;
   }

   /**
    * Assign a Java boolean to this variable.
    *
    * @param   value
    *          The new value.
    */
   public void assign(boolean value)
   {
      this.value = value;
      this.unknown = false;
   }

   /**
    * Assign another 4GL logical value to this variable.
    *
    * @param   value
    *          The new value; {@code null} or unknown gives the unknown value.
    */
   public void assign(logical value)
   {
      this.unknown = value == null || value.unknown;
      this.value = !unknown && value.value;
   }

   /**
    * Make a copy of this value.
    *
    * @return  A new instance holding the same value.
    */
   public logical duplicate()
   {
      return unknown ? new logical() : new logical(value);
   }

   @Override
   public String toStringMessage()
   {
      return unknown ? "?" : (value ? "yes" : "no");
   }
}
