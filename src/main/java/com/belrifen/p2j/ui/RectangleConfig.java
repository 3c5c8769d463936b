package com.belrifen.p2j.ui;

/**
 * The configuration of a rectangle.
 */
public class RectangleConfig
extends ControlConfig
{
   /** {@code true} for a group box: an etched outline around a group of widgets. */
   public boolean groupBox;

   /**
    * Create the config of the given rectangle.
    *
    * @param   id
    *          The rectangle id.
    */
   public RectangleConfig(WidgetId id)
   {
      super(id);
   }
}
