package com.belrifen.p2j.ui;

/**
 * The configuration of a fill-in field.
 */
public class FillInConfig
extends ControlTextConfig
{
   /**
    * Create the config of the given fill-in.
    *
    * @param   id
    *          The fill-in id.
    */
   public FillInConfig(WidgetId id)
   {
      super(id);
   }
}
