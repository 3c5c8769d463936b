package com.belrifen.p2j.ui.client.chui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrifen.p2j.ui.EditorConfig;
import com.belrifen.p2j.ui.FrameConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.WindowConfig;
import com.belrifen.p2j.ui.chui.BasePrimitives;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.Editor;
import com.belrifen.p2j.ui.client.Frame;
import com.belrifen.p2j.ui.client.Point;
import com.belrifen.p2j.ui.client.Rectangle;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.widget.Widget;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The ChUI main window on an 80x24 terminal: its geometry and config, the status line, the
 * insert mode label, hiding, and the caret.
 */
class WindowChuiImplTest
{
   /** The terminal. */
   private BasePrimitives terminal;

   /** The output manager. */
   private ChuiOutputManager screen;

   /** The window under test, made by the factory. */
   private WindowChuiImpl window;

   /**
    * Start a ChUI client on an 80x24 terminal and create its main window.
    */
   @BeforeEach
   void startClient()
   {
      terminal = new BasePrimitives(80, 24, null, false);
      screen = new ChuiOutputManager(terminal);
      ThinClient.initialize(screen);
      window = screen.getFactory().createWindow(WidgetId.nextID());
      window.setVisible(true);
   }

   /**
    * The window fills the terminal: message lines on rows 21-22, the status line on row 23 with
    * the insert label after it, and the config holds the screen sizes.
    */
   @Test
   void geometryAndConfig()
   {
      assertEquals(new Dimension(80, 24), window.dimension());
      assertEquals(new Dimension(80, 21), window.getScreenDimension());
      assertEquals(new Dimension(80, 21), window.getWorkspaceSize());
      assertEquals(new Dimension(80, 21), window.getScrollableSize());
      assertEquals(new Rectangle(21, 0, 22, 79), window.getMessageLineRectangle(-1));
      assertEquals(new Rectangle(22, 0, 22, 79), window.getMessageLineRectangle(1));
      assertEquals(new Rectangle(23, 0, 23, 79), window.getStatusLineRectangle());
      assertEquals(new Point(0, 21), window.getMessageArea().location());
      assertEquals(new Point(0, 23), window.getStatusArea().location());
      assertEquals(new Point(73, 23), window.insertModeLabel.location());
      assertEquals(7, window.insertModeLabel.width());

      WindowConfig config = window.config();
      assertEquals(21, config.screenLines);
      assertEquals(20, config.fullHeightChars);
      assertEquals(80, config.fullWidthChars);
      assertEquals(24, config.heightChars);
      assertEquals(80, config.widthChars);
   }

   /**
    * Status text is cut to 63 characters, or to the window width without the limit; the insert
    * label shows "Insert " for mode 1 and is cleared by modes 2 and 0, also on a window made
    * with an initial configuration.
    */
   @Test
   void statusTextAndInsertMode()
   {
      String longText = "x".repeat(100);
      window.setStatusLineText(longText, false);
      assertEquals(63, window.getStatusArea().getText().length());
      window.setStatusLineText(longText, true);
      assertEquals(80, window.getStatusArea().getText().length());
      window.setStatusLineText("Ready", false);
      window.draw();
      assertEquals("Ready", terminal.rows()[23].trim());

      window.setInsMode(1, false);
      assertEquals("Insert ", terminal.rows()[23].substring(73));
      window.setInsMode(2, false);
      assertEquals("       ", terminal.rows()[23].substring(73));
      window.setInsMode(1, false);
      window.setInsMode(0, false);
      assertNull(window.insertModeLabel.getText());
      // an unknown mode changes nothing: mode 1 still shows the label afterwards
      window.setInsMode(7, false);
      window.setInsMode(1, false);
      assertEquals("Insert ", window.insertModeLabel.getText());

      // a window made with an initial configuration shows the insert mode as well
      WidgetId id = WidgetId.nextID();
      WindowChuiImpl configured = new WindowChuiImpl(id, new WindowConfig(id));
      configured.setInsMode(1, false);
      assertEquals("Insert ", configured.insertModeLabel.getText());
   }

   /**
    * Hiding the window hides its frames and blanks the message lines that held text, while the
    * window itself stays visible.
    */
   @Test
   void hideBlanksMessages()
   {
      FrameConfig fc = new FrameConfig(WidgetId.nextID());
      Frame<?> frame = (Frame<?>) screen.getRegistry().reconstructWidget(fc);
      int windowId = window.getId().asInt();
      ThinClient.getInstance().enable(fc.id.asInt(), null, null, true, windowId, null);
      assertTrue(frame.isVisible());
      window.setMessageText(new String[] { "first", null }, null);
      window.setVisible(false);
      assertFalse(frame.isVisible());
      assertArrayEquals(new String[] { "", null }, window.getMessageArea().getMessageTexts());
      assertTrue(window.isVisible());
   }

   /**
    * The caret is drawn by the focused editor while it is enabled, and not when it is disabled.
    */
   @Test
   void caretOfFocusedEditor()
   {
      FrameConfig fc = new FrameConfig(WidgetId.nextID());
      fc.row = 3;
      fc.column = 5;
      Frame<ChuiOutputManager> frame = (Frame<ChuiOutputManager>) screen.getRegistry()
                                                                       .reconstructWidget(fc);
      EditorConfig ec = new EditorConfig(WidgetId.nextID());
      ec.box = true;
      ec.innerLines = 2;
      ec.innerChars = 10;
      ec.column = 2;
      Widget<ChuiOutputManager> editor = screen.getRegistry().reconstructWidget(ec);
      frame.addWidget(editor);
      frame.doLayout();
      int windowId = window.getId().asInt();
      ThinClient.getInstance().enable(fc.id.asInt(), null, null, true, windowId, null);
      assertTrue(editor.hasFocus());
      window.drawCaret();
      assertArrayEquals(new int[] { 3, 6 }, terminal.getCursor());

      terminal.setCursor(0, 0);
      ((Editor<?>) editor).setEnabled(false);
      window.drawCaret();
      assertArrayEquals(new int[] { 0, 0 }, terminal.getCursor());
   }
}
