package com.belrifen.p2j.ui;

/**
 * The configuration of a control that holds editable text.
 */
public class ControlTextConfig
extends ControlConfig
{
   /** The text can't be changed by the user. */
   public boolean readOnly;

   /**
    * Create the configuration of a text control.
    *
    * @param   id
    *          The widget id.
    */
   public ControlTextConfig(WidgetId id)
   {
      super(id);
   }
}
