package com.belrifen.p2j.ui.client.gui.theme;

/**
 * Keeps the theme of the GUI client.
 */
public final class ThemeManager
{
   /** The theme in use. */
   private static volatile Theme current = new ClassicTheme();

   /**
    * No instances.
    */
   private ThemeManager()
   {
   }

   /**
    * @return  The theme in use.
    */
   public static Theme getCurrentTheme()
   {
      return current;
   }
}
