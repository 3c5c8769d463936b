package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.client.widget.AbstractContainer;

/**
 * A container showing a part of a larger widget, with scroll bars.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class ScrollPane<O extends OutputManager<?>>
extends AbstractContainer<O>
{
   /** The widget scrolled. */
   private final ScrollableWidget<O> view;

   /**
    * Create a scroll pane over a widget.
    *
    * @param   view
    *          The widget scrolled.
    */
   protected ScrollPane(ScrollableWidget<O> view)
   {
      this.view = view;
      add(view);
   }
}
