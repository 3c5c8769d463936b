// Stand-in for the ChUI skip. It keeps its state and draws only through the terminal
// stand-in.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.SkipConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.Skip;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;

/**
 * The ChUI skip: empty space, nothing drawn.
 */
public class SkipImpl
extends Skip<ChuiOutputManager>
{
   /**
    * Create a skip.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   public SkipImpl(WidgetId id, SkipConfig config)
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
