package com.belrifen.p2j.reporting;

import static org.junit.jupiter.api.Assertions.*;

import com.belrifen.p2j.persist.QueryWrapper;
import com.belrifen.p2j.util.MediaType;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.handle;
import com.belrifen.p2j.util.integer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests of the REPORT resource, through its own methods.
 */
public class ReportResourceTest
{
   /** A design with a title parameter and a name and a quantity field. */
   private static final String DESIGN =
      "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"r\"" +
      " pageWidth=\"200\" pageHeight=\"300\" columnWidth=\"200\" leftMargin=\"0\"" +
      " rightMargin=\"0\" topMargin=\"0\" bottomMargin=\"0\">" +
      "<property name=\"net.sf.jasperreports.export.xls.sheet.names.all\" value=\"Items\"/>" +
      "<property name=\"net.sf.jasperreports.export.xls.remove.empty.space.between.rows\"" +
      " value=\"true\"/>" +
      "<parameter name=\"title\" class=\"java.lang.String\"/>" +
      "<field name=\"name\" class=\"java.lang.String\"/>" +
      "<field name=\"qty\" class=\"java.lang.Integer\"/>" +
      "<title><band height=\"20\">" + text(0, 200, "$P{title}") + "</band></title>" +
      "<detail><band height=\"20\">" + text(0, 100, "$F{name}") + text(100, 100, "$F{qty}") +
      "</band></detail></jasperReport>";

   /** The temporary folder. */
   @TempDir
   Path dir;

   /** The report under test, with the design set. */
   private ReportResource report;

   /**
    * Write a text field.
    *
    * @param   x
    *          Its position.
    * @param   w
    *          Its width.
    * @param   expr
    *          Its expression.
    *
    * @return  The JRXML.
    */
   private static String text(int x, int w, String expr)
   {
      return "<textField isBlankWhenNull=\"true\"><reportElement x=\"" + x + "\" y=\"0\"" +
             " width=\"" + w + "\" height=\"20\"/><textFieldExpression><![CDATA[" + expr +
             "]]></textFieldExpression></textField>";
   }

   /**
    * Write the design and set it on a new report, with the title parameter.
    */
   @BeforeEach
   public void setUp()
   throws Exception
   {
      Path design = dir.resolve("items.jrxml");
      Files.writeString(design, DESIGN);
      report = new ReportResource();
      report.setReportDesign(new character(design.toString()));
      assertTrue(report.setReportParameter(new character("title"), new character("Stock"))
                       .booleanValue());
   }

   /**
    * Read an exported file as text.
    *
    * @param   name
    *          The file name.
    *
    * @return  The text.
    */
   private String read(String name)
   throws Exception
   {
      return Files.readString(dir.resolve(name), StandardCharsets.UTF_8);
   }

   /**
    * Rows from a query fill the report, which comes out in every format.
    */
   @Test
   public void queryRowsInEveryFormat()
   throws Exception
   {
      QueryWrapper query = new QueryWrapper();
      query.addRow(Map.of("name", new character("apple"), "qty", new integer(3)));
      query.addRow(Map.of("name", new character("pear"), "qty", new integer()));
      report.setReportDataSource(new handle(query));
      assertSame(query, report.getReportDataSource().getResource());

      assertTrue(report.exportReportCsv(dir.resolve("r.csv").toString()).booleanValue());
      assertEquals("Stock,\napple,3\npear,\n", read("r.csv"));
      // a second fill reads the query again from its first row
      assertTrue(report.exportReportPdf(new character(dir.resolve("r.pdf").toString()))
                       .booleanValue());
      try (PDDocument pdf = Loader.loadPDF(dir.resolve("r.pdf").toFile()))
      {
         String text = new PDFTextStripper().getText(pdf);
         assertTrue(text.contains("Stock") && text.contains("apple 3"), text);
      }

      assertTrue(report.exportReportHtml(dir.resolve("r.html").toString()).booleanValue());
      assertTrue(read("r.html").contains("pear"));
      assertTrue(report.exportReportRtf(dir.resolve("r.rtf").toString()).booleanValue());
      assertTrue(read("r.rtf").contains("apple"));
      for (MediaType type : new MediaType[] { MediaType.XLS, MediaType.XLSX, MediaType.DOCX })
      {
         File out = dir.resolve("r." + type).toFile();
         assertTrue(report.exportReport(new character(out.toString()), type).booleanValue());
         assertTrue(out.length() > 1000, type.toString());
      }

      assertEquals(2, report.getSheetRangeColumns("Items").intValue());
      assertEquals(3, report.getSheetRangeRows(new character("Items")).intValue());
      assertTrue(report.getSheetRangeRows("Nothing").isUnknown());
   }

   /**
    * An imported CSV file fills the report.
    */
   @Test
   public void csvDataSource()
   throws Exception
   {
      Path csv = dir.resolve("in.csv");
      Files.writeString(csv, "name,qty\nplum,7\nfig,12\n");
      assertTrue(report.importCsvDataSource(new character(csv.toString())).booleanValue());
      assertTrue(report.exportReportCsv(dir.resolve("c.csv").toString()).booleanValue());
      assertEquals("Stock,\nplum,7\nfig,12\n", read("c.csv"));

      assertFalse(report.importCsvDataSource(dir.resolve("none.csv").toString()).booleanValue());
   }

   /**
    * A picture added to a chart comes out on a page after the report's pages.
    */
   @Test
   public void chartPicture()
   throws Exception
   {
      File png = dir.resolve("p.png").toFile();
      ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
      report.addChart();
      report.chartAddPicture(new character(png.toString()), 10, 10, 50, 50);
      assertTrue(report.exportReportPdf(dir.resolve("ch.pdf").toString()).booleanValue());
      try (PDDocument pdf = Loader.loadPDF(dir.resolve("ch.pdf").toFile()))
      {
         assertEquals(2, pdf.getNumberOfPages());
         assertTrue(pdf.getPage(1).getResources().getXObjectNames().iterator().hasNext());
      }
   }

   /**
    * A design that does not exist or does not compile gives false, not an exception.
    */
   @Test
   public void badDesignGivesFalse()
   throws Exception
   {
      report.setReportDesign(dir.resolve("missing.jrxml").toString());
      assertEquals(dir.resolve("missing.jrxml").toString(), report.getReportDesign().getValue());
      assertFalse(report.exportReportPdf(dir.resolve("m.pdf").toString()).booleanValue());

      Path broken = dir.resolve("broken.jrxml");
      Files.writeString(broken, DESIGN.replace("$F{qty}", "$F{nothing}"));
      report.setReportDesign(broken.toString());
      assertFalse(report.exportReportCsv(dir.resolve("b.csv").toString()).booleanValue());
   }
}
