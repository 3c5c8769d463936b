package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.ConfigHelper;
import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.FrameConfig;
import com.belrifen.p2j.ui.MenuConfig;
import com.belrifen.p2j.ui.WindowConfig;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.Menu;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativeInsets;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.ScreenBitmap;
import com.belrifen.p2j.ui.client.StatusLine;
import com.belrifen.p2j.ui.client.TopLevelWindow;
import com.belrifen.p2j.ui.client.WindowManager;
import com.belrifen.p2j.ui.client.border.Border;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.layout.LayoutManager;
import com.belrifen.p2j.ui.client.widget.Container;

import java.util.Set;
import java.util.stream.Collectors;

/**
 * An instance of LayoutManager that calculates layout of a GuiWindow. New sizes of components
 * inside the window are calculated and applied by this manager.
 */
public class WindowLayout
implements LayoutManager<GuiOutputManager>
{
   /** Minimal width of any window's client area, in pixels  */
   public static final int MIN_WIDTH_PIXELS  = 104;

   /** Minimal height of any window's client area, in pixels  */
   public static final int MIN_HEIGHT_PIXELS = 100;

   /** Width of a minimized window's slot, in pixels */
   public static final int MIN_SLOT_WIDTH = 160;
   
   /** Number of slots tried when placing a minimized window */
   public static final int MIN_SLOTS_TOTAL = 101;
   
   /**
    * GuiDriver instance used by this manager.
    */
   private GuiDriver<?, ?> gd;

   /**
    * {@code true}, if a window is decorated by usual window manager, {@code false} otherwise.
    */
   private boolean decorated = true;

   /**
    * Calculates the minimum required size for a given component.
    *
    * @param   container
    *          The component whose minimum size should be returned.
    *
    * @return  Always {@code null}.
    */
   @Override
   public Dimension minimumSize(Container<GuiOutputManager> container)
   {
      // No minimum is computed here; minimum sizes come from the window's getMinSize() during
      // layout.
      return null;
   }

   /**
    * Sets the {@code decorated} flag.
    *
    * @param   decorated
    *          If {@code true} a window is decorated by usual window manager.
    */
   public void setDecorated(boolean decorated)
   {
      // The flag affects only regular layout; minimized layout always counts the border.
      this.decorated = decorated;
   }

   /**
    * Lays out the given window, either as a minimized window or as a regular one.
    *
    * @param   container
    *          A {@code GuiWindow} which needs to be laid out.
    */
   @Override
   public void doLayout(Container<GuiOutputManager> container)
   {
      GuiWindow window = (GuiWindow) container;
      
      if (window.isDesktopMinimized())
      {
         layoutMinimized((WindowGuiImpl) window);
      }
      else
      {
         layoutRegular(window);
      }
   }

   /**
    * Layout for regular (non-minimized) windows.
    * 
    * @param   window
    *          The target window.
    */
   private void layoutRegular(GuiWindow window)
   {
      // The driver is kept in a field because setMinimizedLocation() and getSlotsPerRow() read it,
      // so each layout path must set it first.
      gd = (GuiDriver<?, ?>) GuiOutputManager.getDriver();

      CoordinatesConversion c = window.coordinates();
      
      // Every driver call up to releaseWindow() targets this window.
      gd.selectWindow(window.getId().asInt());
      
      boolean resizing = window.isResizing();
    
      WindowConfig wcfg = (WindowConfig) window.config();
      
      int mbarHeight = 0;
      
      if (window instanceof com.belrifen.p2j.ui.client.Window)
      {
         com.belrifen.p2j.ui.client.Menu menubar = ((com.belrifen.p2j.ui.client.Window) window).getMenubar();

         if (menubar != null && menubar.isVisible())
         {
            menubar.doLayout();
            mbarHeight = c.heightToNative(menubar.height());
         }
      }
      
      int mheight = 0;
      MessageAreaGuiImpl marea = window.getGuiMessageArea();
      
      if (marea != null && marea.isVisible() && wcfg.messageArea)
      {
         mheight = c.heightToNative(marea.calculateMessageAreaHeight());
      }
      
      int sheight = 0;
      StatusLine sarea = window.getStatusArea();
      
      if (sarea != null && sarea.isVisible() && wcfg.statusArea)
      {
         sheight = c.heightToNative(sarea.height());
      }
      
      int borderDeltaWidth = 0;
      int borderDeltaHeight = 0;
      
      if (decorated)
      {
         Border b = window.getBorder();

         if (b != null)
         {
            // The insets are converted with the screen's coordinates, not the window's.
            NativeInsets ins = window.screen().coordinates().insetsToNative(b.insets());
            
            borderDeltaWidth = ins.left + ins.right;
            borderDeltaHeight = ins.top + ins.bottom;
         }
      }
      
      NativeDimension workSize = window.getWorkspaceNativeSize();
      int wheight, wwidth;
      
      WindowTitleBar tbar = window.getTitleBar();
      
      if (resizing)
      {
         // NOTE: Resize operation represents window size from it's semantic point of view, that is
         // - it's about client area, not the whole frame window and
         // - it's about workspace, not other sub-components like message area, status area, menu bar, title bar
         // So here we bring back the old sizes of those sub-components and combine the new size to
         // produce the right window size.
         NativeDimension oldSize = window.physicalDimension();
         NativeDimension resizedSize = window.getResizedSize();
         if (window.isResizeWorkspace())
         {
            // With workspace resizing, the requested size already describes the client workspace,
            // so it replaces the workspace size directly.
            workSize.width = resizedSize.width;
            workSize.height = resizedSize.height;
         }
         else
         {
            // The resized size is the whole frame window here, so only the change is applied to
            // the workspace. For example, a window going from 800x600 to 900x650 grows its
            // workspace by 100x50, and the title bar, menu bar, message area, status area and
            // borders keep their sizes.
            workSize.width += resizedSize.width - oldSize.width;
            workSize.height += resizedSize.height - oldSize.height;
         }
         
         int minmaxWidthDelta = 0;
         int minmaxHeightDelta = 0;

         int maxWidthPixels = ConfigHelper.getMaxWidthPixels(wcfg);
         
         int maxHeightPixels = ConfigHelper.getMaxHeightPixels(wcfg);

         // Both lower bounds are 0, so this clamp only catches negative sizes. The effective
         // minimum is applied later from getMinSize().
         int minWidthPixels = 0;
         
         int minHeightPixels = 0;

         if (workSize.width < minWidthPixels)
         {
            // The delta records how far clamping moved the workspace, so the window size below
            // moves by the same amount. It is negative when the size is cut down to the maximum.
            minmaxWidthDelta = minWidthPixels - workSize.width;
            workSize.width = minWidthPixels;
         }
         else if (workSize.width > maxWidthPixels)
         {
            minmaxWidthDelta = maxWidthPixels - workSize.width;
            workSize.width = maxWidthPixels;
         }

         if (workSize.height < minHeightPixels)
         {
            minmaxHeightDelta = minHeightPixels - workSize.height;
            workSize.height = minHeightPixels;
         }
         else if (workSize.height > maxHeightPixels)
         {
            minmaxHeightDelta = maxHeightPixels - workSize.height;
            workSize.height = maxHeightPixels;
         }
         
         if (window.isResizeWorkspace())
         {
            // When the request described only the workspace, the menu bar, status area, message
            // area, border and title bar heights are added back to get the frame size.
            minmaxHeightDelta += mbarHeight + sheight + mheight + borderDeltaHeight;
            if (tbar != null)
            {
               minmaxHeightDelta += c.heightToNative(tbar.height());
            }
            minmaxWidthDelta += borderDeltaWidth;
         }         
         
         // The window size is the requested size plus the clamp delta and any decorations. For
         // example, a request 100 px over the maximum yields a window 100 px smaller than
         // requested.
         wheight = resizedSize.height + minmaxHeightDelta;
         wwidth = resizedSize.width + minmaxWidthDelta;

         if (tbar != null)
         {
            // FIXME:
            // consider refactoring converting native width to cols to a separate method.
            double ctbwidth = c.widthFromNative(wwidth - borderDeltaWidth);
            tbar.setWidth(ctbwidth);
            tbar.doLayout();
         }
      }
      else
      {
         double ctbwidth = c.widthFromNative(workSize.width);
         int tbheight = 0;
         
         if (tbar != null)
         {
            tbar.setWidth(ctbwidth);
            tbar.doLayout();
            tbheight = c.heightToNative(tbar.height());
         }
         
         boolean ignoreExtraWidth = false;
         boolean ignoreExtraHeight = false;
         
         boolean isDialogBox = window instanceof DialogBoxWindow;
         boolean fixedHeight = false; // for a non-dialog window fixedHeight is irrelevant
         
         if (isDialogBox)
         {
            FrameGuiImpl frame = ((DialogBoxWindow) window).getFrame();
            FrameConfig fcfg = frame.config();
            
            // if window fixed-size, use the standard BE reported-to-native conversion
            ignoreExtraWidth = (fcfg.clientWidthChars  != Integer.MIN_VALUE) && fcfg.fixedWidth;
            ignoreExtraHeight = (fcfg.clientHeightChars != Integer.MIN_VALUE) && fcfg.fixedHeight;
            fixedHeight = fcfg.fixedHeight;
         }
         
         wheight = workSize.height;
         if (!ignoreExtraHeight)
         {
            // assume any error in converting BE dialog box to native is compensated
            // by fixed-size flag
            wheight += mheight + sheight + mbarHeight + borderDeltaHeight * ((isDialogBox && fixedHeight) 
                  ? -1 : 1);
            
            // Only non-dialog windows add the title bar height.
            if (!isDialogBox) // that's a top level window
            {
               wheight += tbheight;
            }
         }
         
         wwidth = workSize.width;
         if (!ignoreExtraWidth)
         {
            wwidth += borderDeltaWidth;
         }
         
         // keep maximized windows within the display's bounds
         NativeDimension maxWindowSize = null;
         if (window instanceof TopLevelWindow)
         {
            TopLevelWindow tlw = (TopLevelWindow) window;
            if (tlw.isMaximized())
            {
               NativeRectangle wa = ThinClient.getInstance().getDisplayWorkArea(tlw.getId().asInt());
               maxWindowSize = new NativeDimension(wa.width(), wa.height());
            }
         }
         
         if (maxWindowSize != null)
         {
            // Any overflow past the display work area is taken from the workspace, so the
            // decorations keep their size. For example, a width of 1300 in a 1280 work area takes
            // 20 px off both the window and the workspace.
            int deltaW = Math.max(0, wwidth - maxWindowSize.width);
            int deltaH = Math.max(0, wheight - maxWindowSize.height);
            
            wwidth -= deltaW;
            wheight -= deltaH;
            workSize.width -= deltaW;
            workSize.height -= deltaH;
         }
         
         if (tbar != null)
         {
            // When extra width was ignored, the border is already inside workSize, so it is
            // removed from the title bar width.
            tbar.setWidth(c.widthFromNative(workSize.width - (ignoreExtraWidth ? borderDeltaWidth : 0)));
            tbar.doLayout();
         }
      }
          
      // This runs after both branches, so even a clamped or clipped workspace is grown to the
      // window's minimum, and the frame grows by the same amount.
      NativeDimension minSize = window.getMinSize();
      if (workSize.width < minSize.width)
      {
         wwidth += (minSize.width - workSize.width);
         workSize.width += (minSize.width - workSize.width);
      }
      
      if (workSize.height < minSize.height)
      {
         wheight += (minSize.height - workSize.height);
         workSize.height += (minSize.height - workSize.height);
      }

      double cwheight = c.heightFromNative(wheight);
      double cwwidth  = c.widthFromNative(wwidth);
      
      window.setWorkspaceNativeSize(workSize.width, workSize.height);

      // During an interactive resize the native window is not resized here, and the configured
      // pixel sizes are not updated.
      if (!resizing)
      {
         gd.resizeWindow(wwidth, wheight);
         
         if (wcfg != null)
         {
            wcfg.windowWidthPixels = wwidth;
            wcfg.windowHeightPixels = wheight;
         }
      }
      
      window.setSize(cwwidth, cwheight);
      
      // ScreenBitmap takes height first, then width. The bitmap is replaced so it matches the new
      // frame size.
      GuiOutputManager.instance().setBitmap(window.getId().asInt(), new ScreenBitmap(wheight, wwidth));

      // The parts are stacked top to bottom in this order: title bar, menu bar, workspace, message
      // area, status area. y accumulates each part's native height.
      int y = 0;
      
      // title
      int tbheight = 0;
      if (tbar != null)
      {
         tbheight = c.heightToNative(tbar.height());
         tbar.setPhysicalLocation(0, y);
      }
      y += tbheight;

      if (window instanceof WindowGuiImpl)
      {
         Menu menubar = ((WindowGuiImpl) window).getMenubar();
         
         if (menubar != null && menubar.isVisible())
         {
            MenuConfig mc = menubar.config();
            
            menubar.setPhysicalLocation(0, y);
            // The menu bar always spans the full window width, and its config is kept in step in
            // both chars and pixels.
            menubar.setWidth(cwwidth);
            mc.widthChars = cwwidth;
            mc.widthPixels = wwidth;
            
            menubar.doLayout();
            y += c.heightToNative(menubar.height());
         }
      }
      
      window.setWorkspaceLocation(0, y);
      
      y += workSize.height;
            
      if (marea != null)
      {
         marea.doLayout();
         marea.setPhysicalLocation(0, y);
      }
      
      // mheight stays 0 when the message area is hidden or disabled in the config, so the status
      // area then follows the workspace directly.
      if (marea != null)
      {
         y += mheight;
      }
      
      if (sarea != null)
      {
         window.getStatusArea().setPhysicalLocation(0, y);
      }

      if (tbar != null)
      {
         tbar.activateTooltips();
      }

      gd.releaseWindow();
   }

   /**
    * Layout for minimized windows.
    * 
    * @param   window
    *          The target window.
    */
   private void layoutMinimized(WindowGuiImpl window)
   {
      gd = (GuiDriver<?, ?>) GuiOutputManager.getDriver();

      CoordinatesConversion cc = window.coordinates();
      gd.selectWindow(window.getId().asInt());
  
      WindowTitleBar tbar = window.getTitleBar();
      
      int decorationsWidth = 0;
      int decorationsHeight = 0;
      
      Border b = window.getBorder();
      if (b != null)
      {
         NativeInsets ins = window.screen().coordinates().insetsToNative(b.insets());
         
         decorationsWidth = ins.left + ins.right;
         decorationsHeight = ins.top + ins.bottom;
      }
      
      // A minimized window always takes one fixed slot. For example, 4 px borders on each side
      // leave a 152 px title bar.
      double ctbwidth = cc.widthFromNative(MIN_SLOT_WIDTH - decorationsWidth);
      tbar.setWidth(ctbwidth);
      tbar.doLayout();
      
      int tbheight = cc.heightToNative(tbar.height());
      
      // A minimized window is only its title bar plus borders; its workspace gets zero height
      // below.
      int wheight = tbheight + decorationsHeight;
      int wwidth = MIN_SLOT_WIDTH;
      
      window.setSize(cc.widthFromNative(wwidth), cc.heightFromNative(wheight));
      window.setWorkspaceNativeSize(wwidth - decorationsWidth, 0);
      
      gd.resizeWindow(wwidth, wheight);
      
      setMinimizedLocation(window);
      
      gd.releaseWindow();
   }

   /**
    * Find a suitable location for a minimized window.
    * <p>
    * This algorithm places them in the usual "minimized windows' row", right above the taskbar.
    * If the row is full, it goes to the row above it, etc.
    * 
    * @param   wnd
    *          The target window to (re)locate.
    */
   private void setMinimizedLocation(WindowGuiImpl wnd)
   {
      // Only other minimized windows block slots, so this window's own previous position never
      // counts as taken.
      Set<NativeRectangle> rects =
         WindowManager.windowList().stream()
            .filter(w -> (w != wnd && w instanceof WindowGuiImpl && ((WindowGuiImpl) w).isDesktopMinimized()))
            .map(w -> new NativeRectangle(w.physicalLocation(), w.physicalDimension()))
            .collect(Collectors.toSet());
      
      NativeDimension wndDim = wnd.physicalDimension();
      
      int slotsPerRow = getSlotsPerRow(wnd);
      
      NativeRectangle display = gd.getDisplayWorkArea(wnd.getId().asInt());
      
      for (int i = 0; i < MIN_SLOTS_TOTAL; i++)
      {
         // Slots fill left to right, and rows stack upward from the bottom of the work area. For
         // example, with 8 slots per row, i = 10 gives row 2 at x = left + 320 and y = bottom - 2
         // * height.
         int row = (i / slotsPerRow) + 1; // starts with 1
         
         int xpos = MIN_SLOT_WIDTH * (i % slotsPerRow);
         
         int slotx = display.left() + xpos;
         int sloty = display.bottom() - (wndDim.height * row);
         
         NativeRectangle testRect = new NativeRectangle(new NativePoint(slotx, sloty), wndDim);
         
         boolean slotFree = true;
         
         for (NativeRectangle r : rects)
         {
            if (r.intersects(testRect))
            {
               slotFree = false;
               break;
            }
         }
         
         // After MIN_SLOTS_TOTAL attempts the last slot is used even if it overlaps another
         // window.
         if (slotFree || i == MIN_SLOTS_TOTAL - 1 /* use last slot in any case */)
         {
            wnd.setPhysicalLocation(slotx, sloty);
            return;
         }
      }
   }

   /**
    * Locate the max number of minimized windows to fit into a row on the given display.
    *
    * @param   wnd
    *          The window whose display is used.
    *
    * @return  The max number of minimized windows that fit into a row on the given display.
    */
   private int getSlotsPerRow(WindowGuiImpl wnd)
   {
      NativeRectangle display = gd.getDisplayWorkArea(wnd.getId().asInt());
      
      int dispWidth = display.width();
      
      // Integer division drops any partial slot. For example, a width of 1000 gives 6 slots, with
      // 40 px unused.
      return dispWidth / MIN_SLOT_WIDTH;
   }
}
