package com.belrifen.p2j.ui.client.event;

/**
 * Work the server hands to the client's event queue for one widget: the client runs it in turn
 * with its other events, after whatever it is doing for that widget.
 */
public class ServerEvent
{
   /** The id of the widget the event is for. */
   private final int widgetId;

   /** Run on the client first, or {@code null}. */
   private final Runnable clientAction;

   /** The server's work. */
   private final Runnable action;

   /**
    * Creates an event.
    *
    * @param   widgetId
    *          The id of the widget the event is for.
    * @param   clientAction
    *          Run on the client before the server's work, or {@code null}.
    * @param   action
    *          The server's work.
    */
   public ServerEvent(int widgetId, Runnable clientAction, Runnable action)
   {
      this.widgetId = widgetId;
      this.clientAction = clientAction;
      this.action = action;
   }

   /**
    * Gets the id of the widget the event is for.
    *
    * @return  The widget id.
    */
   public int getWidgetId()
   {
      return widgetId;
   }

   /**
    * Runs the event: the client's part, then the server's work.
    */
   public void run()
   {
      if (clientAction != null)
      {
         clientAction.run();
      }
      action.run();
   }
}
