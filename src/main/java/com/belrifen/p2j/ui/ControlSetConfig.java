package com.belrifen.p2j.ui;

/**
 * The configuration of a control that offers a set of choices.
 */
public class ControlSetConfig
extends ControlConfig
{
   /** The choices, in the order shown. */
   public ControlSetItem[] items;

   /**
    * Create the config of a control whose id is set later.
    */
   public ControlSetConfig()
   {
   }

   /**
    * Create the config of the given control.
    *
    * @param   id
    *          The control's id.
    */
   public ControlSetConfig(WidgetId id)
   {
      super(id);
   }
}
