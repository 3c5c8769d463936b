package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.client.widget.Widget;

import java.util.HashMap;
import java.util.Map;

/**
 * The data of the OLE drag running in the client, by data format. The drag source puts its data
 * here when the drag starts; a drop target that asks for a format the source has not given asks
 * the source for it (its OLE-SET-DATA trigger, through {@link OleDragDropHelper#oleSetData}).
 */
public final class OleDragDrop
{
   /** The dragged data, by format. */
   private static final Map<Integer, Object> DATA = new HashMap<>();

   /** The id of the widget the running drag started in, or {@code null} when none runs. */
   private static Integer sourceId = null;

   /**
    * No instances.
    */
   private OleDragDrop()
   {
   }

   /**
    * Start a drag in a widget: the data of the last drag is dropped.
    *
    * @param   source
    *          The widget the drag starts in.
    */
   public static synchronized void startDrag(Widget<?> source)
   {
      DATA.clear();
      sourceId = source.getId() == null ? null : source.getId().asInt();
   }

   /**
    * End the running drag: its data is dropped.
    */
   public static synchronized void endDrag()
   {
      DATA.clear();
      sourceId = null;
   }

   /**
    * Put data of the running drag in a format.
    *
    * @param   data
    *          The data.
    * @param   format
    *          The data format.
    */
   public static synchronized void setData(Object data, int format)
   {
      DATA.put(format, data);
   }

   /**
    * Get data of the running drag in a format. When the source has not given the format yet, it
    * is asked for it first.
    *
    * @param   format
    *          The data format.
    *
    * @return  The data, or {@code null} when the source has none in the format.
    */
   public static Object getData(int format)
   {
      Integer source;
      synchronized (OleDragDrop.class)
      {
         if (DATA.containsKey(format))
         {
            return DATA.get(format);
         }
         source = sourceId;
      }
      if (source != null)
      {
         OleDragDropHelper.oleSetData(source, format);
      }
      synchronized (OleDragDrop.class)
      {
         return DATA.get(format);
      }
   }
}
