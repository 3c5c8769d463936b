// Stand-in for the ChUI text widget. It keeps its state and draws only through the terminal
// stand-in.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.Text;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;

/**
 * The ChUI text widget: its area is blanked.
 */
public class TextImpl
extends Text<ChuiOutputManager>
{
   /**
    * Create the widget.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   public TextImpl(WidgetId id, WidgetConfig config)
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
