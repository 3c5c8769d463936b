/*
 * Checks that JasperReports resolves image locations through the project's repository service. A
 * small report design holds three images: one from a class-path resource, one from a file written
 * to a temporary folder, and one from a file that does not exist, which is marked to render blank
 * on error. The test confirms that the service is the first registered RepositoryService
 * extension. It then fills the report with an empty data source, counts the images that got a
 * renderer, and watches the XprHelper logger for the missing path.
 */
package com.belrifen.p2j.reporting;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintImage;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.repo.RepositoryService;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests that Jasper's resource lookups go through the project's repository service.
 */
public class FwdJasperRepositoryServiceTest
{
   /** A design with an image from the class path, one from a file and one that is missing. */
   private static final String DESIGN =
      "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"img\"" +
      " pageWidth=\"200\" pageHeight=\"100\" columnWidth=\"200\" leftMargin=\"0\"" +
      " rightMargin=\"0\" topMargin=\"0\" bottomMargin=\"0\">" +
      "<parameter name=\"file\" class=\"java.lang.String\"/>" +
      "<parameter name=\"missing\" class=\"java.lang.String\"/>" +
      "<title><band height=\"20\">" +
      image(0, "", "\"net/sf/jasperreports/engine/images/chart-16.png\"") +
      image(20, "", "$P{file}") +
      image(40, " onErrorType=\"Blank\"", "$P{missing}") +
      "</band></title></jasperReport>";

   /**
    * Write an image element.
    *
    * @param   x
    *          Its position.
    * @param   attrs
    *          Extra attributes.
    * @param   expr
    *          The location expression.
    *
    * @return  The element's JRXML.
    */
   private static String image(int x, String attrs, String expr)
   {
      // The attributes go straight after the tag name, so any non-empty value must begin with a
      // space, as the Blank onErrorType one does.
      return "<image" + attrs + "><reportElement x=\"" + x + "\" y=\"0\" width=\"16\"" +
             " height=\"16\"/><imageExpression><![CDATA[" + expr + "]]></imageExpression></image>";
   }

   /**
    * Images are read from the class path and from a plain file; a missing file is reported
    * through the log, not thrown.
    */
   @Test
   public void imagesResolvedThroughService(@TempDir Path dir)
   throws Exception
   {
      // Asks the default context for its repository service extensions; the project's service is
      // expected at the head of that list.
      List<RepositoryService> services =
         DefaultJasperReportsContext.getInstance().getExtensions(RepositoryService.class);
      assertTrue(services.get(0) instanceof FwdJasperRepositoryService);

      // A 4 by 4 RGB PNG gives the file-based image real content to load.
      File png = dir.resolve("dot.png").toFile();
      ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
      // This path is never written, so the third image has nothing to load.
      String missing = dir.resolve("nothing.png").toString();

      // The handler collects message texts from the XprHelper logger, where the missing image is
      // expected to be reported.
      List<String> logged = new ArrayList<>();
      Handler handler = new Handler()
      {
         @Override
         public void publish(LogRecord rec)
         {
            logged.add(rec.getMessage());
         }

         @Override
         public void flush()
         {
         }

         @Override
         public void close()
         {
         }
      };
      Logger log = Logger.getLogger(XprHelper.class.getName());
      log.addHandler(handler);
      // The handler is removed in finally so it does not keep capturing messages after this test.
      try
      {
         // Compiles the design from memory; the two file paths are supplied as parameters only at
         // fill time.
         JasperReport report = JasperCompileManager.compileReport(
            new ByteArrayInputStream(DESIGN.getBytes(StandardCharsets.UTF_8)));
         Map<String, Object> params = new HashMap<>();
         params.put("file", png.getAbsolutePath());
         params.put("missing", missing);
         // The images sit in the title band, so they are printed on the first page even though the
         // data source is empty.
         JasperPrint print = JasperFillManager.fillReport(report, params, new JREmptyDataSource());

         // Of the three images, the missing one gets no renderer, so exactly two are counted; the
         // Blank on-error setting keeps the fill from throwing for it.
         int loaded = 0;
         for (JRPrintElement el : print.getPages().get(0).getElements())
         {
            if (el instanceof JRPrintImage && ((JRPrintImage) el).getRenderer() != null)
            {
               loaded++;
            }
         }
         assertEquals(2, loaded);
      }
      finally
      {
         log.removeHandler(handler);
      }
      // The logged list is checked after the handler is removed, and it is shown in full if no
      // message contains the missing path.
      assertTrue(logged.stream().anyMatch(m -> m.contains(missing)), logged.toString());
   }
}
