package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.client.widget.AbstractContainer;
import com.belrifen.p2j.ui.client.widget.TitledWindow;

/**
 * An alert box: a message with a set of buttons, shown over a window until the user answers.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class AlertBox<O extends OutputManager<?>>
extends AbstractContainer<O>
{
   /** Buttons: OK. */
   public static final int OK_ONLY = 0;

   /** Buttons: OK and Cancel. */
   public static final int OKCANCEL = 1;

   /** Buttons: Yes and No. */
   public static final int YESNO = 2;

   /** Buttons: Yes, No and Cancel. */
   public static final int YESNOCANCEL = 3;

   /** Buttons: Retry and Cancel. */
   public static final int RETRYCANCEL = 4;

   /**
    * @return  The window the alert box is shown over.
    */
   @Override
   public Window<O> window()
   {
      return (Window<O>) super.window();
   }

   /**
    * Get the window that shows the stack trace of the message.
    *
    * @param   title
    *          The title of that window.
    *
    * @return  The window.
    */
   public abstract TitledWindow<O> createStackTraceWindow(String title);

   /**
    * Copy the selected text of the stack trace, if any, to the clipboard.
    */
   public abstract void setClipboardSelection();
}
