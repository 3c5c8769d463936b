// Stand-in for the server's logical terminal (the server side of the 4GL user interface, which
// talks to a remote client). In one JVM it hands calls to the in-process client.
package com.belrifen.p2j.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server's terminal: the server-side entry to the user interface of a session.
 */
public final class LogicalTerminal
{
   /** The API of the in-process client. */
   private static final ClientExports CLIENT = new ClientExports();

   /** The server's controls whose configs the client shares, by widget id. */
   private static final Map<Integer, ControlEntityExt<?>> CONTROLS = new ConcurrentHashMap<>();

   /**
    * Gets the API the client exports to the server.
    *
    * @return  The in-process client's API.
    */
   public static ClientExports getClient()
   {
      return CLIENT;
   }

   /**
    * Open a resource of the application, looked up on the application's class path.
    *
    * @param   name
    *          The resource's name (a leading "/" is ignored).
    *
    * @return  The resource's stream, or {@code null} when there is no such resource.
    */
   public static java.io.InputStream getResourceStreamFromApplication(String name)
   {
      ClassLoader loader = Thread.currentThread().getContextClassLoader();
      if (loader == null)
      {
         loader = LogicalTerminal.class.getClassLoader();
      }
      return loader.getResourceAsStream(name.startsWith("/") ? name.substring(1) : name);
   }

   /**
    * Get the conversion between character units and pixels on the server side, for a session
    * with no client in this JVM (a session with an in-process client takes the client's own):
    * that of a character terminal, whose cells are the pixels.
    *
    * @return  The conversion.
    */
   public static CoordinatesConversion coordinates()
   {
      return new CoordinatesConversion(1, 1);
   }

   /**
    * Load an image on the client for a widget, into the client's global image cache.
    *
    * @param   widgetId
    *          The id of the widget that uses the image.
    * @param   fileName
    *          The image file.
    *
    * @return  The client's id of the image, or -1 when it could not be loaded.
    */
   public static int loadGlobalImage(int widgetId, String fileName)
   {
      return CLIENT.loadGlobalImage(widgetId, fileName);
   }

   /**
    * Queue a trigger (a server event) of a widget for the program; it goes to the client's event
    * queue like a key, in the order it was queued.
    *
    * @param   event
    *          The event code.
    * @param   widgetId
    *          The id of the widget the event is for.
    */
   public static void trigger(int event, int widgetId)
   {
      CLIENT.postKeyEvent(widgetId, com.belrifen.p2j.ui.client.event.KeyInput.KEY_PRESSED, event);
   }

   /**
    * Send a widget attribute straight to the client, past the server's config.
    *
    * @param   visible
    *          {@code true} when the widget is shown now.
    * @param   widgetId
    *          The widget's id.
    * @param   name
    *          The attribute's name (the config field's).
    * @param   value
    *          The attribute's value.
    */
   public static void pushWidgetAttr(boolean visible, int widgetId, String name, Object value)
   {
      CLIENT.pushWidgetAttr(visible, widgetId, name, value);
   }

   /**
    * Know a control the server created, so that the client's changes of its config reach it.
    *
    * @param   control
    *          The control.
    */
   public static void controlCreated(ControlEntityExt<?> control)
   {
      CONTROLS.put(control.getId(), control);
   }

   /**
    * Forget a control the server deleted.
    *
    * @param   widgetId
    *          The control's id.
    */
   public static void controlDeleted(int widgetId)
   {
      CONTROLS.remove(widgetId);
   }

   /**
    * Take the client's changes of a control's config, which come with each call the client makes
    * to the server: in one JVM the config is shared, so the control is told to read it.
    *
    * @param   widgetId
    *          The control's id; an id the server does not know is ignored.
    */
   public static void takeClientChanges(int widgetId)
   {
      ControlEntityExt<?> control = CONTROLS.get(widgetId);
      if (control != null)
      {
         takeClientChanges(control);
      }
   }

   /**
    * Tell a control that the client changed its config.
    *
    * @param   <T>
    *          The type of the control's config.
    * @param   control
    *          The control.
    */
   private static <T extends ControlConfig> void takeClientChanges(ControlEntityExt<T> control)
   {
      control.afterConfigUpdate(control.config());
   }
}
