package com.belrifen.p2j.ui.client.widgetbrowser;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.belrifen.p2j.main.ClientDriver;
import com.belrifen.p2j.ui.BaseConfig;
import com.belrifen.p2j.ui.ColorRgb;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.chui.BasePrimitives;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.FocusManager;
import com.belrifen.p2j.ui.client.Window;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.driver.ScreenDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;
import com.belrifen.p2j.ui.client.widget.Widget;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The widget browser on the ChUI client's main window: opened once per window, its tree, the
 * property filter, the clipboard text and selection by a widget-valued property; and, in a JVM
 * of its own started with {@code -Dwidgetbrowser}, the browser opened by the drawing window,
 * a no-draw widget and the highlight.
 */
public class WidgetBrowserTest
{
   /** The client's main window. */
   private static Window<ChuiOutputManager> window;

   /** The browser's window. */
   private static JFrame frame;

   /** The browser's tree. */
   private static ContainerTree tree;

   /** The browser's property table. */
   private static PropertyTable table;

   /**
    * Start the ChUI client (the real start) and open the browser on its window, twice.
    *
    * @throws  Exception
    *          On failure.
    */
   @BeforeAll
   static void open()
   throws Exception
   {
      assumeFalse(GraphicsEnvironment.isHeadless(), "the widget browser needs a display");
      window = ClientDriver.startChui(80, 24, new PrintStream(OutputStream.nullOutputStream()),
                                      false);
      ((BaseConfig) window.config()).title = "Main";
      WidgetBrowserAspect.showWidgetBrowser(window, false);
      WidgetBrowserAspect.showWidgetBrowser(window, false);
      frame = awaitFrame(window);
      SwingUtilities.invokeAndWait(() -> { });
      tree = find(frame, ContainerTree.class, t -> true);
      table = find(frame, PropertyTable.class, t -> true);
   }

   /**
    * Close the browser.
    *
    * @throws  Exception
    *          On failure.
    */
   @AfterAll
   static void close()
   throws Exception
   {
      if (frame != null)
      {
         SwingUtilities.invokeAndWait(frame::dispose);
      }
   }

   /**
    * One browser window, titled by the window's id, name and title, with the window's legacy
    * widgets in its tree; without the legacy filter the content pane shows too.
    *
    * @throws  Exception
    *          On failure.
    */
   @Test
   void opensOnceWithTitleAndTree()
   throws Exception
   {
      assertEquals(1, frames("Widget Browser <" + window.getId() + ">Main").size());
      assertEquals(new Rectangle(100, 100, 1280, 800), frame.getBounds());
      List<String> rows = new ArrayList<>();
      SwingUtilities.invokeAndWait(() -> rows.addAll(rows()));
      assertEquals("WindowChuiImpl <" + window.getId() + ">", rows.get(0));
      assertTrue(rows.stream().anyMatch(r -> r.startsWith("MessageLine <")), rows.toString());
      assertFalse(rows.stream().anyMatch(r -> r.contains("<null>")), rows.toString());
      SwingUtilities.invokeAndWait(() ->
      {
         button("Legacy").doClick();
         tree.expandAll();
         rows.clear();
         rows.addAll(rows());
         button("Legacy").doClick();
      });
      assertTrue(rows.contains("BorderedPanelImpl <null>"), rows.toString());
   }

   /**
    * The filter keeps the properties whose names contain one of its words, in any case; an
    * empty filter shows all of them.
    *
    * @throws  Exception
    *          On failure.
    */
   @Test
   void propertyFilter()
   throws Exception
   {
      List<String> names = new ArrayList<>();
      int[] all = new int[1];
      SwingUtilities.invokeAndWait(() ->
      {
         tree.setSelectionPath(tree.findNode(window));
         filter(" VISIBLE  Title ");
         for (int row = 0; row < table.getRowCount(); row++)
         {
            names.add((String) table.getValueAt(row, 0));
         }
         filter("");
         all[0] = table.getRowCount();
      });
      assertTrue(names.contains("visible") && names.contains("config.title"), names.toString());
      assertTrue(names.stream().allMatch(n -> n.toLowerCase().matches(".*(visible|title).*")),
                 names.toString());
      assertTrue(all[0] > names.size() + 5);
   }

   /**
    * To Clipboard copies the selected widget's properties and those of the widgets under it.
    *
    * @throws  Exception
    *          On failure.
    */
   @Test
   void clipboardText()
   throws Exception
   {
      SwingUtilities.invokeAndWait(() ->
      {
         tree.setSelectionPath(tree.findNode(window));
         filter("title visible");
         button("To Clipboard").doClick();
         filter("");
      });
      String text = (String) Toolkit.getDefaultToolkit().getSystemClipboard()
                                    .getData(DataFlavor.stringFlavor);
      assertTrue(text.startsWith("WindowChuiImpl <" + window.getId() + ">\n"), text);
      assertTrue(text.contains("\n   visible = true\n") &&
                 text.contains("\n   config.title = Main\n"), text);
      assertTrue(text.matches("(?s).*\n   MessageLine <\\d+>\n      visible = true\n.*"), text);
   }

   /**
    * Clicking a widget-valued property selects that widget when the tree shows it, and Focused
    * Widget selects the focused widget.
    *
    * @throws  Exception
    *          On failure.
    */
   @Test
   void selectionByWidgetProperty()
   throws Exception
   {
      Widget<?>[] selected = new Widget<?>[3];
      SwingUtilities.invokeAndWait(() ->
      {
         tree.setSelectionPath(tree.findNode(window));
         filter("contentPane");
         click();
         selected[0] = tree.getSelectedWidget();
         filter("insertModeLabel");
         click();
         selected[1] = tree.getSelectedWidget();
         FocusManager.setFocus(window);
         button("Focused Widget").doClick();
         selected[2] = tree.getSelectedWidget();
         filter("");
      });
      assertSame(window, selected[0]);
      assertTrue(selected[1].getClass().getSimpleName().equals("MessageLine"));
      assertSame(window, selected[2]);
   }

   /**
    * Starts the client with {@code -Dwidgetbrowser} in a JVM of its own (with the weaver agent)
    * and checks that the browser opens once, a no-draw widget is not drawn and is repainted
    * when drawing comes back, and the selected widget is highlighted on a GUI driver.
    *
    * @throws  Exception
    *          On failure.
    */
   @Test
   void startWithBrowser()
   throws Exception
   {
      List<String> cmd = new ArrayList<>();
      cmd.add(System.getProperty("java.home") + "/bin/java");
      ManagementFactory.getRuntimeMXBean().getInputArguments().stream()
                       .filter(a -> a.startsWith("-javaagent:")).forEach(cmd::add);
      cmd.addAll(Arrays.asList("-Dwidgetbrowser", "-cp", System.getProperty("java.class.path"),
                               WidgetBrowserTest.class.getName()));
      File out = File.createTempFile("browser", ".out");
      out.deleteOnExit();
      Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
      boolean ended = p.waitFor(120, TimeUnit.SECONDS);
      p.destroyForcibly();
      String log = Files.readString(out.toPath());
      assertTrue(ended && p.exitValue() == 0, log);
      assertTrue(log.contains("browser ok"), log);
   }

   /**
    * The JVM started by {@link #startWithBrowser()}.
    *
    * @param   args
    *          Not used.
    */
   public static void main(String[] args)
   {
      int rc = 1;
      try
      {
         startedClient();
         System.out.println("browser ok");
         rc = 0;
      }
      catch (Throwable t)
      {
         t.printStackTrace(System.out);
      }
      System.exit(rc);
   }

   /**
    * The checks run with the browser switched on.
    *
    * @throws  Exception
    *          On failure.
    */
   private static void startedClient()
   throws Exception
   {
      PrintStream none = new PrintStream(OutputStream.nullOutputStream());
      window = ClientDriver.startChui(80, 24, none, false);
      window.repaint();
      List<String> calls = new ArrayList<>();
      GuiDriver<?, ?> gui = (GuiDriver<?, ?>) Proxy.newProxyInstance(
         GuiDriver.class.getClassLoader(), new Class<?>[] { GuiDriver.class }, (o, m, a) ->
         {
            calls.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
            return null;
         });
      ChuiOutputManager guiScreen = new ChuiOutputManager(new BasePrimitives(80, 24, none, false))
      {
         @Override
         public ScreenDriver driver()
         {
            return gui;
         }
      };
      Probe probe = new Probe(guiScreen);
      window.getContentPane().add(probe);
      probe.setLocation(2, 3);
      probe.setSize(10, 1);
      frame = awaitFrame(window);
      AbstractButton noDraw = button("No draw");
      SwingUtilities.invokeAndWait(() ->
      {
         tree = find(frame, ContainerTree.class, t -> true);
         button("Refresh").doClick();
         tree.setSelectionPath(tree.findNode(probe));
         noDraw.setSelected(true);
      });
      check(frames(frame.getTitle()).size() == 1, "one browser for the window");
      drain();
      int draws = probe.draws;
      probe.draw();
      check(probe.draws == draws, "a no-draw widget was drawn");
      SwingUtilities.invokeAndWait(() -> noDraw.setSelected(false));
      drain();
      check(probe.draws > draws, "the widget was not repainted when drawing came back");
      calls.clear();
      probe.draw();
      check(calls.equals(Arrays.asList("startBatch", "drawHighlight[2, 3, 10, 1, " +
                                       new ColorRgb(255, 0, 0) + "]", "endBatch")),
            calls.toString());
   }

   /**
    * A widget that counts its drawings.
    */
   private static class Probe
   extends AbstractWidget<ChuiOutputManager>
   {
      /** The number of drawings. */
      private volatile int draws;

      /** The output manager it draws through. */
      private final ChuiOutputManager screen;

      /**
       * Create the widget.
       *
       * @param   screen
       *          The output manager it draws through.
       */
      Probe(ChuiOutputManager screen)
      {
         super(WidgetId.nextID());
         this.screen = screen;
      }

      /**
       * @return  The output manager it draws through.
       */
      @Override
      public ChuiOutputManager screen()
      {
         return screen;
      }

      /**
       * Count a drawing.
       */
      @Override
      public void draw()
      {
         draws++;
      }
   }

   /**
    * Fail when a condition does not hold.
    *
    * @param   ok
    *          The condition.
    * @param   message
    *          The failure.
    */
   private static void check(boolean ok, String message)
   {
      if (!ok)
      {
         throw new AssertionError(message);
      }
   }

   /**
    * Wait until the work queued for the OS event thread is done.
    *
    * @throws  Exception
    *          On failure.
    */
   private static void drain()
   throws Exception
   {
      CountDownLatch done = new CountDownLatch(1);
      ThinClient.getInstance().invokeLaterOS(done::countDown);
      check(done.await(20, TimeUnit.SECONDS), "the OS event thread is stuck");
   }

   /**
    * Wait for the browser of a window to show.
    *
    * @param   w
    *          The window.
    *
    * @return  The browser's window.
    *
    * @throws  Exception
    *          On failure.
    */
   private static JFrame awaitFrame(Widget<?> w)
   throws Exception
   {
      for (int i = 0; i < 200; i++)
      {
         List<Frame> found = frames("Widget Browser <" + w.getId() + ">");
         if (!found.isEmpty() && found.get(0).isVisible())
         {
            return (JFrame) found.get(0);
         }
         Thread.sleep(100);
      }
      throw new AssertionError("no widget browser");
   }

   /**
    * The shown frames with a title that starts with a text.
    *
    * @param   title
    *          The text.
    *
    * @return  The frames.
    */
   private static List<Frame> frames(String title)
   {
      List<Frame> list = new ArrayList<>();
      for (Frame f : Frame.getFrames())
      {
         if (f.isDisplayable() && f.getTitle().startsWith(title))
         {
            list.add(f);
         }
      }
      return list;
   }

   /**
    * Find a component of the browser.
    *
    * @param   c
    *          Where to look.
    * @param   type
    *          The component's type.
    * @param   test
    *          The test it passes.
    *
    * @return  The component, or {@code null}.
    */
   private static <T> T find(Component c, Class<T> type, Predicate<T> test)
   {
      if (type.isInstance(c) && test.test(type.cast(c)))
      {
         return type.cast(c);
      }
      if (c instanceof java.awt.Container)
      {
         for (Component child : ((java.awt.Container) c).getComponents())
         {
            T t = find(child, type, test);
            if (t != null)
            {
               return t;
            }
         }
      }
      return null;
   }

   /**
    * @param   text
    *          The text of a button or check box of the browser.
    *
    * @return  The button.
    */
   private static AbstractButton button(String text)
   {
      return find(frame, AbstractButton.class, b -> text.equals(b.getText()));
   }

   /**
    * Type a property filter.
    *
    * @param   text
    *          The filter.
    */
   private static void filter(String text)
   {
      find(frame, JTextField.class, f -> true).setText(text);
   }

   /**
    * Click the value of the first property.
    */
   private static void click()
   {
      Rectangle r = table.getCellRect(0, 1, true);
      table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 1,
                                         r.y + 1, 1, false));
   }

   /**
    * @return  The labels of the tree's rows.
    */
   private static List<String> rows()
   {
      List<String> list = new ArrayList<>();
      for (int row = 0; row < tree.getRowCount(); row++)
      {
         list.add(tree.convertValueToText(tree.getPathForRow(row).getLastPathComponent(),
                                          false, false, false, row, false));
      }
      return list;
   }
}
