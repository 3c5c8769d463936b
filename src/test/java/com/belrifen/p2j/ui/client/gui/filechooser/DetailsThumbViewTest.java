package com.belrifen.p2j.ui.client.gui.filechooser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrifen.p2j.main.ClientDriver;
import com.belrifen.p2j.ui.BaseConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.gui.WindowGuiImpl;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.gui.driver.OffscreenGuiDriver;
import com.belrifen.p2j.ui.client.widget.Widget;

import java.awt.Canvas;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The details view of the file chooser: a folder's files as rows of thumbnails with their
 * commands, moving through them, and the empty view's message.
 */
class DetailsThumbViewTest
{
   /** The folder shown. */
   @TempDir
   Path dir;

   /** The main window. */
   private WindowGuiImpl window;

   /** The view, 400x200 pixels at the top of the main window's workspace. */
   private DetailsThumbView view;

   /** The commands the thumbnails sent. */
   private final List<String> commands = new ArrayList<>();

   /**
    * Start the GUI client and put the view in its main window.
    */
   @BeforeEach
   void setUp()
   {
      window = ClientDriver.startGui(1280, 1000);
      view = new DetailsThumbView();
      BaseConfig cfg = new BaseConfig(WidgetId.nextID());
      cfg.frameId = 77;
      view.initialize(cfg.id, cfg);
      view.setListener(e -> commands.add(e.command()));
      window.getContentPane().add(view);
      view.setPhysicalLocation(0, 0);
      view.setSize(OutputManager.instance().coordinates()
                      .dimensionFromNative(new NativeDimension(400, 200)));
   }

   /**
    * A folder, two files and the virtual folder become rows in the order given, each with its
    * commands and details; the keyboard moves go down and up the single column.
    */
   @Test
   void populatedRowsCommandsAndMoves() throws Exception
   {
      Files.createDirectory(dir.resolve("sub"));
      Files.writeString(dir.resolve("a.txt"), "x".repeat(1500));
      Files.writeString(dir.resolve("b"), "");
      view.populate(List.of(dir.resolve("sub"), dir.resolve("a.txt"), dir.resolve("b"),
                            Path.of(FileChooserUtils.ROOTS_FOLDER)));

      Widget<GuiOutputManager>[] rows = view.widgets();
      assertEquals(4, rows.length);
      for (int i = 0; i < 4; i++)
      {
         FileThumb t = (FileThumb) rows[i];
         assertEquals(new NativePoint(17, 6 + 21 * i), t.physicalLocation());
         assertEquals(380, t.physicalDimension().width);
         assertEquals(21, t.physicalDimension().height);
         assertEquals(77, t.config().frameId);
      }
      FileThumb sub = (FileThumb) rows[0];
      FileThumb a = (FileThumb) rows[1];
      FileThumb roots = (FileThumb) rows[3];
      assertEquals("SELDIR sub", sub.getCommand());
      assertEquals("SELECT a.txt", a.getCommand());
      assertTrue(roots.isDir());
      assertEquals("", roots.getTooltip());
      assertTrue(a.getTooltip().endsWith("\nSize: 2 KB"), a.getTooltip());
      assertEquals(a.getTooltip(), a.config().tooltip);
      assertFalse(sub.getTooltip().contains("Size"));
      assertEquals("Details", view.getViewName());

      Canvas src = new Canvas();
      a.processMouseEvent(new MouseEvent(src, MouseEvent.MOUSE_CLICKED, 0L, 0, 20, 10, 1, false));
      sub.processMouseEvent(new MouseEvent(src, MouseEvent.MOUSE_CLICKED, 0L, 0, 20, 10, 2, false));
      assertEquals(List.of("SELECT a.txt", "REL-NAVIGATE sub"), commands);
      assertTrue(sub.isSelected());
      assertFalse(a.isSelected());

      assertSame(sub, view.findFirst());
      assertSame(a, view.findDown(sub));
      assertSame(sub, view.findUp(a));
      assertNull(view.findUp(sub));
      assertNull(view.findDown(roots));
      assertNull(view.findRight(a));
      assertNull(view.findLeft(a));
      assertSame(rows[2], view.locate("b"));
      assertNull(view.locate(""));

      window.repaint();
      view.populate(List.of(dir.resolve("b")));
      assertEquals(1, view.widgets().length);
   }

   /**
    * An empty view paints its white background with the grey "No items match your search."
    * centred near its top.
    */
   @Test
   void emptyViewShowsMessage()
   {
      view.populate(null);
      window.repaint();
      OffscreenGuiDriver gd = (OffscreenGuiDriver) OutputManager.getDriver();
      BufferedImage img = gd.getWindowImage(window.getId().asInt());
      NativePoint at = view.screenPhysicalLocation();
      int grey = 0;
      int white = 0;
      for (int x = at.x; x < at.x + 400; x++)
      {
         for (int y = at.y + 5; y < at.y + 30; y++)
         {
            int rgb = img.getRGB(x, y) & 0xFFFFFF;
            grey += rgb == 0x6D6D6D ? 1 : 0;
            white += rgb == 0xFFFFFF ? 1 : 0;
         }
      }
      assertTrue(grey > 20, "message pixels: " + grey);
      assertTrue(white > 5000, "background pixels: " + white);
   }
}
