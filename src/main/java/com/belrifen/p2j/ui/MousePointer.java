package com.belrifen.p2j.ui;

/**
 * The shapes of the mouse pointer a widget can ask the display for.
 */
public enum MousePointer
{
   /** The standard arrow. */
   ARROW,

   /** The arrow with a plus sign: a drop here copies what is dragged. */
   COPY,

   /** The slashed circle: nothing can be dropped here. */
   NO
}
