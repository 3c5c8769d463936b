package com.belrifen.p2j.util;

/**
 * The 4GL CHARACTER type: a string that may be unknown.
 */
public class character
extends BaseDataType
{
   /** Serial version of this type. */
   private static final long serialVersionUID = 1L;

   /** The text, {@code null} for the unknown value. */
   private String value;

   /**
    * Make the unknown value.
    */
   public character()
   {
      this.value = null;
   }

   /**
    * Make a value from a Java string.
    *
    * @param   value
    *          The text; {@code null} gives the unknown value.
    */
   public character(String value)
   {
      this.value = value;
   }

   @Override
   public boolean isUnknown()
   {
      return value == null;
   }

   /**
    * Get the text.
    *
    * @return  The text, or {@code null} for the unknown value.
    */
   public String getValue()
   {
      return value;
   }

   /**
    * Assign a Java string to this variable.
    *
    * @param   value
    *          The new text; {@code null} gives the unknown value.
    */
   public void assign(String value)
   {
      this.value = value;
   }

   @Override
   public String toStringMessage()
   {
      return value == null ? "?" : value;
   }
}
