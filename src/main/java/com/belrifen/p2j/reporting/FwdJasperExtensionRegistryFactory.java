package com.belrifen.p2j.reporting;

import net.sf.jasperreports.engine.JRPropertiesMap;
import net.sf.jasperreports.extensions.ExtensionsRegistry;
import net.sf.jasperreports.extensions.ExtensionsRegistryFactory;

/**
 * Extension registry factory for JasperReports.
 * Factory always returns the same singleton instance of {@link FwdJasperExtensionRegistry}
 */
public class FwdJasperExtensionRegistryFactory
implements ExtensionsRegistryFactory
{
   /** The instance of {@link FwdJasperExtensionRegistry} served to all */
   private static final ExtensionsRegistry extensionsRegistry = new FwdJasperExtensionRegistry();

   /**
    * Both arguments are ignored, so every registry id and property map get the same shared
    * registry, and any state it keeps is shared by all callers.
    */
   @Override
   public ExtensionsRegistry createRegistry(String registryId, JRPropertiesMap properties)
   {
      // The instance is built once when the class loads, never per call.
      return extensionsRegistry;
   }

}
