package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

/**
 * The message lines of a window.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class MessageArea<O extends OutputManager<?>>
extends AbstractWidget<O>
{
   /** The text of each line; {@code null} for a line never written. */
   private final String[] texts;

   /**
    * Create a message area.
    *
    * @param   id
    *          The widget id.
    * @param   lines
    *          The number of message lines.
    */
   protected MessageArea(WidgetId id, int lines)
   {
      super(id);
      texts = new String[lines];
   }

   /**
    * Place the message area in a window: in its content pane, over the window's message lines.
    *
    * @param   window
    *          The window.
    */
   public void attach(Window<O> window)
   {
      window.getContentPane().add(this);
      Rectangle r = window.getMessageLineRectangle(-1);
      setLocation(r.left, r.top);
      setSize(r.right - r.left + 1, r.bottom - r.top + 1);
   }

   /**
    * @return  A copy of the line texts; {@code null} for a line never written.
    */
   public String[] getMessageTexts()
   {
      return texts.clone();
   }

   /**
    * Set the line texts; lines beyond the area are dropped.
    *
    * @param   lines
    *          The texts, one a line.
    */
   public void setMessageTexts(String[] lines)
   {
      for (int i = 0; i < texts.length; i++)
      {
         texts[i] = i < lines.length ? lines[i] : null;
      }
   }

   /**
    * Set the visibility flag directly.
    *
    * @param   visible
    *          {@code true} to show.
    */
   public void forceVisibility(boolean visible)
   {
      super.setVisible(visible);
   }

   /**
    * The message area never takes the focus.
    *
    * @return  {@code false}.
    */
   @Override
   public boolean focusTraversable()
   {
      return false;
   }
}
