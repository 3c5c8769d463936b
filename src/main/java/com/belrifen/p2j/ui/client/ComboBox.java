package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.ControlSetConfig;
import com.belrifen.p2j.ui.ControlSetItem;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.model.ComboBoxModel;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;
import com.belrifen.p2j.util.BaseDataType;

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

   /** The list model over the items, with the selection. */
   private final ComboBoxModel model = new ComboBoxModel(items);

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
    * @return  The list model over the items, with the selection.
    */
   public ComboBoxModel model()
   {
      return model;
   }

   /**
    * Get the selected items: the item whose value is the combo box's value.
    *
    * @return  The 0-based indexes of the selected items in the config's items; empty when no
    *          item has the value.
    */
   public int[] getSelection()
   {
      BaseDataType value = this instanceof DataContainer ? ((DataContainer) this).getValue() : null;
      ControlSetItem[] items = config() instanceof ControlSetConfig
                               ? ((ControlSetConfig) config()).items : null;
      if (value == null || items == null)
      {
         return new int[0];
      }
      for (int i = 0; i < items.length; i++)
      {
         BaseDataType v = items[i].getValue();
         if (v != null && v.toStringMessage().equals(value.toStringMessage()))
         {
            return new int[] { i };
         }
      }
      return new int[0];
   }
}
