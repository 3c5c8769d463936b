package com.belrifen.p2j.ui.client.event;

import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * The base of the client's user interface events: a source widget, an event id and a consumed
 * flag.
 */
public abstract class Event
{
   /** The widget the event is meant for. */
   private final Widget<?> source;

   /** The event id (its kind). */
   private final int id;

   /** Set once a listener has handled the event. */
   private boolean consumed = false;

   /**
    * Create an event.
    *
    * @param   source
    *          The widget the event is meant for.
    * @param   id
    *          The event id.
    */
   protected Event(Widget<?> source, int id)
   {
      this.source = source;
      this.id = id;
   }

   /**
    * @return  The widget the event is meant for.
    */
   public Widget<?> source()
   {
      return source;
   }

   /**
    * @return  The event id.
    */
   public int id()
   {
      return id;
   }

   /**
    * Mark the event as handled.
    */
   public void consume()
   {
      consumed = true;
   }

   /**
    * @return  {@code true} once the event has been handled.
    */
   public boolean isConsumed()
   {
      return consumed;
   }
}
