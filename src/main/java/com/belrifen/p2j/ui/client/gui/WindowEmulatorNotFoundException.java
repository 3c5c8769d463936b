package com.belrifen.p2j.ui.client.gui;

/**
 * Thrown when a drawing is asked for a widget whose window has no emulator (the native window
 * the client draws it in), for example a widget that is in no window.
 */
public class WindowEmulatorNotFoundException
extends Exception
{
   /**
    * Create the exception.
    *
    * @param   message
    *          What was looked for.
    */
   public WindowEmulatorNotFoundException(String message)
   {
      super(message);
   }
}
