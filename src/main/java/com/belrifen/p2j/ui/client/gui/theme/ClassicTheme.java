package com.belrifen.p2j.ui.client.gui.theme;

import com.belrifen.p2j.ui.ColorRgb;
import com.belrifen.p2j.ui.client.gui.GuiFontResolver;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;

import java.util.HashMap;
import java.util.Map;

/**
 * The classic look: grey 3D faces, a dark blue title bar and 4-pixel window borders.
 */
public class ClassicTheme
extends Theme
{
   /** The indentation of a tree node's level, in pixels. */
   private static final int TREE_INDENT = 19;

   /** The system colours by index. */
   private static final Map<Integer, Integer> SYS_COLORS = new HashMap<>();

   static
   {
      int[][] colors =
      {
         { 0, 0xC0C0C0 },   // scroll bar
         { 1, 0x008080 },   // desktop
         { 2, 0x000080 },   // active title bar
         { 3, 0x808080 },   // inactive title bar
         { 4, 0xC0C0C0 },   // menu
         { 5, 0xFFFFFF },   // window background
         { 6, 0x000000 },   // window frame
         { 7, 0x000000 },   // menu text
         { 8, 0x000000 },   // window text
         { 9, 0xFFFFFF },   // title text
         { 13, 0x000080 },  // selection
         { 14, 0xFFFFFF },  // selected text
         { 15, 0xC0C0C0 },  // button face
         { 16, 0x808080 },  // button shadow
         { 17, 0x808080 },  // disabled text
         { 18, 0x000000 },  // button text
         { 20, 0xFFFFFF },  // button highlight
         { 32, 0xFFFFFF },  // entry field background
         { 33, 0x000000 }   // entry field text
      };
      for (int[] c : colors)
      {
         SYS_COLORS.put(c[0], c[1]);
      }
   }

   /**
    * Get a system colour.
    *
    * @param   index
    *          The index of the colour.
    *
    * @return  The colour; black for an unknown index.
    */
   @Override
   public ColorRgb getSysColor(int index)
   {
      return new ColorRgb(SYS_COLORS.getOrDefault(index, 0x000000));
   }

   /**
    * @return  22 pixels.
    */
   @Override
   public int getTitleBarHeight()
   {
      return 22;
   }

   /**
    * @return  4 pixels.
    */
   @Override
   public int getWindowBorderWidth()
   {
      return 4;
   }

   /**
    * Get the height of a tree's rows: the font's height and a pixel above and below, at least
    * the height of a node icon (16 pixels).
    *
    * @param   font
    *          The font of the tree.
    *
    * @return  The height, in pixels.
    */
   public int getTreeViewNodeHeight(GuiFontResolver.FontCache font)
   {
      return Math.max(16, font.height + 2);
   }

   /**
    * Get the indentation of a tree node's level: 19 pixels a level.
    *
    * @param   level
    *          The level (0 for the root).
    *
    * @return  The indentation, in pixels.
    */
   public int getTreeViewNodeHorizontalOffset(int level)
   {
      return Math.max(0, level) * TREE_INDENT;
   }

   /**
    * Get the width of a tree node's check box: a square as high as the font (13 pixels at most,
    * within the row), with its margins when asked.
    *
    * @param   fontHeight
    *          The height of the tree's font.
    * @param   nodeHeight
    *          The height of the rows.
    * @param   leftMargin
    *          {@code true} to count the margin before the box (1 pixel).
    * @param   rightMargin
    *          {@code true} to count the margin after the box (3 pixels).
    *
    * @return  The width, in pixels.
    */
   public int getTreeViewCheckBoxWidth(int fontHeight,
                                       int nodeHeight,
                                       boolean leftMargin,
                                       boolean rightMargin)
   {
      int box = Math.min(13, Math.min(fontHeight, nodeHeight - 2));
      return (leftMargin ? 1 : 0) + box + (rightMargin ? 3 : 0);
   }

   /**
    * Tell whether a point of a tree's row falls on the node's check box, which follows the
    * indentation of the node's level and its left margin.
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
   @Override
   public boolean isTreeViewCheckboxAt(int x,
                                       GuiDriver<?, ?> gd,
                                       int level,
                                       GuiFontResolver.FontCache font)
   {
      int fontHeight = gd.getFontHeight(font.font);
      int nodeHeight = getTreeViewNodeHeight(font);
      int left = 2 + getTreeViewNodeHorizontalOffset(level) + 1;
      int box = getTreeViewCheckBoxWidth(fontHeight, nodeHeight, false, false);
      return x >= left && x < left + box;
   }
}
