package com.belrifen.p2j.ui;

/**
 * The configuration of a skip: empty space in a frame's layout.
 */
public class SkipConfig
extends BaseConfig
{
   /** The skip moves down by lines rather than across by columns. */
   public boolean vertical;

   /** The number of lines (vertical) or columns skipped. */
   public int length;

   /**
    * Create the configuration of a skip.
    *
    * @param   id
    *          The skip id.
    */
   public SkipConfig(WidgetId id)
   {
      super(id);
   }
}
