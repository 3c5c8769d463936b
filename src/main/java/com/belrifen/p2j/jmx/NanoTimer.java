package com.belrifen.p2j.jmx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.LongAdder;

/**
 * A statistic that adds up the time spent in timed code, one instance per {@link
 * FwdServerJMX.TimeStat}. With {@link FwdServerJMX#JMX_DEBUG} on, each instance is registered
 * as an MBean.
 */
public class NanoTimer
implements NanoTimerMBean
{
   /** The instances, by statistic. */
   private static final Map<FwdServerJMX.TimeStat, NanoTimer> INSTANCES =
      new ConcurrentHashMap<>();

   /** The time added up, in nanoseconds. */
   private final LongAdder nanos = new LongAdder();

   /**
    * Constructor.
    */
   private NanoTimer()
   {
   }

   /**
    * Get the timer of a statistic.
    *
    * @param   stat
    *          The statistic.
    *
    * @return  The timer, the same for every call with the same statistic.
    */
   public static NanoTimer getInstance(FwdServerJMX.TimeStat stat)
   {
      return INSTANCES.computeIfAbsent(stat, s ->
      {
         NanoTimer timer = new NanoTimer();
         if (FwdServerJMX.JMX_DEBUG)
         {
            FwdServerJMX.register(timer, "TimeStat", s.name());
         }
         return timer;
      });
   }

   /**
    * Run code and add the time it takes, also when it throws.
    *
    * @param   code
    *          The code to run.
    */
   public void timer(Runnable code)
   {
      long start = System.nanoTime();
      try
      {
         code.run();
      }
      finally
      {
         nanos.add(System.nanoTime() - start);
      }
   }

   @Override
   public long getNanos()
   {
      return nanos.sum();
   }
}
