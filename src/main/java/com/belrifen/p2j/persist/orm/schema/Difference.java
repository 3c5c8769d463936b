package com.belrifen.p2j.persist.orm.schema;

import com.belrifen.p2j.persist.orm.schema.element.Element;
import com.belrifen.p2j.persist.orm.schema.element.Table;

/**
 * One difference between two schema states: an element that was added (no old element),
 * dropped (no new element) or changed (both).
 */
public class Difference
{
   /** Table the element belongs to, <code>null</code> for a sequence. */
   private final Table table;

   /** The element in the previous state, <code>null</code> when it was added. */
   private final Element oldElement;

   /** The element in the current state, <code>null</code> when it was dropped. */
   private final Element newElement;

   /**
    * Creates a difference.
    *
    * @param   table
    *          Table the element belongs to, <code>null</code> for a sequence.
    * @param   oldElement
    *          The element in the previous state, <code>null</code> when it was added.
    * @param   newElement
    *          The element in the current state, <code>null</code> when it was dropped.
    */
   public Difference(Table table, Element oldElement, Element newElement)
   {
      this.table = table;
      this.oldElement = oldElement;
      this.newElement = newElement;
   }

   /**
    * Gets the table the element belongs to.
    *
    * @return  The table, <code>null</code> for a sequence.
    */
   public Table getTable()
   {
      return table;
   }

   /**
    * Gets the element in the previous state.
    *
    * @return  The element, <code>null</code> when it was added.
    */
   public Element getOldElement()
   {
      return oldElement;
   }

   /**
    * Gets the element in the current state.
    *
    * @return  The element, <code>null</code> when it was dropped.
    */
   public Element getNewElement()
   {
      return newElement;
   }
}
