package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.ButtonConfig;
import com.belrifen.p2j.ui.ComboBoxConfig;
import com.belrifen.p2j.ui.EditorConfig;
import com.belrifen.p2j.ui.FillInConfig;
import com.belrifen.p2j.ui.FrameConfig;
import com.belrifen.p2j.ui.MenuConfig;
import com.belrifen.p2j.ui.RadioSetConfig;
import com.belrifen.p2j.ui.SkipConfig;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.WindowConfig;
import com.belrifen.p2j.ui.client.driver.WidgetFactory;
import com.belrifen.p2j.ui.client.widget.Container;
import com.belrifen.p2j.ui.client.widget.Widget;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The widgets of a client by id. A widget is rebuilt from its configuration through the
 * factory's class map: the configuration's class names the abstract widget type, the factory
 * names the class to instantiate, whose {@code (WidgetId, <config>)} constructor makes it.
 *
 * @param   <O>
 *          The output manager.
 */
public class WidgetRegistry<O extends OutputManager<?>>
{
   /** The abstract widget type for each configuration class. */
   private static final Map<Class<?>, Class<?>> WIDGET_TYPES = new HashMap<>();

   static
   {
      WIDGET_TYPES.put(ButtonConfig.class,   Button.class);
      WIDGET_TYPES.put(ComboBoxConfig.class, ComboBox.class);
      WIDGET_TYPES.put(FillInConfig.class,   FillIn.class);
      WIDGET_TYPES.put(EditorConfig.class,   Editor.class);
      WIDGET_TYPES.put(FrameConfig.class,    Frame.class);
      WIDGET_TYPES.put(MenuConfig.class,     Menu.class);
      WIDGET_TYPES.put(RadioSetConfig.class, RadioSet.class);
      WIDGET_TYPES.put(SkipConfig.class,     Skip.class);
      WIDGET_TYPES.put(WindowConfig.class,   Window.class);
   }

   /** The factory that names the classes to instantiate. */
   private final WidgetFactory<O> factory;

   /** The widgets by id. */
   private final Map<Integer, Widget<O>> widgets = new ConcurrentHashMap<>();

   /**
    * Create an empty registry.
    *
    * @param   factory
    *          The factory of the client.
    */
   public WidgetRegistry(WidgetFactory<O> factory)
   {
      this.factory = factory;
   }

   /**
    * Build the widget of a configuration, initialize it and register it under the
    * configuration's id.
    *
    * @param   config
    *          The configuration.
    *
    * @return  The widget.
    *
    * @throws  IllegalArgumentException
    *          When no widget type, class or constructor fits the configuration.
    */
   @SuppressWarnings("unchecked")
   public Widget<O> reconstructWidget(WidgetConfig config)
   {
      Class<?> type = null;
      for (Class<?> c = config.getClass(); type == null && c != null; c = c.getSuperclass())
      {
         type = WIDGET_TYPES.get(c);
      }
      // a kind of widget only one client has (the GUI tree) is named by its configuration class
      Class<?> impl = factory.getImplementation(type == null ? config.getClass() : type);
      if (impl == null)
      {
         throw new IllegalArgumentException("No widget for " + config.getClass().getName());
      }
      for (Constructor<?> ctor : impl.getConstructors())
      {
         Class<?>[] params = ctor.getParameterTypes();
         if (params.length == 2 && params[0] == WidgetId.class && params[1].isInstance(config))
         {
            Widget<O> widget;
            try
            {
               widget = (Widget<O>) ctor.newInstance(config.id, config);
            }
            catch (InvocationTargetException e)
            {
               throw new IllegalStateException("Can't build " + impl.getName(), e.getCause());
            }
            catch (ReflectiveOperationException e)
            {
               throw new IllegalStateException("Can't build " + impl.getName(), e);
            }
            widget.initialize(config.id, config);
            register(widget);
            return widget;
         }
      }
      throw new IllegalArgumentException(impl.getName() + " has no constructor for " +
                                         config.getClass().getName());
   }

   /**
    * Register a widget under its id.
    *
    * @param   widget
    *          The widget.
    */
   public void register(Widget<O> widget)
   {
      widgets.put(widget.getId().asInt(), widget);
   }

   /**
    * Find a widget.
    *
    * @param   id
    *          The widget id.
    *
    * @return  The widget, or {@code null}.
    */
   public Widget<O> getComponent(WidgetId id)
   {
      return getComponent(id.asInt());
   }

   /**
    * Find a widget.
    *
    * @param   id
    *          The widget id, as a number.
    *
    * @return  The widget, or {@code null}.
    */
   public Widget<O> getComponent(int id)
   {
      return widgets.get(id);
   }

   /**
    * Register a frame and the widgets it holds, down to the innermost ones.
    *
    * @param   frame
    *          The frame.
    */
   public void addFrame(Frame<O> frame)
   {
      addTree(frame);
   }

   /**
    * Remove a frame and the widgets it holds.
    *
    * @param   frame
    *          The frame.
    */
   public void removeFrame(Frame<O> frame)
   {
      removeTree(frame);
   }

   /**
    * Register a widget and, for a container, its children.
    *
    * @param   widget
    *          The widget.
    */
   private void addTree(Widget<O> widget)
   {
      if (widget.getId() != null)
      {
         register(widget);
      }
      if (widget instanceof Container)
      {
         for (Widget<O> child : ((Container<O>) widget).widgets())
         {
            addTree(child);
         }
      }
   }

   /**
    * Remove a widget and, for a container, its children.
    *
    * @param   widget
    *          The widget.
    */
   private void removeTree(Widget<O> widget)
   {
      if (widget.getId() != null)
      {
         widgets.remove(widget.getId().asInt());
      }
      if (widget instanceof Container)
      {
         for (Widget<O> child : ((Container<O>) widget).widgets())
         {
            removeTree(child);
         }
      }
   }
}
