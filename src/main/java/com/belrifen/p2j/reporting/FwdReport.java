/*
 * Declares the REPORT legacy resource as a Java interface built on WrappedResource, pairing each
 * legacy method or attribute name in its annotations with one or more Java signatures. The
 * operations set report parameters, export the report to several file formats, import a CSV data
 * source, query named sheet ranges, add charts and pictures, and get or set the report design and
 * data source. Many operations are overloaded to take either the legacy character type or a plain
 * String. Return values use the wrapped logical and integer types rather than Java primitives.
 */
package com.belrifen.p2j.reporting;

import com.belrifen.p2j.persist.QueryWrapper;
import com.belrifen.p2j.util.BaseDataType;
import com.belrifen.p2j.util.LegacyAttribute;
import com.belrifen.p2j.util.LegacyMethod;
import com.belrifen.p2j.util.LegacyResource;
import com.belrifen.p2j.util.MediaType;
import com.belrifen.p2j.util.WrappedResource;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.handle;
import com.belrifen.p2j.util.integer;
import com.belrifen.p2j.util.logical;

@LegacyResource(resource="REPORT")
public interface FwdReport
extends WrappedResource
{
   /**
    * Three overloads share the SET-REPORT-PARAM name, so the argument types decide which one
    * applies: the key is a String or a character, and the value is a BaseDataType or a String.
    */
   @LegacyMethod(name="SET-REPORT-PARAM")
   public logical setReportParameter(String key, BaseDataType value);

   @LegacyMethod(name="SET-REPORT-PARAM")
   public logical setReportParameter(String key, String value);

   @LegacyMethod(name="SET-REPORT-PARAM")
   public logical setReportParameter(character key, BaseDataType value);

   /**
    * Each EXPORT-REPORT-* name maps to a pair of overloads that differ only in whether the file
    * name is a character or a String, and each returns a logical.
    */
   @LegacyMethod(name="EXPORT-REPORT-PDF")
   public logical exportReportPdf(character filename);

   @LegacyMethod(name="EXPORT-REPORT-PDF")
   public logical exportReportPdf(String filename);

   @LegacyMethod(name="EXPORT-REPORT-XLS")
   public logical exportReportXls(character filename);

   @LegacyMethod(name="EXPORT-REPORT-XLS")
   public logical exportReportXls(String filename);

   @LegacyMethod(name="EXPORT-REPORT-XLSX")
   public logical exportReportXlsx(character filename);

   @LegacyMethod(name="EXPORT-REPORT-XLSX")
   public logical exportReportXlsx(String filename);

   @LegacyMethod(name="EXPORT-REPORT-RTF")
   public logical exportReportRtf(character filename);

   @LegacyMethod(name="EXPORT-REPORT-RTF")
   public logical exportReportRtf(String filename);

   @LegacyMethod(name="EXPORT-REPORT-DOCX")
   public logical exportReportDocx(character filename);

   @LegacyMethod(name="EXPORT-REPORT-DOCX")
   public logical exportReportDocx(String filename);

   @LegacyMethod(name="EXPORT-REPORT-CSV")
   public logical exportReportCsv(character filename);

   @LegacyMethod(name="EXPORT-REPORT-CSV")
   public logical exportReportCsv(String filename);

   @LegacyMethod(name="IMPORT-CSV-DATA-SOURCE")
   public logical importCsvDataSource(character fileName);

   @LegacyMethod(name="IMPORT-CSV-DATA-SOURCE")
   public logical importCsvDataSource(String fileName);

   /**
    * The sheet range is identified by name, and the result is the wrapped integer type rather than
    * a primitive int.
    */
   @LegacyMethod(name="GET-SHEET-RANGE-COLUMNS")
   public integer getSheetRangeColumns(character sheetRangeName);

   @LegacyMethod(name="GET-SHEET-RANGE-COLUMNS")
   public integer getSheetRangeColumns(String sheetRangeName);

   @LegacyMethod(name="GET-SHEET-RANGE-ROWS")
   public integer getSheetRangeRows(character sheetRangeName);

   @LegacyMethod(name="GET-SHEET-RANGE-ROWS")
   public integer getSheetRangeRows(String sheetRangeName);

   @LegacyMethod(name="ADD-CHART")
   public void addChart();

   /**
    * The position and size arguments are primitive ints, while the image name takes the legacy or
    * plain string form.
    */
   @LegacyMethod(name="CHART-ADD-PICTURE")
   public void chartAddPicture(character image, int x, int y, int width, int height);

   @LegacyMethod(name="CHART-ADD-PICTURE")
   public void chartAddPicture(String image, int x, int y, int width, int height);

   @LegacyMethod(name="EXPORT-REPORT-HTML")
   public logical exportReportHtml(character filename);

   @LegacyMethod(name="EXPORT-REPORT-HTML")
   public logical exportReportHtml(String filename);

   /**
    * No LegacyMethod annotation is attached here, so no legacy name maps to this method, and the
    * export format is passed as a MediaType instead of being fixed by the method.
    */
   public logical exportReport(character filename, MediaType mediaType);

   /**
    * The setter overloads set setter=true, while the matching getter below leaves it out.
    */
   @LegacyAttribute(name="REPORT-DESIGN", setter=true)
   public void setReportDesign(character design);

   @LegacyAttribute(name="REPORT-DESIGN", setter=true)
   public void setReportDesign(String design);

   @LegacyAttribute(name="REPORT-DESIGN")
   public character getReportDesign();

   /**
    * A data source can be supplied as a handle or as a QueryWrapper, but the getter always returns
    * a handle.
    */
   @LegacyAttribute(name="REPORT-DATA-SOURCE", setter=true)
   public void setReportDataSource(handle dataSource);

   @LegacyAttribute(name="REPORT-DATA-SOURCE", setter=true)
   public void setReportDataSource(QueryWrapper dataSource);

   @LegacyAttribute(name="REPORT-DATA-SOURCE")
   public handle getReportDataSource();
}
