package com.belrifen.p2j.ui.client.widget;

import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.layout.LayoutManager;

/**
 * A widget that holds other widgets, drawn in order (the last one on top) and placed by its
 * layout manager.
 *
 * @param   <O>
 *          The output manager.
 */
public interface Container<O extends OutputManager<?>>
extends Widget<O>
{
   /**
    * Add a child on top of the others.
    *
    * @param   widget
    *          The child.
    */
   void add(Widget<O> widget);

   /**
    * Remove a child.
    *
    * @param   widget
    *          The child.
    */
   void remove(Widget<O> widget);

   /**
    * @return  The children, the bottom one first.
    */
   Widget<O>[] widgets();

   /**
    * Put a child on top of the others.
    *
    * @param   widget
    *          The child; a widget that is no child is ignored.
    */
   void moveToTop(Widget<O> widget);

   /**
    * @return  The layout manager, or {@code null} when the children keep their own places.
    */
   LayoutManager<O> getLayout();

   /**
    * Set the layout manager.
    *
    * @param   layout
    *          The layout manager, or {@code null}.
    */
   void setLayout(LayoutManager<O> layout);

   /**
    * Place the children through the layout manager.
    */
   void doLayout();

   /**
    * Give the focus to a child.
    *
    * @param   widget
    *          The child.
    */
   default void setFocus(Widget<O> widget)
   {
      widget.requestFocus();
   }
}
