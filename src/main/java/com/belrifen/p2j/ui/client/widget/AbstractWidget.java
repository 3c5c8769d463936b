package com.belrifen.p2j.ui.client.widget;

import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.FocusManager;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.Point;
import com.belrifen.p2j.ui.client.TopLevelWindow;
import com.belrifen.p2j.ui.client.event.KeyInput;

/**
 * The state every widget keeps: id, configuration, parent, location, size, visibility and
 * enabled state. Keys a widget does not handle go on to its parent.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class AbstractWidget<O extends OutputManager<?>>
implements Widget<O>
{
   /** The widget id. */
   private WidgetId id;

   /** The configuration, if any. */
   private WidgetConfig config;

   /** The container holding this widget. */
   private Container<O> parent;

   /** The location, relative to the parent. */
   private Point location = new Point(0, 0);

   /** The size. */
   private Dimension size = new Dimension(0, 0);

   /** Visibility. */
   private boolean visible = true;

   /** Enabled state. */
   private boolean enabled = true;

   /**
    * Create a widget that exists only on the client.
    */
   protected AbstractWidget()
   {
   }

   /**
    * Create a widget with an id.
    *
    * @param   id
    *          The widget id.
    */
   protected AbstractWidget(WidgetId id)
   {
      this.id = id;
   }

   /**
    * Create a widget with an id and a configuration.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   protected AbstractWidget(WidgetId id, WidgetConfig config)
   {
      this.id = id;
      this.config = config;
   }

   /**
    * Set up the widget from its id and configuration; a {@code null} configuration keeps the
    * current one.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration, or {@code null}.
    */
   @Override
   public void initialize(WidgetId id, WidgetConfig config)
   {
      this.id = id;
      if (config != null)
      {
         this.config = config;
      }
   }

   /**
    * @return  The widget id.
    */
   @Override
   public WidgetId getId()
   {
      return id;
   }

   /**
    * @return  The configuration, or {@code null}.
    */
   @Override
   public WidgetConfig config()
   {
      return config;
   }

   /**
    * @return  The output manager of the client.
    */
   @Override
   @SuppressWarnings("unchecked")
   public O screen()
   {
      return (O) OutputManager.instance();
   }

   /**
    * @return  The container holding this widget.
    */
   @Override
   public Container<O> parent()
   {
      return parent;
   }

   /**
    * Set the container holding this widget.
    *
    * @param   parent
    *          The container.
    */
   @Override
   public void setParent(Container<O> parent)
   {
      this.parent = parent;
   }

   /**
    * @return  The nearest top level window up the parents (this one for a window).
    */
   @Override
   @SuppressWarnings("unchecked")
   public TopLevelWindow<O> window()
   {
      Widget<O> w = this;
      while (w != null && !(w instanceof TopLevelWindow))
      {
         w = w.parent();
      }
      return (TopLevelWindow<O>) w;
   }

   /**
    * Draw the widget again and bring the screen up to date, when it is shown.
    */
   @Override
   public void repaint()
   {
      if (isShowing())
      {
         draw();
         screen().sync();
      }
   }

   /**
    * @return  {@code true} when this widget and all its parents are visible.
    */
   public boolean isShowing()
   {
      for (Widget<O> w = this; w != null; w = w.parent())
      {
         if (!w.isVisible())
         {
            return false;
         }
      }
      return true;
   }

   /**
    * @return  The location, relative to the parent.
    */
   @Override
   public Point location()
   {
      return new Point(location.x, location.y);
   }

   /**
    * @return  The location on the screen.
    */
   @Override
   public Point screenLocation()
   {
      Point p = location();
      for (Widget<O> w = parent; w != null; w = w.parent())
      {
         Point l = w.location();
         p.x += l.x;
         p.y += l.y;
      }
      return p;
   }

   /**
    * Move the widget.
    *
    * @param   location
    *          The location, relative to the parent.
    */
   @Override
   public void setLocation(Point location)
   {
      setLocation(location.x, location.y);
   }

   /**
    * Move the widget.
    *
    * @param   x
    *          The column.
    * @param   y
    *          The row.
    */
   @Override
   public void setLocation(double x, double y)
   {
      this.location = new Point(x, y);
   }

   /**
    * @return  The size.
    */
   @Override
   public Dimension dimension()
   {
      return new Dimension(size.width, size.height);
   }

   /**
    * @return  The smallest size: the current size.
    */
   @Override
   public Dimension minimumSize()
   {
      return dimension();
   }

   /**
    * Resize the widget.
    *
    * @param   size
    *          The new size.
    */
   @Override
   public void setSize(Dimension size)
   {
      setSize(size.width, size.height);
   }

   /**
    * Resize the widget.
    *
    * @param   width
    *          The width.
    * @param   height
    *          The height.
    */
   @Override
   public void setSize(double width, double height)
   {
      this.size = new Dimension(width, height);
   }

   /**
    * @return  The width.
    */
   @Override
   public double width()
   {
      return dimension().width;
   }

   /**
    * @return  The height.
    */
   @Override
   public double height()
   {
      return dimension().height;
   }

   /**
    * @return  The visibility flag.
    */
   @Override
   public boolean isVisible()
   {
      return visible;
   }

   /**
    * Show or hide the widget; a hidden widget gives up the focus.
    *
    * @param   visible
    *          {@code true} to show it.
    */
   @Override
   public void setVisible(boolean visible)
   {
      this.visible = visible;
      if (!visible)
      {
         FocusManager.widgetRemoved(this);
      }
   }

   /**
    * Show the widget.
    */
   @Override
   public void show()
   {
      setVisible(true);
   }

   /**
    * Hide the widget.
    */
   @Override
   public void hide()
   {
      setVisible(false);
   }

   /**
    * @return  The enabled flag.
    */
   @Override
   public boolean isEnabled()
   {
      return enabled;
   }

   /**
    * Enable or disable input.
    *
    * @param   enabled
    *          {@code true} to enable.
    */
   @Override
   public void setEnabled(boolean enabled)
   {
      this.enabled = enabled;
   }

   /**
    * @return  {@code true} when this widget has the focus.
    */
   @Override
   public boolean hasFocus()
   {
      return FocusManager.getFocus() == this;
   }

   /**
    * @return  {@code true} for a shown and enabled widget.
    */
   @Override
   public boolean focusTraversable()
   {
      return isShowing() && isEnabled();
   }

   /**
    * Take the focus.
    */
   @Override
   public void requestFocus()
   {
      FocusManager.setFocus(this);
   }

   /**
    * Hand a key this widget does not handle to its parent.
    *
    * @param   event
    *          The key.
    */
   @Override
   public void processKeyEvent(KeyInput event)
   {
      if (parent != null && !event.isConsumed())
      {
         parent.processKeyEvent(event);
      }
   }

   /**
    * Leave the parent and give up the focus.
    */
   @Override
   public void destroy()
   {
      if (parent != null)
      {
         parent.remove(this);
      }
      FocusManager.widgetRemoved(this);
   }

   /**
    * Text form: the class and the id.
    *
    * @return  The text.
    */
   @Override
   public String toString()
   {
      return getClass().getSimpleName() + (id == null ? "" : "<" + id + ">");
   }
}
