// Stand-in for the ChUI scroll pane. It keeps its state and draws only through the terminal
// stand-in.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.client.ScrollPane;
import com.belrifen.p2j.ui.client.ScrollableWidget;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;

/**
 * The ChUI scroll pane: it draws the widget it scrolls.
 */
public class ScrollPaneImpl
extends ScrollPane<ChuiOutputManager>
{
   /**
    * Create a scroll pane.
    *
    * @param   widget
    *          The widget scrolled.
    */
   public ScrollPaneImpl(ScrollableWidget<ChuiOutputManager> widget)
   {
      super(widget);
   }
}
