package com.belrifen.p2j.util;

/**
 * The 4GL RECID type: the number of a database record, which may be unknown.
 */
public class recid
extends BaseDataType
{
   /** Serial version of this type. */
   private static final long serialVersionUID = 1L;

   /** The record number, {@code null} for the unknown value. */
   private final Integer value;

   /**
    * Make the unknown value.
    */
   public recid()
   {
      this.value = null;
   }

   /**
    * Make a value from a record number.
    *
    * @param   value
    *          The record number; {@code null} gives the unknown value.
    */
   public recid(Integer value)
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
      return value == null ? "?" : value.toString();
   }
}
