package com.belrifen.p2j.ui.client.widget;

import com.belrifen.p2j.ui.BaseConfig;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.client.FocusManager;
import com.belrifen.p2j.ui.client.FontDetails;
import com.belrifen.p2j.ui.client.Frame;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.Point;
import com.belrifen.p2j.ui.client.TopLevelWindow;
import com.belrifen.p2j.ui.client.UiUtils;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.gui.OleDragDrop;
import com.belrifen.p2j.ui.client.gui.OleDragDropHelper;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Arrays;

/**
 * The state every widget keeps: id, configuration, parent, location, size, visibility and
 * enabled state. Keys a widget does not handle go on to its parent (see
 * {@link com.belrifen.p2j.ui.client.event.EventManager#processKey}).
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
   protected WidgetConfig config;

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
    * Set up the widget from its id and configuration, which marks it realized; a {@code null}
    * configuration keeps the current one.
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
         config.realized = true;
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
    * Leave a key this widget does not handle unconsumed: the event manager hands it on to the
    * parent after this widget is done with it.
    *
    * @param   event
    *          The key.
    */
   @Override
   public void processKeyEvent(KeyInput event)
   {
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

   /**
    * @return  The location relative to the parent, in pixels of the display.
    */
   public NativePoint physicalLocation()
   {
      CoordinatesConversion cc = screen().coordinates();
      Point p = location();
      return new NativePoint(cc.widthToNative(p.x), cc.heightToNative(p.y));
   }

   /**
    * Move the widget.
    *
    * @param   x
    *          The left edge relative to the parent, in pixels of the display.
    * @param   y
    *          The top edge relative to the parent, in pixels of the display.
    */
   public void setPhysicalLocation(int x, int y)
   {
      CoordinatesConversion cc = screen().coordinates();
      setLocation(cc.widthFromNative(x), cc.heightFromNative(y));
   }

   /**
    * @return  The size, in pixels of the display.
    */
   public NativeDimension physicalDimension()
   {
      CoordinatesConversion cc = screen().coordinates();
      return new NativeDimension(cc.widthToNative(width()), cc.heightToNative(height()));
   }

   /**
    * Get the part of an area of this widget that its parent shows.
    *
    * @param   p
    *          The left top corner, relative to the parent, in pixels.
    * @param   dim
    *          The size, in pixels.
    *
    * @return  The area cut to the parent's bounds, relative to the parent; the area itself for a
    *          widget without a parent.
    */
   public NativeRectangle clipRectangle(NativePoint p, NativeDimension dim)
   {
      if (!(parent instanceof AbstractWidget))
      {
         return new NativeRectangle(p, dim);
      }
      NativeDimension pd = ((AbstractWidget<?>) parent).physicalDimension();
      int left = Math.max(p.x, 0);
      int top = Math.max(p.y, 0);
      int right = Math.min(p.x + dim.width, pd.width);
      int bottom = Math.min(p.y + dim.height, pd.height);
      return new NativeRectangle(new NativePoint(left, top),
                                 new NativeDimension(Math.max(right - left, 0),
                                                     Math.max(bottom - top, 0)));
   }

   /**
    * @return  {@code true} when the frame holding this widget is drawn in 3D.
    */
   public boolean isThreeD()
   {
      Frame<?> frame = UiUtils.locateFrame(this);
      return frame != null && frame.config() != null && frame.config().threeD;
   }

   /** Set while an OLE drag that started in this widget runs. */
   private boolean oleDragActive = false;

   /**
    * Translate the position of a mouse event (in pixels of the window) to this widget.
    *
    * @param   e
    *          The mouse event.
    *
    * @return  The position relative to this widget's left top corner, in pixels.
    */
   public NativePoint translate(MouseEvent e)
   {
      NativePoint p = screenPhysicalLocation();
      return new NativePoint(e.getX() - p.x, e.getY() - p.y);
   }

   /**
    * Measure a text in a font of the font table.
    *
    * @param   text
    *          The text.
    * @param   fontNum
    *          The font number; a negative one is the default font.
    *
    * @return  The width, in pixels: on a GUI display, in the font (which becomes the driver's
    *          selected font); on a terminal, one cell a character.
    */
   public int getTextWidthNative(String text, int fontNum)
   {
      if (screen().driver() instanceof GuiDriver)
      {
         GuiDriver<?, ?> gd = (GuiDriver<?, ?>) screen().driver();
         gd.setGuiFont(gd.getFont(fontNum));
         return gd.getTextWidth(text);
      }

      return screen().coordinates().widthToNative(text.length());
   }

   /**
    * Resize the widget to a width, keeping its height.
    *
    * @param   width
    *          The new width.
    */
   public void setWidth(double width)
   {
      setSize(width, height());
   }

   /**
    * Bring the location kept in this widget's configuration, which the server reads without
    * asking the client, up to date with the widget's location.
    */
   public void reflectLocationChanged()
   {
      if (config instanceof BaseConfig)
      {
         BaseConfig cfg = (BaseConfig) config;
         NativePoint p = physicalLocation();
         if (cfg.x != p.x)
         {
            cfg.x = p.x;
         }
         if (cfg.y != p.y)
         {
            cfg.y = p.y;
         }
      }
   }

   /**
    * Handle the mouse moving with a button held down over this widget: a widget that takes part
    * in OLE drag and drop drags.
    *
    * @param   e
    *          The mouse event.
    */
   public void mouseDragged(MouseEvent e)
   {
      if (OleDragDropHelper.supportOleDragDrop(this))
      {
         onOleDragging(e, this);
      }
   }

   /**
    * Handle a mouse button released over this widget: a widget that takes part in OLE drag and
    * drop ends its drag.
    *
    * @param   e
    *          The mouse event.
    */
   public void mouseReleased(MouseEvent e)
   {
      if (OleDragDropHelper.supportOleDragDrop(this))
      {
         onOleDropEnd(e, this);
      }
   }

   /**
    * The mouse was dragged with a button held down over a widget that takes part in OLE drag
    * and drop: the first move starts the drag (when {@link #oleStartDragging} allows it), every
    * move drags over the widget.
    *
    * @param   e
    *          The mouse event.
    * @param   widget
    *          The widget whose config takes the OLE drag state (this one or the one it is part
    *          of).
    */
   public void onOleDragging(MouseEvent e, Widget<?> widget)
   {
      if (!oleDragActive)
      {
         OleDragDrop.startDrag(widget);
         if (!oleStartDragging(e))
         {
            OleDragDrop.endDrag();
            return;
         }
         oleDragActive = true;
         OleDragDropHelper.oleStartDrag(widget);
      }

      oleDragging(e);
      OleDragDropHelper.oleDragOver(widget, e);
   }

   /**
    * The mouse button was released over a widget that takes part in OLE drag and drop: a drag
    * that started in this widget is dropped and completed.
    *
    * @param   e
    *          The mouse event.
    * @param   widget
    *          The widget whose config takes the OLE drag state.
    */
   public void onOleDropEnd(MouseEvent e, Widget<?> widget)
   {
      if (!oleDragActive)
      {
         return;
      }

      oleDragActive = false;
      try
      {
         oleDoDrop(e);
         OleDragDropHelper.oleDragDrop(widget, e);
      }
      finally
      {
         OleDragDrop.endDrag();
      }
   }

   /**
    * Decide whether an OLE drag starts at the position of a mouse event, and put the dragged
    * data in place with {@link OleDragDrop#setData}.
    *
    * @param   e
    *          The mouse event.
    *
    * @return  {@code true} to start the drag; this widget as a whole is dragged.
    */
   protected boolean oleStartDragging(MouseEvent e)
   {
      return true;
   }

   /**
    * Give the feedback of an OLE drag moving over this widget (nothing here).
    *
    * @param   e
    *          The mouse event.
    */
   protected void oleDragging(MouseEvent e)
   {
   }

   /**
    * Take the data of an OLE drag dropped on this widget (nothing here).
    *
    * @param   e
    *          The mouse event.
    */
   protected void oleDoDrop(MouseEvent e)
   {
   }

   /**
    * Find the nearest container of a type that holds this widget.
    *
    * @param   <T>
    *          The container type.
    * @param   type
    *          The container type.
    *
    * @return  The container, or {@code null} when none of the type holds this widget.
    */
   public <T> T parent(Class<T> type)
   {
      for (Widget<O> w = parent; w != null; w = w.parent())
      {
         if (type.isInstance(w))
         {
            return type.cast(w);
         }
      }
      return null;
   }

   /**
    * Get the width of a text in a font, as the GUI driver measures it.
    *
    * @param   text
    *          The text.
    * @param   font
    *          The font.
    *
    * @return  The width, in pixels.
    */
   protected int getTextWidth(String text, FontDetails<?> font)
   {
      GuiDriver<?, ?> gd = (GuiDriver<?, ?>) OutputManager.getDriver();
      gd.setGuiFont(font);
      return gd.getTextWidth(text);
   }

   /**
    * Hand a mouse event to the handler of its kind, when this widget takes that kind of event
    * (see {@link #mouseActions}).
    *
    * @param   e
    *          The mouse event, its position in pixels of the window.
    */
   public void processMouseEvent(MouseEvent e)
   {
      int id = e.getID();
      if (Arrays.stream(mouseActions()).noneMatch(action -> action == id))
      {
         return;
      }
      switch (id)
      {
         case MouseEvent.MOUSE_CLICKED:
            mouseClicked(e);
            break;
         case MouseEvent.MOUSE_PRESSED:
            mousePressed(e);
            break;
         case MouseEvent.MOUSE_RELEASED:
            mouseReleased(e);
            break;
         case MouseEvent.MOUSE_MOVED:
            mouseMoved(e);
            break;
         case MouseEvent.MOUSE_DRAGGED:
            mouseDragged(e);
            break;
         case MouseEvent.MOUSE_ENTERED:
            mouseEntered(e);
            break;
         case MouseEvent.MOUSE_EXITED:
            mouseExited(e);
            break;
         case MouseEvent.MOUSE_WHEEL:
            mouseWheelMoved((MouseWheelEvent) e);
            break;
         default:
            break;
      }
   }

   /**
    * Get the kinds of mouse events ({@link MouseEvent#getID()}) this widget takes: here the
    * click (for a widget that handles it) and the drag and the release of the OLE drag and drop.
    *
    * @return  The event ids.
    */
   protected int[] mouseActions()
   {
      return new int[] { MouseEvent.MOUSE_CLICKED, MouseEvent.MOUSE_DRAGGED,
                         MouseEvent.MOUSE_RELEASED };
   }

   /**
    * Get the mouse button that opens the popup menu.
    *
    * @return  The button, as {@link MouseEvent#getButton()} gives it.
    */
   protected int getMenuMouse()
   {
      return MouseEvent.BUTTON3;
   }

   /**
    * Handle a mouse click on this widget (nothing here).
    *
    * @param   e
    *          The mouse event.
    */
   public void mouseClicked(MouseEvent e)
   {
   }

   /**
    * Handle a mouse button pressed on this widget (nothing here).
    *
    * @param   e
    *          The mouse event.
    */
   public void mousePressed(MouseEvent e)
   {
   }

   /**
    * Handle the mouse moving over this widget with no button down (nothing here).
    *
    * @param   e
    *          The mouse event.
    */
   public void mouseMoved(MouseEvent e)
   {
   }

   /**
    * Handle the mouse entering this widget (nothing here).
    *
    * @param   e
    *          The mouse event.
    */
   public void mouseEntered(MouseEvent e)
   {
   }

   /**
    * Handle the mouse leaving this widget (nothing here).
    *
    * @param   e
    *          The mouse event.
    */
   public void mouseExited(MouseEvent e)
   {
   }

   /**
    * Handle the mouse wheel turned over this widget (nothing here).
    *
    * @param   e
    *          The mouse wheel event.
    */
   public void mouseWheelMoved(MouseWheelEvent e)
   {
   }
}
