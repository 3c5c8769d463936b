package com.belrifen.p2j.ui.client.gui.theme;

import com.belrifen.p2j.ui.ColorRgb;
import com.belrifen.p2j.ui.client.gui.GuiFontResolver;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;

/**
 * The look of the GUI client: the system colours and the sizes of the window decorations.
 */
public abstract class Theme
{
   /**
    * Get a system colour.
    *
    * @param   index
    *          The index of the colour, such as 15 for the face of buttons.
    *
    * @return  The colour; black for an index the theme does not know.
    */
   public abstract ColorRgb getSysColor(int index);

   /**
    * @return  The height of a window's title bar, in pixels.
    */
   public abstract int getTitleBarHeight();

   /**
    * @return  The width of a window's sizing border on each side, in pixels.
    */
   public abstract int getWindowBorderWidth();

   /**
    * Get the colour of a text of a file chooser's thumbnail.
    *
    * @param   gd
    *          The GUI driver, which gives the system colours.
    * @param   focused
    *          {@code true} when the thumbnail has the focus.
    * @param   selected
    *          {@code true} when the thumbnail is selected.
    * @param   mouseOver
    *          {@code true} when the mouse is over the thumbnail.
    * @param   name
    *          {@code true} for the file's name.
    * @param   detail
    *          {@code true} for a detail of the file (its date, type or size), drawn grey.
    * @param   dimmed
    *          {@code true} for the text of a file shown dimmed, drawn in the grey text colour.
    *
    * @return  The colour: the highlight text colour on a focused selection, else the grey text
    *          colour when dimmed, grey for a detail and the window text colour for the rest.
    */
   public ColorRgb getFileChooserForegroundColor(GuiDriver<?, ?> gd,
                                                 boolean focused,
                                                 boolean selected,
                                                 boolean mouseOver,
                                                 boolean name,
                                                 boolean detail,
                                                 boolean dimmed)
   {
      if (selected && focused)
      {
         return gd.getSysColor(14);
      }
      if (dimmed)
      {
         return gd.getSysColor(17);
      }

      return detail && !name ? new ColorRgb(0x6D6D6D) : gd.getSysColor(8);
   }

   /**
    * Tell whether a point of a tree's row falls on the node's check box.
    *
    * @param   x
    *          The X position in the tree's content (not scrolled), in pixels.
    * @param   gd
    *          The GUI driver.
    * @param   level
    *          The node's level (1 for a top-level node).
    * @param   font
    *          The font of the tree.
    *
    * @return  {@code true} on the check box.
    */
   public abstract boolean isTreeViewCheckboxAt(int x,
                                                GuiDriver<?, ?> gd,
                                                int level,
                                                GuiFontResolver.FontCache font);
}
