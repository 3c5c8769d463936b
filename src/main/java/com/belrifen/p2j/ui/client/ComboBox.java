package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.model.ListModel;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * A combo box: a field with a drop-down list of items.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class ComboBox<O extends OutputManager<?>>
extends AbstractWidget<O>
{
   /** The items. */
   protected final List<String> items = new ArrayList<>();

   /** The list model over the items. */
   private final ListModel<String> model = new ListModel<String>()
   {
      /**
       * @return  The number of items.
       */
      @Override
      public int size()
      {
         return items.size();
      }

      /**
       * Get an item.
       *
       * @param   index
       *          The index.
       *
       * @return  The item.
       */
      @Override
      public String get(int index)
      {
         return items.get(index);
      }
   };

   /**
    * Create a combo box.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   protected ComboBox(WidgetId id, WidgetConfig config)
   {
      super(id, config);
   }

   /**
    * @return  The list model over the items.
    */
   public ListModel<String> model()
   {
      return model;
   }
}
