package com.belrifen.p2j.persist.dialect;

import com.belrifen.p2j.persist.Database;

/**
 * What differs between the database servers: where the schema's metadata is found and how the
 * sequences are listed.
 */
public abstract class Dialect
{
   /** The dialect of PostgreSQL servers. */
   private static final Dialect POSTGRESQL = new PostgreSQLDialect();

   /**
    * Gets the dialect of a database, chosen by its JDBC URL.
    *
    * @param   database
    *          The database.
    *
    * @return  The dialect.
    *
    * @throws  IllegalArgumentException
    *          If no dialect serves the database's URL.
    */
   public static Dialect getDialect(Database database)
   {
      String url = database.getUrl();
      if (url != null && url.startsWith(PostgreSQLDialect.URL_PREFIX))
      {
         return POSTGRESQL;
      }
      throw new IllegalArgumentException("No dialect for database " + database.getName() +
                                         " at " + url);
   }

   /**
    * Gets the catalog pattern for the JDBC metadata queries.
    *
    * @param   database
    *          The database.
    *
    * @return  The catalog pattern, or <code>null</code> to leave the catalog out of the search.
    */
   public abstract String getCatalogPattern(Database database);

   /**
    * Gets the schema pattern for the JDBC metadata queries.
    *
    * @param   database
    *          The database.
    *
    * @return  The schema pattern of the database's tables.
    */
   public abstract String getSchemaPattern(Database database);

   /**
    * Gets the query listing the database's sequences, one row each in a
    * <code>sequence_name</code> column.
    *
    * @param   database
    *          The database.
    *
    * @return  The SQL text, without parameters.
    */
   public abstract String getSequenceSQL(Database database);
}
