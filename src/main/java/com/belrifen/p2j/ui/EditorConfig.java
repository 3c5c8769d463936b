package com.belrifen.p2j.ui;

/**
 * The configuration of an editor (a multi-line text field).
 */
public class EditorConfig
extends ControlTextConfig
{
   /** The number of text lines shown. */
   public int innerLines;

   /** The number of characters shown on a line. */
   public int innerChars;

   /** The editor is drawn with a box around it. */
   public boolean box;

   /** The editor shows a horizontal scroll bar. */
   public boolean scrollbarHorizontal;

   /** The editor shows a vertical scroll bar. */
   public boolean scrollbarVertical;

   /**
    * Create the configuration of an editor.
    *
    * @param   id
    *          The editor id.
    */
   public EditorConfig(WidgetId id)
   {
      super(id);
   }
}
