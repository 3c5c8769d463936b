package com.belrifen.p2j.jmx;

import java.lang.management.ManagementFactory;
import javax.management.JMException;
import javax.management.ObjectName;

/**
 * The server's JMX instrumentation: the kinds of statistics it collects, and their registration
 * as MBeans of the platform MBean server (domain {@code com.belrifen.p2j}), where a JMX console
 * reads them.
 */
public final class FwdServerJMX
{
   /**
    * {@code true} when the debugging statistics are collected; set with the system property
    * {@code p2j.jmx.debug=true}.
    */
   public static final boolean JMX_DEBUG = Boolean.getBoolean("p2j.jmx.debug");

   /**
    * Statistics that add up elapsed time.
    */
   public enum TimeStat
   {
      /** Interpretation of the converted code of dynamic queries. */
      OrmDynQueryInterpret
   }

   /**
    * Statistics that record values under names.
    */
   public enum MapCounter
   {
      /** The time each spreadsheet command takes, in nanoseconds, by command name. */
      SpreadsheetCmdNanos
   }

   /**
    * No instances.
    */
   private FwdServerJMX()
   {
   }

   /**
    * Register a statistic with the platform MBean server. A statistic that is registered
    * already stays as it is.
    *
    * @param   bean
    *          The MBean.
    * @param   type
    *          The kind of statistic (for example {@code TimeStat}).
    * @param   name
    *          The statistic's name.
    */
   static void register(Object bean, String type, String name)
   {
      try
      {
         ObjectName on = new ObjectName("com.belrifen.p2j:type=" + type + ",name=" + name);
         if (!ManagementFactory.getPlatformMBeanServer().isRegistered(on))
         {
            ManagementFactory.getPlatformMBeanServer().registerMBean(bean, on);
         }
      }
      catch (JMException e)
      {
         throw new IllegalStateException("Cannot register the JMX statistic " + name, e);
      }
   }
}
