package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.client.model.ListModel;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

/**
 * A list of items that scrolls, such as the drop-down list of a combo box.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class ScrollableList<O extends OutputManager<?>>
extends AbstractWidget<O>
implements ScrollableWidget<O>
{
   /** The items. */
   private final ListModel<String> model;

   /**
    * Create a list.
    *
    * @param   model
    *          The items.
    */
   protected ScrollableList(ListModel<String> model)
   {
      this.model = model;
   }

   /**
    * @return  The items.
    */
   public ListModel<String> model()
   {
      return model;
   }
}
