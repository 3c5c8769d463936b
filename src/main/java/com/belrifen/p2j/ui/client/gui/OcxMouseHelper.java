package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.Keyboard;
import com.belrifen.p2j.ui.OcxMouseConfig;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * Fires the mouse events of an OCX control (a widget whose config is an {@link OcxMouseConfig})
 * from the widget clicked, which may be a part of the control.
 */
public final class OcxMouseHelper
{
   /**
    * No instances.
    */
   private OcxMouseHelper()
   {
   }

   /**
    * Fire the MouseClick event of the control that holds a widget.
    *
    * @param   widget
    *          The widget clicked.
    */
   public static void ocxMouseClick(Widget<?> widget)
   {
      fire(widget, Keyboard.SE_OCX_MOUSE_CLICK);
   }

   /**
    * Fire the MouseDblClick event of the control that holds a widget.
    *
    * @param   widget
    *          The widget double-clicked.
    */
   public static void ocxMouseDblClick(Widget<?> widget)
   {
      fire(widget, Keyboard.SE_OCX_MOUSE_DBL_CLICK);
   }

   /**
    * Run the triggers of an event on the OCX control that is the widget or holds it; nothing
    * happens when no OCX control holds it.
    *
    * @param   widget
    *          The widget.
    * @param   event
    *          The event code.
    */
   private static void fire(Widget<?> widget, int event)
   {
      Widget<?> control = widget;
      while (control != null && !(control.config() instanceof OcxMouseConfig))
      {
         control = control.parent();
      }
      if (control != null)
      {
         ThinClient.getInstance().invokeTriggers(control, event, false);
      }
   }
}
