// Stand-in for the ChUI browse widget. It keeps its state and draws only through the terminal
// stand-in.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.Browse;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;

/**
 * The ChUI browse: its area is blanked; the rows come from the server.
 */
public class BrowseImpl
extends Browse<ChuiOutputManager>
{
   /**
    * Create the widget.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   public BrowseImpl(WidgetId id, WidgetConfig config)
   {
      super(id, config);
   }

   /**
    * Fill the widget's area.
    */
   @Override
   public void draw()
   {
      screen().fill(this, ' ');
   }
}
