// Stand-in for the ChUI status line. It keeps its state and draws only through the terminal
// stand-in.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.StatusLine;
import com.belrifen.p2j.ui.client.Window;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;

/**
 * The ChUI status line: the last row of the window, leaving room on the right for the insert
 * mode label.
 */
public class StatusLineImpl
extends StatusLine<ChuiOutputManager>
{
   /** The width of the insert mode label, "Insert ". */
   private static final int INSERT_LABEL_WIDTH = "Insert ".length();

   /**
    * Create a status line.
    *
    * @param   id
    *          The widget id.
    */
   public StatusLineImpl(WidgetId id)
   {
      super(id);
   }

   /**
    * Place the status line on the window's status row, short of the insert mode label.
    *
    * @param   window
    *          The window.
    */
   @Override
   public void attach(Window<ChuiOutputManager> window)
   {
      super.attach(window);
      setSize(Math.max(width() - INSERT_LABEL_WIDTH, 0), height());
   }

   /**
    * Draw the text padded with blanks to the line's width.
    */
   @Override
   public void draw()
   {
      String text = getText() == null ? "" : getText();
      int room = Math.max((int) width(), 1);
      screen().drawText(this, 0, 0, String.format("%-" + room + "s", text));
   }
}
