/*
 * Checks the client start paths of ClientDriver. The ChUI path draws into a byte buffer, so its
 * screen can be read back as text rows. A button is then given focus and fed a short input stream,
 * after which ClientDriver.run returns. The GUI path uses the offscreen driver, so the pixels it
 * draws can be read from the window image. A mouse move over a tree node leads to a pixel check
 * below the pointer.
 */
package com.belrifen.p2j.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrifen.p2j.net.SessionManager;
import com.belrifen.p2j.ui.TreeWidget;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.Button;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.Window;
import com.belrifen.p2j.ui.client.WindowManager;
import com.belrifen.p2j.ui.client.chui.WindowChuiImpl;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.event.ActionEvent;
import com.belrifen.p2j.ui.client.gui.TreeGuiImpl;
import com.belrifen.p2j.ui.client.gui.WindowGuiImpl;
import com.belrifen.p2j.ui.client.gui.driver.OffscreenGuiDriver;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.integer;

import java.awt.Canvas;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The client start: brought up on a terminal, fed keys, and ended by the end of its input.
 */
class ClientDriverTest
{
   /**
    * The ChUI start marks the client side, draws the main window as text rows and hands the
    * typed keys to the focused widget until the input ends.
    */
   @Test
   void startAndRunUntilInputEnds()
   throws Exception
   {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      Window<ChuiOutputManager> window = ClientDriver.startChui(40, 10, new PrintStream(bytes),
                                                               false);
      assertTrue(window instanceof WindowChuiImpl);
      assertTrue(ThinClient.getInstance().isChui());
      assertTrue(SessionManager.get().isLeaf());
      assertSame(window, WindowManager.activeWindow());
      // The limit of -1 keeps the trailing empty piece: ten 40-column rows, each ending in a
      // newline, split into 11 strings.
      String[] rows = bytes.toString(StandardCharsets.UTF_8).split("\n", -1);
      assertEquals(" ".repeat(40), rows[0]);
      assertEquals(" ".repeat(40), rows[9]);
      // An empty eleventh piece shows that the output ends right after the tenth row's newline.
      assertEquals("", rows[10]);

      // The button is built by the same output manager that owns the screen, so it draws into the
      // same byte buffer.
      ChuiOutputManager screen = (ChuiOutputManager) ThinClient.getInstance().getOutputManager();
      Button<ChuiOutputManager> button = screen.getFactory().createButton(null, null, "Go");
      window.getContentPane().add(button);
      List<String> actions = new ArrayList<>();
      button.setCommand("GO");
      button.addListener((ActionEvent e) -> actions.add(e.command()));
      button.requestFocus();
      // Clearing the buffer leaves only the output written during run, which must start with the
      // button's text.
      bytes.reset();
      // The stream ends after these bytes, and that end of input is what lets run return.
      ClientDriver.run(window, new ByteArrayInputStream("x\r\n".getBytes(StandardCharsets.UTF_8)));
      assertEquals(List.of("GO"), actions);
      assertTrue(bytes.toString(StandardCharsets.UTF_8).startsWith("<Go>"));
   }

   /**
    * In the GUI client, the tool tip of the tree node under the pointer is drawn in the tree's
    * window, below the pointer.
    */
   @Test
   void guiTreeToolTipInItsWindow()
   {
      WindowGuiImpl window = ClientDriver.startGui(400, 300);
      TreeWidget server = new TreeWidget(true);
      server.createSubNode(new integer(0), new character("Alpha"), new character("a"), null, null,
                           null, new character("Tip"), new integer());
      TreeGuiImpl tree = (TreeGuiImpl) OutputManager.instance().getRegistry()
                                                     .reconstructWidget(server.config());
      window.getContentPane().add(tree);
      // A size and layout are set before the repaint, so the tree body has a screen location to
      // aim the pointer at.
      tree.setSize(10, 2);
      tree.doLayout();
      window.repaint();
      NativePoint p = tree.getBody().screenPhysicalLocation();
      // The pointer is moved to 30 pixels right of and 5 pixels below the body's origin.
      tree.getBody().processMouseEvent(new MouseEvent(new Canvas(), MouseEvent.MOUSE_MOVED, 0L, 0,
                                                      p.x + 30, p.y + 5, 0, false));
      OffscreenGuiDriver gd = (OffscreenGuiDriver) OutputManager.getDriver();
      // The pixel checked sits 20 pixels below the pointer (y + 25 against y + 5), and masking
      // with 0xFFFFFF drops the alpha, so black reads as 0.
      assertEquals(0, gd.getWindowImage(window.getId().asInt()).getRGB(p.x + 30, p.y + 25) &
                      0xFFFFFF);
   }
}
