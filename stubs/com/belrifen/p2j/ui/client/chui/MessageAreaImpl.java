// Stand-in for the ChUI message area (the message lines above the status line). It keeps its
// texts and draws only through the terminal stand-in.
package com.belrifen.p2j.ui.client.chui;

import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.MessageArea;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;

/**
 * The ChUI message area: one text a row, padded with blanks to the width.
 */
public class MessageAreaImpl
extends MessageArea<ChuiOutputManager>
{
   /**
    * Create a message area.
    *
    * @param   id
    *          The widget id.
    * @param   lines
    *          The number of message lines.
    */
   public MessageAreaImpl(WidgetId id, int lines)
   {
      super(id, lines);
   }

   /**
    * Draw the message lines.
    */
   @Override
   public void draw()
   {
      String[] texts = getMessageTexts();
      for (int i = 0; i < texts.length && i < height(); i++)
      {
         String text = texts[i] == null ? "" : texts[i];
         int room = Math.max((int) width(), 1);
         screen().drawText(this, 0, i, String.format("%-" + room + "s", text));
      }
   }
}
