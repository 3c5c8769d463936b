package com.belrifen.p2j.main;

import com.belrifen.p2j.ui.Keyboard;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.chui.BasePrimitives;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.Button;
import com.belrifen.p2j.ui.client.Window;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.event.EventManager;
import com.belrifen.p2j.ui.client.event.KeyInput;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * The start of the client: it sets up the client runtime with the output manager, widget
 * factory and registry of the chosen user interface (the character-mode one by default),
 * creates the main window through the factory, draws it and then feeds the typed keys to the
 * focused widget until the input ends.
 */
public final class ClientDriver
{
   /** Terminal size used when none can be found. */
   private static final int[] DEFAULT_SIZE = { 80, 24 };

   /**
    * No instances.
    */
   private ClientDriver()
   {
   }

   /**
    * Run the client.
    *
    * @param   args
    *          The user interface: {@code chui} (the default).
    *
    * @throws  IOException
    *          When the input can't be read.
    */
   public static void main(String[] args)
   throws IOException
   {
      String mode = args.length > 0 ? args[0] : "chui";
      if (!"chui".equals(mode))
      {
         System.err.println("usage: ClientDriver [chui]");
         System.exit(2);
      }
      int[] size = terminalSize();
      Window<ChuiOutputManager> window = startChui(size[0], size[1], System.out,
                                                   System.console() != null);
      run(window, System.in);
   }

   /**
    * Set up the character-mode client on a terminal of a given size, then create and draw the
    * main window.
    *
    * @param   width
    *          The number of terminal columns.
    * @param   height
    *          The number of terminal rows.
    * @param   out
    *          Where the terminal writes its rows.
    * @param   ansi
    *          {@code true} to redraw the terminal in place.
    *
    * @return  The main window.
    */
   public static Window<ChuiOutputManager> startChui(int width,
                                                     int height,
                                                     PrintStream out,
                                                     boolean ansi)
   {
      BasePrimitives terminal = new BasePrimitives(width, height, out, ansi);
      ChuiOutputManager screen = new ChuiOutputManager(terminal);
      ThinClient.initialize(screen);
      Window<ChuiOutputManager> window = screen.getFactory().createWindow(WidgetId.nextID());
      window.setVisible(true);
      window.repaint();
      return window;
   }

   /**
    * Feed the typed keys to the focused widget and draw the window again after each line,
    * until the input ends.
    *
    * @param   window
    *          The main window.
    * @param   in
    *          The keys typed.
    *
    * @throws  IOException
    *          When the input can't be read.
    */
   public static void run(Window<?> window, InputStream in)
   throws IOException
   {
      int ch;
      while ((ch = in.read()) >= 0)
      {
         if (ch == '\r')
         {
            continue;
         }
         int key = ch == '\n' ? Button.KEY_RETURN : (ch == '\t' ? Keyboard.KA_TAB : ch);
         EventManager.postEvent(new KeyInput(null, KeyInput.KEY_PRESSED, key));
         EventManager.dispatchPending();
         if (ch == '\n')
         {
            window.repaint();
         }
      }
   }

   /**
    * Find the size of the terminal: from the COLUMNS and LINES variables, else from
    * {@code stty size}, else 80x24.
    *
    * @return  The columns and rows.
    */
   static int[] terminalSize()
   {
      try
      {
         String cols = System.getenv("COLUMNS");
         String lines = System.getenv("LINES");
         if (cols != null && lines != null)
         {
            return new int[] { Integer.parseInt(cols.trim()), Integer.parseInt(lines.trim()) };
         }
         Process p = new ProcessBuilder("stty", "size")
                        .redirectInput(ProcessBuilder.Redirect.from(new java.io.File("/dev/tty")))
                        .start();
         String[] rc = new String(p.getInputStream().readAllBytes(), StandardCharsets.US_ASCII)
                          .trim().split("\\s+");
         if (p.waitFor() == 0 && rc.length == 2)
         {
            return new int[] { Integer.parseInt(rc[1]), Integer.parseInt(rc[0]) };
         }
      }
      catch (IOException | NumberFormatException e)
      {
         // no terminal to ask: the default size is used
      }
      catch (InterruptedException e)
      {
         Thread.currentThread().interrupt();
      }
      return DEFAULT_SIZE.clone();
   }
}
