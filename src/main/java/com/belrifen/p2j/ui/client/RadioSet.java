package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.RadioSetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractContainer;

/**
 * A radio set: a container of radio buttons, the same in every client.
 *
 * @param   <O>
 *          The output manager.
 */
public class RadioSet<O extends OutputManager<?>>
extends AbstractContainer<O>
{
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
}
