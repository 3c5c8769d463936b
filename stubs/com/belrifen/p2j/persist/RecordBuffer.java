// Stand-in for the persistence engine's record buffer internals (the current record of a table,
// its locks, undo and validation). It keeps only the buffer's DMO alias.
package com.belrifen.p2j.persist;

/**
 * The engine side of a record buffer.
 */
public class RecordBuffer
{
   /** The alias of the buffer's data model object, the name the program knows it by. */
   private final String dmoAlias;

   /**
    * Constructor.
    *
    * @param   dmoAlias
    *          The alias of the buffer's data model object.
    */
   public RecordBuffer(String dmoAlias)
   {
      this.dmoAlias = dmoAlias;
   }

   /**
    * Get the alias of the buffer's data model object.
    *
    * @return  The alias.
    */
   public String getDMOAlias()
   {
      return dmoAlias;
   }
}
