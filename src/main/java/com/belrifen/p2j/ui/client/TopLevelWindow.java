package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractContainer;
import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * A window at the top of the widget tree; it keeps track of the focus among its widgets.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class TopLevelWindow<O extends OutputManager<?>>
extends AbstractContainer<O>
{
   /**
    * Create a window.
    *
    * @param   id
    *          The window id.
    * @param   config
    *          The configuration.
    */
   protected TopLevelWindow(WidgetId id, WidgetConfig config)
   {
      super(id, config);
   }

   /**
    * @return  The widget of this window that has the focus, or {@code null}.
    */
   @SuppressWarnings("unchecked")
   public Widget<O> currentFocus()
   {
      Widget<?> f = FocusManager.getFocus();
      return f != null && f.window() == this ? (Widget<O>) f : null;
   }

   /**
    * Give the focus to a widget of this window, or take it from this window.
    *
    * @param   widget
    *          The widget, or {@code null} to leave no widget of this window focused.
    */
   public void setFocus(Widget<O> widget)
   {
      if (widget != null)
      {
         widget.requestFocus();
      }
      else if (currentFocus() != null)
      {
         FocusManager.setFocus(null);
      }
   }

   /**
    * @return  {@code true} when the window is maximized; a window is not by default.
    */
   public boolean isMaximized()
   {
      return false;
   }
}
