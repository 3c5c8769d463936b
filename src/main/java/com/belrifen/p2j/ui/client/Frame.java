package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.FrameConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractContainer;
import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * A frame: the container of a 4GL program's fields, labels and buttons.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class Frame<O extends OutputManager<?>>
extends AbstractContainer<O>
{
   /** Set when the focus must be set again when the frame next takes input. */
   private boolean focusReset = false;

   /** Set when the frame's layout is fixed by the client. */
   private boolean protect = false;

   /**
    * Create a frame.
    *
    * @param   id
    *          The frame id.
    * @param   config
    *          The configuration.
    */
   protected Frame(WidgetId id, FrameConfig config)
   {
      super(id, config);
   }

   /**
    * @return  The configuration.
    */
   @Override
   public FrameConfig config()
   {
      return (FrameConfig) super.config();
   }

   /**
    * Add a widget to the frame.
    *
    * @param   widget
    *          The widget.
    */
   public void addWidget(Widget<O> widget)
   {
      add(widget);
   }

   /**
    * Mark whether the focus must be set again when the frame next takes input.
    *
    * @param   focusReset
    *          {@code true} to set it again.
    */
   public void setFocusReset(boolean focusReset)
   {
      this.focusReset = focusReset;
   }

   /**
    * Fix the frame's layout, or free it.
    *
    * @param   protect
    *          {@code true} when the client fixes the layout.
    */
   public void setProtected(boolean protect)
   {
      this.protect = protect;
   }
}
