package com.belrifen.p2j.ui;

/**
 * The configuration of a radio set.
 */
public class RadioSetConfig
extends ControlConfig
{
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
