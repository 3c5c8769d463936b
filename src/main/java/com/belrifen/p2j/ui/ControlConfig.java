package com.belrifen.p2j.ui;

/**
 * The configuration of a control: a widget with a label that takes or shows a value.
 */
public class ControlConfig
extends BaseConfig
{
   /** The label text. */
   public String label;

   /** {@code true} when the label is shown even where labels are off. */
   public boolean forceLabel;

   /** {@code true} when the control sizes itself to its content. */
   public boolean autoResize;

   /**
    * Create the config of a control whose id is set later.
    */
   public ControlConfig()
   {
   }

   /**
    * Create the config of the given control.
    *
    * @param   id
    *          The control's id.
    */
   public ControlConfig(WidgetId id)
   {
      super(id);
   }
}
