package com.belrifen.p2j.ui.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrifen.p2j.main.ClientDriver;
import com.belrifen.p2j.ui.client.Button;
import com.belrifen.p2j.ui.client.FocusManager;
import com.belrifen.p2j.ui.client.FontDetails;
import com.belrifen.p2j.ui.client.FontManager;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.event.EventManager;
import com.belrifen.p2j.ui.client.widget.Widget;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The font dialog: configured, accepted with a face, size and style, and refusing a size out of
 * its bounds.
 */
class FontChooserGuiImplTest
{
   /** The main window of the GUI start. */
   private WindowGuiImpl main;

   /**
    * Start the GUI client with no pending keys.
    */
   @BeforeEach
   void start()
   {
      main = ClientDriver.startGui(1280, 1000);
      FocusManager.setFocus(null);
      EventManager.dispatchPending();
   }

   /**
    * @param   dialog
    *          The dialog.
    *
    * @return  Its combo boxes: face, style, size, script.
    */
   private static List<ComboBoxGuiImpl> combos(FontChooserGuiImpl dialog)
   {
      List<ComboBoxGuiImpl> list = new ArrayList<>();
      for (Widget<?> w : dialog.widgets())
      {
         if (w instanceof ComboBoxGuiImpl)
         {
            list.add((ComboBoxGuiImpl) w);
         }
      }
      return list;
   }

   /**
    * The configured choices, and Underline and Strikeout clicked, come back from OK as a font
    * keyed by the font manager; the ANSI face list names the Segoe UI font, and the face box has
    * the focus.
    */
   @Test
   void configuredChoicesAccepted()
   {
      FontChooserGuiImpl dialog = FontChooserGuiImpl.createInstance(1, true, false, 8, 72);
      DialogBoxWindow window = (DialogBoxWindow) dialog.topLevelWindow();
      window.doLayout();
      assertEquals(new NativeDimension(431, 319), dialog.physicalDimension());
      List<ComboBoxGuiImpl> combos = combos(dialog);
      assertEquals(4, combos.size());
      assertTrue(combos.get(0).model().select("Segoe UI"));
      assertEquals(15, combos.get(2).model().size());

      dialog.configure("Tahoma", 12, true, true, false, false);
      window.repaint();
      for (Widget<?> w : dialog.widgets())
      {
         if (w instanceof ToggleBoxGuiImpl &&
             ((ToggleBoxGuiImpl) w).getText().matches("&Underline|Stri&keout"))
         {
            PrintSetupDialogTest.click(w, 3, 3);
         }
      }
      EventManager.dispatchPending();
      assertEquals(combos.get(0), FocusManager.getFocus());
      InputDialogTest.type(Button.KEY_RETURN);

      assertTrue(dialog.isAccepted());
      assertTrue(dialog.isDismissed());
      FontDetails<?> font = dialog.getSelectedFont();
      assertEquals("Tahoma", font.name);
      assertEquals(12, font.size);
      assertTrue(font.style.isBold() && font.style.isItalic() && font.style.isUnderline() &&
                 font.style.isStrikeout());
      assertEquals(FontManager.getFontKey("Tahoma", 12, true, true, true, true), font.key);
   }

   /**
    * OK with a size out of bounds shows the bounds in a message and keeps the dialog open; a
    * size typed within them is accepted. Cancel gives no font.
    */
   @Test
   void sizeOutOfBoundsRefused()
   {
      FontChooserGuiImpl dialog = FontChooserGuiImpl.createInstance(1, true, true, 10, 20);
      assertEquals(7, combos(dialog).get(2).model().size());
      dialog.configure("Courier New", 24, false, false, false, true);
      InputDialogTest.type(Button.KEY_RETURN);
      assertFalse(dialog.isDismissed());
      assertFalse(dialog.isAccepted());
      assertEquals("Size must be between 10 and 20 points.",
                   main.getMessageArea().getMessageTexts()[0]);

      combos(dialog).get(2).requestFocus();
      InputDialogTest.type(8, 8, '1', '4', Button.KEY_RETURN);
      assertTrue(dialog.isAccepted());
      assertEquals(14, dialog.getSelectedFont().size);

      FontChooserGuiImpl cancelled = FontChooserGuiImpl.createInstance(1, false, true, 8, 72);
      InputDialogTest.type(27);
      assertTrue(cancelled.isDismissed());
      assertNull(cancelled.getSelectedFont());
   }
}
