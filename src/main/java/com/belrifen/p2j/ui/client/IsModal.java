package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * A widget that runs modally: it keeps the input until it is dismissed.
 */
public interface IsModal
{
   /**
    * @return  {@code true} once the widget is dismissed and the modal run is over.
    */
   boolean isDismissed();

   /**
    * End the modal run: the widget is destroyed.
    */
   default void dismiss()
   {
      ((Widget<?>) this).destroy();
   }
}
