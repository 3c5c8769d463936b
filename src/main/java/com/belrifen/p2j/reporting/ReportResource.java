package com.belrifen.p2j.reporting;

import com.belrifen.p2j.persist.QueryWrapper;
import com.belrifen.p2j.util.BaseDataType;
import com.belrifen.p2j.util.LegacyResource;
import com.belrifen.p2j.util.MediaType;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.date;
import com.belrifen.p2j.util.datetime;
import com.belrifen.p2j.util.datetimetz;
import com.belrifen.p2j.util.decimal;
import com.belrifen.p2j.util.handle;
import com.belrifen.p2j.util.int64;
import com.belrifen.p2j.util.integer;
import com.belrifen.p2j.util.logical;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.base.JRBasePrintImage;
import net.sf.jasperreports.engine.base.JRBasePrintPage;
import net.sf.jasperreports.engine.data.JRCsvDataSource;
import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.ooxml.JRDocxExporter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.engine.type.ScaleImageEnum;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.export.Exporter;
import net.sf.jasperreports.export.ExporterInput;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleHtmlExporterOutput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;
import net.sf.jasperreports.renderers.SimpleDataRenderer;
import net.sf.jasperreports.repo.RepositoryUtil;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.AreaReference;

/**
 * The REPORT resource: a JasperReports design filled with the parameters and the data source
 * that the 4GL program sets, and exported to a document. Chart pages of pictures can be added
 * after the report's own pages.
 */
@LegacyResource(resource="REPORT")
public class ReportResource
implements FwdReport
{
   /** The location of the design (.jrxml or .jasper); {@code null} when not set. */
   private String design;

   /** The design once loaded; {@code null} until then. */
   private JasperReport report;

   /** The report parameters by name, as Java values. */
   private final Map<String, Object> parameters = new HashMap<>();

   /** The data source over a query, or {@code null}. */
   private JasperDataSource dataSource;

   /** The contents of the imported CSV data source, or {@code null}. */
   private byte[] csvData;

   /** The chart pages added after the report's pages, each a list of pictures. */
   private final List<List<Picture>> charts = new ArrayList<>();

   /**
    * A picture on a chart page.
    *
    * @param   data
    *          The image file's contents.
    * @param   x
    *          The left edge on the page, in pixels.
    * @param   y
    *          The top edge on the page, in pixels.
    * @param   width
    *          The box width, in pixels.
    * @param   height
    *          The box height, in pixels.
    */
   private record Picture(byte[] data, int x, int y, int width, int height)
   {
   }

   /**
    * Load a design through Jasper's repository, compiling it when it is a .jrxml.
    *
    * @param   location
    *          The design's location.
    *
    * @return  The report.
    *
    * @throws  JasperReportException
    *          When the design cannot be loaded or compiled.
    */
   static JasperReport loadReport(String location)
   {
      InputStream in;
      try
      {
         in = RepositoryUtil.getInstance(DefaultJasperReportsContext.getInstance())
                            .getInputStreamFromLocation(location);
      }
      catch (JRException | RuntimeException e)
      {
         throw new JasperReportException("Report design cannot be loaded", location, e);
      }

      try (InputStream design = in)
      {
         return location.toLowerCase().endsWith(".jrxml")
                   ? JasperCompileManager.compileReport(design)
                   : (JasperReport) JRLoader.loadObject(design);
      }
      catch (JRException | IOException | RuntimeException e)
      {
         throw new JasperReportException("Report design cannot be compiled", location, e);
      }
   }

   /**
    * Turn a 4GL value into the matching Java value: character to String, integer to Integer,
    * int64 to Long, decimal to BigDecimal, logical to Boolean, the dates to java.util.Date,
    * handle to its resource; unknown to {@code null}. Other values are passed as they are.
    *
    * @param   value
    *          The value.
    *
    * @return  The Java value.
    */
   static Object toJava(Object value)
   {
      if (!(value instanceof BaseDataType))
      {
         return value;
      }

      BaseDataType bdt = ((BaseDataType) value).val();
      if (bdt.isUnknown())
      {
         return null;
      }
      if (bdt instanceof character)
      {
         return ((character) bdt).getValue();
      }
      if (bdt instanceof integer)
      {
         return ((integer) bdt).intValue();
      }
      if (bdt instanceof int64)
      {
         return ((int64) bdt).longValue();
      }
      if (bdt instanceof decimal)
      {
         return ((decimal) bdt).toBigDecimal();
      }
      if (bdt instanceof logical)
      {
         return ((logical) bdt).booleanValue();
      }
      if (bdt instanceof handle)
      {
         return ((handle) bdt).getResource();
      }
      if (bdt instanceof date)
      {
         date d = (date) bdt;
         Calendar cal = new GregorianCalendar();
         if (d instanceof datetimetz)
         {
            int offset = ((datetimetz) d).getOffset() * 60 * 1000;
            cal = new GregorianCalendar(new SimpleTimeZone(offset, "offset"));
         }
         cal.clear();
         cal.set(d.getYear(), d.getMonth() - 1, d.getDay());
         if (d instanceof datetime)
         {
            datetime dt = (datetime) d;
            cal.set(Calendar.HOUR_OF_DAY, dt.getHours());
            cal.set(Calendar.MINUTE, dt.getMinutes());
            cal.set(Calendar.SECOND, dt.getSeconds());
            cal.set(Calendar.MILLISECOND, dt.getMilliseconds());
         }
         return cal.getTime();
      }
      return bdt.toStringMessage();
   }

   @Override
   public logical setReportParameter(String key, BaseDataType value)
   {
      parameters.put(key, toJava(value));
      return new logical(true);
   }

   @Override
   public logical setReportParameter(String key, String value)
   {
      parameters.put(key, value);
      return new logical(true);
   }

   @Override
   public logical setReportParameter(character key, BaseDataType value)
   {
      return setReportParameter(key.getValue(), value);
   }

   @Override
   public logical exportReportPdf(character filename)
   {
      return exportReport(filename, MediaType.PDF);
   }

   @Override
   public logical exportReportPdf(String filename)
   {
      return export(filename, MediaType.PDF);
   }

   @Override
   public logical exportReportXls(character filename)
   {
      return exportReport(filename, MediaType.XLS);
   }

   @Override
   public logical exportReportXls(String filename)
   {
      return export(filename, MediaType.XLS);
   }

   @Override
   public logical exportReportXlsx(character filename)
   {
      return exportReport(filename, MediaType.XLSX);
   }

   @Override
   public logical exportReportXlsx(String filename)
   {
      return export(filename, MediaType.XLSX);
   }

   @Override
   public logical exportReportRtf(character filename)
   {
      return exportReport(filename, MediaType.RTF);
   }

   @Override
   public logical exportReportRtf(String filename)
   {
      return export(filename, MediaType.RTF);
   }

   @Override
   public logical exportReportDocx(character filename)
   {
      return exportReport(filename, MediaType.DOCX);
   }

   @Override
   public logical exportReportDocx(String filename)
   {
      return export(filename, MediaType.DOCX);
   }

   @Override
   public logical exportReportCsv(character filename)
   {
      return exportReport(filename, MediaType.CSV);
   }

   @Override
   public logical exportReportCsv(String filename)
   {
      return export(filename, MediaType.CSV);
   }

   @Override
   public logical exportReportHtml(character filename)
   {
      return exportReport(filename, MediaType.HTML);
   }

   @Override
   public logical exportReportHtml(String filename)
   {
      return export(filename, MediaType.HTML);
   }

   @Override
   public logical exportReport(character filename, MediaType mediaType)
   {
      return export(filename.getValue(), mediaType);
   }

   @Override
   public logical importCsvDataSource(character fileName)
   {
      return importCsvDataSource(fileName.getValue());
   }

   /**
    * Read a CSV file, whose first line names the columns, as the data source. The file is
    * looked up through Jasper's repository.
    *
    * @param   fileName
    *          The file's location.
    *
    * @return  {@code true} when the file was read; {@code false}, with the error reported,
    *          when not.
    */
   @Override
   public logical importCsvDataSource(String fileName)
   {
      try
      {
         if (fileName.isEmpty())
         {
            // Jasper's lookup would resolve the empty location to a class-path folder
            throw new JRException(RepositoryUtil.EXCEPTION_MESSAGE_KEY_BYTE_DATA_NOT_FOUND,
                                  new Object[] {fileName});
         }
         csvData = RepositoryUtil.getInstance(DefaultJasperReportsContext.getInstance())
                                 .getBytesFromLocation(fileName);
         dataSource = null;
         return new logical(true);
      }
      catch (JRException | RuntimeException e)
      {
         XprHelper.displayOrLogError("CSV data source cannot be read from " + fileName, e);
         return new logical(false);
      }
   }

   @Override
   public integer getSheetRangeColumns(character sheetRangeName)
   {
      return getSheetRangeColumns(sheetRangeName.getValue());
   }

   /**
    * Count the columns of a range of the report exported as a spreadsheet: a name the workbook
    * defines (from the design's defined-names or anchors), else a sheet's used cells.
    *
    * @param   sheetRangeName
    *          The defined name or the sheet name.
    *
    * @return  The number of columns, or unknown (with the error reported) when there is no such
    *          range or the report cannot be made.
    */
   @Override
   public integer getSheetRangeColumns(String sheetRangeName)
   {
      int[] size = sheetRangeSize(sheetRangeName);
      return size == null ? new integer() : new integer(size[0]);
   }

   @Override
   public integer getSheetRangeRows(character sheetRangeName)
   {
      return getSheetRangeRows(sheetRangeName.getValue());
   }

   /**
    * Count the rows of a range of the report exported as a spreadsheet: a name the workbook
    * defines (from the design's defined-names or anchors), else a sheet's used cells.
    *
    * @param   sheetRangeName
    *          The defined name or the sheet name.
    *
    * @return  The number of rows, or unknown (with the error reported) when there is no such
    *          range or the report cannot be made.
    */
   @Override
   public integer getSheetRangeRows(String sheetRangeName)
   {
      int[] size = sheetRangeSize(sheetRangeName);
      return size == null ? new integer() : new integer(size[1]);
   }

   /**
    * Start a new chart: a page after the report's pages, which takes the pictures added next.
    */
   @Override
   public void addChart()
   {
      charts.add(new ArrayList<>());
   }

   @Override
   public void chartAddPicture(character image, int x, int y, int width, int height)
   {
      chartAddPicture(image.getValue(), x, y, width, height);
   }

   /**
    * Place a picture on the current chart (one is started when there is none). The picture is
    * read at once through Jasper's repository and scaled into its box, keeping its shape.
    *
    * @param   image
    *          The picture's location.
    * @param   x
    *          The left edge on the page, in pixels.
    * @param   y
    *          The top edge on the page, in pixels.
    * @param   width
    *          The box width, in pixels.
    * @param   height
    *          The box height, in pixels.
    */
   @Override
   public void chartAddPicture(String image, int x, int y, int width, int height)
   {
      byte[] data;
      try
      {
         data = RepositoryUtil.getInstance(DefaultJasperReportsContext.getInstance())
                              .getBytesFromLocation(image);
      }
      catch (JRException | RuntimeException e)
      {
         XprHelper.displayOrLogError("Picture cannot be read from " + image, e);
         return;
      }

      if (charts.isEmpty())
      {
         addChart();
      }
      charts.get(charts.size() - 1).add(new Picture(data, x, y, width, height));
   }

   @Override
   public void setReportDesign(character design)
   {
      setReportDesign(design.isUnknown() ? null : design.getValue());
   }

   @Override
   public void setReportDesign(String design)
   {
      this.design = design;
      this.report = null;
   }

   @Override
   public character getReportDesign()
   {
      return new character(design);
   }

   /**
    * Set the data source from a handle to a query; an unknown handle clears it.
    *
    * @param   dataSource
    *          The handle.
    */
   @Override
   public void setReportDataSource(handle dataSource)
   {
      Object res = dataSource.getResource();
      if (res == null || res instanceof QueryWrapper)
      {
         setReportDataSource((QueryWrapper) res);
      }
      else
      {
         XprHelper.displayOrLogError("Invalid REPORT-DATA-SOURCE: " + res, true);
      }
   }

   @Override
   public void setReportDataSource(QueryWrapper dataSource)
   {
      this.dataSource = dataSource == null ? null : new QueryDataSource(dataSource);
      this.csvData = null;
   }

   @Override
   public handle getReportDataSource()
   {
      return dataSource == null ? new handle() : dataSource.asProgressObject();
   }

   /**
    * Fill the report with the parameters and the data source (one empty row when there is
    * none), and add the chart pages.
    *
    * @return  The filled report.
    *
    * @throws  JRException
    *          When the fill fails.
    * @throws  JasperReportException
    *          When no design is set or it cannot be loaded.
    */
   private JasperPrint fill()
   throws JRException
   {
      if (design == null)
      {
         throw new JasperReportException("No report design is set", (Throwable) null);
      }
      if (report == null)
      {
         report = loadReport(design);
      }

      Map<String, Object> params = new HashMap<>(parameters);
      JRDataSource source;
      if (dataSource != null)
      {
         dataSource.reportStarted(report);
         source = dataSource;
      }
      else if (csvData != null)
      {
         JRCsvDataSource csv = new JRCsvDataSource(new ByteArrayInputStream(csvData));
         csv.setUseFirstRowAsHeader(true);
         source = csv;
      }
      else
      {
         source = new JREmptyDataSource();
      }

      JasperPrint print;
      try
      {
         print = JasperFillManager.fillReport(report, params, source);
      }
      finally
      {
         if (dataSource != null)
         {
            dataSource.reportFinished(true);
         }
      }

      for (List<Picture> chart : charts)
      {
         JRBasePrintPage page = new JRBasePrintPage();
         for (Picture pic : chart)
         {
            JRBasePrintImage image = new JRBasePrintImage(print.getDefaultStyleProvider());
            image.setX(pic.x());
            image.setY(pic.y());
            image.setWidth(pic.width());
            image.setHeight(pic.height());
            image.setScaleImage(ScaleImageEnum.RETAIN_SHAPE);
            image.setRenderer(SimpleDataRenderer.getInstance(pic.data()));
            page.addElement(image);
         }
         print.addPage(page);
      }
      return print;
   }

   /**
    * Fill the report and export it.
    *
    * @param   filename
    *          The output file.
    * @param   mediaType
    *          The format.
    *
    * @return  {@code true} on success; {@code false}, with the error reported, on failure.
    */
   private logical export(String filename, MediaType mediaType)
   {
      try
      {
         JasperPrint print = fill();
         File file = new File(filename);
         Exporter<ExporterInput, ?, ?, ?> exporter;
         switch (mediaType)
         {
            case PDF:
               JRPdfExporter pdf = new JRPdfExporter();
               pdf.setExporterOutput(new SimpleOutputStreamExporterOutput(file));
               exporter = pdf;
               break;
            case XLS:
               JRXlsExporter xls = new JRXlsExporter();
               xls.setExporterOutput(new SimpleOutputStreamExporterOutput(file));
               exporter = xls;
               break;
            case XLSX:
               JRXlsxExporter xlsx = new JRXlsxExporter();
               xlsx.setExporterOutput(new SimpleOutputStreamExporterOutput(file));
               exporter = xlsx;
               break;
            case RTF:
               JRRtfExporter rtf = new JRRtfExporter();
               rtf.setExporterOutput(new SimpleWriterExporterOutput(file));
               exporter = rtf;
               break;
            case DOCX:
               JRDocxExporter docx = new JRDocxExporter();
               docx.setExporterOutput(new SimpleOutputStreamExporterOutput(file));
               exporter = docx;
               break;
            case CSV:
               JRCsvExporter csv = new JRCsvExporter();
               csv.setExporterOutput(new SimpleWriterExporterOutput(file));
               exporter = csv;
               break;
            default:
               HtmlExporter html = new HtmlExporter();
               html.setExporterOutput(new SimpleHtmlExporterOutput(file));
               exporter = html;
               break;
         }
         exporter.setExporterInput(new SimpleExporterInput(print));
         exporter.exportReport();
         return new logical(true);
      }
      catch (JasperReportException e)
      {
         XprHelper.displayOrLogError(e.getMessage(), e);
      }
      catch (JRException | RuntimeException e)
      {
         String text = "Report cannot be exported to " + filename;
         XprHelper.displayOrLogError(new JasperReportException(text, design, e).getMessage(), e);
      }
      return new logical(false);
   }

   /**
    * Measure a range of the report exported as an Excel 97 workbook.
    *
    * @param   name
    *          A name the workbook defines, else a sheet name.
    *
    * @return  The columns and the rows, or {@code null} (with the error reported) when there is
    *          no such range or the report cannot be made.
    */
   private int[] sheetRangeSize(String name)
   {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try
      {
         JRXlsExporter xls = new JRXlsExporter();
         xls.setExporterInput(new SimpleExporterInput(fill()));
         xls.setExporterOutput(new SimpleOutputStreamExporterOutput(out));
         xls.exportReport();
      }
      catch (JRException | RuntimeException e)
      {
         XprHelper.displayOrLogError(e.getMessage(), e);
         return null;
      }

      try (HSSFWorkbook book = new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray())))
      {
         Name defined = book.getName(name);
         if (defined != null)
         {
            AreaReference area = new AreaReference(defined.getRefersToFormula(),
                                                   SpreadsheetVersion.EXCEL97);
            return new int[]
            {
               area.getLastCell().getCol() - area.getFirstCell().getCol() + 1,
               area.getLastCell().getRow() - area.getFirstCell().getRow() + 1
            };
         }
         Sheet sheet = book.getSheet(name);
         if (sheet != null)
         {
            int columns = 0;
            for (Row row : sheet)
            {
               columns = Math.max(columns, row.getLastCellNum());
            }
            return new int[] { columns, sheet.getLastRowNum() + 1 };
         }
      }
      catch (IOException | RuntimeException e)
      {
         XprHelper.displayOrLogError("Sheet range " + name + " cannot be read", e);
         return null;
      }
      XprHelper.displayOrLogError("No sheet range named " + name, true);
      return null;
   }
}
