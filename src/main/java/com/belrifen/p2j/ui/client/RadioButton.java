package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.RadioSetConfig;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;
import com.belrifen.p2j.util.BaseDataType;

/**
 * A button of a radio set: a label and the value the set takes when it is chosen.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class RadioButton<O extends OutputManager<?>>
extends AbstractWidget<O>
{
   /** The configuration of the radio set. */
   private final RadioSetConfig setConfig;

   /** The label. */
   private final String label;

   /** The value of the set when this button is chosen. */
   private final BaseDataType value;

   /**
    * Create a radio button.
    *
    * @param   setConfig
    *          The configuration of the radio set.
    * @param   label
    *          The label.
    * @param   value
    *          The value of the set when this button is chosen.
    */
   protected RadioButton(RadioSetConfig setConfig, String label, BaseDataType value)
   {
      this.setConfig = setConfig;
      this.label = label;
      this.value = value;
      setSize(label == null ? 0 : label.length() + 4, 1);
   }

   /**
    * @return  The label.
    */
   public String getLabel()
   {
      return label;
   }

   /**
    * @return  The value of the set when this button is chosen.
    */
   public BaseDataType getValue()
   {
      return value;
   }
}
