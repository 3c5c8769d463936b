package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.Color;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

/**
 * A line of text at a fixed place of a window (the status line, or a label on it).
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class StatusLine<O extends OutputManager<?>>
extends AbstractWidget<O>
{
   /** The text, or {@code null} for a blank line. */
   private String text;

   /** The colour. */
   private Color color = Color.NORMAL;

   /**
    * Create a status line.
    *
    * @param   id
    *          The widget id.
    */
   protected StatusLine(WidgetId id)
   {
      super(id);
   }

   /**
    * Place the status line in a window: in its content pane, over the window's status line
    * area.
    *
    * @param   window
    *          The window.
    */
   public void attach(Window<O> window)
   {
      window.getContentPane().add(this);
      Rectangle r = window.getStatusLineRectangle();
      setLocation(r.left, r.top);
      setSize(r.right - r.left + 1, r.bottom - r.top + 1);
   }

   /**
    * Set the text.
    *
    * @param   text
    *          The text, or {@code null} for a blank line.
    */
   public void setText(String text)
   {
      this.text = text;
   }

   /**
    * @return  The text, or {@code null}.
    */
   public String getText()
   {
      return text;
   }

   /**
    * Set the length (the width) of the line.
    *
    * @param   length
    *          The number of characters.
    */
   public void setLength(int length)
   {
      setSize(length, 1);
   }

   /**
    * Set the colour.
    *
    * @param   color
    *          The colour.
    */
   public void setColor(Color color)
   {
      this.color = color;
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
    * A status line never takes the focus.
    *
    * @return  {@code false}.
    */
   @Override
   public boolean focusTraversable()
   {
      return false;
   }
}
