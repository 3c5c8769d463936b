// Stand-in for the COM event dispatcher of the server, which hands the events of COM objects
// (ActiveX controls) to the event procedures the 4GL program defines for them. Here listeners
// register for an object by its names, and the events are delivered to them in the caller's
// thread.
package com.belrifen.p2j.comauto;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Delivers the events of COM objects to the listeners registered for them.
 */
public final class ComServer
{
   /** The listeners, by "control frame.control" name in lower case. */
   private static final Map<String, List<Consumer<ComEvent>>> LISTENERS =
      new ConcurrentHashMap<>();

   /**
    * No instances.
    */
   private ComServer()
   {
   }

   /**
    * Registers a listener for the events of a COM object, named as the program's event
    * procedures name it ("control frame.control.Event").
    *
    * @param   controlFrame
    *          The name of the control frame ({@link ComObject#getName()}).
    * @param   control
    *          The name of the control ({@link ComObject#getActivexName()}).
    * @param   listener
    *          Receives each event of the object.
    */
   public static void addListener(String controlFrame,
                                  String control,
                                  Consumer<ComEvent> listener)
   {
      LISTENERS.computeIfAbsent(key(controlFrame, control), k -> new CopyOnWriteArrayList<>())
               .add(listener);
   }

   /**
    * Delivers an event to the listeners of its source, in the order they registered. Nothing is
    * delivered for a source that is no longer valid.
    *
    * @param   event
    *          The event.
    * @param   wait
    *          {@code true} when the caller waits for the listeners; they always run in the
    *          caller's thread here, so both forms wait.
    */
   public static void emit(ComEvent event, boolean wait)
   {
      ComObject source = event.getSource();
      if (!source.valid())
      {
         return;
      }
      List<Consumer<ComEvent>> list =
         LISTENERS.get(key(source.getName(), source.getActivexName()));
      if (list != null)
      {
         for (Consumer<ComEvent> listener : list)
         {
            listener.accept(event);
         }
      }
   }

   /**
    * Builds the key of a COM object's listeners.
    *
    * @param   controlFrame
    *          The name of the control frame.
    * @param   control
    *          The name of the control.
    *
    * @return  The key.
    */
   private static String key(String controlFrame, String control)
   {
      return (controlFrame + "." + control).toLowerCase();
   }
}
