package com.belrifen.p2j.ui.client.event;

import com.belrifen.p2j.ui.client.FocusManager;
import com.belrifen.p2j.ui.client.widget.Widget;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The client's event queue: events are posted from anywhere and delivered, in order, to the
 * widget they are addressed to.
 */
public final class EventManager
{
   /** The pending events. */
   private static final BlockingQueue<Event> QUEUE = new LinkedBlockingQueue<>();

   /**
    * No instances.
    */
   private EventManager()
   {
   }

   /**
    * Add an event to the end of the queue.
    *
    * @param   event
    *          The event.
    */
   public static void postEvent(Event event)
   {
      QUEUE.add(event);
   }

   /**
    * Wait for the next event.
    *
    * @param   timeoutMillis
    *          How long to wait; 0 returns at once.
    *
    * @return  The event, or {@code null} when none came in time.
    */
   public static Event nextEvent(long timeoutMillis)
   {
      try
      {
         return QUEUE.poll(timeoutMillis, TimeUnit.MILLISECONDS);
      }
      catch (InterruptedException e)
      {
         Thread.currentThread().interrupt();
         return null;
      }
   }

   /**
    * Deliver an event to the widget it is addressed to; an event with no widget (a key typed on
    * the terminal) goes to the widget with the focus, and a key it leaves unconsumed on to its
    * parents. A focus-gained event gives its widget the focus.
    *
    * @param   event
    *          The event.
    */
   public static void dispatch(Event event)
   {
      Widget<?> target = event.source() != null ? event.source() : FocusManager.getFocus();
      if (target != null && event instanceof KeyInput)
      {
         processKey(target, (KeyInput) event);
      }
      else if (target != null && event.id() == FocusEvent.FOCUS_GAINED &&
               event instanceof FocusEvent)
      {
         target.requestFocus();
      }
   }

   /**
    * Hand a key to a widget and then, while it is not consumed, to each parent in turn, so a
    * parent acts on a key only after the widget left it.
    *
    * @param   widget
    *          The widget.
    * @param   key
    *          The key.
    */
   public static void processKey(Widget<?> widget, KeyInput key)
   {
      for (Widget<?> w = widget; w != null && !key.isConsumed(); w = w.parent())
      {
         w.processKeyEvent(key);
      }
   }

   /**
    * Deliver every event that is already queued, including those posted while delivering.
    */
   public static void dispatchPending()
   {
      Event event;
      while ((event = QUEUE.poll()) != null)
      {
         dispatch(event);
      }
   }
}
