// Stand-in for the ChUI frame widget. It keeps its state, lays out its widgets down the rows
// (or at their configured row and column) and draws only through the terminal stand-in.
package com.belrifen.p2j.ui.client.chui;

import com.belrifen.p2j.ui.BaseConfig;
import com.belrifen.p2j.ui.FrameConfig;
import com.belrifen.p2j.ui.Keyboard;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.FocusManager;
import com.belrifen.p2j.ui.client.Frame;
import com.belrifen.p2j.ui.client.Point;
import com.belrifen.p2j.ui.client.Rectangle;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.widget.Widget;

import java.util.Arrays;

/**
 * The ChUI frame.
 */
public class FrameChuiImpl
extends Frame<ChuiOutputManager>
{
   /**
    * Create a frame.
    *
    * @param   id
    *          The frame id.
    * @param   config
    *          The configuration.
    */
   public FrameChuiImpl(WidgetId id, FrameConfig config)
   {
      super(id, config);
   }

   /**
    * Take the configuration: size and place.
    *
    * @param   id
    *          The frame id.
    * @param   config
    *          The configuration.
    */
   @Override
   public void initialize(WidgetId id, WidgetConfig config)
   {
      super.initialize(id, config);
      setup(this);
   }

   /**
    * Place each widget at its configured row and column (1-based), or else in the first
    * column below the widgets placed before it; a frame with no size takes the size of its
    * widgets.
    */
   @Override
   public void doLayout()
   {
      int inset = config().box ? 1 : 0;
      double next = 0;
      double right = 0;
      double bottom = 0;
      for (Widget<ChuiOutputManager> w : widgets())
      {
         WidgetConfig wc = w.config();
         BaseConfig bc = wc instanceof BaseConfig ? (BaseConfig) wc : null;
         boolean hasRow = bc != null && bc.row > 0;
         double col = bc != null && bc.column > 0 ? bc.column - 1 : 0;
         double row = hasRow ? bc.row - 1 : next;
         w.setLocation(col + inset, row + inset);
         if (!hasRow)
         {
            next = row + w.height();
         }
         right = Math.max(right, col + w.width());
         bottom = Math.max(bottom, row + w.height());
      }
      if (width() <= 0 || height() <= 0)
      {
         setSize(right + 2 * inset, bottom + 2 * inset);
      }
   }

   /**
    * Tab and Back-Tab move the focus from the focused widget of the frame to the next or the
    * previous one that can take it, going round; other keys go to the parent.
    *
    * @param   event
    *          The key.
    */
   @Override
   public void processKeyEvent(KeyInput event)
   {
      int key = event.actionCode();
      int step = key == Keyboard.KA_TAB ? 1 : (key == Keyboard.KA_BACK_TAB ? -1 : 0);
      Widget<ChuiOutputManager>[] ws = widgets();
      int at = Arrays.asList(ws).indexOf(FocusManager.getFocus());
      if (step == 0 || at < 0)
      {
         super.processKeyEvent(event);
         return;
      }
      int i = at;
      do
      {
         i = Math.floorMod(i + step, ws.length);
      }
      while (i != at && !ws[i].focusTraversable());
      ws[i].requestFocus();
      event.consume();
   }

   /**
    * Blank the frame's area and draw its box and title.
    */
   @Override
   protected void drawContainer()
   {
      drawFrame(this);
   }

   /**
    * Size and place a ChUI frame from its configuration (character units, 1-based row and
    * column).
    *
    * @param   frame
    *          The frame.
    */
   public static void setup(Frame<ChuiOutputManager> frame)
   {
      FrameConfig c = frame.config();
      if (c.widthChars > 0 && c.heightChars > 0)
      {
         frame.setSize(c.widthChars, c.heightChars);
      }
      if (c.row > 0 || c.column > 0)
      {
         frame.setLocation(Math.max(c.column - 1, 0), Math.max(c.row - 1, 0));
      }
   }

   /**
    * Blank a ChUI frame's area, then draw its box and its title on the top edge.
    *
    * @param   frame
    *          The frame.
    */
   public static void drawFrame(Frame<ChuiOutputManager> frame)
   {
      Point p = frame.screenLocation();
      Rectangle area = new Rectangle(p.y, p.x, p.y + frame.height() - 1, p.x + frame.width() - 1);
      ChuiOutputManager screen = frame.screen();
      screen.clearRect(area);
      if (frame.config().box)
      {
         screen.drawBox(area);
      }
      String title = frame.config().title;
      if (title != null && !title.isEmpty())
      {
         screen.drawText(frame, 1, 0, " " + title + " ");
      }
   }
}
