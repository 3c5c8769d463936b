package com.belrifen.p2j.persist.orm.schema.element;

import com.belrifen.p2j.persist.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of the schema, with its columns and indexes.
 */
public class Table
extends Element
{
   /** The columns of the table, in the order they are read; the comparator changes this list. */
   public final List<Attribute> attributes = new ArrayList<>();

   /** Database holding the table. */
   private final Database database;

   /** The indexes of the table. */
   private final List<Index> indexes = new ArrayList<>();

   /**
    * Creates a table without columns and indexes.
    *
    * @param   database
    *          Database holding the table.
    * @param   name
    *          Name of the table.
    * @param   comment
    *          Comment of the table, may be <code>null</code>.
    */
   public Table(Database database, String name, String comment)
   {
      super(name, comment);
      this.database = database;
   }

   /**
    * Gets the columns of the table.
    *
    * @return  The mutable list of columns.
    */
   public List<Attribute> getAttributes()
   {
      return attributes;
   }

   /**
    * Gets the indexes of the table.
    *
    * @return  The mutable list of indexes.
    */
   public List<Index> getIndexes()
   {
      return indexes;
   }
}
