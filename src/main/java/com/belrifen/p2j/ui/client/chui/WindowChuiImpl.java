package com.belrifen.p2j.ui.client.chui;

import com.belrifen.p2j.ui.Color;
import com.belrifen.p2j.ui.Coordinate;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.WindowConfig;
import com.belrifen.p2j.ui.chui.BasePrimitives;
import com.belrifen.p2j.ui.chui.MessageLine;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.FixedSizeContainer;
import com.belrifen.p2j.ui.client.Frame;
import com.belrifen.p2j.ui.client.Point;
import com.belrifen.p2j.ui.client.Rectangle;
import com.belrifen.p2j.ui.client.ScreenBitmap;
import com.belrifen.p2j.ui.client.StatusLine;
import com.belrifen.p2j.ui.client.UiUtils;
import com.belrifen.p2j.ui.client.Window;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * CHUI implementation of {@link Window}.
 */
public class WindowChuiImpl
extends Window<ChuiOutputManager>
{
   /** Label showing the insert mode on the status line */
   StatusLine<ChuiOutputManager> insertModeLabel = null;

   /**
    * Create a window from its equivalent server-side widget instance
    *
    * @param   id
    *          Server-side id for this widget.
    */
   public WindowChuiImpl(WidgetId id)
   {
      super(id);
      init();
   }
   
   /**
    * Create a {@code Window} from its equivalent server-side widget instance and a set of initial
    * properties.
    * 
    * @param   id
    *          Server-side id for this widget.
    * @param   config
    *          Initial values for various properties.
    */
   public WindowChuiImpl(WidgetId id,
                         WindowConfig config)
   {
      super(id, config);
      init();
   }
   
   /**
    * Draw the caret of the focused container, if it is enabled.
    */
   @Override
   public void drawCaret()
   {
      Widget inFocus = currentFocus();

      // Only an enabled FixedSizeContainer draws a caret; any other focused widget draws none.
      if (inFocus instanceof FixedSizeContainer && inFocus.isEnabled())
      {
         ((FixedSizeContainer) inFocus).drawCaret();
      }
   }
   
   /**
    * Depending if there's a menubar, do the usual layout and:<br/>
    *     1. Adapt the menubar to the width set for the window.<br/>
    *     2. Move the entire content pane one line down within the window.
    */
   @Override
   public void doLayout()
   {
      super.doLayout();

      if (menubar != null)
      {
         menubar.doLayout();
         // The menubar takes row 0, so the content pane starts on row 1.
         contentPane.setLocation(new Point(0, 1));
      }
   }

   /**
    * @return   the total available area for children of this window.  This corresponds to the
    *           window size less the message lines and the status line.
    */
   @Override
   public Dimension getScreenDimension()
   {
      Dimension sz = this.dimension();
      
      return new Dimension(sz.width, sz.height - 3);
   }
   
   /**
    * @return   a two element rectangle which is the area of the given message line index.
    */
   @Override
   public Rectangle getMessageLineRectangle(int line)
   {
      Dimension sz = this.dimension();
      
      // The bottom three rows are the two message lines and the status line, so the message area
      // starts three rows above the bottom; on 24 rows that is row 21.
      double y0 = sz.height - 3;
      double y1 = sz.height;
      double x1 = sz.width - 1;
      // A negative index selects both message lines together; on 24 rows that is rows 21 to 22.
      if (line < 0)
      {
         y1 -= 2;
      }
      else
      {
         // A non-negative index selects one row: top and bottom are both height - 3 + line, so
         // line 1 on 24 rows gives row 22.
         y0 += line;
         y1 = y1 - 3 + line;
      }
      // Arguments are top row, left column, bottom row, right column, all inclusive.
      return new Rectangle(y0, 0, y1, x1);
   }
   
   /**
    * @return   a two element rectangle with the area of the status line text.
    */
   @Override
   public Rectangle getStatusLineRectangle()
   {
      Dimension sz = this.dimension();
      
      double y = sz.height - 1;
      double x = sz.width - 1;
      return new Rectangle(y, 0, y, x);
   }
   
   /**
    * @return   the scrollable size for the window to be used for regular scrollbars.
    */
   @Override
   public Dimension getScrollableSize()
   {
      Dimension result = screen().screenDimension(getId().asInt());
      
      // leave out the message lines and the status line
      result.height -= 3;
      
      return result;
   }
   
   /** 
    * {@inheritDoc}
    * <p> 
    * When hiding, all widgets under this window are hidden and the message lines are cleared.
    */
   @Override
   public void setVisible(boolean visible)
   {
      if (visible)
      {
         _setVisible(visible);
      }
      else
      {
         // 1) We do NOT set the real visibility state just yet
         _setVisible(true);
         // 2) hide all under-the-hood
         String[] content = getMessageArea().getMessageTexts();
         Widget focus = currentFocus();
         ThinClient tc = ThinClient.getInstance();
         // first hide all under-the-hood except for myself
         tc.hideAll(true, UiUtils.getWidgetIdAsInt(this));
         // 3.1) in case we're in focus and inside of trigger code we have to force setting focus reset
         if (focus != null && tc.getTriggerNesting() > 0)
         {
            Frame frame = UiUtils.locateFrame(focus);
            if (frame != null)
            {
               frame.setFocusReset(true);
            }
         }
         setFocus(null);
         // 4.1) reset message line contents
         if (content[0] == null && content[1] == null)
         {
            return;
         }
         else
         {
            // Only lines that hold text are blanked; a null entry stays null.
            if (content[0] != null)
            {
               content[0] = "";
            }
            if (content[1] != null)
            {
               content[1] = "";
            }
            setMessageText(content, null);
         }
      }
   }

   /**
    * Get the size available for screen space (minus statusline and message lines).
    * 
    * @return Full width and usable height (screen height less statusline and message lines).
    */
   @Override
   public Dimension getWorkspaceSize()
   {
      Dimension dim = super.getWorkspaceSize();
      return new Dimension(dim.width, dim.height - 3);
   }
   
   /**
    * Reset to safe minimum values the features of this instance that depend on the different
    * presentation layers.
    * <p>
    * This implementation also creates a new insert mode label.
    */
   @Override
   protected void reset()
   {
      // these 2 lines are needed to ensure that doLayout() is always
      // re-run when attempting to change the size of the Window from the 0,0
      // (otherwise, if there was no real change in size when the STATUS screen command
      // is ran, doLayout() is not invoked)
      setSize(1, 1);
      
      super.reset();
      
      insertModeLabel = new MessageLine(WidgetId.nextID());
   }

   /**
    * Perform any required initialization for this instance.
    * <p>
    * Subclasses should extend this behavior by invoking super and adding any additional setup
    * required for that particular variety of window.
    */
   @Override
   protected void init()
   {
      super.init();
      
      // add the content pane
      add(contentPane);
      setLayout(null);
      
      // reset() runs before sizing and creates the insert mode label that is added to the content
      // pane below.
      reset();
      
      WindowConfig config = config();
      
      BasePrimitives direct = screen().getDirectOutput();
      
      Dimension screenSize = new Dimension(direct.screenWidth(),
                                           direct.screenHeight());
      
      setSize(screenSize);
      getContentPane().setSize(screenSize);
      
      messageArea.attach(this);
      statusLine.attach(this);
      
      getContentPane().add(insertModeLabel);
      // The label sits on the last row, directly right of the status line, and reserves the 7
      // columns of "Insert ".
      insertModeLabel.setLocation(statusLine.width(), screenSize.height - 1);
      insertModeLabel.setText(null);
      insertModeLabel.setLength("Insert ".length());
      insertModeLabel.setColor(Color.NORMAL);

      // With a 24 by 80 screen this gives 21 screen lines, a full height of 20, a full width of 80
      // and a window size of 80 by 24.
      config.screenLines = Coordinate.scale(screenSize.height - 3);
      config.fullHeightChars = Coordinate.scale(screenSize.height - 4);
      config.fullWidthChars = Coordinate.scale(screenSize.width);
      config.heightChars = Coordinate.scale(screenSize.height);
      config.widthChars = Coordinate.scale(screenSize.width); 
      
      isRunning = true;
   }

   /**
    * Set the CHUI status line text corresponding to the message.
    * 
    * @param status
    *           The message i.e. "status" line layout and text.
    * @param noLengthLimit
    *           When {@code true}, the text is trimmed to the window width instead of 63 characters.
    */
   @Override
   protected void setStatusLineText(String status, boolean noLengthLimit)
   {
      // Text longer than the limit is cut, so a 100-character status shows only its first 63
      // characters unless noLengthLimit is set.
      int trimSize = (int) (noLengthLimit ? dimension().width : 63);
      String trim = status.length() > trimSize
                               ? status.substring(0, trimSize)
                               : status;
      // The status line is raised before its text changes so it is drawn above any overlapping
      // child.
      getContentPane().moveToTop(statusLine);
      statusLine.setText(trim);
      statusLine.repaint();
   }

   /**
    * Update the insert mode label on the status line (1 shows "Insert ", 2 and 0 clear it).
    */
   @Override
   protected void setInsMode(int insMode, boolean force)
   {
      if (insMode != insertMode || force)
      {
         if (insMode == 1)
         {
            // "Insert " is written only when coming from mode 0 or 2, so repeating mode 1 with
            // force redraws the label without setting its text again.
            if (insertMode == 0 || insertMode == 2)
            {
               insertModeLabel.setText("Insert ");
            }
         }
         else if (insMode == 2)
         {
            if (insertMode == 0 || insertMode == 1)
            {
               insertModeLabel.setText(null);
            }
         }
         else if (insMode == 0)
         {
            insertModeLabel.setText(null);
         }
         else
         {
            return;
         }

         getContentPane().moveToTop(insertModeLabel);
         
         // The bitmap is taken and reset before drawing the label and restored afterwards, so this
         // draw does not change the bitmap state of upper-level widgets.
         ScreenBitmap bitmap = getAndResetBitmap();
         
         insertModeLabel.draw();
         sync();
         
         // restore old bitmap status for upper-level widgets 
         setBitmap(bitmap);
         insertMode = insMode;
         insertInAmbiguousState = false;
      }
   }

   @Override
   protected void setVisibility(boolean visibility)
   {
      super.setVisibility(visibility);
      
      // in CHUI, there's also the insert mode label to take care of:
      insertModeLabel.forceVisibility(visibility);
   }
}
