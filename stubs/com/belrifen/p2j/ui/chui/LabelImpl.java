// Stand-in for the ChUI label. It keeps its state and draws only through the terminal
// stand-in.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.ClientDrivenLabel;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;

/**
 * The ChUI label: its text.
 */
public class LabelImpl
extends ClientDrivenLabel<ChuiOutputManager>
{
   /**
    * Create a label from its text.
    *
    * @param   id
    *          The widget id.
    * @param   text
    *          The text.
    * @param   frameId
    *          The id of the frame showing it.
    */
   public LabelImpl(WidgetId id, String text, int frameId)
   {
      super(id, text, frameId);
   }

   /**
    * Create a label with the text of another one.
    *
    * @param   id
    *          The widget id.
    * @param   label
    *          The label to copy.
    * @param   frameId
    *          The id of the frame showing it.
    */
   public LabelImpl(WidgetId id, ClientDrivenLabel<ChuiOutputManager> label, int frameId)
   {
      super(id, label.getText(), frameId);
   }

   /**
    * Draw the text.
    */
   @Override
   public void draw()
   {
      screen().drawText(this, 0, 0, getText());
   }
}
