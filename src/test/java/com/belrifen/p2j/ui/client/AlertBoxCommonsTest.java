package com.belrifen.p2j.ui.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrifen.p2j.ui.Keyboard;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.chui.AlertBoxImpl;
import com.belrifen.p2j.ui.chui.BasePrimitives;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.event.EventManager;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;
import com.belrifen.p2j.ui.client.widget.Widget;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.logical;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Alert boxes in the ChUI client: the button sets, answering them with keys, the message text
 * and the Help button's stack trace frame.
 */
@Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class AlertBoxCommonsTest
{
   /** The output manager of the client under test. */
   private ChuiOutputManager screen;

   /** The main window. */
   private Window<ChuiOutputManager> window;

   /**
    * Start a ChUI client with its main window.
    */
   @BeforeEach
   void startClient()
   {
      screen = new ChuiOutputManager(new BasePrimitives(80, 24, null, false));
      ThinClient.initialize(screen);
      window = screen.getFactory().createWindow(WidgetId.nextID());
      window.setVisible(true);
   }

   /**
    * Make an alert box through the factory.
    *
    * @param   buttons
    *          The button set.
    * @param   initial
    *          The initial result.
    * @param   stack
    *          The stack trace, or {@code null}.
    *
    * @return  The alert box.
    */
   private AlertBoxImpl alert(int buttons, logical initial, String[] stack)
   {
      return screen.getFactory().createAlertBox(0, new Object[] { "Sure?" }, buttons, initial,
                                                "Question", null, stack);
   }

   /**
    * Post keys typed on the terminal (to the focused widget).
    *
    * @param   keys
    *          The key codes.
    */
   private static void type(int... keys)
   {
      for (int key : keys)
      {
         EventManager.postEvent(new KeyInput(null, KeyInput.KEY_PRESSED, key));
      }
   }

   /**
    * The labels and mnemonics of the buttons.
    *
    * @param   box
    *          The alert box.
    *
    * @return  Each button as "label/mnemonic".
    */
   private static List<String> buttons(AlertBoxImpl box)
   {
      List<String> list = new ArrayList<>();
      for (Widget<?> w : box.getButtons())
      {
         Button<?> b = (Button<?>) w;
         MnemonicInfo m = b.getMnemonic();
         list.add(b.getTextLabel() + "/" + (m == null ? "" : String.valueOf(m.getMnemonic())));
      }
      return list;
   }

   /**
    * Each button set has its buttons and mnemonics, and the default button follows the initial
    * result.
    */
   @Test
   void buttonSets()
   {
      AlertBoxImpl ok = alert(AlertBox.OK_ONLY, new logical(false), null);
      assertEquals(List.of("OK/"), buttons(ok));
      assertEquals(0, ok.getCommons().getDefaultButton());
      AlertBoxImpl okCancel = alert(AlertBox.OKCANCEL, new logical(false), null);
      assertEquals(List.of("OK/", "Cancel/"), buttons(okCancel));
      assertEquals(1, okCancel.getCommons().getDefaultButton());
      AlertBoxImpl yesNo = alert(AlertBox.YESNO, new logical(true), null);
      assertEquals(List.of("Yes/Y", "No/N"), buttons(yesNo));
      AlertBoxImpl ync = alert(AlertBox.YESNOCANCEL, new logical(), null);
      assertEquals(List.of("Yes/Y", "No/N", "Cancel/"), buttons(ync));
      assertEquals(2, ync.getCommons().getDefaultButton());
      assertEquals(List.of("Retry/R", "Cancel/"),
                   buttons(alert(AlertBox.RETRYCANCEL, new logical(true), null)));
   }

   /**
    * Keys answer the alert: mnemonics find buttons, Tab and Back-Tab move around the buttons
    * (wrapping), Return presses the focused one; Cancel is unknown only in YES-NO-CANCEL.
    */
   @Test
   void answersWithKeys()
   {
      logical initial = new logical(true);
      AlertBoxImpl yesNo = alert(AlertBox.YESNO, initial, null);
      type('n');
      assertFalse(yesNo.waitForResult().booleanValue());
      assertTrue(initial.booleanValue());
      assertFalse(yesNo.isVisible());

      type(Button.KEY_RETURN);
      assertTrue(alert(AlertBox.YESNOCANCEL, new logical(), null).waitForResult().isUnknown());

      type(Keyboard.KA_TAB, Button.KEY_RETURN);
      logical cancel = alert(AlertBox.OKCANCEL, new logical(true), null).waitForResult();
      assertFalse(cancel.isUnknown() || cancel.booleanValue());

      type(Keyboard.KA_BACK_TAB, Button.KEY_RETURN);
      assertFalse(alert(AlertBox.YESNO, new logical(true), null).waitForResult().booleanValue());

      type('R');
      assertTrue(alert(AlertBox.RETRYCANCEL, new logical(false), null).waitForResult()
                                                                         .booleanValue());
      type(Button.KEY_SPACE);
      assertTrue(alert(AlertBox.OK_ONLY, new logical(false), null).waitForResult().booleanValue());
   }

   /**
    * After Help, keys alone close the trace and answer: in the trace frame Tab and Back-Tab
    * move the focus (round, passing over Debug) and Return presses its OK.
    */
   @Test
   void answersAfterHelpWithKeys()
   {
      AlertBoxImpl box = alert(AlertBox.YESNO, new logical(true), new String[] { "a" });
      type(Keyboard.KA_BACK_TAB, Button.KEY_RETURN, Keyboard.KA_TAB, Keyboard.KA_BACK_TAB,
           Keyboard.KA_BACK_TAB, Button.KEY_RETURN, Keyboard.KA_BACK_TAB, Button.KEY_RETURN);
      assertFalse(box.waitForResult().booleanValue());
   }

   /**
    * The message text joins the strings and turns a number into that many line breaks.
    */
   @Test
   void messageText()
   {
      AlertBoxImpl box = screen.getFactory().createAlertBox(0, new Object[] { "a", 2, "b", 1.5 },
                                                            AlertBox.OK_ONLY, new logical(true),
                                                            null, null, null);
      assertEquals("a\n\nb", box.getCommons().buildMessageText());
   }

   /**
    * Help opens the "Stack Trace" frame over the window, built through the registry: the trace
    * (last call first in ChUI) in a read-only editor with the focus, OK and a disabled Debug
    * button; OK closes it and the focus goes back to Help, which does not dismiss the alert.
    */
   @Test
   void helpShowsStackTrace()
   {
      AlertBoxImpl box = alert(AlertBox.OK_ONLY, new logical(true), new String[] { "a", "b" });
      assertEquals(List.of("OK/", "Help/"), buttons(box));
      Widget<?> help = box.getButtons()[1];
      List<String> seen = new ArrayList<>();
      AbstractWidget<ChuiOutputManager> probe = new AbstractWidget<ChuiOutputManager>()
      {
         /** Draws nothing. */
         @Override
         public void draw()
         {
         }

         /** Check the stack trace frame, then close it with its OK button. */
         @Override
         public void processKeyEvent(KeyInput event)
         {
            Widget<?>[] panes = window.getContentPane().widgets();
            Frame<?> frame = (Frame<?>) panes[panes.length - 1];
            assertTrue(frame.isVisible());
            for (Widget<?> w : frame.widgets())
            {
               seen.add(w.getClass().getSimpleName() + (w.isEnabled() ? "+" : "-"));
               assertSame(w, screen.getRegistry().getComponent(w.getId()));
            }
            Editor<?> editor = (Editor<?>) frame.widgets()[1];
            assertTrue(editor.hasFocus());
            assertTrue(editor.config().readOnly);
            assertEquals("    b\n--> a\n", ((character) editor.getValue()).getValue());
            Button<?> ok = (Button<?>) frame.widgets()[3];
            assertEquals("OK", ok.getTextLabel());
            ok.processKeyEvent(new KeyInput(ok, KeyInput.KEY_PRESSED, Button.KEY_RETURN));
            assertNull(frame.parent());
            assertTrue(help.hasFocus());
         }
      };
      type(Keyboard.KA_TAB, Button.KEY_RETURN);
      EventManager.postEvent(new KeyInput(probe, KeyInput.KEY_PRESSED, 0));
      type(Keyboard.KA_TAB, Button.KEY_RETURN);
      assertTrue(box.waitForResult().booleanValue());
      assertEquals(List.of("SkipImpl+", "EditorImpl+", "SkipImpl+", "ButtonImpl+", "ButtonImpl-"),
                   seen);
   }
}
