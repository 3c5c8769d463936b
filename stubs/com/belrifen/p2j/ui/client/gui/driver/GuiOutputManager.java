// Stand-in for the GUI output manager (the GUI client's bridge between its widgets and the GUI
// driver). It hands out the driver, the GUI widget factory and the display size, and draws the
// character-unit boxes of the shared widgets through the driver.
package com.belrifen.p2j.ui.client.gui.driver;

import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.Rectangle;
import com.belrifen.p2j.ui.client.driver.ScreenDriver;
import com.belrifen.p2j.ui.client.gui.GuiWidgetFactory;

/**
 * The output manager of the GUI client.
 */
public class GuiOutputManager
extends OutputManager<GuiOutputManager>
{
   /** The system colour of 3D faces, used to blank areas. */
   private static final int FACE_COLOR = 15;

   /** The system colour of lines. */
   private static final int LINE_COLOR = 8;

   /** The driver. */
   private final GuiDriver<?, ?> driver;

   /** The widget factory. */
   private final GuiWidgetFactory factory = new GuiWidgetFactory();

   /**
    * Create the output manager.
    *
    * @param   driver
    *          The GUI driver.
    * @param   coordinates
    *          The conversion between character units and pixels.
    */
   public GuiOutputManager(GuiDriver<?, ?> driver, CoordinatesConversion coordinates)
   {
      super(coordinates);
      this.driver = driver;
   }

   /**
    * @return  The GUI driver.
    */
   @Override
   public ScreenDriver driver()
   {
      return driver;
   }

   /**
    * @return  The GUI widget factory.
    */
   @Override
   public GuiWidgetFactory getFactory()
   {
      return factory;
   }

   /**
    * Get the size of the display's work area.
    *
    * @param   windowId
    *          The window id.
    *
    * @return  The size, in character units.
    */
   @Override
   public Dimension screenDimension(int windowId)
   {
      NativeRectangle wa = driver.getDisplayWorkArea(windowId);
      return coordinates().dimensionFromNative(new NativeDimension(wa.width(), wa.height()));
   }

   /**
    * Draw a box along the edges of an area, in the drawing in progress.
    *
    * @param   area
    *          The area, in character units, with inclusive edges.
    */
   @Override
   public void drawBox(Rectangle area)
   {
      driver.setColor(driver.getSysColor(LINE_COLOR));
      rect(area, false);
   }

   /**
    * Blank an area with the face colour, in the drawing in progress.
    *
    * @param   area
    *          The area, in character units, with inclusive edges.
    */
   @Override
   public void clearRect(Rectangle area)
   {
      driver.setColor(driver.getSysColor(FACE_COLOR));
      rect(area, true);
   }

   /**
    * The driver paints at once, so there is nothing to bring up to date.
    */
   @Override
   protected void flush()
   {
   }

   /**
    * Draw or fill an area given in character units.
    *
    * @param   area
    *          The area, with inclusive edges.
    * @param   fill
    *          {@code true} to fill it.
    */
   private void rect(Rectangle area, boolean fill)
   {
      CoordinatesConversion cc = coordinates();
      int x = cc.widthToNative(area.left);
      int y = cc.heightToNative(area.top);
      int w = cc.widthToNative(area.right - area.left + 1);
      int h = cc.heightToNative(area.bottom - area.top + 1);
      if (fill)
      {
         driver.fillRect(x, y, w, h);
      }
      else
      {
         driver.drawRect(x, y, w, h);
      }
   }
}
