// Stand-in for the GUI status area: it keeps its text, is one line of the default font high
// and draws only through the GUI driver, across its window inside the border.
package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.StatusLine;
import com.belrifen.p2j.ui.client.Window;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;

/**
 * The status area of a GUI window.
 */
public class StatusLineGuiImpl
extends StatusLine<GuiOutputManager>
{
   /** Space around the text, in pixels. */
   private static final int MARGIN = 2;

   /** System colour of the background. */
   private static final int FACE_COLOR = 15;

   /** System colour of the text and the sunken edge. */
   private static final int TEXT_COLOR = 16;

   /**
    * Create the status area, one line of the default font high.
    *
    * @param   id
    *          The widget id.
    */
   public StatusLineGuiImpl(WidgetId id)
   {
      super(id);
      GuiDriver<?, ?> gd = GuiWidgets.driver();
      int h = gd.getFontHeight(gd.getFont(-1)) + 2 * MARGIN;
      setSize(0, screen().coordinates().heightFromNative(h));
   }

   /**
    * @return  The size: as wide as its window's workspace (inside the border).
    */
   @Override
   public Dimension dimension()
   {
      Dimension d = super.dimension();
      if (parent() instanceof Window)
      {
         d.width = ((Window<?>) parent()).getContentPane().width();
      }
      return d;
   }

   /**
    * Draw the area with its text.
    */
   @Override
   public void draw()
   {
      GuiDriver<?, ?> gd = GuiWidgets.driver();
      NativePoint p = physicalLocation();
      NativeDimension d = physicalDimension();
      gd.draw(getId(), p, new NativeRectangle(p, d), () ->
      {
         gd.setColor(gd.getSysColor(FACE_COLOR));
         gd.fillRect(0, 0, d.width, d.height);
         gd.setColor(gd.getSysColor(TEXT_COLOR));
         gd.drawRect(0, 0, d.width, d.height);
         if (getText() != null)
         {
            gd.setGuiFont(gd.getFont(-1));
            GuiWidgets.text(getText(), MARGIN * 2, d.height);
         }
      });
   }
}
