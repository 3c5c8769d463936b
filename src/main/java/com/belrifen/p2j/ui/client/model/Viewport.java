package com.belrifen.p2j.ui.client.model;

/**
 * A widget that shows a part of its content through a viewport whose size its scrolling container
 * sets.
 */
public interface Viewport
{
   /**
    * Sets the height of this viewport.
    *
    * @param   height
    *          The height of the viewport, in logical coordinates.
    */
   void setViewportHeight(double height);

   /**
    * Sets the width of this viewport.
    *
    * @param   width
    *          Viewport width, in logical coordinates.
    */
   void setViewportWidth(double width);
}
