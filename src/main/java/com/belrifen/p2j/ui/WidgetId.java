package com.belrifen.p2j.ui;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The id of a widget, the same on the server and the client.
 */
public final class WidgetId
implements java.io.Serializable
{
   /** The last id handed out by {@link #nextID()}. */
   private static final AtomicInteger LAST = new AtomicInteger();

   /** The id as a number. */
   private final int value;

   /**
    * Create an id with a known number.
    *
    * @param   value
    *          The number.
    */
   public WidgetId(int value)
   {
      this.value = value;
   }

   /**
    * Draw a new id, not used before in this JVM.
    *
    * @return  The id.
    */
   public static WidgetId nextID()
   {
      return new WidgetId(LAST.incrementAndGet());
   }

   /**
    * @return  The id as a number.
    */
   public int asInt()
   {
      return value;
   }

   /**
    * Compare with another id.
    *
    * @param   o
    *          The other object.
    *
    * @return  {@code true} for an id with the same number.
    */
   @Override
   public boolean equals(Object o)
   {
      return o instanceof WidgetId && ((WidgetId) o).value == value;
   }

   /**
    * @return  The hash code: the number.
    */
   @Override
   public int hashCode()
   {
      return value;
   }

   /**
    * @return  The number as text.
    */
   @Override
   public String toString()
   {
      return String.valueOf(value);
   }
}
