// Stand-in for the server-side widget base of the 4GL run-time (the widget object that converted
// code talks to, with its attributes and methods). It keeps the state the frame statements use:
// the id, visibility, sensitivity and screen value.
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.character;

/**
 * A widget on the server side of the user interface.
 */
public class GenericWidget
{
   /** The widget's id. */
   private final int id;

   /** {@code true} when the widget is visible. */
   private boolean visible;

   /** {@code true} when the widget is sensitive (enabled for input). */
   private boolean sensitive;

   /** The value the widget shows, as text. */
   private character screenValue = new character("");

   /**
    * Create a widget.
    *
    * @param   id
    *          The widget's id.
    */
   public GenericWidget(int id)
   {
      this.id = id;
   }

   /**
    * Get the widget's id.
    *
    * @return  The id.
    */
   public int getId()
   {
      return id;
   }

   /**
    * Tell whether the widget is visible.
    *
    * @return  {@code true} when visible.
    */
   public boolean isVisible()
   {
      return visible;
   }

   /**
    * Show or hide the widget.
    *
    * @param   visible
    *          {@code true} to show it.
    */
   public void setVisible(boolean visible)
   {
      this.visible = visible;
   }

   /**
    * Tell whether the widget is sensitive (enabled for input).
    *
    * @return  {@code true} when sensitive.
    */
   public boolean isSensitive()
   {
      return sensitive;
   }

   /**
    * Enable or disable the widget for input.
    *
    * @param   sensitive
    *          {@code true} to enable it.
    */
   public void setSensitive(boolean sensitive)
   {
      this.sensitive = sensitive;
   }

   /**
    * Get the value the widget shows.
    *
    * @return  The screen value.
    */
   public character getScreenValue()
   {
      return screenValue;
   }

   /**
    * Set the value the widget shows.
    *
    * @param   value
    *          The screen value.
    */
   public void setScreenValue(character value)
   {
      this.screenValue = value;
   }
}
