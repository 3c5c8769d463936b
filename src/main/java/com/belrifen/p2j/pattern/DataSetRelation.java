package com.belrifen.p2j.pattern;

/**
 * A data-relation of a dataset parameter: the parent and child tables it joins, the field pairs
 * it joins them on and whether the child rows are nested in their parent rows.
 */
class DataSetRelation
{
   /** The relation name. */
   final String name;

   /** The name of the parent table. */
   final String parent;

   /** The name of the child table. */
   final String child;

   /** The relation fields, as comma-separated parent-field,child-field pairs. */
   final String pairs;

   /** <code>true</code> if the child rows are written inside their parent rows. */
   final boolean nested;

   /**
    * Creates a relation.
    *
    * @param    name
    *           The relation name.
    * @param    parent
    *           The name of the parent table.
    * @param    child
    *           The name of the child table.
    * @param    pairs
    *           The relation fields, as comma-separated parent-field,child-field pairs.
    * @param    nested
    *           <code>true</code> if the child rows are nested in their parent rows.
    */
   DataSetRelation(String name, String parent, String child, String pairs, boolean nested)
   {
      this.name = name;
      this.parent = parent;
      this.child = child;
      this.pairs = pairs;
      this.nested = nested;
   }
}
