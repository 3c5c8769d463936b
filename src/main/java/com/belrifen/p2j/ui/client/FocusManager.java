package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.client.widget.AbstractWidget;
import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * Keeps the widget that has the keyboard focus, and a saved focus that comes back when the
 * focused widget is hidden or removed.
 */
public final class FocusManager
{
   /** The widget with the focus. */
   private static Widget<?> focus;

   /** The focus to return to when the focused widget goes away. */
   private static Widget<?> saved;

   /**
    * No instances.
    */
   private FocusManager()
   {
   }

   /**
    * @return  The widget with the focus, or {@code null}.
    */
   public static synchronized Widget<?> getFocus()
   {
      return focus;
   }

   /**
    * Give the focus to a widget.
    *
    * @param   widget
    *          The widget, or {@code null} for none.
    */
   public static synchronized void setFocus(Widget<?> widget)
   {
      focus = widget;
   }

   /**
    * Remember a widget's focus state: when the focus later leaves with its widget, it goes back
    * to this one.
    *
    * @param   widget
    *          The widget to return to, or {@code null}.
    */
   public static synchronized void focusState(Widget<?> widget)
   {
      saved = widget;
   }

   /**
    * A widget was hidden or removed: when the focus is in it, the focus returns to the saved
    * widget if that one is still shown, else it is dropped.
    *
    * @param   widget
    *          The widget.
    */
   public static synchronized void widgetRemoved(Widget<?> widget)
   {
      if (focus == null || !isInside(focus, widget))
      {
         return;
      }
      Widget<?> back = saved;
      saved = null;
      focus = null;
      if (back != null && !isInside(back, widget) && back.parent() != null &&
          (!(back instanceof AbstractWidget) || ((AbstractWidget<?>) back).isShowing()))
      {
         focus = back;
      }
   }

   /**
    * Test whether a widget is another one or lies in it.
    *
    * @param   w
    *          The widget.
    * @param   outer
    *          The possible ancestor.
    *
    * @return  {@code true} when {@code w} is {@code outer} or one of its descendants.
    */
   private static boolean isInside(Widget<?> w, Widget<?> outer)
   {
      for (Widget<?> p = w; p != null; p = p.parent())
      {
         if (p == outer)
         {
            return true;
         }
      }
      return false;
   }
}
