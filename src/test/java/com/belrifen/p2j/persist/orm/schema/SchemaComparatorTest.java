package com.belrifen.p2j.persist.orm.schema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.belrifen.p2j.persist.Database;
import com.belrifen.p2j.persist.orm.Session;
import com.belrifen.p2j.persist.orm.schema.element.Attribute;
import com.belrifen.p2j.persist.orm.schema.element.Index;
import com.belrifen.p2j.persist.orm.schema.element.Table;
import com.belrifen.p2j.util.StopConditionException;
import com.belrifen.p2j.util.Tuple;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.Statement;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Reads, compares and enriches the schema of a live PostgreSQL database (P2J_DB_URL, see
 * .ci/run); skipped when no database is configured.
 */
class SchemaComparatorTest
{
   /** The database of the settings. */
   static final Database DB = new Database("p2j");

   /**
    * Skips the tests when no database is configured.
    */
   @BeforeAll
   static void needDatabase()
   {
      assumeTrue(DB.getUrl() != null, "no database configured (P2J_DB_URL)");
   }

   /**
    * Baseline, then create, alter and drop a table, a column, an index and a sequence.
    */
   @Test
   void compareWithPreviousReportsEachChange()
   throws Exception
   {
      sql("drop table if exists sc_ord, sc_gone, sc_new",
          "drop sequence if exists sc_seq, sc_seq_gone",
          "create table sc_ord (recid bigint, qty integer, note text, price numeric(10, 2))",
          "create index sc_ord_price on sc_ord (price)",
          "create table sc_gone (recid bigint, a integer)",
          "create sequence sc_seq_gone");
      SchemaComparator comparator = SchemaComparator.saveInitialState(DB);

      sql("alter table sc_ord alter column qty type bigint",
          "alter table sc_ord add column added integer",
          "alter table sc_ord drop column note",
          "drop index sc_ord_price",
          "create unique index sc_ord_price on sc_ord (price)",
          "create index sc_ord_added on sc_ord (added)",
          "drop table sc_gone",
          "create table sc_new (recid bigint)",
          "drop sequence sc_seq_gone",
          "create sequence sc_seq");
      ComparisonResult result = comparator.compareWithPrevious();

      assertEquals(Set.of("~Attribute sc_ord.qty int4>int8", "+Attribute sc_ord.added",
                          "-Attribute sc_ord.note", "~Index sc_ord.sc_ord_price",
                          "+Index sc_ord.sc_ord_added", "-Table sc_gone", "+Table sc_new",
                          "+Sequence sc_seq", "-Sequence sc_seq_gone"),
                   describe(result));
      // the changed state is the new baseline
      assertTrue(comparator.compareWithPrevious().isSame());
   }

   /**
    * The live state: only the table's own columns, indexes built column by column, the primary
    * index, and the tables that are left out.
    */
   @Test
   void freshResultReadsTablesColumnsAndIndexes()
   throws Exception
   {
      sql("drop table if exists sc_o_x, sc_oyx, sc_skip, meta_user",
          "create table sc_o_x (recid bigint, a integer)",
          "create unique index sc_o_x_recid on sc_o_x (recid)",
          "create table sc_oyx (recid bigint, b integer)",
          "create index sc_oyx_b on sc_oyx (b desc, recid)",
          "create table sc_skip (recid bigint, c integer)",
          "comment on table sc_skip is 'Checked: no Skip: true'",
          "create table meta_user (recid bigint, d integer)");
      ComparisonResult result = SchemaComparator.getInstanceExistingState(DB).getFreshResult();

      Table ox = table(result, "sc_o_x");
      assertEquals(List.of("recid", "a"), names(ox.getAttributes()));
      assertEquals(1, ox.getIndexes().size());
      Index primary = ox.getIndexes().get(0);
      assertTrue(primary.getPrimary() && primary.getUnique());

      Index composite = table(result, "sc_oyx").getIndexes().get(0);
      assertEquals(List.of(new Tuple<>("b", false), new Tuple<>("recid", true)),
                   composite.getColumns());
      assertTrue(!composite.getPrimary() && !composite.getUnique());

      assertNull(table(result, "sc_skip"));
      assertNull(table(result, "meta_user"));
      sql("drop table meta_user");
   }

   /**
    * In a fresh JVM the baseline is read from the state file.
    */
   @Test
   void compareWithPreviousReadsStateFile()
   throws Exception
   {
      File file = new File("/tmp/last_known_state.xml");
      Files.writeString(file.toPath(),
         "<state><tables><table name='sc_file'>" +
         "<column name='recid' type='int8' precision='0' nullable='true'/>" +
         "<column name='a' type='int4' precision='0' nullable='true'/>" +
         "<index name='sc_file_a' unique='false' primary='false'>" +
         "<columns><column name='a' ascending='true'/></columns></index>" +
         "</table></tables><sequences/></state>");
      sql("drop table if exists sc_file",
          "create table sc_file (recid bigint, a bigint)",
          "create index sc_file_a on sc_file (a)");
      Field last = SchemaComparator.class.getDeclaredField("lastKnownState");
      last.setAccessible(true);
      last.set(null, null);
      try
      {
         ComparisonResult result =
            SchemaComparator.getInstanceExistingState(DB).compareWithPrevious();

         assertEquals(Set.of("~Attribute sc_file.a int4>int8"),
                      describe(result).stream()
                                      .filter(d -> d.contains("sc_file"))
                                      .collect(Collectors.toSet()));
      }
      finally
      {
         file.delete();
      }
   }

   /**
    * Extent columns are merged by their comment; a normalized extent table is rejected.
    */
   @Test
   void enrichExtentFieldsMergesColumns()
   throws Exception
   {
      sql("drop table if exists sc_ext, sc_ext__2",
          "create table sc_ext (recid bigint, x_1 integer, x_2 integer, x_3 integer, y text)",
          "comment on column sc_ext.x_1 is 'EXTENT: 3'");
      SchemaComparator comparator = SchemaComparator.getInstanceExistingState(DB);
      ComparisonResult result = comparator.getFreshResult();
      comparator.enrichExtentFields(result);

      List<Attribute> attributes = table(result, "sc_ext").getAttributes();
      assertEquals(List.of("recid", "y", "x"), names(attributes));
      assertEquals(3, attributes.get(2).getExtent());

      sql("create table sc_ext__2 (recid bigint)");
      ComparisonResult normalized = comparator.getFreshResult();
      StopConditionException exc = assertThrows(StopConditionException.class,
                                                () -> comparator.enrichExtentFields(normalized));
      assertTrue(exc.getMessage().contains("sc_ext__2"));
      sql("drop table sc_ext__2");
   }

   /**
    * Runs SQL statements on the database.
    *
    * @param   statements
    *          The statements.
    */
   static void sql(String... statements)
   throws Exception
   {
      try (Session session = new Session(DB);
           Statement st = session.getConnection().createStatement())
      {
         for (String statement : statements)
         {
            st.execute(statement);
         }
      }
   }

   /**
    * Finds a table of a result's state.
    *
    * @param   result
    *          The result.
    * @param   name
    *          Name of the table.
    *
    * @return  The table, or <code>null</code>.
    */
   static Table table(ComparisonResult result, String name)
   {
      return result.getState().getTables().stream()
                   .filter(t -> t.getName().equals(name))
                   .findFirst().orElse(null);
   }

   /**
    * Gets the names of columns.
    *
    * @param   attributes
    *          The columns.
    *
    * @return  Their names, in order.
    */
   private static List<String> names(List<Attribute> attributes)
   {
      return attributes.stream().map(Attribute::getName).collect(Collectors.toList());
   }

   /**
    * Describes the differences as "+kind table.name" (added), "-..." (dropped) or "~..."
    * (changed; for a column with its old and new type).
    *
    * @param   result
    *          The result.
    *
    * @return  The descriptions.
    */
   private static Set<String> describe(ComparisonResult result)
   {
      return result.getDifferences().stream().map(d ->
      {
         var element = (d.getOldElement() != null) ? d.getOldElement() : d.getNewElement();
         String text = (d.getOldElement() == null ? "+" : d.getNewElement() == null ? "-" : "~") +
                       element.getClass().getSimpleName() + " " +
                       (element instanceof Table || d.getTable() == null ? "" :
                        d.getTable().getName() + ".") + element.getName();
         if (d.getOldElement() instanceof Attribute && d.getNewElement() != null)
         {
            text += " " + ((Attribute) d.getOldElement()).getType() + ">" +
                    ((Attribute) d.getNewElement()).getType();
         }
         return text;
      }).collect(Collectors.toSet());
   }
}
