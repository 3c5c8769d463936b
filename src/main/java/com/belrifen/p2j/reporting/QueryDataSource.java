package com.belrifen.p2j.reporting;

import com.belrifen.p2j.persist.QueryWrapper;
import com.belrifen.p2j.util.handle;

import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperReport;

/**
 * A report's data source over a 4GL query: each row of the query is a record of the report, and
 * a report field takes the query's field of the same name.
 */
public class QueryDataSource
implements JasperDataSource
{
   /** The query. */
   private final QueryWrapper query;

   /** The subreports loaded so far, by design file name. */
   private final Map<String, JasperReport> reports = new HashMap<>();

   /** {@code true} once a fill has started. */
   private boolean started;

   /** {@code true} once the rows of the current fill are all read. */
   private boolean finished;

   /**
    * Constructor.
    *
    * @param   query
    *          The query whose rows fill the report.
    */
   public QueryDataSource(QueryWrapper query)
   {
      this.query = query;
   }

   /**
    * Load a subreport design once, through Jasper's repository, compiling a .jrxml.
    *
    * @param   fileName
    *          The design's location.
    *
    * @return  The subreport.
    *
    * @throws  JasperReportException
    *          When the design cannot be loaded or compiled.
    */
   @Override
   public JasperReport getReport(String fileName)
   {
      return reports.computeIfAbsent(fileName, ReportResource::loadReport);
   }

   /**
    * Start a fill: open the query before its first row, unless a fill is already running.
    *
    * @param   report
    *          The report being filled.
    *
    * @return  {@code true} when the fill was started by this call.
    */
   @Override
   public boolean reportStarted(JasperReport report)
   {
      if (started && !finished)
      {
         return false;
      }
      started = true;
      finished = false;
      query.open();
      return true;
   }

   @Override
   public void reportFinished(boolean finished)
   {
      this.finished |= finished;
   }

   /**
    * Move to the next row of the query; a fill is started when none runs.
    *
    * @return  {@code true} when there is a row.
    */
   @Override
   public boolean next()
   {
      if (!started)
      {
         reportStarted(null);
      }
      if (finished)
      {
         return false;
      }
      boolean more = query.next();
      reportFinished(!more);
      return more;
   }

   /**
    * Get the current row's value of the query field named as the report field.
    *
    * @param   field
    *          The report field.
    *
    * @return  The value as a Java value; {@code null} for unknown.
    */
   @Override
   public Object getFieldValue(JRField field)
   {
      return ReportResource.toJava(query.getFieldValue(field.getName()));
   }

   @Override
   public handle asProgressObject()
   {
      return new handle(query);
   }
}
