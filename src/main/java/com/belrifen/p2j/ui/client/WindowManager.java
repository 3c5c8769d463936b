package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.client.widget.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the top level windows of the client, in the order they were opened.
 */
public final class WindowManager
{
   /** The windows. */
   private static final List<TopLevelWindow<?>> WINDOWS = new ArrayList<>();

   /**
    * No instances.
    */
   private WindowManager()
   {
   }

   /**
    * Add a window; a window already known stays where it is.
    *
    * @param   window
    *          The window.
    */
   public static synchronized void registerWindow(TopLevelWindow<?> window)
   {
      if (!WINDOWS.contains(window))
      {
         WINDOWS.add(window);
      }
   }

   /**
    * @return  A copy of the list of windows, the first opened first.
    */
   public static synchronized List<TopLevelWindow<?>> windowList()
   {
      return new ArrayList<>(WINDOWS);
   }

   /**
    * Find a window by id.
    *
    * @param   id
    *          The window id.
    *
    * @return  The window, or {@code null}.
    */
   public static synchronized TopLevelWindow<?> findWindow(int id)
   {
      for (TopLevelWindow<?> w : WINDOWS)
      {
         if (UiUtils.getWidgetIdAsInt(w) == id)
         {
            return w;
         }
      }
      return null;
   }

   /**
    * @return  The last opened window that is visible, or {@code null}.
    */
   public static synchronized TopLevelWindow<?> activeWindow()
   {
      for (int i = WINDOWS.size() - 1; i >= 0; i--)
      {
         if (WINDOWS.get(i).isVisible())
         {
            return WINDOWS.get(i);
         }
      }
      return null;
   }

   /**
    * Find the window a widget is drawn in: the one that holds it, or the active window for a
    * widget that no window holds yet.
    *
    * @param   widget
    *          The widget.
    *
    * @return  The window, or {@code null} when there is none.
    */
   public static TopLevelWindow<?> resolveWindow(Widget<?> widget)
   {
      TopLevelWindow<?> window = widget.window();
      return window != null ? window : activeWindow();
   }

   /**
    * Remove a window.
    *
    * @param   window
    *          The window.
    */
   public static synchronized void deregisterWindow(TopLevelWindow<?> window)
   {
      WINDOWS.remove(window);
   }
}
