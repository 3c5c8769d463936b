// Stand-in for the output manager of the ChUI client (which draws the widgets through the
// native terminal layer). This one draws into the text screen of BasePrimitives.
package com.belrifen.p2j.ui.client.chui.driver;

import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.chui.BasePrimitives;
import com.belrifen.p2j.ui.chui.ChuiWidgetFactory;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.Point;
import com.belrifen.p2j.ui.client.Rectangle;
import com.belrifen.p2j.ui.client.ScreenBitmap;
import com.belrifen.p2j.ui.client.UiUtils;
import com.belrifen.p2j.ui.client.driver.ScreenDriver;
import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * The ChUI output manager: one character cell is one unit, and drawing goes to the terminal.
 */
public class ChuiOutputManager
extends OutputManager<ChuiOutputManager>
{
   /** The terminal. */
   private final BasePrimitives direct;

   /** The ChUI widget factory. */
   private final ChuiWidgetFactory factory = new ChuiWidgetFactory();

   /**
    * Create the output manager of a terminal.
    *
    * @param   direct
    *          The terminal.
    */
   public ChuiOutputManager(BasePrimitives direct)
   {
      super(new CoordinatesConversion(1, 1));
      this.direct = direct;
   }

   /**
    * @return  The terminal.
    */
   public BasePrimitives getDirectOutput()
   {
      return direct;
   }

   /**
    * @return  The terminal.
    */
   @Override
   public ScreenDriver driver()
   {
      return direct;
   }

   /**
    * @return  The ChUI widget factory.
    */
   @Override
   public ChuiWidgetFactory getFactory()
   {
      return factory;
   }

   /**
    * Every window covers the whole terminal.
    *
    * @param   windowId
    *          The window id.
    *
    * @return  The terminal size.
    */
   @Override
   public Dimension screenDimension(int windowId)
   {
      return new Dimension(direct.screenWidth(), direct.screenHeight());
   }

   /**
    * Draw a box.
    *
    * @param   area
    *          The area.
    */
   @Override
   public void drawBox(Rectangle area)
   {
      direct.drawBox((int) area.top, (int) area.left, (int) area.bottom, (int) area.right);
   }

   /**
    * Blank an area.
    *
    * @param   area
    *          The area.
    */
   @Override
   public void clearRect(Rectangle area)
   {
      direct.fill((int) area.top, (int) area.left, (int) area.bottom, (int) area.right, ' ');
   }

   /**
    * Write the screen to the terminal.
    */
   @Override
   protected void flush()
   {
      direct.flush();
   }

   /**
    * Fill the area of a widget with a character.
    *
    * @param   widget
    *          The widget.
    * @param   ch
    *          The character.
    */
   public void fill(Widget<ChuiOutputManager> widget, char ch)
   {
      Point p = widget.screenLocation();
      direct.fill((int) p.y, (int) p.x, (int) (p.y + widget.height()) - 1,
                  (int) (p.x + widget.width()) - 1, ch);
   }

   /**
    * Draw text inside a widget, cut at the widget's right edge, and mark the cells in its
    * window's screen bitmap.
    *
    * @param   widget
    *          The widget.
    * @param   x
    *          The column, relative to the widget.
    * @param   y
    *          The row, relative to the widget.
    * @param   text
    *          The text.
    */
   public void drawText(Widget<ChuiOutputManager> widget, int x, int y, String text)
   {
      Point p = widget.screenLocation();
      int room = (int) widget.width() - x;
      if (room <= 0 || text == null)
      {
         return;
      }
      String cut = text.length() > room ? text.substring(0, room) : text;
      int row = (int) p.y + y;
      int col = (int) p.x + x;
      direct.putString(row, col, cut);
      ScreenBitmap bitmap = getBitmap(UiUtils.getWidgetIdAsInt(widget.window()));
      for (int i = 0; bitmap != null && i < cut.length(); i++)
      {
         bitmap.mark(row, col + i);
      }
   }

   /**
    * Place the terminal cursor inside a widget.
    *
    * @param   widget
    *          The widget.
    * @param   x
    *          The column, relative to the widget.
    * @param   y
    *          The row, relative to the widget.
    */
   public void setCursor(Widget<ChuiOutputManager> widget, int x, int y)
   {
      Point p = widget.screenLocation();
      direct.setCursor((int) p.y + y, (int) p.x + x);
   }
}
