// Stand-in for the client runtime (the thin client that runs the user interface of a session and
// talks to the server). It keeps the client's state in this JVM.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.net.SessionManager;
import com.belrifen.p2j.ui.CoordinatesConversion;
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
import com.belrifen.p2j.ui.client.widget.Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
}
