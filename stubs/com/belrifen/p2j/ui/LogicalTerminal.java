// Stand-in for the server's logical terminal (the server side of the 4GL user interface, which
// talks to a remote client). In one JVM it hands calls to the in-process client.
package com.belrifen.p2j.ui;

/**
 * The server's terminal: the server-side entry to the user interface of a session.
 */
public final class LogicalTerminal
{
   /** The API of the in-process client. */
   private static final ClientExports CLIENT = new ClientExports();

   /**
    * Gets the API the client exports to the server.
    *
    * @return  The in-process client's API.
    */
   public static ClientExports getClient()
   {
      return CLIENT;
   }

   /**
    * Open a resource of the application, looked up on the application's class path.
    *
    * @param   name
    *          The resource's name (a leading "/" is ignored).
    *
    * @return  The resource's stream, or {@code null} when there is no such resource.
    */
   public static java.io.InputStream getResourceStreamFromApplication(String name)
   {
      ClassLoader loader = Thread.currentThread().getContextClassLoader();
      if (loader == null)
      {
         loader = LogicalTerminal.class.getClassLoader();
      }
      return loader.getResourceAsStream(name.startsWith("/") ? name.substring(1) : name);
   }

   /**
    * Get the conversion between character units and pixels on the server side, for a session
    * with no client in this JVM (a session with an in-process client takes the client's own):
    * that of a character terminal, whose cells are the pixels.
    *
    * @return  The conversion.
    */
   public static CoordinatesConversion coordinates()
   {
      return new CoordinatesConversion(1, 1);
   }
}
