package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.RadioSetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractContainer;
import com.belrifen.p2j.util.BaseDataType;

/**
 * A radio set: a container of radio buttons, the same in every client.
 *
 * @param   <O>
 *          The output manager.
 */
public class RadioSet<O extends OutputManager<?>>
extends AbstractContainer<O>
implements DataContainer
{
   /** The value: that of the chosen button's item. */
   private BaseDataType value;

   /**
    * Create a radio set.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   public RadioSet(WidgetId id, RadioSetConfig config)
   {
      super(id, config);
   }

   /**
    * @return  The configuration.
    */
   @Override
   public RadioSetConfig config()
   {
      return (RadioSetConfig) super.config();
   }

   /**
    * @return  The value: that of the chosen button's item.
    */
   @Override
   public BaseDataType getValue()
   {
      return value;
   }

   /**
    * Choose the button of the item with a value.
    *
    * @param   value
    *          The value.
    */
   @Override
   public void setValue(BaseDataType value)
   {
      this.value = value;
   }
}
