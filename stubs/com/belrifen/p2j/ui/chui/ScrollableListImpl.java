// Stand-in for the ChUI scrollable list (the list of a combo box). It keeps its state and draws
// only through the terminal stand-in.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.client.ComboBox;
import com.belrifen.p2j.ui.client.ScrollableList;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.model.ListModel;

/**
 * The ChUI list of a combo box: one item a row, as many as fit.
 */
public class ScrollableListImpl
extends ScrollableList<ChuiOutputManager>
{
   /**
    * Create a list.
    *
    * @param   comboBox
    *          The combo box owning it (the list shows the given items).
    * @param   model
    *          The items.
    */
   public ScrollableListImpl(ComboBox<ChuiOutputManager> comboBox, ListModel<String> model)
   {
      super(model);
   }

   /**
    * Draw the items that fit.
    */
   @Override
   public void draw()
   {
      for (int i = 0; i < model().size() && i < height(); i++)
      {
         screen().drawText(this, 0, i, model().get(i));
      }
   }
}
