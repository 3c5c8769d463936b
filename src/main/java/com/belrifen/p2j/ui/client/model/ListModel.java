package com.belrifen.p2j.ui.client.model;

/**
 * A list of items shown by a list widget.
 *
 * @param   <T>
 *          The item type.
 */
public interface ListModel<T>
{
   /**
    * @return  The number of items.
    */
   int size();

   /**
    * Get an item.
    *
    * @param   index
    *          The 0-based index.
    *
    * @return  The item.
    */
   T get(int index);
}
