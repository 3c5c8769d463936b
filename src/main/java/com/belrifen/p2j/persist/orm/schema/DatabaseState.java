package com.belrifen.p2j.persist.orm.schema;

import com.belrifen.p2j.persist.orm.schema.element.Sequence;
import com.belrifen.p2j.persist.orm.schema.element.Table;

import java.time.Instant;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The schema of a database at one moment: its tables (with their columns and indexes) and its
 * sequences.
 */
public class DatabaseState
{
   /** The tables, in the order they were read. */
   final Set<Table> tables = new LinkedHashSet<>();

   /** When the state was taken. */
   private final Instant timestamp;

   /** The sequences, in the order they were read. */
   private final Set<Sequence> sequences = new LinkedHashSet<>();

   /**
    * Creates an empty state.
    *
    * @param   timestamp
    *          When the state is taken.
    */
   public DatabaseState(Instant timestamp)
   {
      this.timestamp = timestamp;
   }

   /**
    * Gets the tables.
    *
    * @return  The mutable set of tables.
    */
   public Set<Table> getTables()
   {
      return tables;
   }

   /**
    * Gets the sequences.
    *
    * @return  The mutable set of sequences.
    */
   public Set<Sequence> getSequences()
   {
      return sequences;
   }
}
