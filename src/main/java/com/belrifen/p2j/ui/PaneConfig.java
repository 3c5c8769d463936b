package com.belrifen.p2j.ui;

/**
 * The configuration of a pane: a widget with a virtual (scrollable) size beside its visible one.
 */
public class PaneConfig
extends BaseConfig
{
   /** The virtual width, in pixels. */
   public int virtualWidthPixels = Integer.MIN_VALUE;

   /** The virtual width, in character units. */
   public double virtualWidthChars = Integer.MIN_VALUE;

   /** The virtual height, in pixels. */
   public int virtualHeightPixels = Integer.MIN_VALUE;

   /** The virtual height, in character units. */
   public double virtualHeightChars = Integer.MIN_VALUE;

   /**
    * Create the config of the given pane.
    *
    * @param   id
    *          The pane's id.
    */
   public PaneConfig(WidgetId id)
   {
      super(id);
   }
}
