// Stand-in for the ChUI push button. It keeps its state and draws only through the terminal
// stand-in.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.ButtonConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.Button;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.widget.Container;

/**
 * The ChUI button: its label in brackets, "[OK]", or in angle brackets, "<OK>", while it has
 * the focus.
 */
public class ButtonImpl
extends Button<ChuiOutputManager>
{
   /**
    * Create a button the client makes by itself.
    *
    * @param   id
    *          The widget id.
    * @param   container
    *          The container the button is meant for (it is added by the caller).
    * @param   text
    *          The label.
    */
   public ButtonImpl(WidgetId id, Container<ChuiOutputManager> container, String text)
   {
      super(id);
      setTextLabel(text);
   }

   /**
    * Create a button from its configuration.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   public ButtonImpl(WidgetId id, ButtonConfig config)
   {
      super(id, config);
   }

   /**
    * Set the label; the button is as wide as the label and its brackets.
    *
    * @param   text
    *          The label.
    */
   @Override
   public void setTextLabel(String text)
   {
      super.setTextLabel(text);
      setSize(text == null ? 2 : text.length() + 2, 1);
   }

   /**
    * Draw the label in brackets.
    */
   @Override
   public void draw()
   {
      String label = getTextLabel() == null ? "" : getTextLabel();
      screen().drawText(this, 0, 0, hasFocus() ? "<" + label + ">" : "[" + label + "]");
   }
}
