package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

/**
 * A toggle box: a label with a check mark that the user switches on and off.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class ToggleBox<O extends OutputManager<?>>
extends AbstractWidget<O>
{
   /** The label. */
   private final String text;

   /** The check state. */
   private boolean checked;

   /**
    * Create a toggle box.
    *
    * @param   id
    *          The widget id.
    * @param   text
    *          The label.
    */
   protected ToggleBox(WidgetId id, String text)
   {
      super(id);
      this.text = text;
   }

   /**
    * @return  The label.
    */
   public String getText()
   {
      return text;
   }

   /**
    * @return  The check state.
    */
   public boolean isChecked()
   {
      return checked;
   }

   /**
    * Set the check state.
    *
    * @param   checked
    *          {@code true} for checked.
    */
   public void setChecked(boolean checked)
   {
      this.checked = checked;
   }
}
