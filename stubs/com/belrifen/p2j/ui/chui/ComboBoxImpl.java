// Stand-in for the ChUI combo box. It keeps its state and draws only through the terminal
// stand-in.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.ComboBox;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;

/**
 * The ChUI combo box: its first item, or blanks.
 */
public class ComboBoxImpl
extends ComboBox<ChuiOutputManager>
{
   /**
    * Create a combo box.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   public ComboBoxImpl(WidgetId id, WidgetConfig config)
   {
      super(id, config);
   }

   /**
    * Draw the first item padded to the width.
    */
   @Override
   public void draw()
   {
      String text = model().size() > 0 ? model().get(0) : "";
      int room = Math.max((int) width(), 1);
      screen().drawText(this, 0, 0, String.format("%-" + room + "s", text));
   }
}
