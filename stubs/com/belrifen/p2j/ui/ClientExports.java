// Stand-in for the API the client exports to the server (in the real program, calls that travel
// over the network to the user's client). In one JVM it hands the calls to the in-process client:
// server events run in order on one client event thread, key events go to the client's queue.
package com.belrifen.p2j.ui;

import com.belrifen.p2j.ui.client.event.EventManager;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.event.ServerEvent;
import com.belrifen.p2j.util.logging.CentralLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The client's side of the calls the server makes to the user interface.
 */
public final class ClientExports
{
   /** The logger. */
   private static final CentralLogger LOG = CentralLogger.get(ClientExports.class);

   /** The client's event thread, on which server events run in the order they are posted. */
   private final ExecutorService events = Executors.newSingleThreadExecutor(r ->
   {
      Thread thread = new Thread(r, "client-events");
      thread.setDaemon(true);
      return thread;
   });

   /**
    * Repaints a widget. The widgets that ask for it here (the spreadsheet) are drawn by the
    * browser, so the in-process client has nothing of theirs to draw.
    *
    * @param   widgetId
    *          The widget's id.
    */
   public void repaintWidget(int widgetId)
   {
      LOG.fine("repaint of widget " + widgetId);
   }

   /**
    * Queues a server event on the client; it runs after the events posted before it.
    *
    * @param   event
    *          The event.
    */
   public void postServerEvent(ServerEvent event)
   {
      events.execute(() ->
      {
         try
         {
            event.run();
         }
         catch (RuntimeException e)
         {
            LOG.warning("Server event for widget " + event.getWidgetId() + " failed.", e);
         }
      });
   }

   /**
    * Posts a key event to the client's event queue, for the focused widget.
    *
    * @param   widgetId
    *          The id of the server widget the key comes from.
    * @param   type
    *          The event id.
    * @param   key
    *          The 4GL key code or key function.
    */
   public void postKeyEvent(int widgetId, int type, int key)
   {
      EventManager.postEvent(new KeyInput(null, type, key));
   }
}
