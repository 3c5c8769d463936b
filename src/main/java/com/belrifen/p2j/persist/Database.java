package com.belrifen.p2j.persist;

/**
 * A database that the run-time reaches over JDBC.
 * <p>
 * The JDBC URL and the credentials come from the settings: each is read from a system property
 * (<code>p2j.db.url</code>, <code>p2j.db.user</code>, <code>p2j.db.password</code>) or, when that
 * is not set, from an environment variable (<code>P2J_DB_URL</code>, <code>P2J_DB_USER</code>,
 * <code>P2J_DB_PASSWORD</code>).
 */
public class Database
{
   /** Logical name of the database. */
   private final String name;

   /** JDBC URL, or <code>null</code> when no setting gives one. */
   private final String url;

   /** User name for the connection, or <code>null</code>. */
   private final String user;

   /** Password for the connection, or <code>null</code>. */
   private final String password;

   /**
    * Creates a database whose URL and credentials are read from the settings.
    *
    * @param   name
    *          Logical name of the database.
    */
   public Database(String name)
   {
      this.name = name;
      this.url = setting("p2j.db.url", "P2J_DB_URL");
      this.user = setting("p2j.db.user", "P2J_DB_USER");
      this.password = setting("p2j.db.password", "P2J_DB_PASSWORD");
   }

   /**
    * Gets the logical name of the database.
    *
    * @return  The name.
    */
   public String getName()
   {
      return name;
   }

   /**
    * Gets the JDBC URL.
    *
    * @return  The URL, or <code>null</code> when it is not configured.
    */
   public String getUrl()
   {
      return url;
   }

   /**
    * Gets the user name for the connection.
    *
    * @return  The user name, or <code>null</code>.
    */
   public String getUser()
   {
      return user;
   }

   /**
    * Gets the password for the connection.
    *
    * @return  The password, or <code>null</code>.
    */
   public String getPassword()
   {
      return password;
   }

   /**
    * Reads a setting from a system property, or else from an environment variable.
    *
    * @param   property
    *          Name of the system property.
    * @param   variable
    *          Name of the environment variable.
    *
    * @return  The value, or <code>null</code> when neither is set.
    */
   private static String setting(String property, String variable)
   {
      String value = System.getProperty(property);
      return (value != null) ? value : System.getenv(variable);
   }
}
