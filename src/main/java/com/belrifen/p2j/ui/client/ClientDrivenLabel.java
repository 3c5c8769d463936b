package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

/**
 * A label the client makes by itself (not sent by the server), shown in a frame.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class ClientDrivenLabel<O extends OutputManager<?>>
extends AbstractWidget<O>
{
   /** The text. */
   private final String text;

   /** The id of the frame showing the label. */
   private final int frameId;

   /**
    * Create a label.
    *
    * @param   id
    *          The widget id.
    * @param   text
    *          The text.
    * @param   frameId
    *          The id of the frame showing the label.
    */
   protected ClientDrivenLabel(WidgetId id, String text, int frameId)
   {
      super(id);
      this.text = text;
      this.frameId = frameId;
      setSize(text == null ? 0 : text.length(), 1);
   }

   /**
    * @return  The text.
    */
   public String getText()
   {
      return text;
   }

   /**
    * A label never takes the focus.
    *
    * @return  {@code false}.
    */
   @Override
   public boolean focusTraversable()
   {
      return false;
   }
}
