package com.belrifen.p2j.ui.client.gui;

/**
 * The buttons of a window's title bar.
 */
public enum CaptionButtonType
{
   /** Minimizes the window. */
   MINIMIZE,

   /** Maximizes the window, or restores a maximized one. */
   MAXIMIZE,

   /** Closes the window. */
   CLOSE
}
