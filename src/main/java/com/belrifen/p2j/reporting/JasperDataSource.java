package com.belrifen.p2j.reporting;

import com.belrifen.p2j.util.handle;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JasperReport;

/**
 * <p>
 * An interface to retrieve a field's value from a data source, according to
 * {@link JRDataSource#next()} call, that represent data for a main report or a subreport
 * when such a subreport is reached in the design.
 */
public interface JasperDataSource
extends JRDataSource
{
   /**
    * Get a JasperReport object from the current source, based on the given path in report
    * file.
    * 
    * @param   fileName
    *          A path to the design file.
    *          
    * @return  The corresponding JasperReport object.
    */
   JasperReport getReport(String fileName);

   /**
    * Check whether a report was already started, this is possible if it was compiled before
    * and cached, or if the source is already processed. In this case, no need for a second
    * start. The second iteration/call will return false to prevent a preparation, or reading
    * results.
    * 
    * @param   report
    *          The JasperReport being considered for compilation.
    * 
    * @return  {@code true} if it makes sense to start the report.
    */
   boolean reportStarted(JasperReport report);

   /**
    * Check whether a report processed all its data and finished. This method can be invoked
    * several times with the same value during the whole report compilation/filling process.
    * Correct implementation should be idempotent, something like {@code finished|=value}.
    * 
    * @param   finished
    *          Completeness state to set. {@code true} means that the report finished its work
    *          and {@link JasperDataSource#next()} will never return {@code true} anymore.
    */
   void reportFinished(boolean finished);

   /**
    * Get this data source as a Progress object.
    * 
    * @return Handle to the Progress object representing this data source.
    */
   handle asProgressObject();
}
