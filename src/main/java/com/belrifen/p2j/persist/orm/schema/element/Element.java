package com.belrifen.p2j.persist.orm.schema.element;

/**
 * A named element of a database schema: a table, a column, an index or a sequence. Elements of
 * the same kind are equal when their names are.
 */
public abstract class Element
{
   /** Name of the element in the database. */
   private final String name;

   /** Comment of the element, "" when it has none. */
   private final String comment;

   /**
    * Creates an element.
    *
    * @param   name
    *          Name of the element.
    * @param   comment
    *          Comment of the element, may be <code>null</code>.
    */
   protected Element(String name, String comment)
   {
      this.name = name;
      this.comment = text(comment);
   }

   /**
    * Gets the name of the element.
    *
    * @return  The name.
    */
   public String getName()
   {
      return name;
   }

   /**
    * Gets the comment of the element.
    *
    * @return  The comment, "" when it has none.
    */
   public String getComment()
   {
      return comment;
   }

   /**
    * Compares the kind and the name with those of another element.
    *
    * @param   o
    *          Object to compare with.
    *
    * @return  <code>true</code> if <code>o</code> is an element of the same kind and name.
    */
   @Override
   public boolean equals(Object o)
   {
      return o != null && o.getClass() == getClass() && name.equals(((Element) o).name);
   }

   /**
    * Computes the hash code from the name.
    *
    * @return  The hash code.
    */
   @Override
   public int hashCode()
   {
      return name.hashCode();
   }

   /**
    * Keeps a missing text as "", so that it can be compared and matched.
    *
    * @param   value
    *          The text, may be <code>null</code>.
    *
    * @return  The text, or "" for <code>null</code>.
    */
   static String text(String value)
   {
      return (value == null) ? "" : value;
   }
}
