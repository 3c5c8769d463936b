// Stand-in for the GUI scroll pane widget (which draws its scroll bars through the GUI driver):
// only its setting of where the scroll bars show, which the file chooser views name, and the
// scroll pane it is.
package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.client.ScrollPane;
import com.belrifen.p2j.ui.client.ScrollableWidget;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;

/**
 * The GUI scroll pane: a part of a larger widget, with scroll bars.
 */
public class ScrollPaneGuiImpl
extends ScrollPane<GuiOutputManager>
{
   /**
    * Where the scroll bars show.
    */
   public enum ShowBars
   {
      /** No scroll bars. */
      NEVER,

      /** The vertical scroll bar always, whether the content fits or not. */
      VERTICAL_ALWAYS
   }

   /**
    * Create a scroll pane over a widget.
    *
    * @param   view
    *          The widget scrolled.
    */
   public ScrollPaneGuiImpl(ScrollableWidget<GuiOutputManager> view)
   {
      super(view);
   }
}
