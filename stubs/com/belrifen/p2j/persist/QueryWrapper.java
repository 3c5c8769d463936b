// Stand-in for the persistence engine's query (a 4GL QUERY over database buffers). It walks rows
// of named field values that were given to it, in the order given.
package com.belrifen.p2j.persist;

import com.belrifen.p2j.util.WrappedResource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A query: walks its result rows one at a time and gives the field values of the current row.
 */
public class QueryWrapper
implements WrappedResource
{
   /** The result rows, each a map of field name to value. */
   private final List<Map<String, Object>> rows = new ArrayList<>();

   /** The index of the current row; -1 before the first. */
   private int current = -1;

   /**
    * Add a result row.
    *
    * @param   row
    *          The row's field values by field name (4GL values or plain Java values).
    */
   public void addRow(Map<String, ?> row)
   {
      rows.add(new LinkedHashMap<>(row));
   }

   /**
    * Open the query: position it before the first row.
    */
   public void open()
   {
      current = -1;
   }

   /**
    * Move to the next row.
    *
    * @return  {@code true} when there is a next row.
    */
   public boolean next()
   {
      if (current < rows.size())
      {
         current++;
      }
      return current < rows.size();
   }

   /**
    * Get a field value of the current row.
    *
    * @param   name
    *          The field's name.
    *
    * @return  The value, or {@code null} when the row has no such field or there is no current
    *          row.
    */
   public Object getFieldValue(String name)
   {
      return current >= 0 && current < rows.size() ? rows.get(current).get(name) : null;
   }
}
