package com.belrifen.p2j.jmx;

/**
 * The JMX view of a {@link NanoTimer}.
 */
public interface NanoTimerMBean
{
   /**
    * Get the elapsed time added up so far.
    *
    * @return  The time in nanoseconds.
    */
   public long getNanos();
}
