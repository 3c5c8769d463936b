package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.BaseConfig;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.client.FontDetails;
import com.belrifen.p2j.ui.client.TopLevelWindow;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * Resolves the font a GUI widget draws with: the font its configuration names in the driver's
 * font table, else the default font.
 */
public class GuiFontResolver
{
   /**
    * A resolved font with its line height.
    */
   public static class FontCache
   {
      /** The font. */
      public final FontDetails<?> font;

      /** The height of a line, in pixels. */
      public final int height;

      /**
       * Create the entry.
       *
       * @param   font
       *          The font.
       * @param   height
       *          The height of a line, in pixels.
       */
      public FontCache(FontDetails<?> font, int height)
      {
         this.font = font;
         this.height = height;
      }
   }

   /** The driver. */
   private final GuiDriver<?, ?> gd;

   /** The configuration of the widget, or {@code null}. */
   private final WidgetConfig config;

   /** {@code true} to use the default font whatever the configuration names. */
   private final boolean defaultFont;

   /**
    * Create a resolver.
    *
    * @param   window
    *          The window of the widget; its font table is the driver's.
    * @param   gd
    *          The driver.
    * @param   widget
    *          The widget.
    * @param   config
    *          The configuration of the widget, or {@code null}.
    * @param   defaultFont
    *          {@code true} to use the default font whatever the configuration names.
    */
   public GuiFontResolver(TopLevelWindow<?> window,
                          GuiDriver<?, ?> gd,
                          Widget<?> widget,
                          WidgetConfig config,
                          boolean defaultFont)
   {
      this.gd = gd;
      this.config = config;
      this.defaultFont = defaultFont;
   }

   /**
    * @return  The font number of the configuration, or -1 for the default font.
    */
   public int resolveFontNum()
   {
      return !defaultFont && config instanceof BaseConfig ? ((BaseConfig) config).font : -1;
   }

   /**
    * @return  The resolved font with its line height.
    */
   public FontCache font()
   {
      FontDetails<?> fd = gd.getFont(resolveFontNum());
      return new FontCache(fd, gd.getFontHeight(fd));
   }
}
