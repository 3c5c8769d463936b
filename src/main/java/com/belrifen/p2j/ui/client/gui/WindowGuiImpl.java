package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.WindowConfig;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.Insets;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativeInsets;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.Point;
import com.belrifen.p2j.ui.client.Rectangle;
import com.belrifen.p2j.ui.client.Window;
import com.belrifen.p2j.ui.client.border.Border;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.gui.theme.ThemeManager;
import com.belrifen.p2j.ui.client.widget.Container;
import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * The GUI window: a title bar, an optional menu bar, the workspace holding the frames, the
 * message area and the status area inside a sizing border, laid out by {@link WindowLayout}.
 * It can be minimized to its title bar and maximized to the display's work area.
 */
public class WindowGuiImpl
extends Window<GuiOutputManager>
implements GuiWindow
{
   /** Workspace width of a window whose config gives none, in character units. */
   private static final double DEFAULT_WIDTH_CHARS = 80;

   /** Workspace height of a window whose config gives none, in character units. */
   private static final double DEFAULT_HEIGHT_CHARS = 24;

   /** System colour of the window's background. */
   private static final int FACE_COLOR = 15;

   /** The title bar. */
   private WindowTitleBar titleBar;

   /** The sizing border. */
   private Border<GuiOutputManager> border;

   /** The workspace size, in pixels. */
   private NativeDimension workspace;

   /** The workspace size before the window was minimized or maximized. */
   private NativeDimension restoredWorkspace;

   /** The place before the window was minimized or maximized. */
   private NativePoint restoredLocation;

   /** Minimized to its title bar. */
   private boolean minimized = false;

   /** Maximized to the work area. */
   private boolean maximized = false;

   /** Set while the window is laid out. */
   private boolean layingOut = false;

   /**
    * Create the window of the client, with its message and status areas shown.
    *
    * @param   id
    *          The window id.
    */
   public WindowGuiImpl(WidgetId id)
   {
      super(id);
      config().messageArea = true;
      config().statusArea = true;
      init();
   }

   /**
    * Create a window from its configuration; {@link #initialize} makes its parts.
    *
    * @param   id
    *          The window id.
    * @param   config
    *          The configuration.
    */
   public WindowGuiImpl(WidgetId id, WindowConfig config)
   {
      super(id, config);
   }

   /**
    * Make the parts: the title bar with its caption buttons, the border, the workspace (a GUI
    * panel), the message and status areas; the workspace takes the configured size.
    */
   @Override
   protected void init()
   {
      super.init();
      contentPane = screen().getFactory().createBorderedPanel();
      titleBar = new WindowTitleBar(config().title, CaptionButtonType.MINIMIZE,
                                    CaptionButtonType.MAXIMIZE, CaptionButtonType.CLOSE);
      titleBar.setClickHandler(CaptionButtonType.MINIMIZE, this::minimize);
      titleBar.setClickHandler(CaptionButtonType.MAXIMIZE,
                               () -> { if (maximized) restore(); else maximize(); });
      border = new SizingBorder();
      add(titleBar);
      add(contentPane);
      add(messageArea);
      add(statusLine);
      workspace = configuredWorkspace();
      setLayout(new WindowLayout());
   }

   /**
    * Lay the window out, then the frames in its workspace. A layout started while one runs
    * (the window resizing itself) is skipped.
    */
   @Override
   public void doLayout()
   {
      if (layingOut)
      {
         return;
      }
      layingOut = true;
      try
      {
         super.doLayout();
         contentPane.doLayout();
      }
      finally
      {
         layingOut = false;
      }
   }

   /**
    * Minimize the window to its title bar on the desktop.
    */
   public void minimize()
   {
      saveWorkspace();
      minimized = true;
      doLayout();
   }

   /**
    * Maximize the window: the workspace grows to the display's work area and the layout cuts
    * the window to it; the window moves to the work area's corner.
    */
   public void maximize()
   {
      NativeRectangle wa = driver().getDisplayWorkArea(getId().asInt());
      saveWorkspace();
      minimized = false;
      maximized = true;
      workspace = new NativeDimension(wa.width(), wa.height());
      doLayout();
      setPhysicalLocation(wa.left(), wa.top());
   }

   /**
    * Restore a minimized or maximized window to its former workspace size and place.
    */
   public void restore()
   {
      if (restoredWorkspace != null)
      {
         workspace = restoredWorkspace;
         restoredWorkspace = null;
      }
      minimized = false;
      maximized = false;
      doLayout();
      if (restoredLocation != null)
      {
         setPhysicalLocation(restoredLocation.x, restoredLocation.y);
         restoredLocation = null;
      }
   }

   /**
    * Keep the workspace size and the place of a window that is neither minimized nor
    * maximized, for {@link #restore()}.
    */
   private void saveWorkspace()
   {
      if (!minimized && !maximized)
      {
         restoredWorkspace = new NativeDimension(workspace.width, workspace.height);
         restoredLocation = physicalLocation();
      }
   }

   /**
    * @return  The conversion of the window's display.
    */
   @Override
   public CoordinatesConversion coordinates()
   {
      return screen().coordinates();
   }

   /**
    * @return  {@code true} when minimized.
    */
   @Override
   public boolean isDesktopMinimized()
   {
      return minimized;
   }

   /**
    * @return  {@code true} when maximized.
    */
   @Override
   public boolean isMaximized()
   {
      return maximized;
   }

   /**
    * @return  The message area.
    */
   @Override
   public MessageAreaGuiImpl getGuiMessageArea()
   {
      return (MessageAreaGuiImpl) messageArea;
   }

   /**
    * @return  The sizing border.
    */
   @Override
   public Border<GuiOutputManager> getBorder()
   {
      return border;
   }

   /**
    * @return  The title bar.
    */
   @Override
   public WindowTitleBar getTitleBar()
   {
      return titleBar;
   }

   /**
    * @return  A copy of the workspace size.
    */
   @Override
   public NativeDimension getWorkspaceNativeSize()
   {
      return new NativeDimension(workspace.width, workspace.height);
   }

   /**
    * Set the workspace size; the workspace panel takes it.
    *
    * @param   width
    *          The width, in pixels.
    * @param   height
    *          The height, in pixels.
    */
   @Override
   public void setWorkspaceNativeSize(int width, int height)
   {
      workspace = new NativeDimension(width, height);
      contentPane.setSize(coordinates().dimensionFromNative(workspace));
   }

   /**
    * Place the workspace panel.
    *
    * @param   x
    *          The left edge, in pixels.
    * @param   y
    *          The top edge, in pixels.
    */
   @Override
   public void setWorkspaceLocation(int x, int y)
   {
      ((com.belrifen.p2j.ui.client.widget.AbstractWidget<GuiOutputManager>) contentPane)
         .setPhysicalLocation(x, y);
   }

   /**
    * @return  The configured minimum workspace size, else the smallest any window takes.
    */
   @Override
   public NativeDimension getMinSize()
   {
      WindowConfig c = config();
      return new NativeDimension(c.minWidthPixels != Integer.MIN_VALUE
                                    ? c.minWidthPixels : WindowLayout.MIN_WIDTH_PIXELS,
                                 c.minHeightPixels != Integer.MIN_VALUE
                                    ? c.minHeightPixels : WindowLayout.MIN_HEIGHT_PIXELS);
   }

   /**
    * @return  The workspace size, in character units.
    */
   @Override
   public Dimension getScreenDimension()
   {
      return contentPane.dimension();
   }

   /**
    * @return  The workspace size, in character units.
    */
   @Override
   public Dimension getScrollableSize()
   {
      return contentPane.dimension();
   }

   /**
    * Get the area of the message lines, relative to the window's inside.
    *
    * @param   line
    *          The 0-based line, or a negative number for all lines.
    *
    * @return  The area, with inclusive edges, in character units.
    */
   @Override
   public Rectangle getMessageLineRectangle(int line)
   {
      Point p = messageArea.location();
      Dimension d = messageArea.dimension();
      int lines = messageArea.getMessageTexts().length;
      if (line < 0 || lines == 0)
      {
         return new Rectangle(p.y, p.x, p.y + d.height - 1, p.x + d.width - 1);
      }
      double h = d.height / lines;
      return new Rectangle(p.y + line * h, p.x, p.y + (line + 1) * h - 1, p.x + d.width - 1);
   }

   /**
    * @return  The area of the status line, with inclusive edges, in character units.
    */
   @Override
   public Rectangle getStatusLineRectangle()
   {
      Point p = statusLine.location();
      Dimension d = statusLine.dimension();
      return new Rectangle(p.y, p.x, p.y + d.height - 1, p.x + d.width - 1);
   }

   /**
    * Show a text on the status line.
    *
    * @param   status
    *          The text.
    * @param   noLengthLimit
    *          Ignored: the status area spans the window.
    */
   @Override
   protected void setStatusLineText(String status, boolean noLengthLimit)
   {
      statusLine.setText(status);
      statusLine.repaint();
   }

   /**
    * Keep the insert mode.
    *
    * @param   insMode
    *          0 none, 1 insert, 2 overwrite.
    * @param   force
    *          Ignored: the GUI window shows no insert indicator.
    */
   @Override
   protected void setInsMode(int insMode, boolean force)
   {
      insertMode = insMode;
      insertInAmbiguousState = false;
   }

   /**
    * Draw the window into its native window: the background and border, then the parts inside
    * the border.
    */
   @Override
   public void draw()
   {
      if (!isVisible())
      {
         return;
      }
      drawWindow(this, driver(), border, this::drawContainer);
   }

   /**
    * Fill the window's background.
    */
   @Override
   protected void drawContainer()
   {
      GuiDriver<?, ?> gd = driver();
      NativeDimension d = physicalDimension();
      gd.setColor(gd.getSysColor(FACE_COLOR));
      gd.fillRect(0, 0, d.width, d.height);
   }

   /**
    * Draw a top level GUI window into its native window: the background, the border, then the
    * visible children, relative to the inside of the border.
    *
    * @param   window
    *          The window.
    * @param   gd
    *          The driver.
    * @param   border
    *          The border, or {@code null}.
    * @param   background
    *          Draws the background.
    */
   static void drawWindow(Container<GuiOutputManager> window,
                          GuiDriver<?, ?> gd,
                          Border<GuiOutputManager> border,
                          Runnable background)
   {
      NativeDimension d = ((GuiWindow) window).physicalDimension();
      NativeInsets ins = border == null
                         ? new NativeInsets(0, 0, 0, 0)
                         : window.screen().coordinates().insetsToNative(border.insets());
      NativePoint origin = new NativePoint(0, 0);
      NativePoint inside = new NativePoint(ins.left, ins.top);
      gd.selectWindow(window.getId().asInt());
      try
      {
         gd.draw(window.getId(), origin, new NativeRectangle(origin, d), () ->
         {
            background.run();
            if (border != null)
            {
               border.draw(window);
            }
            NativeDimension in = new NativeDimension(d.width - ins.left - ins.right,
                                                     d.height - ins.top - ins.bottom);
            gd.draw(null, inside, new NativeRectangle(inside, in), () ->
            {
               for (Widget<GuiOutputManager> child : window.widgets())
               {
                  if (child.isVisible())
                  {
                     child.draw();
                  }
               }
            });
         });
      }
      finally
      {
         gd.releaseWindow();
      }
   }

   /**
    * @return  The GUI driver.
    */
   private static GuiDriver<?, ?> driver()
   {
      return (GuiDriver<?, ?>) OutputManager.getDriver();
   }

   /**
    * @return  The workspace size the configuration gives, in pixels, or the default one.
    */
   private NativeDimension configuredWorkspace()
   {
      WindowConfig c = config();
      CoordinatesConversion cc = coordinates();
      int w = c.widthPixels != Integer.MIN_VALUE ? c.widthPixels
            : cc.widthToNative(c.widthChars != Integer.MIN_VALUE ? c.widthChars
                                                                 : DEFAULT_WIDTH_CHARS);
      int h = c.heightPixels != Integer.MIN_VALUE ? c.heightPixels
            : cc.heightToNative(c.heightChars != Integer.MIN_VALUE ? c.heightChars
                                                                   : DEFAULT_HEIGHT_CHARS);
      return new NativeDimension(w, h);
   }

   /**
    * The sizing border of GUI windows: as wide as the theme says, drawn as a raised 3D edge.
    */
   public static class SizingBorder
   implements Border<GuiOutputManager>
   {
      /** System colour of the lit edge. */
      private static final int LIGHT_COLOR = 20;

      /** System colour of the shaded edge. */
      private static final int SHADOW_COLOR = 16;

      /**
       * @return  The theme's border width on each side, in character units.
       */
      @Override
      public Insets insets()
      {
         CoordinatesConversion cc = OutputManager.instance().coordinates();
         int w = ThemeManager.getCurrentTheme().getWindowBorderWidth();
         return new Insets(cc.heightFromNative(w), cc.widthFromNative(w),
                           cc.heightFromNative(w), cc.widthFromNative(w));
      }

      /**
       * Draw the edge along the owner's outside, in the drawing in progress.
       *
       * @param   owner
       *          The window.
       */
      @Override
      public void draw(Widget<GuiOutputManager> owner)
      {
         GuiDriver<?, ?> gd = driver();
         NativeDimension d = ((GuiWindow) owner).physicalDimension();
         gd.setColor(gd.getSysColor(LIGHT_COLOR));
         gd.drawRect(0, 0, d.width, d.height);
         gd.setColor(gd.getSysColor(SHADOW_COLOR));
         gd.drawRect(1, 1, d.width - 1, d.height - 1);
      }
   }
}
