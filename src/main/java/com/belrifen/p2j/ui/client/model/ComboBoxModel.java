package com.belrifen.p2j.ui.client.model;

import java.util.List;

/**
 * The list of a combo box with its selected entry.
 */
public class ComboBoxModel
implements ListModel<String>
{
   /** The entries, shared with the combo box. */
   private final List<String> items;

   /** The index of the selected entry, or -1 for none. */
   private int selected = -1;

   /**
    * Create a model over a list of entries.
    *
    * @param   items
    *          The entries; the model adds to this list.
    */
   public ComboBoxModel(List<String> items)
   {
      this.items = items;
   }

   /**
    * @return  The number of entries.
    */
   @Override
   public int size()
   {
      return items.size();
   }

   /**
    * Get an entry.
    *
    * @param   index
    *          The 0-based index.
    *
    * @return  The entry.
    */
   @Override
   public String get(int index)
   {
      return items.get(index);
   }

   /**
    * Add an entry at the end.
    *
    * @param   item
    *          The entry.
    */
   public void add(String item)
   {
      items.add(item);
   }

   /**
    * Select the first entry equal to a text.
    *
    * @param   item
    *          The text.
    *
    * @return  {@code true} when an entry was found; else nothing is selected.
    */
   public boolean select(String item)
   {
      selected = items.indexOf(item);
      return selected >= 0;
   }

   /**
    * Select an entry by index.
    *
    * @param   index
    *          The 0-based index, or -1 for none.
    */
   public void select(int index)
   {
      selected = index >= 0 && index < items.size() ? index : -1;
   }

   /**
    * @return  The 0-based index of the selected entry, or -1.
    */
   public int getSelectedIndex()
   {
      return selected;
   }
}
