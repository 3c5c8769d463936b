/*
 * Checks the schema validator two ways: against a table and sequence read back from a live
 * database, and against tables built in memory that each break one rule. The live test borrows the
 * database handle and the SQL helper from the comparator test, and it is skipped when no database
 * URL is configured. The rule tests expect a StopConditionException whose message contains a given
 * piece of text, so the message wording is part of what is checked.
 */
package com.belrifen.p2j.persist.orm.schema;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.belrifen.p2j.persist.orm.schema.element.Attribute;
import com.belrifen.p2j.persist.orm.schema.element.Index;
import com.belrifen.p2j.persist.orm.schema.element.Sequence;
import com.belrifen.p2j.persist.orm.schema.element.Table;
import com.belrifen.p2j.util.StopConditionException;
import com.belrifen.p2j.util.Tuple;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Validates live tables and sequences, and breaks each validation rule once.
 */
class SchemaValidatorTest
{
   /**
    * A well-formed live table and the id generator sequence pass.
    */
   @Test
   void liveSchemaPasses()
   throws Exception
   {
      // Skips rather than fails when the shared test database has no URL, so the suite still runs
      // without a server.
      assumeTrue(SchemaComparatorTest.DB.getUrl() != null, "no database configured (P2J_DB_URL)");
      // Drops come first so reruns start clean; this index lists name before recid, unlike the
      // failing index below, and the sequence name is the one the sequence check looks for.
      SchemaComparatorTest.sql("drop table if exists sc_valid",
                               "drop sequence if exists p2j_id_generator_sequence",
                               "create table sc_valid (recid bigint, name text)",
                               "create index sc_valid_name on sc_valid (name, recid)",
                               "create sequence p2j_id_generator_sequence");
      // The comparison is taken after the SQL has run, so the snapshot holds the new table, index
      // and sequence.
      ComparisonResult result =
         SchemaComparator.getInstanceExistingState(SchemaComparatorTest.DB).getFreshResult();

      // Passing means that no exception is thrown; the table and the sequence list go through
      // separate validate overloads.
      SchemaValidator.validate(SchemaComparatorTest.table(result, "sc_valid"));
      SchemaValidator.validate(result.getState().getSequences());
   }

   /**
    * Each rule fails with a message naming the table.
    */
   @Test
   void eachRuleFails()
   {
      // A table with no columns must fail, and here the message only has to name the table.
      fails(table(), "t1");
      fails(table("name"), "t1 needs to have a recid column");
      // A recid column alone is not enough; at least one other column is required.
      fails(table("recid"), "more columns than just recid");

      // Both columns exist, so only the index rule can fail; the index lists recid first, then
      // name, both with a true flag.
      Table wrongIndex = table("recid", "name");
      wrongIndex.getIndexes().add(new Index("t1_idx", wrongIndex,
                                            List.of(new Tuple<>("recid", true),
                                                    new Tuple<>("name", true)),
                                            false, false, null));
      fails(wrongIndex, "t1 has column recid indexed incorrectly");

      // A sequence list without the id generator sequence fails with a message naming that
      // sequence.
      StopConditionException exc =
         assertThrows(StopConditionException.class,
                      () -> SchemaValidator.validate(List.of(new Sequence(null, "other", null))));
      assertTrue(exc.getMessage().contains("p2j_id_generator_sequence"));
   }

   /**
    * Builds table <code>t1</code> with integer columns.
    *
    * @param   columns
    *          Names of the columns.
    *
    * @return  The table.
    */
   private static Table table(String... columns)
   {
      // Only the name t1 matters here, because each rule's message is matched on it.
      Table table = new Table(null, "t1", null);
      for (String column : columns)
      {
         // Every column gets the same int8 type, so the failing cases differ only in their column
         // names and indexes.
         table.getAttributes().add(new Attribute(column, table, "int8", null, true, null, 0,
                                                 null));
      }
      return table;
   }

   /**
    * Checks that a table fails validation.
    *
    * @param   table
    *          The table.
    * @param   text
    *          Text that the message holds.
    */
   private static void fails(Table table, String text)
   {
      // The message is also passed as the assertion text, so a failing check shows what the
      // validator actually said.
      StopConditionException exc = assertThrows(StopConditionException.class,
                                                () -> SchemaValidator.validate(table));
      assertTrue(exc.getMessage().contains(text), exc.getMessage());
   }
}
