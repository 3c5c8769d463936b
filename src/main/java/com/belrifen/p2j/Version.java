package com.belrifen.p2j;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The version of this build, as recorded when the jar was packaged.
 */
public final class Version
{
   /** The Maven metadata that the jar packaging stores for this artifact. */
   private static final String POM_PROPERTIES = "/META-INF/maven/com.belrifen/p2j/pom.properties";

   /** The text reported when the classes run outside a packaged jar. */
   private static final String DEVELOPMENT = "development build";

   /** The version text, found once. */
   private static final String VERSION = findVersion();

   /**
    * No instances: this class only holds static helpers.
    */
   private Version()
   {
   }

   /**
    * Returns the version text of this build.
    *
    * @return   The jar manifest's implementation version, else the version in the jar's Maven
    *           metadata, else "development build" (when run from compiled classes).
    */
   public static String getFWDVersion()
   {
      return VERSION;
   }

   /**
    * Looks up the version text in the jar manifest and the jar's Maven metadata.
    *
    * @return   The version text, or the development fallback.
    */
   private static String findVersion()
   {
      String version = Version.class.getPackage().getImplementationVersion();
      if (version != null)
      {
         return version;
      }

      try (InputStream in = Version.class.getResourceAsStream(POM_PROPERTIES))
      {
         if (in != null)
         {
            Properties props = new Properties();
            props.load(in);
            version = props.getProperty("version");
         }
      }
      catch (IOException exc)
      {
         // unreadable metadata: use the fallback
      }

      return (version == null) ? DEVELOPMENT : version;
   }
}
