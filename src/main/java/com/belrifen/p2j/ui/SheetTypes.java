package com.belrifen.p2j.ui;

/**
 * Reads a cell's value, as the sheet controller answers it, as one of the cell types. The sheet
 * answers a cell's value in the Java type of its content (Boolean, a Number or String); read as
 * another type it gives {@code null}, which becomes the unknown value.
 */
public final class SheetTypes
{
   /**
    * No instances.
    */
   private SheetTypes()
   {
   }

   /**
    * Reads a logical value.
    *
    * @param   value
    *          The sheet's answer.
    *
    * @return  The value, or {@code null} when the answer is not a logical value.
    */
   public static Boolean getBool(Object value)
   {
      return value instanceof Boolean ? (Boolean) value : null;
   }

   /**
    * Reads a number.
    *
    * @param   value
    *          The sheet's answer.
    *
    * @return  The value, or {@code null} when the answer is not a number.
    */
   public static Double getNumber(Object value)
   {
      return value instanceof Number ? ((Number) value).doubleValue() : null;
   }

   /**
    * Reads a text.
    *
    * @param   value
    *          The sheet's answer.
    *
    * @return  The text, or {@code null} when the answer is not a text.
    */
   public static String getText(Object value)
   {
      return value instanceof String ? (String) value : null;
   }

   /**
    * Reads a formula.
    *
    * @param   value
    *          The sheet's answer.
    *
    * @return  The formula's text, or {@code null} when the cell holds no formula.
    */
   public static String getFormula(Object value)
   {
      return value instanceof String ? (String) value : null;
   }
}
