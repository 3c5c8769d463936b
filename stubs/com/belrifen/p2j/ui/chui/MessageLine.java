// Stand-in for the ChUI message line widget (a single line of text at a fixed place of the
// terminal, such as the insert mode label on the status line).
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.StatusLine;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;

/**
 * A line of text of a set length; blank when it has no text.
 */
public class MessageLine
extends StatusLine<ChuiOutputManager>
{
   /**
    * Create a message line.
    *
    * @param   id
    *          The widget id.
    */
   public MessageLine(WidgetId id)
   {
      super(id);
   }

   /**
    * Draw the text padded with blanks to the line's length.
    */
   @Override
   public void draw()
   {
      if (isVisible())
      {
         String text = getText() == null ? "" : getText();
         int room = Math.max((int) width(), 1);
         screen().drawText(this, 0, 0, String.format("%-" + room + "s", text));
      }
   }
}
