package com.belrifen.p2j.persist.orm.schema.element;

import com.belrifen.p2j.persist.Database;

/**
 * A sequence of the schema.
 */
public class Sequence
extends Element
{
   /** Database holding the sequence. */
   private final Database database;

   /**
    * Creates a sequence.
    *
    * @param   database
    *          Database holding the sequence.
    * @param   name
    *          Name of the sequence.
    * @param   comment
    *          Comment of the sequence, may be <code>null</code>.
    */
   public Sequence(Database database, String name, String comment)
   {
      super(name, comment);
      this.database = database;
   }
}
