package com.belrifen.p2j.persist.orm.schema.element;

/**
 * A column of a table, or an extent field that stands for the columns <code>name_1</code> ...
 * <code>name_N</code>.
 */
public class Attribute
extends Element
{
   /** Table holding the column. */
   private final Table table;

   /** Database type name of the column. */
   private final String type;

   /** Precision (decimal digits) of the column, "" when it has none. */
   private final String precision;

   /** Whether the column accepts null. */
   private final boolean nullable;

   /** Default value expression, "" when it has none. */
   private final String defaultValue;

   /** Number of elements of an extent field, 0 for a plain column. */
   private final int extent;

   /**
    * Creates a column.
    *
    * @param   name
    *          Name of the column.
    * @param   table
    *          Table holding the column.
    * @param   type
    *          Database type name.
    * @param   precision
    *          Precision, may be <code>null</code>.
    * @param   nullable
    *          Whether the column accepts null.
    * @param   defaultValue
    *          Default value expression, may be <code>null</code>.
    * @param   extent
    *          Number of elements of an extent field, 0 for a plain column.
    * @param   comment
    *          Comment of the column, may be <code>null</code>.
    */
   public Attribute(String name, Table table, String type, String precision, boolean nullable,
                    String defaultValue, int extent, String comment)
   {
      super(name, comment);
      this.table = table;
      this.type = text(type);
      this.precision = text(precision);
      this.nullable = nullable;
      this.defaultValue = text(defaultValue);
      this.extent = extent;
   }

   /**
    * Gets the table holding the column.
    *
    * @return  The table.
    */
   public Table getTable()
   {
      return table;
   }

   /**
    * Gets the database type name.
    *
    * @return  The type name.
    */
   public String getType()
   {
      return type;
   }

   /**
    * Gets the precision.
    *
    * @return  The precision, "" when it has none.
    */
   public String getPrecision()
   {
      return precision;
   }

   /**
    * Tells whether the column accepts null.
    *
    * @return  <code>true</code> if it does.
    */
   public boolean getNullable()
   {
      return nullable;
   }

   /**
    * Gets the default value expression.
    *
    * @return  The expression, "" when it has none.
    */
   public String getDefaultValue()
   {
      return defaultValue;
   }

   /**
    * Gets the number of elements of an extent field.
    *
    * @return  The extent, 0 for a plain column.
    */
   public int getExtent()
   {
      return extent;
   }
}
