package com.belrifen.p2j.persist.orm.schema.element;

import com.belrifen.p2j.util.Tuple;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An index of a table: its columns in order, each with its ascending flag.
 */
public class Index
extends Element
{
   /** Table holding the index. */
   private final Table table;

   /** The columns (name, ascending) in index order; a copy that may grow. */
   private final List<Tuple<String, Boolean>> columns;

   /** Whether the index is unique. */
   private final boolean unique;

   /** Whether the index is the primary index. */
   private boolean primary;

   /**
    * Creates an index.
    *
    * @param   name
    *          Name of the index.
    * @param   table
    *          Table holding the index.
    * @param   columns
    *          The columns (name, ascending) in index order; they are copied.
    * @param   unique
    *          Whether the index is unique.
    * @param   primary
    *          Whether the index is the primary index.
    * @param   comment
    *          Comment of the index, may be <code>null</code>.
    */
   public Index(String name, Table table, Collection<Tuple<String, Boolean>> columns,
                boolean unique, boolean primary, String comment)
   {
      super(name, comment);
      this.table = table;
      this.columns = new ArrayList<>(columns);
      this.unique = unique;
      this.primary = primary;
   }

   /**
    * Gets the columns of the index.
    *
    * @return  The mutable list of (name, ascending) pairs in index order.
    */
   public List<Tuple<String, Boolean>> getColumns()
   {
      return columns;
   }

   /**
    * Tells whether the index is unique.
    *
    * @return  <code>true</code> if it is.
    */
   public boolean getUnique()
   {
      return unique;
   }

   /**
    * Tells whether the index is the primary index.
    *
    * @return  <code>true</code> if it is.
    */
   public boolean getPrimary()
   {
      return primary;
   }

   /**
    * Marks the index as primary or not.
    *
    * @param   primary
    *          Whether the index is the primary index.
    */
   public void setPrimary(boolean primary)
   {
      this.primary = primary;
   }
}
