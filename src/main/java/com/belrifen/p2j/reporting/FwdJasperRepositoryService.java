package com.belrifen.p2j.reporting;

import com.belrifen.p2j.ui.LogicalTerminal;
import com.belrifen.p2j.util.FileSystemOps;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.repo.DefaultRepositoryService;
import net.sf.jasperreports.repo.RepositoryContext;

/**
 * Our own repository service which is different from the default one by its resource location strategy.
 * Outside of the simple use mode it first asks the application for the resource and, if the default lookup
 * fails, reads the file contents through {@link FileSystemOps}; in the simple use mode it reads the file
 * from the local file system using regular file path access.
 */
class FwdJasperRepositoryService
extends DefaultRepositoryService
{
   /**
    * Constructor.
    * 
    * @param jasperReportsContext
    *       The context.
    */
   FwdJasperRepositoryService(JasperReportsContext jasperReportsContext)
   {
      super(jasperReportsContext);
   }
   
   @Override
   public InputStream getInputStream(RepositoryContext context, String uri)
   throws JasperReportException
   {
      InputStream res = null;
      // A null or empty URI returns null at once, with no lookup and no logging.
      if(uri == null || uri.isEmpty())
      {
         return null;
      }
      
      // The mode is read once, so every branch below uses the same value.
      boolean inSimpleMode = XprHelper.isSimpleUseMode();
      try
      {
         // Outside simple mode the application gets the first chance; the default repository
         // lookup runs only when it returns null.
         if(!inSimpleMode)
         {
            res = LogicalTerminal.getResourceStreamFromApplication(uri);
         }
         if(res == null)
         {
            res = super.getInputStream(context, uri);
         }
      }
      catch(JRRuntimeException e)
      {
         // A failed lookup is reported, not rethrown, and ends the search; the file fallback below
         // is not tried.
         XprHelper.displayOrLogError(String.format("Error while loading file %s from URL or server jars", uri), e);
         return res;
      }
      
      if(res == null)
      {
         try {
            if(!inSimpleMode)
            {
               // Last resort outside simple mode: the whole file is read through FileSystemOps and
               // held in memory.
               res = new ByteArrayInputStream(FileSystemOps.getFileContents(uri));
            } else {
               File file = new File(uri); 
               // Simple mode reads the path as given from the local file system, fully into
               // memory.
               res = new ByteArrayInputStream(Files.readAllBytes(file.toPath()));
               if(res != null)
               {
                  return res;
               } else {
                  XprHelper.displayOrLogError(String.format("File %s was not found by URL", uri), false);
                  return null;
               }
            }
         }
         catch (IOException e)
         {
            // Any read failure is reported and yields null, since res is still unset here.
            XprHelper.displayOrLogError(String.format("File %s was not found by URL, in server jars and client file system", uri), e, false);
            return res;
         }
      }
      return res;
   }
   
}
