// Stand-in for the GUI radio set widget: it keeps its value (that of the chosen item), takes
// its configured size (else the size of its buttons, side by side or one under another),
// changes its choice with the cursor keys and with a click on a button, and draws its buttons
// only through the GUI driver.
package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.ControlSetItem;
import com.belrifen.p2j.ui.RadioSetConfig;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.RadioSet;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.util.BaseDataType;

import java.awt.event.MouseEvent;

/**
 * A GUI radio set.
 */
public class RadioSetGuiImpl
extends RadioSet<GuiOutputManager>
{
   /** The size of a button's box, in pixels. */
   private static final int BOX = 13;

   /** The space after a box and after a label, in pixels. */
   private static final int GAP = 6;

   /** Key codes of cursor up, down, right and left. */
   private static final int[] CURSOR_KEYS = { 501, 502, 503, 504 };

   /** System colour of the box. */
   private static final int FIELD_COLOR = 32;

   /** System colour of the text. */
   private static final int TEXT_COLOR = 18;

   /**
    * Create a radio set.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   public RadioSetGuiImpl(WidgetId id, RadioSetConfig config)
   {
      super(id, config);
   }

   /**
    * Set the radio set up: it takes its configured size, else the size of its buttons, one row
    * high each.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   @Override
   public void initialize(WidgetId id, WidgetConfig config)
   {
      super.initialize(id, config);
      GuiWidgets.sizeFromConfig(this, config);
      ControlSetItem[] items = items();
      int across = 0;
      int longest = 0;
      for (ControlSetItem item : items)
      {
         across += buttonWidth(item);
         longest = Math.max(longest, buttonWidth(item));
      }
      boolean horizontal = config().horizontal;
      double w = screen().coordinates().widthFromNative(horizontal ? across : longest);
      setSize(width() > 0 ? width() : w,
              height() > 0 ? height() : horizontal ? 1 : Math.max(items.length, 1));
   }

   /**
    * Draw the buttons, the chosen one filled, each with its label.
    */
   @Override
   public void draw()
   {
      GuiWidgets.paint(this, d ->
      {
         GuiDriver<?, ?> gd = GuiWidgets.driver();
         ControlSetItem[] items = items();
         boolean horizontal = config().horizontal;
         int h = horizontal ? d.height : d.height / Math.max(items.length, 1);
         int fh = gd.getFontHeight(gd.getFont(-1));
         int x = 0;
         int y = 0;
         for (ControlSetItem item : items)
         {
            int top = y + Math.max((h - BOX) / 2, 0);
            gd.setColor(gd.getSysColor(FIELD_COLOR));
            gd.fillRect(x, top, BOX, BOX);
            gd.setColor(gd.getSysColor(TEXT_COLOR));
            gd.drawRect(x, top, BOX, BOX);
            if (chosen(item))
            {
               gd.fillRect(x + 3, top + 3, BOX - 6, BOX - 6);
            }
            gd.setGuiFont(gd.getFont(-1));
            gd.drawString(label(item), x + BOX + GAP, y + (h + fh) / 2 - 2);
            x += horizontal ? buttonWidth(item) : 0;
            y += horizontal ? 0 : h;
         }
      });
   }

   /**
    * The cursor keys choose the previous (up, left) or the next (down, right) button, going
    * round; other keys go to the parent.
    *
    * @param   event
    *          The key.
    */
   @Override
   public void processKeyEvent(KeyInput event)
   {
      int key = event.keyCode();
      ControlSetItem[] items = items();
      if (isEnabled() && items.length > 0 && key >= CURSOR_KEYS[0] && key <= CURSOR_KEYS[3])
      {
         event.consume();
         int at = 0;
         while (at < items.length - 1 && !chosen(items[at]))
         {
            at++;
         }
         int step = key == CURSOR_KEYS[0] || key == CURSOR_KEYS[3] ? -1 : 1;
         choose(items[Math.floorMod(at + step, items.length)]);
      }
      else
      {
         super.processKeyEvent(event);
      }
   }

   /**
    * A click on a button chooses it; the radio set takes the focus.
    *
    * @param   e
    *          The mouse event.
    */
   @Override
   public void mouseClicked(MouseEvent e)
   {
      ControlSetItem[] items = items();
      if (!isEnabled() || items.length == 0)
      {
         return;
      }
      requestFocus();
      NativePoint p = translate(e);
      int i = p.y * items.length / Math.max(physicalDimension().height, 1);
      if (config().horizontal)
      {
         i = 0;
         for (int x = buttonWidth(items[0]); i < items.length - 1 && p.x >= x; )
         {
            x += buttonWidth(items[++i]);
         }
      }
      if (p.x >= 0 && p.y >= 0 && i < items.length)
      {
         choose(items[i]);
      }
   }

   /**
    * Choose an item: the radio set takes its value, and is drawn again.
    *
    * @param   item
    *          The item.
    */
   private void choose(ControlSetItem item)
   {
      setValue(item.getValue());
      repaint();
   }

   /**
    * @return  The configured items, or none.
    */
   private ControlSetItem[] items()
   {
      return config() == null || config().items == null ? new ControlSetItem[0] : config().items;
   }

   /**
    * Get the text of an item's button.
    *
    * @param   item
    *          The item.
    *
    * @return  Its label, without the mnemonic mark.
    */
   private static String label(ControlSetItem item)
   {
      return item.getLabel() == null ? "" : item.getLabel().toStringMessage().replace("&", "");
   }

   /**
    * Get the width of an item's button: the box, the label and the space after each.
    *
    * @param   item
    *          The item.
    *
    * @return  The width, in pixels.
    */
   private int buttonWidth(ControlSetItem item)
   {
      return BOX + GAP + getTextWidthNative(label(item), -1) + GAP;
   }

   /**
    * Tell whether an item is the chosen one: its value is the radio set's value.
    *
    * @param   item
    *          The item.
    *
    * @return  {@code true} when chosen.
    */
   private boolean chosen(ControlSetItem item)
   {
      BaseDataType value = getValue();
      return value != null && item.getValue() != null &&
             value.toStringMessage().equals(item.getValue().toStringMessage());
   }
}
