package com.belrifen.p2j.ui.client.event;

import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * A widget gains or loses the keyboard focus. Posted with {@link #FOCUS_GAINED}, it gives the
 * focus to its source when it is dispatched.
 */
public class FocusEvent
extends Event
{
   /** The source gains the focus. */
   public static final int FOCUS_GAINED = 7;

   /**
    * Create a focus event.
    *
    * @param   source
    *          The widget.
    * @param   id
    *          The event type, such as {@link #FOCUS_GAINED}.
    */
   public FocusEvent(Widget<?> source, int id)
   {
      super(source, id);
   }
}
