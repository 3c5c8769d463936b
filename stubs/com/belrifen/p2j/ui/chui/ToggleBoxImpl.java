// Stand-in for the ChUI toggle box. It keeps its state and draws only through the terminal
// stand-in.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.ToggleBox;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.widget.Container;

/**
 * The ChUI toggle box: "[X] label" or "[ ] label".
 */
public class ToggleBoxImpl
extends ToggleBox<ChuiOutputManager>
{
   /**
    * Create a toggle box.
    *
    * @param   id
    *          The widget id.
    * @param   container
    *          The container it is meant for (it is added by the caller).
    * @param   text
    *          The label.
    */
   public ToggleBoxImpl(WidgetId id, Container<ChuiOutputManager> container, String text)
   {
      super(id, text);
      setSize((text == null ? 0 : text.length()) + 4, 1);
   }

   /**
    * Draw the check mark and the label.
    */
   @Override
   public void draw()
   {
      screen().drawText(this, 0, 0, (isChecked() ? "[X] " : "[ ] ") +
                                    (getText() == null ? "" : getText()));
   }
}
