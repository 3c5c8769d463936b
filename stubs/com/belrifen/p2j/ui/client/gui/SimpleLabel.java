// Stand-in for the GUI's plain text label: it keeps its text, alignment and opacity and draws
// only through the GUI driver.
package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.BaseConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

/**
 * A label made on the client.
 */
public class SimpleLabel
extends AbstractWidget<GuiOutputManager>
{
   /** System colour of the background. */
   private static final int FACE_COLOR = 15;

   /** System colour of the text. */
   private static final int TEXT_COLOR = 18;

   /** The text; an ampersand marks the mnemonic. */
   private final String text;

   /** The text is aligned to the right edge. */
   private final boolean alignRight;

   /** The background is filled. */
   private boolean opaque = false;

   /**
    * Create a label with a new id and a configuration of its own.
    *
    * @param   text
    *          The text.
    * @param   alignRight
    *          {@code true} to align the text to the right edge.
    */
   public SimpleLabel(String text, boolean alignRight)
   {
      this(WidgetId.nextID(), text, alignRight);
   }

   /**
    * Create a label.
    *
    * @param   id
    *          The label id.
    * @param   text
    *          The text.
    * @param   alignRight
    *          {@code true} to align the text to the right edge.
    */
   private SimpleLabel(WidgetId id, String text, boolean alignRight)
   {
      super(id, new BaseConfig(id));
      this.text = text;
      this.alignRight = alignRight;
   }

   /**
    * @return  The text.
    */
   public String getText()
   {
      return text;
   }

   /**
    * Fill the background, so the label covers what lies below it.
    */
   public void setOpaque()
   {
      opaque = true;
   }

   /**
    * A label never takes the focus.
    *
    * @return  {@code false}.
    */
   @Override
   public boolean focusTraversable()
   {
      return false;
   }

   /**
    * Draw the background, when opaque, and the text.
    */
   @Override
   public void draw()
   {
      GuiWidgets.paint(this, d ->
      {
         GuiDriver<?, ?> gd = GuiWidgets.driver();
         if (opaque)
         {
            gd.setColor(gd.getSysColor(FACE_COLOR));
            gd.fillRect(0, 0, d.width, d.height);
         }
         gd.setColor(gd.getSysColor(TEXT_COLOR));
         gd.setGuiFont(gd.getFont(-1));
         int x = alignRight ? d.width - gd.getTextWidth(text.replace("&", "")) : 0;
         GuiWidgets.text(text, x, d.height);
      });
   }
}
