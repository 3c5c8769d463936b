package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.BaseDataType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The values of a frame's widgets, keyed by widget id, as they pass between server and client.
 */
public class ScreenBuffer
implements java.io.Serializable
{
   /** The frame id. */
   private final int frameId;

   /** The values, in the order they were put. */
   private final Map<Integer, BaseDataType> values;

   /** The ids of the values changed since the last {@link #resetChanged()}. */
   private final java.util.Set<Integer> changed = new java.util.HashSet<>();

   /**
    * Create an empty buffer.
    *
    * @param   frameId
    *          The frame id.
    * @param   size
    *          The expected number of values.
    */
   public ScreenBuffer(int frameId, int size)
   {
      this.frameId = frameId;
      this.values = new LinkedHashMap<>(Math.max(size, 1));
   }

   /**
    * Set the value of a widget, marking it changed.
    *
    * @param   widgetId
    *          The widget id.
    * @param   value
    *          The value.
    */
   public void putWidgetValue(int widgetId, BaseDataType value)
   {
      values.put(widgetId, value);
      changed.add(widgetId);
   }

   /**
    * @return  The values by widget id, in the order they were put.
    */
   public Map<Integer, BaseDataType> getValues()
   {
      return java.util.Collections.unmodifiableMap(values);
   }

   /**
    * Forget which values changed.
    */
   public void resetChanged()
   {
      changed.clear();
   }
}
