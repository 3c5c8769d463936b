package com.belrifen.p2j.util;

/**
 * The 4GL ROWID type: the identity of a database row, which may be unknown.
 */
public class rowid
extends BaseDataType
{
   /** Serial version of this type. */
   private static final long serialVersionUID = 1L;

   /** The row's primary key, {@code null} for the unknown value. */
   private final Long value;

   /**
    * Make the unknown value.
    */
   public rowid()
   {
      this.value = null;
   }

   /**
    * Make a value from a row's primary key.
    *
    * @param   value
    *          The primary key; {@code null} gives the unknown value.
    */
   public rowid(Long value)
   {
      this.value = value;
   }

   @Override
   public boolean isUnknown()
   {
      return value == null;
   }

   @Override
   public String toStringMessage()
   {
      // the 4GL shows a row identity as hexadecimal digits
      return value == null ? "?" : String.format("0x%016x", value);
   }
}
