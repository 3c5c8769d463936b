package com.belrifen.p2j.ui.client;

/**
 * The scroll bars of a scrollable widget.
 */
public final class ScrollBar
{
   /**
    * The scroll bars a widget has.
    */
   public enum Bars
   {
      /** No scroll bar. */
      NONE,

      /** A vertical scroll bar only. */
      VERTICAL
   }

   /**
    * No instances.
    */
   private ScrollBar()
   {
   }
}
