package com.belrifen.p2j.persist.orm.schema;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of a schema comparison: the live state that was read, and how it differs from the
 * state it was compared with.
 */
public class ComparisonResult
{
   /** The differences found; the comparator adds, removes and replaces entries. */
   final List<Difference> differences = new ArrayList<>();

   /** The live state read during the comparison. */
   private final DatabaseState state = new DatabaseState(Instant.now());

   /**
    * Gets the live state read during the comparison.
    *
    * @return  The state.
    */
   public DatabaseState getState()
   {
      return state;
   }

   /**
    * Gets the differences found.
    *
    * @return  The mutable list of differences.
    */
   public List<Difference> getDifferences()
   {
      return differences;
   }

   /**
    * Tells whether the compared states have the same schema.
    *
    * @return  <code>true</code> if no difference was found.
    */
   public boolean isSame()
   {
      return differences.isEmpty();
   }
}
