package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.ColorRgb;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;

/**
 * Resolves the background and foreground colours a GUI widget draws with: the driver's system
 * colours of the given indexes.
 */
public class GuiColorResolver
{
   /** The driver. */
   private final GuiDriver<?, ?> gd;

   /** The system colour index of the background. */
   private final int bgIndex;

   /** The system colour index of the foreground. */
   private final int fgIndex;

   /** The background colour, after {@link #colors()}. */
   public ColorRgb bgColor;

   /** The foreground colour, after {@link #colors()}. */
   public ColorRgb fgColor;

   /**
    * Create a resolver.
    *
    * @param   gd
    *          The driver.
    * @param   config
    *          The configuration of the widget, or {@code null}; it carries no colours, so the
    *          system colours are used.
    * @param   bgIndex
    *          The system colour index of the background.
    * @param   fgIndex
    *          The system colour index of the foreground.
    */
   public GuiColorResolver(GuiDriver<?, ?> gd, WidgetConfig config, int bgIndex, int fgIndex)
   {
      this.gd = gd;
      this.bgIndex = bgIndex;
      this.fgIndex = fgIndex;
   }

   /**
    * Resolve the colours into {@link #bgColor} and {@link #fgColor}.
    */
   public void colors()
   {
      bgColor = gd.getSysColor(bgIndex);
      fgColor = gd.getSysColor(fgIndex);
   }
}
