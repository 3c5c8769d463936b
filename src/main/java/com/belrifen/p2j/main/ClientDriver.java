package com.belrifen.p2j.main;

import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.Keyboard;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.chui.BasePrimitives;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.Button;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.Window;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.event.EventManager;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.gui.WindowGuiImpl;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.gui.driver.OffscreenGuiDriver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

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

   /** Size of the GUI display's work area, in pixels. */
   private static final int[] GUI_WORK_AREA = { 1280, 1000 };

   /** Size of a GUI character unit, in pixels: width and height. */
   private static final int[] GUI_CHAR_SIZE = { 8, 20 };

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
    *          The user interface: {@code chui} (the default), or {@code gui} followed by the
    *          PNG file the GUI window is drawn to.
    *
    * @throws  IOException
    *          When the input can't be read.
    */
   public static void main(String[] args)
   throws IOException
   {
      String mode = args.length > 0 ? args[0] : "chui";
      if ("gui".equals(mode) && args.length > 1)
      {
         WindowGuiImpl window = startGui(GUI_WORK_AREA[0], GUI_WORK_AREA[1]);
         File png = new File(args[1]);
         OffscreenGuiDriver gd = (OffscreenGuiDriver) OutputManager.getDriver();
         ImageIO.write(gd.getWindowImage(window.getId().asInt()), "png", png);
         System.out.println("GUI window " + window.physicalDimension() + " drawn to " + png);
         run(window, System.in);
         ImageIO.write(gd.getWindowImage(window.getId().asInt()), "png", png);
         return;
      }
      if (!"chui".equals(mode))
      {
         System.err.println("usage: ClientDriver [chui | gui file.png]");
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
    * Set up the GUI client on a display whose work area has a given size, then create the main
    * window, lay it out and draw it.
    *
    * @param   width
    *          The width of the work area, in pixels.
    * @param   height
    *          The height of the work area, in pixels.
    *
    * @return  The main window.
    */
   public static WindowGuiImpl startGui(int width, int height)
   {
      NativeRectangle workArea = new NativeRectangle(new NativePoint(0, 0),
                                                     new NativeDimension(width, height));
      GuiOutputManager screen =
         new GuiOutputManager(new OffscreenGuiDriver(workArea),
                              new CoordinatesConversion(GUI_CHAR_SIZE[0], GUI_CHAR_SIZE[1]));
      ThinClient.initialize(screen);
      WindowGuiImpl window = screen.getFactory().createWindow(WidgetId.nextID());
      window.doLayout();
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
         String[] size = new String(p.getInputStream().readAllBytes(), StandardCharsets.US_ASCII)
                          .trim().split("\\s+");
         if (p.waitFor() == 0 && size.length == 2)
         {
            return new int[] { Integer.parseInt(size[1]), Integer.parseInt(size[0]) };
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
