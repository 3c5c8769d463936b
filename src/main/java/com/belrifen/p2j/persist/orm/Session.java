package com.belrifen.p2j.persist.orm;

import com.belrifen.p2j.persist.Database;
import com.belrifen.p2j.persist.PersistenceException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * A JDBC connection to a {@link Database}, open from its creation until it is closed.
 */
public class Session
implements AutoCloseable
{
   /** Name of the surrogate primary key column of every table. */
   public static final String PK = "recid";

   /** The open connection. */
   private final Connection connection;

   /**
    * Opens a connection to the database, with the URL and credentials of its settings.
    *
    * @param   database
    *          The database to connect to.
    *
    * @throws  PersistenceException
    *          If the connection cannot be opened.
    */
   public Session(Database database)
   throws PersistenceException
   {
      try
      {
         connection = DriverManager.getConnection(database.getUrl(),
                                                  database.getUser(),
                                                  database.getPassword());
      }
      catch (SQLException exc)
      {
         throw new PersistenceException("Cannot connect to database " + database.getName(), exc);
      }
   }

   /**
    * Gets the JDBC connection of this session.
    *
    * @return  The connection.
    */
   public Connection getConnection()
   {
      return connection;
   }

   /**
    * Closes the connection.
    *
    * @throws  SQLException
    *          If closing fails.
    */
   @Override
   public void close()
   throws SQLException
   {
      connection.close();
   }
}
