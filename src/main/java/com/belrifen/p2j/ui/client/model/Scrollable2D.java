package com.belrifen.p2j.ui.client.model;

/**
 * A widget scrolled both ways, by a vertical and a horizontal {@link ScrollModel}, that it listens
 * to and keeps up to date with its content.
 */
public interface Scrollable2D
extends Model.Listener
{
   /**
    * Update the vertical scroll model from the content and the viewport.
    *
    * @return  {@code true} should the model change.
    */
   boolean updateVScrollModel();

   /**
    * Update the horizontal scroll model from the content and the viewport.
    *
    * @return  {@code true} should the model change.
    */
   boolean updateHScrollModel();
}
