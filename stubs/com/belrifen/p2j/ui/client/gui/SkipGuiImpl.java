// Stand-in for the GUI skip. It keeps its state and draws nothing.
package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.SkipConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.Skip;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;

/**
 * The GUI skip: empty space in a frame, nothing drawn.
 */
public class SkipGuiImpl
extends Skip<GuiOutputManager>
{
   /**
    * Create a skip.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   public SkipGuiImpl(WidgetId id, SkipConfig config)
   {
      super(id, config);
   }

   /**
    * Draws nothing.
    */
   @Override
   public void draw()
   {
   }
}
