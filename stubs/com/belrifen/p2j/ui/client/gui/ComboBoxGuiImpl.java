// Stand-in for the GUI combo box widget: it takes its configured size (else one row high and
// as wide as its longest item), keeps its items, value, screen text and selection, edits its
// text from the keys where its mode allows, chooses an item with the cursor keys or a click on
// the list (shown below the field in the simple mode, dropped down by a click on the field in
// the others), and draws only through the GUI driver.
package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.ComboBoxConfig;
import com.belrifen.p2j.ui.ControlSetItem;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.ComboBox;
import com.belrifen.p2j.ui.client.DataContainer;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.util.BaseDataType;
import com.belrifen.p2j.util.character;

import java.awt.event.MouseEvent;

/**
 * A GUI combo box.
 */
public class ComboBoxGuiImpl
extends ComboBox<GuiOutputManager>
implements DataContainer
{
   /** Key code of Backspace. */
   private static final int KEY_BACKSPACE = 8;

   /** Key code of cursor up. */
   private static final int KEY_UP = 501;

   /** Key code of cursor down. */
   private static final int KEY_DOWN = 502;

   /** The space left and right of the text, in pixels. */
   private static final int PAD = 3;

   /** The most height of the field of a simple combo box, in pixels. */
   private static final int FIELD = 23;

   /** System colours of the selected item and its text. */
   private static final int[] SELECTED_COLORS = { 13, 14 };

   /** The value, or {@code null}. */
   private BaseDataType value;

   /** The text shown, unpadded. */
   private String screenText = "";

   /** The list of a drop-down combo box is shown. */
   private boolean dropped = false;

   /** The index of the first item shown in the list. */
   private int top = 0;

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
      model().select(screenText);
      int[] sel = getSelection();
      if (sel.length > 0)
      {
         top = Math.min(sel[0], Math.max(top, sel[0] - Math.max(listRows(), 1) + 1));
      }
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
    * last character away; the value follows the text. Cursor up and down choose the previous
    * and the next item. Other keys go to the parent.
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
         model().select(screenText);
         value = valueOf(screenText);
         repaint();
      }
      else if ((key == KEY_UP || key == KEY_DOWN) && isEnabled() && items().length > 0)
      {
         event.consume();
         int[] sel = getSelection();
         int at = sel.length == 0 ? -1 : sel[0];
         choose(Math.max(0, Math.min(items().length - 1, at + (key == KEY_UP ? -1 : 1))));
      }
      else
      {
         super.processKeyEvent(event);
      }
   }

   /**
    * A click on an item of the list shown chooses it (and closes a dropped-down list); a click
    * on the field of a drop-down combo box shows or hides its list. The combo box takes the
    * focus.
    *
    * @param   e
    *          The mouse event.
    */
   @Override
   public void mouseClicked(MouseEvent e)
   {
      if (!isEnabled())
      {
         return;
      }
      requestFocus();
      int y = translate(e).y - fieldHeight();
      boolean simple = config() != null && config().mode == ComboBoxConfig.Mode.SIMPLE;
      if (y >= 0 && (simple || dropped))
      {
         int i = top + y / itemHeight();
         if (i < items().length)
         {
            if (dropped)
            {
               drop(false);
            }
            choose(i);
         }
      }
      else if (!simple)
      {
         drop(!dropped);
      }
   }

   /**
    * Draw the field with the text shown, and under it the list shown, the chosen item marked.
    */
   @Override
   public void draw()
   {
      GuiWidgets.paint(this, d ->
      {
         GuiDriver<?, ?> gd = GuiWidgets.driver();
         int fh = fieldHeight();
         GuiWidgets.box(0, d.width, fh);
         gd.setGuiFont(gd.getFont(-1));
         GuiWidgets.text(screenText, PAD, fh);
         int ih = itemHeight();
         ControlSetItem[] items = items();
         int bottom = dropped ? fh + items.length * ih : d.height;
         if (bottom > fh)
         {
            GuiWidgets.box(fh, d.width, bottom - fh);
         }
         int[] sel = getSelection();
         int th = gd.getFontHeight(gd.getFont(-1));
         for (int i = top, y = fh; i < items.length && y + ih <= bottom; i++, y += ih)
         {
            boolean chosen = sel.length > 0 && sel[0] == i;
            if (chosen)
            {
               gd.setColor(gd.getSysColor(SELECTED_COLORS[0]));
               gd.fillRect(1, y + 1, d.width - 2, ih);
            }
            gd.setColor(gd.getSysColor(chosen ? SELECTED_COLORS[1] : GuiWidgets.TEXT_COLOR));
            gd.drawString(items[i].getLabel().toStringMessage(), PAD, y + (ih + th) / 2 - 1);
         }
      });
   }

   /**
    * Choose an item: the combo box takes its value, and is drawn again.
    *
    * @param   index
    *          The index of the item.
    */
   private void choose(int index)
   {
      setValue(items()[index].getValue());
      repaint();
   }

   /**
    * Get the area this combo box draws in: a list dropped down under it is drawn over its
    * parent's edges, as a pop-up is.
    *
    * @param   p
    *          The location, in pixels of the parent.
    * @param   dim
    *          The size, in pixels.
    *
    * @return  The area, in pixels of the parent.
    */
   @Override
   public NativeRectangle clipRectangle(NativePoint p, NativeDimension dim)
   {
      return dropped ? new NativeRectangle(p, new NativeDimension(dim.width, dim.height +
                                                   items().length * itemHeight()))
                     : super.clipRectangle(p, dim);
   }

   /**
    * Drop the list down under the field, or take it back; the list takes the clicks while it
    * is down, and the window is drawn again when it goes.
    *
    * @param   open
    *          {@code true} to drop it down.
    */
   private void drop(boolean open)
   {
      dropped = open;
      top = 0;
      if (!open && window() != null)
      {
         window().repaint();
      }
      repaint();
   }

   /**
    * @return  The height of the field, in pixels: the whole height, at most {@link #FIELD} in
    *          the simple mode, where the list lies under it.
    */
   private int fieldHeight()
   {
      int h = physicalDimension().height;
      boolean simple = config() != null && config().mode == ComboBoxConfig.Mode.SIMPLE;
      return simple ? Math.min(h, FIELD) : h;
   }

   /**
    * @return  The height of an item of the list, in pixels.
    */
   private int itemHeight()
   {
      GuiDriver<?, ?> gd = GuiWidgets.driver();
      return gd.getFontHeight(gd.getFont(-1)) + 2;
   }

   /**
    * @return  The number of items the list shows at once: all of a dropped-down list.
    */
   private int listRows()
   {
      return dropped ? items().length
                     : (physicalDimension().height - fieldHeight()) / itemHeight();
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
