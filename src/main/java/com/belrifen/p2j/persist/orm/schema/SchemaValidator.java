package com.belrifen.p2j.persist.orm.schema;

import com.belrifen.p2j.persist.orm.Session;
import com.belrifen.p2j.persist.orm.schema.element.Sequence;
import com.belrifen.p2j.persist.orm.schema.element.Table;
import com.belrifen.p2j.util.ErrorConditionException;
import com.belrifen.p2j.util.StopConditionException;
import com.belrifen.p2j.util.Tuple;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Validator of <code>Database</code> model to schema rules.
 */
public class SchemaValidator
{
   /** Mapping of conditions and functions which are used during validation. */
   private static final Map<String, Function<Table, Boolean>> RULES = new HashMap<>();

   /** Name of the surrogate primary key column. */
   public static final String RECID = Session.PK;

   static
   {
      // Each rule function returns true when the table breaks the rule. Rules live in a HashMap,
      // so when several rules are broken, which message is thrown does not follow insertion order.
      RULES.put(
         "Table {table} needs to have at least one attribute",
         table -> table.getAttributes().isEmpty()
      );

      RULES.put(
         "Surrogate primary key must be present. Table {table} needs to have a " + RECID + " column",
         table -> table.getAttributes().stream()
            .noneMatch(attribute -> attribute.getName().equalsIgnoreCase(RECID))
      );

      // An empty attribute list would also match here, but the first rule already reports that
      // case.
      RULES.put(
         "Table {table} needs to have more columns than just " + RECID,
         table -> table.getAttributes().stream()
            .allMatch(attribute -> attribute.getName().equalsIgnoreCase(RECID))
      );

      RULES.put(
         "Table {table} has column " + RECID + " indexed incorrectly. " +
            "Column " + RECID + " can only appear at the end of the index.",
         table -> table.getIndexes().stream()
            .anyMatch(index -> {
                List<Tuple<String, Boolean>> columns = index.getColumns();
                // An index with no columns passes this rule.
                if (columns.isEmpty()) {
                    return false;
                }
                // For example, columns (name, recid) pass and (recid, name) fail.
                boolean recidUsed = columns.stream().anyMatch(column -> column.getKey().equalsIgnoreCase(RECID));
                String lastColumnName = columns.get(columns.size() - 1).getKey();
                return recidUsed && !lastColumnName.equalsIgnoreCase(RECID);
            })
      );
   }

   /**
    * Validates a <code>Table</code> to match with defined rules and throws an exception when there is
    * an invalid member.
    * @param table
    *        Table to be validated.
    * @throws ErrorConditionException
    *         If the table doesn't match one of the defined rules.
    */
   public static void validate(Table table)
   throws ErrorConditionException
   {
      // The first broken rule throws, and the remaining rules are not checked.
      for (Map.Entry<String, Function<Table, Boolean>> entry : SchemaValidator.RULES.entrySet())
      {
         if (entry.getValue().apply(table))
         {
            throw new StopConditionException(entry.getKey().replace("{table}", table.getName()));
         }
      }
   }

   /**
    * Validates that the ID generator sequence is defined among the given sequences.
    * @param sequences
    *        Sequences to be validated.
    * @throws ErrorConditionException
    *         If the ID generator sequence is missing.
    */
   public static void validate(Collection<Sequence> sequences)
   throws ErrorConditionException
   {
      // Matched ignoring case. An empty collection always fails.
      if (sequences.stream()
         .noneMatch(sequence -> sequence.getName().equalsIgnoreCase("p2j_id_generator_sequence")))
      {
         throw new StopConditionException("Sequence p2j_id_generator_sequence is not defined in database.");
      }
   }
}
