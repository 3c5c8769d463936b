package com.belrifen.p2j.ui;

/**
 * The configuration of a button.
 */
public class ButtonConfig
extends ControlConfig
{
   /** The button is the default button of its frame. */
   public boolean isDefault;

   /** The button never takes the focus. */
   public boolean noFocus;

   /**
    * Create the configuration of a button.
    *
    * @param   id
    *          The button id.
    */
   public ButtonConfig(WidgetId id)
   {
      super(id);
   }
}
