package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.WindowConfig;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.Frame;
import com.belrifen.p2j.ui.client.IsModal;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.StatusLine;
import com.belrifen.p2j.ui.client.TopLevelWindow;
import com.belrifen.p2j.ui.client.WindowManager;
import com.belrifen.p2j.ui.client.border.Border;
import com.belrifen.p2j.ui.client.layout.StackLayout;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;
import com.belrifen.p2j.ui.client.widget.Container;
import com.belrifen.p2j.ui.client.widget.TitledWindow;
import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * The native window of a dialog box: a title bar with a close button and a workspace holding
 * the dialog's frame, inside a sizing border, laid out by {@link WindowLayout}. It has no menu
 * bar, message area or status area; its workspace takes the frame's size.
 */
public class DialogBoxWindow
extends TopLevelWindow<GuiOutputManager>
implements GuiWindow,
           TitledWindow<GuiOutputManager>,
           IsModal
{
   /** System colour of the background. */
   private static final int FACE_COLOR = 15;

   /** The title bar. */
   private final WindowTitleBar titleBar;

   /** The sizing border. */
   private final Border<GuiOutputManager> border = new WindowGuiImpl.SizingBorder();

   /** The workspace, holding the dialog's frame. */
   private final Container<GuiOutputManager> contentPane;

   /** Set once the window is realized. */
   private boolean realized = false;

   /** Set once the window is destroyed. */
   private boolean destroyed = false;

   /**
    * Create an empty dialog box window; its frame is added to the content pane later.
    *
    * @param   title
    *          The title.
    */
   public DialogBoxWindow(String title)
   {
      super(WidgetId.nextID(), null);
      initialize(getId(), new WindowConfig(getId()));
      config().title = title;
      titleBar = new WindowTitleBar(title, CaptionButtonType.CLOSE);
      contentPane = screen().getFactory().createBorderedPanel();
      contentPane.setLayout(new StackLayout<>(StackLayout.Direction.VERTICAL));
      add(titleBar);
      add(contentPane);
      setLayout(new WindowLayout());
      WindowManager.registerWindow(this);
   }

   /**
    * Create the window of a dialog frame, titled as the frame.
    *
    * @param   frame
    *          The dialog frame; it goes into the content pane.
    */
   public DialogBoxWindow(FrameGuiImpl frame)
   {
      this(frame.config().title);
      contentPane.add(frame);
   }

   /**
    * @return  The configuration.
    */
   @Override
   public WindowConfig config()
   {
      return (WindowConfig) super.config();
   }

   /**
    * @return  The workspace, holding the dialog's frame.
    */
   public Container<GuiOutputManager> getContentPane()
   {
      return contentPane;
   }

   /**
    * @return  The dialog's frame: the first frame in the content pane, or {@code null}.
    */
   public FrameGuiImpl getFrame()
   {
      for (Widget<GuiOutputManager> w : contentPane.widgets())
      {
         if (w instanceof FrameGuiImpl)
         {
            return (FrameGuiImpl) w;
         }
      }
      return null;
   }

   /**
    * Make the window ready to be shown.
    */
   public void realize()
   {
      realized = true;
   }

   /**
    * @return  {@code true} once realized.
    */
   public boolean isRealized()
   {
      return realized;
   }

   /**
    * Close the dialog: it is dismissed.
    */
   public void close()
   {
      dismiss();
   }

   /**
    * @return  {@code true} once destroyed.
    */
   @Override
   public boolean isDismissed()
   {
      return destroyed;
   }

   /**
    * Lay the window out, then its workspace and frame.
    */
   @Override
   public void doLayout()
   {
      super.doLayout();
      contentPane.doLayout();
      FrameGuiImpl frame = getFrame();
      if (frame != null)
      {
         frame.doLayout();
      }
   }

   /**
    * Remove the window; it leaves the window list. The workspace with the dialog's frame is left
    * to the frame's owner, which removes the frame (a frame destroys its own window).
    */
   @Override
   public void destroy()
   {
      if (destroyed)
      {
         return;
      }
      destroyed = true;
      setVisible(false);
      remove(contentPane);
      super.destroy();
      WindowManager.deregisterWindow(this);
   }

   /**
    * @return  The conversion of the display.
    */
   @Override
   public CoordinatesConversion coordinates()
   {
      return screen().coordinates();
   }

   /**
    * @return  {@code false}: dialog boxes are not minimized.
    */
   @Override
   public boolean isDesktopMinimized()
   {
      return false;
   }

   /**
    * @return  {@code null}: a dialog box has no message area.
    */
   @Override
   public MessageAreaGuiImpl getGuiMessageArea()
   {
      return null;
   }

   /**
    * @return  {@code null}: a dialog box has no status area.
    */
   @Override
   public StatusLine<GuiOutputManager> getStatusArea()
   {
      return null;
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
    * Get the workspace size: the whole client area of the dialog box, its title bar included
    * (the layout adds no title bar to a dialog box), so the frame shows whole below the title.
    *
    * @return  The frame's size, or the content pane's when it holds more than the frame (such as
    *          the buttons a dialog stacks below it) or no frame, plus the title bar's height, in
    *          pixels.
    */
   @Override
   public NativeDimension getWorkspaceNativeSize()
   {
      FrameGuiImpl frame = getFrame();
      NativeDimension d = frame != null && contentPane.widgets().length == 1
                          ? frame.physicalDimension()
                          : ((AbstractWidget<GuiOutputManager>) contentPane).physicalDimension();
      d.height += coordinates().heightToNative(titleBar.height());
      return d;
   }

   /**
    * Set the workspace size.
    *
    * @param   width
    *          The width, in pixels.
    * @param   height
    *          The height, in pixels.
    */
   @Override
   public void setWorkspaceNativeSize(int width, int height)
   {
      contentPane.setSize(coordinates().dimensionFromNative(new NativeDimension(width, height)));
   }

   /**
    * Place the workspace.
    *
    * @param   x
    *          The left edge, in pixels.
    * @param   y
    *          The top edge, in pixels.
    */
   @Override
   public void setWorkspaceLocation(int x, int y)
   {
      ((AbstractWidget<GuiOutputManager>) contentPane).setPhysicalLocation(x, y);
   }

   /**
    * @return  The frame's minimum size plus the title bar's height, or the smallest any window
    *          takes, in pixels.
    */
   @Override
   public NativeDimension getMinSize()
   {
      FrameGuiImpl frame = getFrame();
      if (frame == null || frame.getLayout() == null)
      {
         return new NativeDimension(WindowLayout.MIN_WIDTH_PIXELS, WindowLayout.MIN_HEIGHT_PIXELS);
      }
      CoordinatesConversion cc = coordinates();
      com.belrifen.p2j.ui.client.Dimension d = frame.getLayout().minimumSize(frame);
      return new NativeDimension(cc.widthToNative(d.width),
                                 cc.heightToNative(d.height) +
                                 cc.heightToNative(titleBar.height()));
   }

   /**
    * Draw the window into its native window.
    */
   @Override
   public void draw()
   {
      if (!isVisible())
      {
         return;
      }
      GuiDriver<?, ?> gd = (GuiDriver<?, ?>) OutputManager.getDriver();
      WindowGuiImpl.drawWindow(this, gd, border, () ->
      {
         NativeDimension d = physicalDimension();
         if (colorResolver != null)
         {
            colorResolver.colors();
         }
         gd.setColor(colorResolver != null ? colorResolver.bgColor : gd.getSysColor(FACE_COLOR));
         gd.fillRect(0, 0, d.width, d.height);
      });
   }

   /** The colour resolver of the background, or {@code null} for the face colour. */
   private GuiColorResolver colorResolver;

   /**
    * Set the colours of the window.
    *
    * @param   colorResolver
    *          The colour resolver; its background colour fills the window.
    */
   public void setColorResolver(GuiColorResolver colorResolver)
   {
      this.colorResolver = colorResolver;
   }

   /**
    * The dialog's frame was resized: the window is laid out again.
    *
    * @param   dimension
    *          The frame's new size.
    */
   public void onFrameDimensionChanged(Dimension dimension)
   {
      doLayout();
   }

   /**
    * Get the frame on top of the window.
    *
    * @param   ignoreState
    *          {@code true} to give it even when it is hidden.
    *
    * @return  The dialog's frame, or {@code null}.
    */
   public Frame<?> getTopFrame(boolean ignoreState)
   {
      FrameGuiImpl frame = getFrame();
      return frame != null && (ignoreState || frame.isVisible()) ? frame : null;
   }

   /**
    * @return  The largest size of the workspace: the display's.
    */
   public Dimension getMaxWorkspaceSize()
   {
      return screen().screenDimension(getId().asInt());
   }
}
