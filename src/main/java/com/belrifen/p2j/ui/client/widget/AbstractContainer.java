package com.belrifen.p2j.ui.client.widget;

import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.layout.LayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A widget holding children: they are drawn after the container itself, in order, so the last
 * one is on top.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class AbstractContainer<O extends OutputManager<?>>
extends AbstractWidget<O>
implements Container<O>
{
   /** The children, the bottom one first. */
   private final List<Widget<O>> children = new ArrayList<>();

   /** The layout manager, if any. */
   private LayoutManager<O> layout;

   /**
    * Create a container that exists only on the client.
    */
   protected AbstractContainer()
   {
   }

   /**
    * Create a container with an id.
    *
    * @param   id
    *          The widget id.
    */
   protected AbstractContainer(WidgetId id)
   {
      super(id);
   }

   /**
    * Create a container with an id and a configuration.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   protected AbstractContainer(WidgetId id, WidgetConfig config)
   {
      super(id, config);
   }

   /**
    * Add a child on top; it leaves its former parent.
    *
    * @param   widget
    *          The child.
    */
   @Override
   public void add(Widget<O> widget)
   {
      if (widget.parent() != null && widget.parent() != this)
      {
         widget.parent().remove(widget);
      }
      children.remove(widget);
      children.add(widget);
      widget.setParent(this);
   }

   /**
    * Remove a child.
    *
    * @param   widget
    *          The child.
    */
   @Override
   public void remove(Widget<O> widget)
   {
      if (children.remove(widget))
      {
         widget.setParent(null);
      }
   }

   /**
    * @return  The children, the bottom one first.
    */
   @Override
   @SuppressWarnings("unchecked")
   public Widget<O>[] widgets()
   {
      return children.toArray(new Widget[0]);
   }

   /**
    * Put a child on top.
    *
    * @param   widget
    *          The child.
    */
   @Override
   public void moveToTop(Widget<O> widget)
   {
      if (children.remove(widget))
      {
         children.add(widget);
      }
   }

   /**
    * @return  The layout manager.
    */
   @Override
   public LayoutManager<O> getLayout()
   {
      return layout;
   }

   /**
    * Set the layout manager.
    *
    * @param   layout
    *          The layout manager, or {@code null}.
    */
   @Override
   public void setLayout(LayoutManager<O> layout)
   {
      this.layout = layout;
   }

   /**
    * Place the children through the layout manager, if there is one.
    */
   @Override
   public void doLayout()
   {
      if (layout != null)
      {
         layout.doLayout(this);
      }
   }

   /**
    * Draw the container and then its visible children.
    */
   @Override
   public void draw()
   {
      if (!isVisible())
      {
         return;
      }
      drawContainer();
      for (Widget<O> child : widgets())
      {
         if (child.isVisible())
         {
            child.draw();
         }
      }
   }

   /**
    * Draw the container itself, below its children. Draws nothing here.
    */
   protected void drawContainer()
   {
   }

   /**
    * Destroy the children, then the container.
    */
   @Override
   public void destroy()
   {
      for (Widget<O> child : widgets())
      {
         child.destroy();
      }
      super.destroy();
   }
}
