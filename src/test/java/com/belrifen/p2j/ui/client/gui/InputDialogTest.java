package com.belrifen.p2j.ui.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrifen.p2j.main.ClientDriver;
import com.belrifen.p2j.ui.ControlSetItem;
import com.belrifen.p2j.ui.client.Button;
import com.belrifen.p2j.ui.client.FocusManager;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.WindowManager;
import com.belrifen.p2j.ui.client.event.EventManager;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;
import com.belrifen.p2j.ui.client.widget.Widget;
import com.belrifen.p2j.util.character;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The input dialog: laid out in its dialog box window, answered with OK or cancelled.
 */
class InputDialogTest
{
   /**
    * Start the GUI client with no pending keys.
    */
   @BeforeEach
   void start()
   {
      ClientDriver.startGui(1280, 1000);
      FocusManager.setFocus(null);
      EventManager.dispatchPending();
   }

   /**
    * Type keys to the focused widget.
    *
    * @param   keys
    *          The key codes.
    */
   static void type(int... keys)
   {
      for (int k : keys)
      {
         EventManager.postEvent(new KeyInput(null, KeyInput.KEY_PRESSED, k));
      }
      EventManager.dispatchPending();
   }

   /**
    * The text dialog is a 210x61 frame with the field at (5,5) and the buttons centred below;
    * its window adds only the border. Typed keys and Enter accept the edited value.
    */
   @Test
   void textDialogAcceptsTypedValue()
   {
      InputDialog<LineEditor> dialog = InputDialog.createTextInstance(200, "x(10)", "ab", "Name");
      DialogBoxWindow window = (DialogBoxWindow) dialog.topLevelWindow();
      assertTrue(WindowManager.windowList().contains(window));
      window.doLayout();

      assertEquals(new NativeDimension(210, 61), dialog.physicalDimension());
      assertEquals(new NativeDimension(218, 61 + 22 + 8), window.physicalDimension());
      Widget<?>[] parts = dialog.widgets();
      assertEquals(new NativePoint(5, 5), ((AbstractWidget<?>) parts[0]).physicalLocation());
      assertEquals(new NativePoint(36, 33), ((AbstractWidget<?>) parts[1]).physicalLocation());
      assertEquals(new NativePoint(107, 33), ((AbstractWidget<?>) parts[2]).physicalLocation());
      assertEquals("OK", ((Button<?>) parts[1]).getTextLabel());
      window.repaint();

      type('c', 'd', Button.KEY_RETURN);
      assertTrue(dialog.isDismissed());
      assertTrue(dialog.isAccepted());
      assertEquals("abcd", dialog.getValue());
      assertTrue(window.isDismissed());
      assertFalse(WindowManager.windowList().contains(window));
   }

   /**
    * Cancel, Escape in the field (a cancelled edit) and the close box all dismiss the dialog
    * without accepting it.
    */
   @Test
   void cancelEscapeAndCloseBoxDoNotAccept()
   {
      InputDialog<LineEditor> byButton = InputDialog.createTextInstance(100, "x(8)", null, "T");
      type('z');
      ((Widget<?>) byButton.widgets()[2]).requestFocus();
      type(Button.KEY_RETURN);
      assertTrue(byButton.isDismissed());
      assertFalse(byButton.isAccepted());

      InputDialog<LineEditor> byEscape = InputDialog.createTextInstance(100, "x(8)", "v", "T");
      type('w', 27);
      assertTrue(byEscape.isDismissed());
      assertFalse(byEscape.isAccepted());

      InputDialog<LineEditor> byClose = InputDialog.createTextInstance(100, "x(8)", "v", "T");
      byClose.topLevelWindow().getTitleBar().click(CaptionButtonType.CLOSE);
      assertTrue(byClose.isDismissed());
      assertFalse(byClose.isAccepted());
   }

   /**
    * The combo box dialog offers the items and starts at the initial value; OK gives it back.
    */
   @Test
   void comboDialogAcceptsSelection()
   {
      ControlSetItem[] items = new ControlSetItem[3];
      for (int i = 0; i < 3; i++)
      {
         String s = String.valueOf((char) ('A' + i));
         items[i] = new ControlSetItem(i + 1, new character(s), new character(s));
      }
      InputDialog<ComboBoxGuiImpl> dialog =
         InputDialog.createComboBoxInstance(120, "x(8)", "B", "Pick", items);
      ComboBoxGuiImpl combo = (ComboBoxGuiImpl) dialog.widgets()[0];
      assertEquals(3, combo.model().size());
      assertEquals(1, combo.model().getSelectedIndex());
      type(Button.KEY_RETURN);
      assertTrue(dialog.isAccepted());
      assertEquals("B", dialog.getValue());
   }
}
