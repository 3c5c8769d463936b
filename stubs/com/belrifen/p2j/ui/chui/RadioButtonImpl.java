// Stand-in for the ChUI radio button. It keeps its state and draws only through the terminal
// stand-in.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.RadioSetConfig;
import com.belrifen.p2j.ui.client.RadioButton;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.util.BaseDataType;

/**
 * The ChUI radio button: "( ) label".
 */
public class RadioButtonImpl
extends RadioButton<ChuiOutputManager>
{
   /**
    * Create a radio button.
    *
    * @param   config
    *          The configuration of the radio set.
    * @param   label
    *          The label.
    * @param   value
    *          The value of the set when it is chosen.
    */
   public RadioButtonImpl(RadioSetConfig config, String label, BaseDataType value)
   {
      super(config, label, value);
   }

   /**
    * Draw the mark and the label.
    */
   @Override
   public void draw()
   {
      screen().drawText(this, 0, 0, "( ) " + (getLabel() == null ? "" : getLabel()));
   }
}
