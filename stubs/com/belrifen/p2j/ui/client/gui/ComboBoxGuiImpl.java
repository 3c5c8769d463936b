// Stand-in for the GUI combo box widget: it takes its configured size (else one row high and
// as wide as its longest item), keeps its items, value, screen text and selection, edits its
// text from the keys where its mode allows, and draws only through the GUI driver.
package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.ComboBoxConfig;
import com.belrifen.p2j.ui.ControlSetItem;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.ComboBox;
import com.belrifen.p2j.ui.client.DataContainer;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.model.ComboBoxModel;
import com.belrifen.p2j.util.BaseDataType;
import com.belrifen.p2j.util.character;

/**
 * A GUI combo box.
 */
public class ComboBoxGuiImpl
extends ComboBox<GuiOutputManager>
implements DataContainer
{
   /** Key code of Backspace. */
   private static final int KEY_BACKSPACE = 8;

   /** The space left and right of the text, in pixels. */
   private static final int PAD = 3;

   /** The model over the items. */
   private final ComboBoxModel comboModel = new ComboBoxModel(items);

   /** The value, or {@code null}. */
   private BaseDataType value;

   /** The text shown, unpadded. */
   private String screenText = "";

   /**
    * Create a combo box.
    *
    * @param   id
    *          The combo box id.
    * @param   config
    *          The configuration.
    */
   public ComboBoxGuiImpl(WidgetId id, ComboBoxConfig config)
   {
      super(id, config);
   }

   /**
    * Set the combo box up; it takes its configured size, else it is one row high and as wide
    * as its longest item.
    *
    * @param   id
    *          The combo box id.
    * @param   config
    *          The configuration.
    */
   @Override
   public void initialize(WidgetId id, WidgetConfig config)
   {
      super.initialize(id, config);
      GuiWidgets.sizeFromConfig(this, config);
      int longest = 0;
      for (ControlSetItem item : items())
      {
         longest = Math.max(longest, getTextWidthNative(item.getLabel().toStringMessage(), -1));
      }
      setSize(width() > 0 ? width() : screen().coordinates().widthFromNative(longest + 2 * PAD),
              height() > 0 ? height() : 1);
   }

   /**
    * @return  The configuration.
    */
   @Override
   public ComboBoxConfig config()
   {
      return (ComboBoxConfig) super.config();
   }

   /**
    * @return  The model over the items, with the selection.
    */
   @Override
   public ComboBoxModel model()
   {
      return comboModel;
   }

   /**
    * @return  The value, or {@code null}.
    */
   @Override
   public BaseDataType getValue()
   {
      return value;
   }

   /**
    * Set the value and show it.
    *
    * @param   value
    *          The value.
    */
   @Override
   public void setValue(BaseDataType value)
   {
      this.value = value;
      valueChangedCommon();
   }

   /**
    * Show the value: the label of the item that holds it, else the value's own text; the item
    * shown is selected.
    */
   public void valueChangedCommon()
   {
      screenText = textOf(value);
      comboModel.select(screenText);
   }

   /**
    * @return  The text shown, unpadded.
    */
   public character getScreenValue()
   {
      return new character(screenText);
   }

   /**
    * Edit the text where the mode allows it: printable keys are added and Backspace takes the
    * last character away; the value follows the text. Other keys go to the parent.
    *
    * @param   event
    *          The key.
    */
   @Override
   public void processKeyEvent(KeyInput event)
   {
      int key = event.keyCode();
      boolean editable = config() == null || config().mode != ComboBoxConfig.Mode.DROP_DOWN_LIST;
      if (editable && isEnabled() && (key == KEY_BACKSPACE || (key >= 32 && key < 127)))
      {
         event.consume();
         screenText = key == KEY_BACKSPACE
                      ? screenText.substring(0, Math.max(screenText.length() - 1, 0))
                      : screenText + (char) key;
         comboModel.select(screenText);
         value = valueOf(screenText);
         repaint();
      }
      else
      {
         super.processKeyEvent(event);
      }
   }

   /**
    * Draw the text field with the text shown.
    */
   @Override
   public void draw()
   {
      GuiWidgets.field(this, screenText, PAD, 23);
   }

   /**
    * Get the text of a value: the label of the item holding an equal value, else the value's
    * own text.
    *
    * @param   v
    *          The value.
    *
    * @return  The text; empty for no value or the unknown value.
    */
   private String textOf(BaseDataType v)
   {
      if (v == null || v.isUnknown())
      {
         return "";
      }
      String s = v.toStringMessage();
      for (ControlSetItem item : items())
      {
         if (item.getValue() != null && s.equals(item.getValue().toStringMessage()))
         {
            return item.getLabel().toStringMessage();
         }
      }
      return s;
   }

   /**
    * Get the value of a text: that of the item with this label, else the text itself.
    *
    * @param   text
    *          The text.
    *
    * @return  The value.
    */
   private BaseDataType valueOf(String text)
   {
      for (ControlSetItem item : items())
      {
         if (text.equals(item.getLabel().toStringMessage()))
         {
            return item.getValue();
         }
      }
      return new character(text);
   }

   /**
    * @return  The configured items, or none.
    */
   private ControlSetItem[] items()
   {
      return config() == null || config().items == null ? new ControlSetItem[0] : config().items;
   }
}
