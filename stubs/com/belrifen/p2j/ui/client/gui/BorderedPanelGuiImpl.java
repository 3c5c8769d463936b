// Stand-in for the GUI panel: a container that draws its background and children only through
// the GUI driver, relative to itself, and moves the focus on Tab from the widgets it holds.
package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.client.border.EmptyBorder;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.widget.BorderedPanelImpl;

/**
 * A GUI panel without a border.
 */
public class BorderedPanelGuiImpl
extends BorderedPanelImpl<GuiOutputManager>
{
   /** System colour of the background. */
   private static final int FACE_COLOR = 15;

   /**
    * Create a panel without border or layout.
    */
   public BorderedPanelGuiImpl()
   {
      super(null, new EmptyBorder<>());
   }

   /**
    * Tab and Back-Tab move the focus to the next or previous tab stop; other keys go to the
    * parent.
    *
    * @param   event
    *          The key.
    */
   @Override
   public void processKeyEvent(KeyInput event)
   {
      if (!GuiWidgets.traverse(event, this))
      {
         super.processKeyEvent(event);
      }
   }

   /**
    * Draw the panel and its children through the driver.
    */
   @Override
   public void draw()
   {
      GuiWidgets.paint(this, d -> super.draw());
   }

   /**
    * Fill the background.
    */
   @Override
   protected void drawContainer()
   {
      GuiDriver<?, ?> gd = GuiWidgets.driver();
      if (colorResolver != null)
      {
         colorResolver.colors();
      }
      gd.setColor(colorResolver != null ? colorResolver.bgColor : gd.getSysColor(FACE_COLOR));
      gd.fillRect(0, 0, physicalDimension().width, physicalDimension().height);
   }

   /** The colour resolver of the background, or {@code null} for the face colour. */
   private GuiColorResolver colorResolver;

   /**
    * Set the colours of the panel.
    *
    * @param   colorResolver
    *          The colour resolver; its background colour fills the panel.
    */
   public void setColorResolver(GuiColorResolver colorResolver)
   {
      this.colorResolver = colorResolver;
   }
}
