package com.belrifen.p2j.jmx;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.LongAdder;

/**
 * A statistic of values recorded under names, such as the time each command takes: for each name
 * the number of values and their total. There is one counter for each
 * {@link FwdServerJMX.MapCounter}.
 */
public final class ValuesCounter
{
   /** The counters made so far. */
   private static final Map<FwdServerJMX.MapCounter, ValuesCounter> COUNTERS =
      new EnumMap<>(FwdServerJMX.MapCounter.class);

   /** The number of values recorded, by name. */
   private final Map<String, LongAdder> counts = new ConcurrentHashMap<>();

   /** The total of the values recorded, by name. */
   private final Map<String, LongAdder> totals = new ConcurrentHashMap<>();

   /**
    * Only through {@link #getInstance}.
    */
   private ValuesCounter()
   {
   }

   /**
    * Gets the counter of a statistic.
    *
    * @param   counter
    *          The statistic.
    *
    * @return  Its counter.
    */
   public static ValuesCounter getInstance(FwdServerJMX.MapCounter counter)
   {
      synchronized (COUNTERS)
      {
         return COUNTERS.computeIfAbsent(counter, c -> new ValuesCounter());
      }
   }

   /**
    * Records a value under a name.
    *
    * @param   name
    *          The name.
    * @param   value
    *          The value.
    */
   public void update(String name, long value)
   {
      counts.computeIfAbsent(name, n -> new LongAdder()).increment();
      totals.computeIfAbsent(name, n -> new LongAdder()).add(value);
   }

   /**
    * Gets the number of values recorded under a name.
    *
    * @param   name
    *          The name.
    *
    * @return  The count, 0 when none was recorded.
    */
   public long getCount(String name)
   {
      LongAdder count = counts.get(name);
      return count == null ? 0 : count.sum();
   }

   /**
    * Gets the total of the values recorded under a name.
    *
    * @param   name
    *          The name.
    *
    * @return  The total, 0 when none was recorded.
    */
   public long getTotal(String name)
   {
      LongAdder total = totals.get(name);
      return total == null ? 0 : total.sum();
   }
}
