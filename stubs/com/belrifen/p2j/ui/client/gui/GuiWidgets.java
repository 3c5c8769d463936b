// Part of the stand-ins for the GUI widgets: the helpers they share to size themselves from
// their configurations, to draw through the GUI driver and to move the focus on Tab.
package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.BaseConfig;
import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.Keyboard;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.FocusManager;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;
import com.belrifen.p2j.ui.client.widget.Widget;

import java.util.function.Consumer;

/**
 * Helpers of the GUI widget stand-ins.
 */
final class GuiWidgets
{
   /** System colour of a text field. */
   private static final int FIELD_COLOR = 32;

   /** System colour of a text field's text. */
   static final int TEXT_COLOR = 33;

   /**
    * No instances.
    */
   private GuiWidgets()
   {
   }

   /**
    * @return  The GUI driver of the running client.
    */
   static GuiDriver<?, ?> driver()
   {
      return (GuiDriver<?, ?>) OutputManager.getDriver();
   }

   /**
    * Move the focus on Tab and Back-Tab: from the focused widget (else from the given one) to
    * the next or previous tab stop of its window, going round.
    *
    * @param   event
    *          The key; it is consumed when it is one of them.
    * @param   widget
    *          The widget the key reached.
    *
    * @return  {@code true} when the key was Tab or Back-Tab.
    */
   static boolean traverse(KeyInput event, Widget<?> widget)
   {
      int code = event.actionCode();
      if (code != Keyboard.KA_TAB && code != Keyboard.KA_BACK_TAB)
      {
         return false;
      }
      event.consume();
      Widget<?> from = FocusManager.getFocus() != null ? FocusManager.getFocus() : widget;
      if (code == Keyboard.KA_TAB)
      {
         ThinClient.nextTabStop(from);
      }
      else
      {
         ThinClient.previousTabStop(from);
      }
      return true;
   }

   /**
    * Size a widget as its configuration says: in character units when they are set, else in
    * pixels; a size the configuration does not give is kept.
    *
    * @param   widget
    *          The widget.
    * @param   config
    *          The configuration, or {@code null}.
    */
   static void sizeFromConfig(AbstractWidget<?> widget, WidgetConfig config)
   {
      if (!(config instanceof BaseConfig))
      {
         return;
      }
      BaseConfig c = (BaseConfig) config;
      CoordinatesConversion cc = widget.screen().coordinates();
      double w = c.widthChars != Integer.MIN_VALUE ? c.widthChars
               : c.widthPixels != Integer.MIN_VALUE ? cc.widthFromNative(c.widthPixels)
               : widget.width();
      double h = c.heightChars != Integer.MIN_VALUE ? c.heightChars
               : c.heightPixels != Integer.MIN_VALUE ? cc.heightFromNative(c.heightPixels)
               : widget.height();
      widget.setSize(w, h);
   }

   /**
    * Draw a widget through the driver: the painter gets its size and paints relative to its
    * corner.
    *
    * @param   widget
    *          The widget.
    * @param   painter
    *          Paints the widget.
    */
   static void paint(AbstractWidget<?> widget, Consumer<NativeDimension> painter)
   {
      if (!widget.isVisible())
      {
         return;
      }
      NativePoint p = widget.physicalLocation();
      NativeDimension d = widget.physicalDimension();
      driver().draw(widget.getId(), p, widget.clipRectangle(p, d), () -> painter.accept(d));
   }

   /**
    * Draw a text centred vertically in a box.
    *
    * @param   text
    *          The text; an ampersand marking a mnemonic is not drawn.
    * @param   x
    *          The left edge.
    * @param   height
    *          The height of the box.
    */
   static void text(String text, int x, int height)
   {
      GuiDriver<?, ?> gd = driver();
      int fh = gd.getFontHeight(gd.getFont(-1));
      gd.drawString(text.replace("&", ""), x, (height + fh) / 2 - 2);
   }

   /**
    * Draw a text field: a framed box with its text.
    *
    * @param   widget
    *          The widget.
    * @param   text
    *          The text shown.
    * @param   x
    *          The left edge of the text.
    * @param   maxTextHeight
    *          The most height the text is centred in, from the top.
    */
   static void field(AbstractWidget<?> widget, String text, int x, int maxTextHeight)
   {
      paint(widget, d ->
      {
         GuiDriver<?, ?> gd = driver();
         box(0, d.width, d.height);
         gd.setGuiFont(gd.getFont(-1));
         text(text, x, Math.min(d.height, maxTextHeight));
      });
   }

   /**
    * Draw the box of a text field: filled, and framed in the colour of its text, which stays
    * the colour set.
    *
    * @param   y
    *          The top edge.
    * @param   width
    *          The width.
    * @param   height
    *          The height.
    */
   static void box(int y, int width, int height)
   {
      GuiDriver<?, ?> gd = driver();
      gd.setColor(gd.getSysColor(FIELD_COLOR));
      gd.fillRect(0, y, width, height);
      gd.setColor(gd.getSysColor(TEXT_COLOR));
      gd.drawRect(0, y, width, height);
   }
}
