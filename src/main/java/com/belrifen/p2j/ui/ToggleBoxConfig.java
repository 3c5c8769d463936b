package com.belrifen.p2j.ui;

/**
 * The configuration of a toggle box.
 */
public class ToggleBoxConfig
extends ControlConfig
{
   /** {@code true} when the box is checked. */
   public boolean checked;

   /**
    * Create the config of a toggle box whose id is set later.
    */
   public ToggleBoxConfig()
   {
   }

   /**
    * Create the config of the given toggle box.
    *
    * @param   id
    *          The toggle box id.
    */
   public ToggleBoxConfig(WidgetId id)
   {
      super(id);
   }
}
