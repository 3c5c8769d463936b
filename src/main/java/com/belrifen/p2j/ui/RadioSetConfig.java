package com.belrifen.p2j.ui;

/**
 * The configuration of a radio set.
 */
public class RadioSetConfig
extends ControlSetConfig
{
   /** {@code true} when the buttons are laid out side by side, else one under another. */
   public boolean horizontal;

   /**
    * Create the configuration of a radio set.
    *
    * @param   id
    *          The radio set id.
    */
   public RadioSetConfig(WidgetId id)
   {
      super(id);
   }
}
