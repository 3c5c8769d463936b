package com.belrifen.p2j.reporting;

import java.util.Collections;
import java.util.List;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.extensions.ExtensionsRegistry;
import net.sf.jasperreports.repo.RepositoryService;

/**
 * The extensions this project gives JasperReports: its repository service, which looks up
 * report designs, subreports and images.
 */
public class FwdJasperExtensionRegistry
implements ExtensionsRegistry
{
   /** The repository service, as the one-element list handed to Jasper. */
   private final List<RepositoryService> repositoryServices = Collections.singletonList(
      new FwdJasperRepositoryService(DefaultJasperReportsContext.getInstance()));

   /**
    * Get the extensions of a type.
    *
    * @param   extensionType
    *          The extension type.
    *
    * @return  The repository service for {@link RepositoryService}, else {@code null}.
    */
   @Override
   @SuppressWarnings("unchecked")
   public <T> List<T> getExtensions(Class<T> extensionType)
   {
      return RepositoryService.class.equals(extensionType) ? (List<T>) repositoryServices
                                                           : null;
   }
}
