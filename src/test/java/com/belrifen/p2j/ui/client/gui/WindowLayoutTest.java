package com.belrifen.p2j.ui.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrifen.p2j.main.ClientDriver;
import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.WindowManager;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

import java.awt.Canvas;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The GUI window laid out by {@link WindowLayout} through the GUI start: regular, maximized
 * and minimized.
 */
class WindowLayoutTest
{
   /** The main window of the GUI start. */
   private WindowGuiImpl window;

   /** Title bar plus top and bottom border, in pixels. */
   private static final int DECOR_HEIGHT = 22 + 8;

   /**
    * Start the GUI client on a 1280x1000 work area, with no windows left from other tests.
    */
   @BeforeEach
   void start()
   {
      WindowManager.windowList().forEach(WindowManager::deregisterWindow);
      window = ClientDriver.startGui(1280, 1000);
   }

   /**
    * @return  The heights of the message area and the status area, in pixels.
    */
   private int[] areaHeights()
   {
      CoordinatesConversion cc = window.coordinates();
      return new int[] { cc.heightToNative(window.getGuiMessageArea().height()),
                         cc.heightToNative(window.getStatusArea().height()) };
   }

   /**
    * A regular window is its workspace plus the title bar, message and status areas and the
    * border; the config and the native window take that size, and the parts are stacked top
    * to bottom inside the border.
    */
   @Test
   void regularWindow()
   {
      assertFalse(ThinClient.getInstance().isChui());
      int[] h = areaHeights();
      assertTrue(h[0] > 0 && h[1] > 0);
      int height = 480 + DECOR_HEIGHT + h[0] + h[1];
      assertEquals(new NativeDimension(640, 480), window.getWorkspaceNativeSize());
      assertEquals(new NativeDimension(648, height), window.physicalDimension());
      assertEquals(648, window.config().windowWidthPixels);
      assertEquals(height, window.config().windowHeightPixels);
      assertNotNull(OutputManager.instance().getBitmap(window.getId().asInt()));

      assertEquals(new NativePoint(0, 0), window.getTitleBar().physicalLocation());
      assertEquals(640, window.getTitleBar().physicalDimension().width);
      AbstractWidget<?> workspace = (AbstractWidget<?>) window.getContentPane();
      assertEquals(new NativePoint(0, 22), workspace.physicalLocation());
      assertEquals(new NativePoint(0, 502), window.getGuiMessageArea().physicalLocation());
      assertEquals(new NativePoint(0, 502 + h[0]), window.getStatusArea().physicalLocation());
      assertEquals(640, window.getGuiMessageArea().physicalDimension().width);
      assertEquals(640, window.getStatusArea().physicalDimension().width);
   }

   /**
    * A maximized window is cut to the work area: the workspace gives up what the parts need.
    */
   @Test
   void maximizedWindowFitsWorkArea()
   {
      int[] h = areaHeights();
      window.getTitleBar().click(CaptionButtonType.MAXIMIZE);
      assertTrue(window.isMaximized());
      assertEquals(new NativeDimension(1280, 1000), window.physicalDimension());
      assertEquals(new NativeDimension(1272, 1000 - DECOR_HEIGHT - h[0] - h[1]),
                   window.getWorkspaceNativeSize());
      assertEquals(1000, window.config().windowHeightPixels);

      window.restore();
      assertEquals(new NativeDimension(640, 480), window.getWorkspaceNativeSize());
   }

   /**
    * Minimized windows (the first by a click on its minimize box, the first of the three
    * 18-pixel boxes at the title bar's right end) take 160-pixel slots at the bottom of the
    * work area, left to right; restored, a window is back in its place and size.
    */
   @Test
   void minimizedWindowsSideBySide()
   {
      GuiOutputManager screen = (GuiOutputManager) OutputManager.instance();
      WindowGuiImpl second = screen.getFactory().createWindow(WidgetId.nextID());
      window.setPhysicalLocation(100, 60);
      window.getTitleBar().processMouseEvent(new MouseEvent(new Canvas(), MouseEvent.MOUSE_CLICKED,
                                                            0L, 0, 100 + 590, 60 + 10, 1, false));
      second.minimize();
      NativeRectangle wa = ((GuiDriver<?, ?>) OutputManager.getDriver()).getDisplayWorkArea(0);

      assertEquals(new NativeDimension(160, DECOR_HEIGHT), window.physicalDimension());
      assertEquals(new NativeDimension(152, 0), window.getWorkspaceNativeSize());
      assertEquals(new NativePoint(0, wa.bottom() - DECOR_HEIGHT), window.physicalLocation());
      assertEquals(new NativePoint(160, wa.bottom() - DECOR_HEIGHT), second.physicalLocation());

      window.restore();
      assertEquals(new NativeDimension(640, 480), window.getWorkspaceNativeSize());
      assertEquals(new NativePoint(100, 60), window.physicalLocation());
   }
}
