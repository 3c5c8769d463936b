package com.belrifen.p2j.ui.client.widget;

import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.model.Viewport;

/**
 * A container that shows a part of one widget through a viewport: the layout gives the viewport
 * the container's size, and the widget scrolls its content by its own scroll models.
 *
 * @param   <O>
 *          The output manager type.
 */
public class ScrollableContainer<O extends OutputManager<?>>
extends AbstractContainer<O>
{
   /** The widget shown. */
   private final Viewport content;

   /**
    * Creates the container around a widget.
    *
    * @param   content
    *          The widget shown, which is also its viewport.
    * @param   <W>
    *          The type of the widget.
    */
   public <W extends Widget<O> & Viewport> ScrollableContainer(W content)
   {
      this.content = content;
      add(content);
   }

   /**
    * Lays the widget out: its viewport takes this container's size, at the container's left top
    * corner.
    */
   @Override
   public void doLayout()
   {
      ((Widget<?>) content).setLocation(0, 0);
      content.setViewportWidth(width());
      content.setViewportHeight(height());
   }
}
