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

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The GUI window laid out by {@link WindowLayout} through the GUI start: regular, resized,
 * maximized and minimized.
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
    * to bottom. A resize keeps the parts, clamps the workspace to the configured maximum and
    * grows it to the minimum.
    */
   @Test
   void regularWindowAndResize()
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

      window.config().maxWidthPixels = 700;
      window.resize(900, height, false);
      assertEquals(new NativeDimension(700, 480), window.getWorkspaceNativeSize());
      assertEquals(708, window.physicalDimension().width);
      assertEquals(648, window.config().windowWidthPixels);

      window.resize(50, height, false);
      assertEquals(WindowLayout.MIN_WIDTH_PIXELS, window.getWorkspaceNativeSize().width);
      assertEquals(WindowLayout.MIN_WIDTH_PIXELS + 8, window.physicalDimension().width);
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
    * Minimized windows take 160-pixel slots at the bottom of the work area, left to right.
    */
   @Test
   void minimizedWindowsSideBySide()
   {
      GuiOutputManager screen = (GuiOutputManager) OutputManager.instance();
      WindowGuiImpl second = screen.getFactory().createWindow(WidgetId.nextID());
      window.getTitleBar().click(CaptionButtonType.MINIMIZE);
      second.minimize();
      NativeRectangle wa = ((GuiDriver<?, ?>) OutputManager.getDriver()).getDisplayWorkArea(0);

      assertEquals(new NativeDimension(160, DECOR_HEIGHT), window.physicalDimension());
      assertEquals(new NativeDimension(152, 0), window.getWorkspaceNativeSize());
      assertEquals(new NativePoint(0, wa.bottom() - DECOR_HEIGHT), window.physicalLocation());
      assertEquals(new NativePoint(160, wa.bottom() - DECOR_HEIGHT), second.physicalLocation());

      window.restore();
      assertEquals(new NativeDimension(640, 480), window.getWorkspaceNativeSize());
   }
}
