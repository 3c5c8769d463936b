package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.Color;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.WindowConfig;
import com.belrifen.p2j.ui.client.border.EmptyBorder;
import com.belrifen.p2j.ui.client.driver.WidgetFactory;
import com.belrifen.p2j.ui.client.widget.BorderedPanelImpl;
import com.belrifen.p2j.ui.client.widget.Container;
import com.belrifen.p2j.ui.client.widget.TitledWindow;

/**
 * A window of the 4GL program: a content pane holding its frames, an optional menu bar, the
 * message area and the status line. The parts are made by {@link #init()}, which the
 * subclasses call when they are fully constructed (never from these constructors).
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class Window<O extends OutputManager<?>>
extends TopLevelWindow<O>
implements TitledWindow<O>
{
   /** The container of the window's frames. */
   protected Container<O> contentPane;

   /** The menu bar, or {@code null}. */
   protected Menu<O> menubar;

   /** The message area. */
   protected MessageArea<O> messageArea;

   /** The status line. */
   protected StatusLine<O> statusLine;

   /** Set once the window is set up and running. */
   protected boolean isRunning = false;

   /** The insert mode shown: 0 none, 1 insert, 2 overwrite. */
   protected int insertMode = 0;

   /** Set while the insert mode shown is not known to match the real one. */
   protected boolean insertInAmbiguousState = true;

   /**
    * Create a window with a default configuration.
    *
    * @param   id
    *          The window id.
    */
   protected Window(WidgetId id)
   {
      this(id, new WindowConfig(id));
   }

   /**
    * Create a window.
    *
    * @param   id
    *          The window id.
    * @param   config
    *          The configuration.
    */
   protected Window(WidgetId id, WindowConfig config)
   {
      super(id, config);
   }

   /**
    * Set up the window from its id and configuration, then make its parts.
    *
    * @param   id
    *          The window id.
    * @param   config
    *          The configuration.
    */
   @Override
   public void initialize(WidgetId id, WidgetConfig config)
   {
      super.initialize(id, config);
      init();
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
    * Make the content pane, the message area and the status line through the factory, and
    * register the window.
    */
   @SuppressWarnings("unchecked")
   protected void init()
   {
      WidgetFactory<O> factory = (WidgetFactory<O>) screen().getFactory();
      contentPane = new BorderedPanelImpl<>(null, new EmptyBorder<>());
      messageArea = factory.createMessageArea(WidgetId.nextID(), 2);
      statusLine = factory.createStatusLine(WidgetId.nextID());
      WindowManager.registerWindow(this);
      ((WidgetRegistry<O>) screen().getRegistry()).register(this);
   }

   /**
    * Reset the insert mode to an unknown state.
    */
   protected void reset()
   {
      insertMode = 0;
      insertInAmbiguousState = true;
   }

   /**
    * Resize the window; a real change lays it out again.
    *
    * @param   width
    *          The width.
    * @param   height
    *          The height.
    */
   @Override
   public void setSize(double width, double height)
   {
      Dimension old = dimension();
      super.setSize(width, height);
      if (old.width != width || old.height != height)
      {
         doLayout();
      }
   }

   /**
    * @return  The container of the window's frames.
    */
   public Container<O> getContentPane()
   {
      return contentPane;
   }

   /**
    * @return  The message area.
    */
   public MessageArea<O> getMessageArea()
   {
      return messageArea;
   }

   /**
    * @return  The status line.
    */
   public StatusLine<O> getStatusArea()
   {
      return statusLine;
   }

   /**
    * Show texts on the message lines.
    *
    * @param   texts
    *          One text a line; {@code null} leaves a line empty.
    * @param   color
    *          The colour, or {@code null} for the normal one.
    */
   public void setMessageText(String[] texts, Color color)
   {
      messageArea.setMessageTexts(texts);
      messageArea.repaint();
   }

   /**
    * Set the window's own visibility and that of its parts.
    *
    * @param   visible
    *          {@code true} to show.
    */
   protected void _setVisible(boolean visible)
   {
      super.setVisible(visible);
      setVisibility(visible);
   }

   /**
    * Show or hide the window.
    *
    * @param   visible
    *          {@code true} to show.
    */
   @Override
   public void setVisible(boolean visible)
   {
      _setVisible(visible);
   }

   /**
    * Show or hide the window's message area and status line with it.
    *
    * @param   visibility
    *          {@code true} to show.
    */
   protected void setVisibility(boolean visibility)
   {
      messageArea.forceVisibility(visibility);
      statusLine.forceVisibility(visibility);
   }

   /**
    * @return  The size available to the window's frames: the whole window here.
    */
   public Dimension getWorkspaceSize()
   {
      return dimension();
   }

   /**
    * Draw the window, then the caret of the focused widget.
    */
   @Override
   public void draw()
   {
      super.draw();
      if (isVisible())
      {
         drawCaret();
      }
   }

   /**
    * Draw the caret of the focused widget; there is none by default.
    */
   public void drawCaret()
   {
   }

   /**
    * Take the window's screen bitmap, leaving an empty one in its place.
    *
    * @return  The bitmap taken, or {@code null}.
    */
   protected ScreenBitmap getAndResetBitmap()
   {
      int id = UiUtils.getWidgetIdAsInt(this);
      ScreenBitmap old = screen().getBitmap(id);
      screen().setBitmap(id, new ScreenBitmap((int) height(), (int) width()));
      return old;
   }

   /**
    * Set the window's screen bitmap.
    *
    * @param   bitmap
    *          The bitmap, or {@code null}.
    */
   protected void setBitmap(ScreenBitmap bitmap)
   {
      screen().setBitmap(UiUtils.getWidgetIdAsInt(this), bitmap);
   }

   /**
    * Bring the display up to date.
    */
   protected void sync()
   {
      screen().sync();
   }

   /**
    * @return  The area available to the window's frames.
    */
   public abstract Dimension getScreenDimension();

   /**
    * Get the area of a message line.
    *
    * @param   line
    *          The line index, or a negative number for all message lines.
    *
    * @return  The area, with inclusive edges.
    */
   public abstract Rectangle getMessageLineRectangle(int line);

   /**
    * @return  The area of the status line, with inclusive edges.
    */
   public abstract Rectangle getStatusLineRectangle();

   /**
    * @return  The size the window's scroll bars scroll over.
    */
   public abstract Dimension getScrollableSize();

   /**
    * Show a text on the status line.
    *
    * @param   status
    *          The text.
    * @param   noLengthLimit
    *          {@code true} to allow the whole window width.
    */
   protected abstract void setStatusLineText(String status, boolean noLengthLimit);

   /**
    * Show the insert mode.
    *
    * @param   insMode
    *          0 none, 1 insert, 2 overwrite.
    * @param   force
    *          {@code true} to draw even when the mode did not change.
    */
   protected abstract void setInsMode(int insMode, boolean force);

   /**
    * @return  The menu bar, or {@code null}.
    */
   public Menu<O> getMenubar()
   {
      return menubar;
   }
}
