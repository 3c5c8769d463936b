// Stand-in for the ChUI editor. It keeps its state and draws only through the terminal
// stand-in.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.EditorConfig;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.Editor;
import com.belrifen.p2j.ui.client.Point;
import com.belrifen.p2j.ui.client.Rectangle;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;

/**
 * The ChUI editor: its text lines, in a box when configured so, with the caret at the start.
 */
public class EditorImpl
extends Editor<ChuiOutputManager>
{
   /**
    * Create an editor.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   public EditorImpl(WidgetId id, EditorConfig config)
   {
      super(id, config);
   }

   /**
    * Take the configuration: the size is the inner lines and characters, plus the box.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   @Override
   public void initialize(WidgetId id, WidgetConfig config)
   {
      super.initialize(id, config);
      int box = config().box ? 2 : 0;
      setSize(config().innerChars + box, config().innerLines + box);
   }

   /**
    * Draw the box and the text lines that fit.
    */
   @Override
   public void draw()
   {
      Point p = screenLocation();
      int inset = config().box ? 1 : 0;
      Rectangle area = new Rectangle(p.y, p.x, p.y + height() - 1, p.x + width() - 1);
      screen().clearRect(area);
      if (inset == 1)
      {
         screen().drawBox(area);
      }
      boolean blank = getValue() == null || getValue().isUnknown();
      String[] rows = (blank ? "" : getValue().toStringMessage()).split("\n", -1);
      int chars = config().innerChars;
      for (int i = 0; i < rows.length && i < config().innerLines; i++)
      {
         String row = rows[i];
         screen().drawText(this, inset, inset + i,
                           row.length() > chars ? row.substring(0, chars) : row);
      }
   }

   /**
    * Place the terminal cursor at the start of the text.
    */
   @Override
   public void drawCaret()
   {
      int inset = config().box ? 1 : 0;
      screen().setCursor(this, inset, inset);
   }
}
