package com.belrifen.p2j.persist.dialect;

import com.belrifen.p2j.persist.Database;

/**
 * The dialect of PostgreSQL: the tables and sequences live in the <code>public</code> schema.
 */
public class PostgreSQLDialect
extends Dialect
{
   /** Start of the JDBC URLs of PostgreSQL databases. */
   static final String URL_PREFIX = "jdbc:postgresql:";

   /** Schema holding the tables and sequences. */
   private static final String SCHEMA = "public";

   /**
    * PostgreSQL connects to one database, so the catalog does not narrow the search.
    *
    * @param   database
    *          The database.
    *
    * @return  <code>null</code>.
    */
   @Override
   public String getCatalogPattern(Database database)
   {
      return null;
   }

   /**
    * Gets the schema of the tables.
    *
    * @param   database
    *          The database.
    *
    * @return  <code>public</code>.
    */
   @Override
   public String getSchemaPattern(Database database)
   {
      return SCHEMA;
   }

   /**
    * Gets the query listing the sequences of the <code>public</code> schema.
    *
    * @param   database
    *          The database.
    *
    * @return  The SQL text.
    */
   @Override
   public String getSequenceSQL(Database database)
   {
      return "select sequence_name from information_schema.sequences " +
             "where sequence_schema = '" + SCHEMA + "'";
   }
}
