// Stand-in for the ChUI menu separator. It keeps its state and draws only through the terminal
// stand-in.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.Separator;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;

/**
 * The ChUI menu separator: a line of dashes.
 */
public class SeparatorImpl
extends Separator<ChuiOutputManager>
{
   /**
    * Create the widget.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   public SeparatorImpl(WidgetId id, WidgetConfig config)
   {
      super(id, config);
   }

   /**
    * Fill the widget's area.
    */
   @Override
   public void draw()
   {
      screen().fill(this, '-');
   }
}
