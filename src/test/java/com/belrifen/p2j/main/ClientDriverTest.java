package com.belrifen.p2j.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrifen.p2j.net.SessionManager;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.Button;
import com.belrifen.p2j.ui.client.Window;
import com.belrifen.p2j.ui.client.WindowManager;
import com.belrifen.p2j.ui.client.chui.WindowChuiImpl;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.event.ActionEvent;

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
      String[] rows = bytes.toString(StandardCharsets.UTF_8).split("\n", -1);
      assertEquals(" ".repeat(40), rows[0]);
      assertEquals(" ".repeat(40), rows[9]);
      assertEquals("", rows[10]);

      ChuiOutputManager screen = (ChuiOutputManager) ThinClient.getInstance().getOutputManager();
      Button<ChuiOutputManager> button = screen.getFactory().createButton(null, null, "Go");
      window.getContentPane().add(button);
      List<String> actions = new ArrayList<>();
      button.setCommand("GO");
      button.addListener((ActionEvent e) -> actions.add(e.command()));
      button.requestFocus();
      bytes.reset();
      ClientDriver.run(window, new ByteArrayInputStream("x\r\n".getBytes(StandardCharsets.UTF_8)));
      assertEquals(List.of("GO"), actions);
      assertTrue(bytes.toString(StandardCharsets.UTF_8).startsWith("<Go>"));
   }
}
