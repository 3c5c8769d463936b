package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.driver.ScreenDriver;
import com.belrifen.p2j.ui.client.driver.WidgetFactory;
import com.belrifen.p2j.ui.client.widget.Widget;

import java.util.HashMap;
import java.util.Map;

/**
 * The base of the client's output managers, which draw the widgets on a terminal or a GUI
 * display. It holds the conversion between character units and pixels of the display.
 *
 * @param   <O>
 *          The concrete output manager.
 */
public abstract class OutputManager<O extends OutputManager<O>>
{
   /** The conversion between character units and pixels of this display. */
   private final CoordinatesConversion coordinates;

   /**
    * Create an output manager.
    *
    * @param   coordinates
    *          The conversion between character units and pixels of the display.
    */
   protected OutputManager(CoordinatesConversion coordinates)
   {
      this.coordinates = coordinates;
   }

   /**
    * Get the conversion between character units and pixels of the display.
    *
    * @return  The conversion.
    */
   public CoordinatesConversion coordinates()
   {
      return coordinates;
   }

   /** The widgets of this client by id, built through the factory. */
   private WidgetRegistry<O> registry;

   /** The screen bitmaps of the windows, by window id. */
   private final Map<Integer, ScreenBitmap> bitmaps = new HashMap<>();

   /** While set, drawing is collected and the screen is not brought up to date. */
   private boolean invalidate = false;

   /**
    * Get the output manager of the running client.
    *
    * @return  The output manager, or {@code null} when no client runs.
    */
   public static OutputManager<?> instance()
   {
      ThinClient tc = ThinClient.getInstance();
      return tc == null ? null : tc.getOutputManager();
   }

   /**
    * Get the screen driver of the running client.
    *
    * @return  The driver, or {@code null} when no client runs.
    */
   public static ScreenDriver getDriver()
   {
      OutputManager<?> om = instance();
      return om == null ? null : om.driver();
   }

   /**
    * Get the screen driver (the terminal or the GUI driver) this output manager draws through.
    *
    * @return  The driver.
    */
   public abstract ScreenDriver driver();

   /**
    * Get the screen driver of this output manager.
    *
    * @return  The driver, as {@link #driver()} gives it.
    */
   public ScreenDriver getInstanceDriver()
   {
      return driver();
   }

   /**
    * Get the factory that creates the widgets of this client.
    *
    * @return  The factory.
    */
   public abstract WidgetFactory<O> getFactory();

   /**
    * Get the registry of this client's widgets, made over the factory on first use.
    *
    * @return  The registry.
    */
   public synchronized WidgetRegistry<O> getRegistry()
   {
      if (registry == null)
      {
         registry = new WidgetRegistry<>(getFactory());
      }
      return registry;
   }

   /**
    * Get the size of the screen of a window.
    *
    * @param   windowId
    *          The window id.
    *
    * @return  The size, in character units.
    */
   public abstract Dimension screenDimension(int windowId);

   /**
    * Draw a box along the edges of an area.
    *
    * @param   area
    *          The area, in screen coordinates.
    */
   public abstract void drawBox(Rectangle area);

   /**
    * Blank an area.
    *
    * @param   area
    *          The area, in screen coordinates.
    */
   public abstract void clearRect(Rectangle area);

   /**
    * Bring the display up to date with what was drawn.
    */
   protected abstract void flush();

   /**
    * Bring the display up to date, unless drawing is being collected.
    */
   public void sync()
   {
      if (!invalidate)
      {
         flush();
      }
   }

   /**
    * Start or stop collecting drawing: while collecting, {@link #sync()} leaves the display as
    * it is.
    *
    * @param   on
    *          {@code true} to start collecting.
    */
   public void setInvalidate(boolean on)
   {
      invalidate = on;
   }

   /**
    * Stop or start collecting drawing for a widget; when stopping, the widget is drawn again and
    * the display brought up to date.
    *
    * @param   widget
    *          The widget (usually a window).
    * @param   on
    *          {@code true} to start collecting.
    */
   public void setInvalidate(Widget<?> widget, boolean on)
   {
      invalidate = on;
      if (!on && widget != null)
      {
         widget.repaint();
      }
   }

   /**
    * @return  {@code true} while drawing is being collected.
    */
   public boolean isInvalidate()
   {
      return invalidate;
   }

   /**
    * Get the screen bitmap of a window.
    *
    * @param   windowId
    *          The window id.
    *
    * @return  The bitmap, or {@code null}.
    */
   public ScreenBitmap getBitmap(int windowId)
   {
      return bitmaps.get(windowId);
   }

   /**
    * Set the screen bitmap of a window.
    *
    * @param   windowId
    *          The window id.
    * @param   bitmap
    *          The bitmap, or {@code null} to drop it.
    */
   public void setBitmap(int windowId, ScreenBitmap bitmap)
   {
      if (bitmap == null)
      {
         bitmaps.remove(windowId);
      }
      else
      {
         bitmaps.put(windowId, bitmap);
      }
   }
}
