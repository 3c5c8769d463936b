// Stand-in for the ChUI drop-down of a combo box. It keeps its state and draws only through the
// terminal stand-in.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.client.ComboBox;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.widget.AbstractContainer;

/**
 * The ChUI drop-down: the container shown under a combo box, holding its list.
 */
public class DropDownImpl
extends AbstractContainer<ChuiOutputManager>
{
   /** The combo box owning the drop-down. */
   private final ComboBox<ChuiOutputManager> comboBox;

   /**
    * Create a drop-down.
    *
    * @param   comboBox
    *          The combo box owning it.
    */
   public DropDownImpl(ComboBox<ChuiOutputManager> comboBox)
   {
      this.comboBox = comboBox;
   }
}
