// Stand-in for the GUI button widget: it keeps its label, command, listeners and state, fires
// its action on Enter, space or a left click, and draws only through the GUI driver.
package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.ButtonConfig;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.Button;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;

import java.awt.event.MouseEvent;

/**
 * A GUI button.
 */
public class ButtonGuiImpl
extends Button<GuiOutputManager>
{
   /** System colour of the face. */
   private static final int FACE_COLOR = 15;

   /** System colour of the outline and text. */
   private static final int TEXT_COLOR = 18;

   /**
    * Create a button.
    *
    * @param   id
    *          The button id.
    * @param   config
    *          The configuration.
    */
   public ButtonGuiImpl(WidgetId id, ButtonConfig config)
   {
      super(id, config);
   }

   /**
    * Set the button up; it takes its configured size.
    *
    * @param   id
    *          The button id.
    * @param   config
    *          The configuration, or {@code null} to keep the current one.
    */
   @Override
   public void initialize(WidgetId id, WidgetConfig config)
   {
      super.initialize(id, config);
      GuiWidgets.sizeFromConfig(this, config);
   }

   /**
    * A left click on an enabled button fires its action, as Enter and space do.
    *
    * @param   e
    *          The mouse event.
    */
   @Override
   public void mouseClicked(MouseEvent e)
   {
      if (isEnabled() && e.getButton() == MouseEvent.BUTTON1)
      {
         fireAction();
      }
   }

   /**
    * Draw the face, the outline (doubled for a default button) and the label.
    */
   @Override
   public void draw()
   {
      GuiWidgets.paint(this, d ->
      {
         GuiDriver<?, ?> gd = GuiWidgets.driver();
         gd.setColor(gd.getSysColor(FACE_COLOR));
         gd.fillRect(0, 0, d.width, d.height);
         gd.setColor(gd.getSysColor(TEXT_COLOR));
         gd.drawRect(0, 0, d.width, d.height);
         if (isHighlighted() || (config() != null && config().isDefault))
         {
            gd.drawRect(1, 1, d.width - 2, d.height - 2);
         }
         String label = getTextLabel() == null ? "" : getTextLabel();
         gd.setGuiFont(gd.getFont(-1));
         int x = (d.width - gd.getTextWidth(label.replace("&", ""))) / 2;
         GuiWidgets.text(label, x, d.height);
      });
   }

   /**
    * @return  The size: the config's size in character units where it is set (a dialog may size
    *          its buttons through their configs), else the widget's own.
    */
   @Override
   public Dimension dimension()
   {
      ButtonConfig c = config();
      if (c != null && c.widthChars != Integer.MIN_VALUE && c.heightChars != Integer.MIN_VALUE)
      {
         return new Dimension(c.widthChars, c.heightChars);
      }
      return super.dimension();
   }

   /**
    * Resize the button; a size set in the config follows.
    *
    * @param   width
    *          The width.
    * @param   height
    *          The height.
    */
   @Override
   public void setSize(double width, double height)
   {
      super.setSize(width, height);
      ButtonConfig c = config();
      if (c != null && c.widthChars != Integer.MIN_VALUE && c.heightChars != Integer.MIN_VALUE)
      {
         c.widthChars = width;
         c.heightChars = height;
      }
   }
}
