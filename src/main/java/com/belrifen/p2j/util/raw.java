package com.belrifen.p2j.util;

import java.util.HexFormat;

/**
 * The 4GL RAW type: a sequence of bytes that may be unknown.
 */
public class raw
extends BaseDataType
{
   /** Serial version of this type. */
   private static final long serialVersionUID = 1L;

   /** The bytes, {@code null} for the unknown value. */
   private final byte[] value;

   /**
    * Make the unknown value.
    */
   public raw()
   {
      this.value = null;
   }

   /**
    * Make a value from Java bytes.
    *
    * @param   value
    *          The bytes (copied); {@code null} gives the unknown value.
    */
   public raw(byte[] value)
   {
      this.value = value == null ? null : value.clone();
   }

   @Override
   public boolean isUnknown()
   {
      return value == null;
   }

   @Override
   public String toStringMessage()
   {
      return value == null ? "?" : HexFormat.of().formatHex(value);
   }
}
