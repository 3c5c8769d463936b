// Stand-in for the client runtime (the thin client that runs the user interface of a session and
// talks to the server). It keeps the client's state in this JVM.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.net.SessionManager;
import com.belrifen.p2j.ui.Color;
import com.belrifen.p2j.ui.ControlConfig;
import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.LogicalTerminal;
import com.belrifen.p2j.ui.MousePointer;
import com.belrifen.p2j.ui.ScreenBuffer;
import com.belrifen.p2j.ui.client.DataContainer;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.Frame;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.TopLevelWindow;
import com.belrifen.p2j.ui.client.UiUtils;
import com.belrifen.p2j.ui.client.Window;
import com.belrifen.p2j.ui.client.WindowManager;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.event.EventManager;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.gui.WindowEmulatorNotFoundException;
import com.belrifen.p2j.ui.client.widget.Container;
import com.belrifen.p2j.ui.client.widget.Widget;
import com.belrifen.p2j.util.logical;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The client runtime of a session.
 */
public final class ThinClient
{
   /** The running client, or {@code null} before one is started. */
   private static volatile ThinClient instance;

   /** The output manager that draws this client's widgets. */
   private final OutputManager<?> outputManager;

   /**
    * Create the client runtime.
    *
    * @param   outputManager
    *          The output manager that draws the client's widgets.
    */
   private ThinClient(OutputManager<?> outputManager)
   {
      this.outputManager = outputManager;
   }

   /**
    * Start the client runtime of a new session in this JVM (on the client side).
    *
    * @param   outputManager
    *          The output manager that draws the client's widgets.
    *
    * @return  The running client.
    */
   public static ThinClient initialize(OutputManager<?> outputManager)
   {
      ThinClient tc = new ThinClient(outputManager);
      SessionManager.get().startSession(true);
      instance = tc;
      return tc;
   }

   /**
    * Get the running client.
    *
    * @return  The client, or {@code null} when none was started.
    */
   public static ThinClient getInstance()
   {
      return instance;
   }

   /**
    * Get the output manager that draws this client's widgets.
    *
    * @return  The output manager.
    */
   public OutputManager<?> getOutputManager()
   {
      return outputManager;
   }

   /** The screen buffers pushed to each frame by {@link #enable}, by frame id. */
   private final Map<Integer, List<ScreenBuffer>> frameBuffers = new HashMap<>();

   /** The number of triggers running, one inside another. */
   private int triggerNesting = 0;

   /** Set while {@link #hideAll} runs, so windows hidden by it don't start it again. */
   private boolean hiding = false;

   /**
    * @return  {@code true} for the character-mode client.
    */
   public boolean isChui()
   {
      return outputManager instanceof ChuiOutputManager;
   }

   /**
    * @return  The number of triggers running, one inside another.
    */
   public int getTriggerNesting()
   {
      return triggerNesting;
   }

   /**
    * Hide the frames of every window and, if asked, the other windows.
    *
    * @param   includeWindows
    *          {@code true} to hide the windows too.
    * @param   exceptId
    *          The id of the window that stays.
    */
   public void hideAll(boolean includeWindows, int exceptId)
   {
      if (hiding)
      {
         return;
      }
      hiding = true;
      try
      {
         for (TopLevelWindow<?> w : WindowManager.windowList())
         {
            if (w instanceof Window)
            {
               for (Widget<?> child : ((Window<?>) w).getContentPane().widgets())
               {
                  if (child instanceof Frame)
                  {
                     child.setVisible(false);
                  }
               }
            }
            if (includeWindows && UiUtils.getWidgetIdAsInt(w) != exceptId)
            {
               w.setVisible(false);
            }
         }
      }
      finally
      {
         hiding = false;
      }
   }

   /**
    * Enable a frame for input: it is placed in its window, its widgets are enabled and take the
    * values of the screen buffers, the focus goes to the first widget of the tab order that
    * can take it, and the frame is drawn.
    *
    * @param   frameId
    *          The frame id.
    * @param   widgetIds
    *          The ids of the widgets to enable, or {@code null} for all.
    * @param   buffers
    *          The screen buffers with the widgets' values, or {@code null}.
    * @param   show
    *          {@code true} to show and draw the frame.
    * @param   windowId
    *          The id of the window holding the frame.
    * @param   tabOrder
    *          The widget ids in tab order, or {@code null} for the frame's own order.
    */
   @SuppressWarnings({ "unchecked", "rawtypes" })
   public void enable(int frameId,
                      int[] widgetIds,
                      ScreenBuffer[] buffers,
                      boolean show,
                      int windowId,
                      int[] tabOrder)
   {
      Frame frame = (Frame) outputManager.getRegistry().getComponent(frameId);
      TopLevelWindow<?> window = WindowManager.findWindow(windowId);
      if (window instanceof Window && frame.parent() == null)
      {
         ((Window) window).getContentPane().add(frame);
      }
      frame.setEnabled(true);
      for (Widget<?> child : frame.widgets())
      {
         if (widgetIds == null || contains(widgetIds, UiUtils.getWidgetIdAsInt(child)))
         {
            child.setEnabled(true);
         }
      }
      if (buffers != null)
      {
         List<ScreenBuffer> kept = frameBuffers.computeIfAbsent(frameId, k -> new ArrayList<>());
         for (ScreenBuffer sb : buffers)
         {
            kept.add(sb);
            sb.getValues().forEach((id, value) ->
            {
               Widget<?> w = outputManager.getRegistry().getComponent(id);
               if (w instanceof DataContainer)
               {
                  ((DataContainer) w).setValue(value);
               }
            });
         }
      }
      Widget<?> first = null;
      for (Widget<?> child : tabOrder == null ? frame.widgets() : tabWidgets(tabOrder))
      {
         if (first == null && child.focusTraversable())
         {
            first = child;
         }
      }
      if (show)
      {
         frame.setVisible(true);
      }
      if (first != null)
      {
         first.requestFocus();
      }
      if (show)
      {
         frame.repaint();
      }
   }

   /**
    * Clear the fields of a frame that the screen buffers filled: their values are dropped.
    *
    * @param   frameId
    *          The frame id.
    * @param   all
    *          {@code true} for the fields of every buffer pushed to the frame, else those of the
    *          last one.
    */
   public void clear(int frameId, boolean all)
   {
      List<ScreenBuffer> kept = frameBuffers.getOrDefault(frameId, new ArrayList<>());
      int from = all ? 0 : Math.max(kept.size() - 1, 0);
      for (ScreenBuffer sb : kept.subList(from, kept.size()))
      {
         for (Integer id : sb.getValues().keySet())
         {
            Widget<?> w = outputManager.getRegistry().getComponent(id);
            if (w instanceof DataContainer)
            {
               ((DataContainer) w).setValue(null);
            }
         }
      }
   }

   /**
    * Get the work area of the display a window is on: the whole screen here, in native units.
    *
    * @param   windowId
    *          The window id.
    *
    * @return  The work area.
    */
   public NativeRectangle getDisplayWorkArea(int windowId)
   {
      Dimension d = outputManager.screenDimension(windowId);
      CoordinatesConversion cc = outputManager.coordinates();
      return new NativeRectangle(new NativePoint(0, 0),
                                 new NativeDimension(cc.widthToNative(d.width),
                                                     cc.heightToNative(d.height)));
   }

   /**
    * Get the bounds of the display a window is on: the whole screen here, in native units.
    *
    * @param   windowId
    *          The window id.
    *
    * @return  The display bounds.
    */
   public NativeRectangle getDisplayBounds(int windowId)
   {
      return getDisplayWorkArea(windowId);
   }

   /**
    * Find a widget of this client.
    *
    * @param   id
    *          The widget id.
    *
    * @return  The widget, or {@code null} when none has the id.
    */
   public Widget<?> getWidget(int id)
   {
      return outputManager.getRegistry().getComponent(id);
   }

   /**
    * Show the tool tip of a widget (the text in its config) when the mouse rests on it. This
    * stand-in has no mouse tracking and shows no tool tips: the text stays in the config.
    *
    * @param   widget
    *          The widget.
    */
   public static void setupTooltip(Widget<?> widget)
   {
   }

   /**
    * The outcome of running the triggers of an event.
    */
   public static final class TriggerResult
   {
      /** {@code true} when a trigger consumed the event (its default handling is skipped). */
      public final boolean consume;

      /**
       * Create an outcome.
       *
       * @param   consume
       *          {@code true} when a trigger consumed the event.
       */
      public TriggerResult(boolean consume)
      {
         this.consume = consume;
      }
   }

   /**
    * Run the triggers of an event of a widget: the server first takes the client's changes of
    * the config of the control (the widget or the nearest one holding it with a config), then
    * the event is handed to the widget as a key event (one that the widget leaves unconsumed goes
    * on to its parent).
    *
    * @param   widget
    *          The widget.
    * @param   event
    *          The event code (a {@code Keyboard.SE_*} server event).
    * @param   async
    *          {@code true} to queue the event in the client's event queue instead of running
    *          it now.
    *
    * @return  The outcome: consumed when a handler consumed the event run now.
    */
   public TriggerResult invokeTriggers(Widget<?> widget, int event, boolean async)
   {
      // the call carries the client's changes of the control's config to the server
      Widget<?> control = widget;
      while (control != null && control.config() == null)
      {
         control = control.parent();
      }
      if (control != null)
      {
         LogicalTerminal.takeClientChanges(control.config().id.asInt());
      }
      KeyInput key = new KeyInput(widget, KeyInput.KEY_PRESSED, event);
      if (async)
      {
         EventManager.postEvent(key);
         return new TriggerResult(false);
      }
      triggerNesting++;
      try
      {
         EventManager.processKey(widget, key);
      }
      finally
      {
         triggerNesting--;
      }
      return new TriggerResult(key.isConsumed());
   }

   /** The thread that runs the work queued for the OS event thread, made on first use. */
   private ExecutorService osEvents;

   /**
    * Queue work for the OS event thread (one thread, which runs the work in the order queued).
    *
    * @param   task
    *          The work.
    */
   public synchronized void invokeLaterOS(Runnable task)
   {
      if (osEvents == null)
      {
         osEvents = Executors.newSingleThreadExecutor(r ->
         {
            Thread t = new Thread(r, "os-events");
            t.setDaemon(true);
            return t;
         });
      }
      osEvents.execute(task);
   }

   /**
    * Run drawing code of a widget as an event of its own: the drawing is collected while the
    * code runs, then the display is brought up to date.
    *
    * @param   widget
    *          The widget drawn.
    * @param   code
    *          The drawing code.
    *
    * @throws  WindowEmulatorNotFoundException
    *          When the widget is in no window.
    */
   public void independentEventDrawingBracket(Widget<?> widget, Runnable code)
   throws WindowEmulatorNotFoundException
   {
      if (widget.window() == null)
      {
         throw new WindowEmulatorNotFoundException("no window holds " + widget);
      }
      synchronized (outputManager)
      {
         boolean collecting = outputManager.isInvalidate();
         outputManager.setInvalidate(true);
         try
         {
            code.run();
         }
         finally
         {
            outputManager.setInvalidate(collecting);
            outputManager.sync();
         }
      }
   }

   /**
    * Test whether an id is in a list.
    *
    * @param   ids
    *          The list.
    * @param   id
    *          The id.
    *
    * @return  {@code true} when it is.
    */
   private static boolean contains(int[] ids, int id)
   {
      for (int i : ids)
      {
         if (i == id)
         {
            return true;
         }
      }
      return false;
   }

   /**
    * Move the focus from a widget to the next tab stop of its window, going round: the tab stops
    * are the shown, enabled controls, in the order their containers hold them.
    *
    * @param   from
    *          The widget the focus leaves.
    */
   public static void nextTabStop(Widget<?> from)
   {
      moveTabStop(from, 1);
   }

   /**
    * Move the focus from a widget to the previous tab stop of its window, going round.
    *
    * @param   from
    *          The widget the focus leaves.
    */
   public static void previousTabStop(Widget<?> from)
   {
      moveTabStop(from, -1);
   }

   /**
    * Get the name of the client's internal code page, in which the key codes of characters are
    * given: in this stand-in, Latin-1.
    *
    * @return  The Java name of the code page.
    */
   public static String getJavaCPInternal()
   {
      return "ISO-8859-1";
   }

   /**
    * Get a mouse pointer in the form the GUI driver takes; the stand-in driver takes the pointer
    * itself.
    *
    * @param   pointer
    *          The pointer.
    *
    * @return  The pointer for the driver.
    */
   public MousePointer createPtrWrapper(MousePointer pointer)
   {
      return pointer;
   }

   /**
    * Move the focus by a number of tab stops from a widget, within the widgets its topmost
    * container holds.
    *
    * @param   from
    *          The widget the focus leaves.
    * @param   step
    *          1 for the next tab stop, -1 for the previous one.
    */
   private static void moveTabStop(Widget<?> from, int step)
   {
      Widget<?> top = from;
      while (top.parent() != null)
      {
         top = top.parent();
      }
      List<Widget<?>> stops = new ArrayList<>();
      collectTabStops(top, stops);
      if (stops.isEmpty())
      {
         return;
      }
      int index = stops.indexOf(from);
      int next = index < 0 ? 0 : Math.floorMod(index + step, stops.size());
      stops.get(next).requestFocus();
   }

   /**
    * Collect the tab stops in and under a widget, in order.
    *
    * @param   widget
    *          The widget.
    * @param   stops
    *          The list the tab stops are added to.
    */
   private static void collectTabStops(Widget<?> widget, List<Widget<?>> stops)
   {
      if (widget.config() instanceof ControlConfig && widget.focusTraversable())
      {
         stops.add(widget);
      }
      if (widget instanceof Container)
      {
         for (Widget<?> child : ((Container<?>) widget).widgets())
         {
            collectTabStops(child, stops);
         }
      }
   }

   /**
    * Find the widgets of a tab order.
    *
    * @param   tabOrder
    *          The widget ids.
    *
    * @return  The widgets found, in order.
    */
   private Widget<?>[] tabWidgets(int[] tabOrder)
   {
      List<Widget<?>> list = new ArrayList<>();
      for (int id : tabOrder)
      {
         Widget<?> w = outputManager.getRegistry().getComponent(id);
         if (w != null)
         {
            list.add(w);
         }
      }
      return list.toArray(new Widget<?>[0]);
   }

   /**
    * Show a message box. This stand-in has no dialog to answer: the message is shown on the
    * message lines of the window (the given one, else the last visible window with message
    * lines), one part of the content after the other.
    *
    * @param   content
    *          The parts of the message.
    * @param   value
    *          The value the answer goes to; no answer is given here.
    * @param   alertType
    *          The kind of message.
    * @param   buttonSet
    *          The buttons offered.
    * @param   title
    *          The title.
    * @param   color
    *          The colour, or {@code null} for the normal one.
    * @param   windowId
    *          The window id, or -1 for the active window.
    * @param   stack
    *          The stack trace offered by a Help button, or {@code null}.
    */
   public void messageBox(Object[] content,
                          logical value,
                          int alertType,
                          int buttonSet,
                          String title,
                          Color color,
                          int windowId,
                          String[] stack)
   {
      TopLevelWindow<?> target = WindowManager.findWindow(windowId);
      List<TopLevelWindow<?>> windows = WindowManager.windowList();
      for (int i = windows.size() - 1; !(target instanceof Window) && i >= 0; i--)
      {
         if (windows.get(i) instanceof Window && windows.get(i).isVisible())
         {
            target = windows.get(i);
         }
      }
      if (target instanceof Window)
      {
         StringBuilder text = new StringBuilder();
         for (Object part : content)
         {
            text.append(part);
         }
         ((Window<?>) target).setMessageText(new String[] { text.toString() }, color);
      }
   }
}
