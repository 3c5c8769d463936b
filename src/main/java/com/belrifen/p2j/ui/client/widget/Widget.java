package com.belrifen.p2j.ui.client.widget;

import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.Point;
import com.belrifen.p2j.ui.client.TopLevelWindow;
import com.belrifen.p2j.ui.client.event.KeyInput;

/**
 * A widget of the client: a rectangle of the screen, placed in a parent container, that draws
 * itself through its output manager and takes keys and focus.
 *
 * @param   <O>
 *          The output manager (ChUI or GUI) the widget draws through.
 */
public interface Widget<O extends OutputManager<?>>
{
   /**
    * @return  The widget id (shared with the server), or {@code null} for a widget that exists
    *          only on the client.
    */
   WidgetId getId();

   /**
    * Set up the widget from its id and configuration.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration, or {@code null} for a widget with none.
    */
   void initialize(WidgetId id, WidgetConfig config);

   /**
    * @return  The configuration of this widget, or {@code null} when it has none.
    */
   WidgetConfig config();

   /**
    * @return  The widget's name, from its configuration, or {@code null} when it has none.
    */
   default String name()
   {
      WidgetConfig config = config();
      return config == null ? null : config.name;
   }

   /**
    * @return  The output manager this widget draws through.
    */
   O screen();

   /**
    * @return  The container holding this widget, or {@code null}.
    */
   Container<O> parent();

   /**
    * Set the container holding this widget.
    *
    * @param   parent
    *          The container, or {@code null}.
    */
   void setParent(Container<O> parent);

   /**
    * @return  The top level window holding this widget (itself for a window), or {@code null}.
    */
   TopLevelWindow<O> window();

   /**
    * Draw the widget on the screen.
    */
   void draw();

   /**
    * Draw the widget again and bring the screen up to date, when it is visible.
    */
   void repaint();

   /**
    * @return  The location, relative to the parent.
    */
   Point location();

   /**
    * @return  The location on the screen (the sum of the locations up to the window).
    */
   Point screenLocation();

   /**
    * @return  The location on the screen, in pixels.
    */
   default NativePoint screenPhysicalLocation()
   {
      CoordinatesConversion cc = screen().coordinates();
      Point p = screenLocation();
      return new NativePoint(cc.columnToPixels(p.x), cc.rowToPixels(p.y));
   }

   /**
    * @return  The location relative to the parent, in pixels.
    */
   default NativePoint physicalLocation()
   {
      CoordinatesConversion cc = screen().coordinates();
      Point p = location();
      return new NativePoint(cc.columnToPixels(p.x), cc.rowToPixels(p.y));
   }

   /**
    * Move the widget.
    *
    * @param   x
    *          The left edge relative to the parent, in pixels.
    * @param   y
    *          The top edge relative to the parent, in pixels.
    */
   default void setPhysicalLocation(int x, int y)
   {
      CoordinatesConversion cc = screen().coordinates();
      setLocation(cc.columnFromPixels(x), cc.rowFromPixels(y));
   }

   /**
    * Move the widget.
    *
    * @param   location
    *          The location, relative to the parent.
    */
   void setLocation(Point location);

   /**
    * Move the widget.
    *
    * @param   x
    *          The column, relative to the parent.
    * @param   y
    *          The row, relative to the parent.
    */
   void setLocation(double x, double y);

   /**
    * @return  The size.
    */
   Dimension dimension();

   /**
    * @return  The smallest size the widget can take.
    */
   Dimension minimumSize();

   /**
    * Resize the widget.
    *
    * @param   size
    *          The new size.
    */
   void setSize(Dimension size);

   /**
    * Resize the widget.
    *
    * @param   width
    *          The new width.
    * @param   height
    *          The new height.
    */
   void setSize(double width, double height);

   /**
    * @return  The width.
    */
   double width();

   /**
    * @return  The height.
    */
   double height();

   /**
    * @return  The size, in pixels.
    */
   default NativeDimension physicalDimension()
   {
      CoordinatesConversion cc = screen().coordinates();
      return new NativeDimension(cc.widthToNative(width()), cc.heightToNative(height()));
   }

   /**
    * @return  {@code true} when the widget is shown.
    */
   boolean isVisible();

   /**
    * Show or hide the widget.
    *
    * @param   visible
    *          {@code true} to show it.
    */
   void setVisible(boolean visible);

   /**
    * Show the widget.
    */
   void show();

   /**
    * Hide the widget.
    */
   void hide();

   /**
    * @return  {@code true} when the widget takes input.
    */
   boolean isEnabled();

   /**
    * Enable or disable input.
    *
    * @param   enabled
    *          {@code true} to enable.
    */
   void setEnabled(boolean enabled);

   /**
    * @return  {@code true} when the widget has the keyboard focus.
    */
   boolean hasFocus();

   /**
    * @return  {@code true} when the widget can take the focus when moving through the widgets.
    */
   boolean focusTraversable();

   /**
    * Ask for the keyboard focus.
    */
   void requestFocus();

   /**
    * Handle a key addressed to this widget.
    *
    * @param   event
    *          The key.
    */
   void processKeyEvent(KeyInput event);

   /**
    * Remove the widget for good: it leaves its parent.
    */
   void destroy();
}
