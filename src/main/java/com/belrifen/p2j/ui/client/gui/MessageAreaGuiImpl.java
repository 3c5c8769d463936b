package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.FontDetails;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.MessageArea;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.Window;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * The message area of a GUI window: its message lines, one line of the default font each,
 * below the workspace.
 */
public class MessageAreaGuiImpl
extends MessageArea<GuiOutputManager>
{
   /** Space above and below the lines, in pixels. */
   private static final int MARGIN = 2;

   /** Left margin of the texts, in pixels. */
   private static final int TEXT_INDENT = 4;

   /** System colour of the background. */
   private static final int FACE_COLOR = 15;

   /** System colour of the texts. */
   private static final int TEXT_COLOR = 8;

   /**
    * Create a message area.
    *
    * @param   id
    *          The widget id.
    * @param   lines
    *          The number of message lines.
    */
   public MessageAreaGuiImpl(WidgetId id, int lines)
   {
      super(id, lines);
   }

   /**
    * Get the height the message lines need: one line of the default font each, with a margin
    * above and below.
    *
    * @return  The height, in character units.
    */
   public double calculateMessageAreaHeight()
   {
      GuiDriver<?, ?> gd = driver();
      int lineHeight = gd.getFontHeight(gd.getFont(-1));
      int lines = getMessageTexts().length;
      return screen().coordinates().heightFromNative(lines * lineHeight + 2 * MARGIN);
   }

   /**
    * Size the area: as wide as its window's workspace (inside the border), as high as its lines
    * need.
    */
   public void doLayout()
   {
      Widget<GuiOutputManager> p = parent();
      setSize(p instanceof Window ? ((Window<?>) p).getContentPane().width() : width(),
              calculateMessageAreaHeight());
   }

   /**
    * Draw the background and the message lines through the driver.
    */
   @Override
   public void draw()
   {
      GuiDriver<?, ?> gd = driver();
      NativePoint p = physicalLocation();
      NativeDimension d = physicalDimension();
      String[] texts = getMessageTexts();
      gd.draw(getId(), p, clipRectangle(p, d), () ->
      {
         FontDetails<?> font = gd.getFont(-1);
         int lineHeight = gd.getFontHeight(font);
         gd.setColor(gd.getSysColor(FACE_COLOR));
         gd.fillRect(0, 0, d.width, d.height);
         gd.setGuiFont(font);
         gd.setColor(gd.getSysColor(TEXT_COLOR));
         for (int i = 0; i < texts.length; i++)
         {
            if (texts[i] != null)
            {
               gd.drawString(texts[i], TEXT_INDENT, MARGIN + (i + 1) * lineHeight - font.descent);
            }
         }
      });
   }

   /**
    * @return  The GUI driver.
    */
   private static GuiDriver<?, ?> driver()
   {
      return (GuiDriver<?, ?>) OutputManager.getDriver();
   }
}
