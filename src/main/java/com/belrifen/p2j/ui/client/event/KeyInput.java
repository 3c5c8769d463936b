package com.belrifen.p2j.ui.client.event;

import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * A key typed by the user, given as a 4GL key code and addressed to a widget.
 */
public class KeyInput
extends Event
{
   /** Event id of a key press. */
   public static final int KEY_PRESSED = 1;

   /** The 4GL key code. */
   private final int keyCode;

   /**
    * Create a key event.
    *
    * @param   source
    *          The widget the key is addressed to.
    * @param   id
    *          The event id ({@link #KEY_PRESSED}).
    * @param   keyCode
    *          The 4GL key code.
    */
   public KeyInput(Widget<?> source, int id, int keyCode)
   {
      super(source, id);
      this.keyCode = keyCode;
   }

   /**
    * @return  The 4GL key code.
    */
   public int keyCode()
   {
      return keyCode;
   }

   /**
    * @return  The character typed, for a printable key code.
    */
   public char keyChar()
   {
      return (char) keyCode;
   }

   /**
    * Get the key function of the key: the TAB key (code 9) stands for {@code KA_TAB}; every other
    * key, and a key function posted as a key, for its own code.
    *
    * @return  The key function code.
    */
   public int actionCode()
   {
      return keyCode == 9 ? com.belrifen.p2j.ui.Keyboard.KA_TAB : keyCode;
   }
}
