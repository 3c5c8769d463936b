package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * Helpers for the client's widgets.
 */
public final class UiUtils
{
   /**
    * No instances.
    */
   private UiUtils()
   {
   }

   /**
    * Get the id of a widget as a number.
    *
    * @param   widget
    *          The widget, or {@code null}.
    *
    * @return  The id, or -1 for no widget or a widget without an id.
    */
   public static int getWidgetIdAsInt(Widget<?> widget)
   {
      return widget == null || widget.getId() == null ? -1 : widget.getId().asInt();
   }

   /**
    * Find the frame holding a widget.
    *
    * @param   widget
    *          The widget.
    *
    * @return  The widget itself when it is a frame, else the nearest frame up its parents, or
    *          {@code null}.
    */
   public static Frame<?> locateFrame(Widget<?> widget)
   {
      for (Widget<?> w = widget; w != null; w = w.parent())
      {
         if (w instanceof Frame)
         {
            return (Frame<?>) w;
         }
      }
      return null;
   }

   /**
    * @return  The widget with the keyboard focus, or {@code null}.
    */
   public static Widget<?> getCurrentFocus()
   {
      return FocusManager.getFocus();
   }
}
