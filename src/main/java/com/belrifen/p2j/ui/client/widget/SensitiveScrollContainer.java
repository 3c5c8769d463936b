package com.belrifen.p2j.ui.client.widget;

import com.belrifen.p2j.ui.client.FocusManager;
import com.belrifen.p2j.ui.client.OutputManager;

/**
 * A container whose content can scroll, made by the factories for internal use.
 *
 * @param   <O>
 *          The output manager.
 */
public class SensitiveScrollContainer<O extends OutputManager<?>>
extends AbstractContainer<O>
{
   /**
    * Create an empty container.
    */
   public SensitiveScrollContainer()
   {
   }

   /** {@code true} when the content scrolls inside the container's bounds. */
   private boolean scrollable = false;

   /**
    * Set whether the content scrolls inside the container's bounds.
    *
    * @param   scrollable
    *          {@code true} when it scrolls.
    */
   public void setScrollable(boolean scrollable)
   {
      this.scrollable = scrollable;
   }

   /**
    * Detach a child from what refers to it outside this container, before it is removed: it
    * gives up the focus.
    *
    * @param   widget
    *          The child.
    */
   public void detach(Widget<O> widget)
   {
      FocusManager.widgetRemoved(widget);
   }
}
