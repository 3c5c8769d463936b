package com.belrifen.p2j.ui;

/**
 * The 4GL key codes and key functions the user interface exchanges between server and client.
 */
public final class Keyboard
{
   /** Key function TAB: move the focus to the next widget. */
   public static final int KA_TAB = 0x20009;

   /** Key function BACK-TAB: move the focus to the previous widget. */
   public static final int KA_BACK_TAB = 0x2000A;

   /**
    * No instances.
    */
   private Keyboard()
   {
   }
}
