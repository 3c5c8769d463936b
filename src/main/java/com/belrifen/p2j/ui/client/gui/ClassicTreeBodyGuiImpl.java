package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.ColorRgb;
import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.TreeConfig;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.gui.driver.ImageWrapper;

/**
 * The body of the GUI tree in the classic theme: it paints the nodes in view through the GUI
 * driver, a row each, with the lines to their parents, the expanders, the check boxes, the icons
 * and the labels (the current node's highlighted).
 */
public class ClassicTreeBodyGuiImpl
extends TreeBodyGuiImpl
{
   /** The size of the expander box, in pixels. */
   private static final int EXPANDER_SIZE = 9;

   /**
    * Creates the body of a tree.
    *
    * @param   tree
    *          The tree.
    */
   public ClassicTreeBodyGuiImpl(TreeGuiImpl tree)
   {
      super(tree);
   }

   /**
    * Paints the nodes in view, over the body's background.
    */
   @Override
   public void draw()
   {
      CoordinatesConversion cc = screen().coordinates();
      NativeDimension size = new NativeDimension(cc.widthToNative(getViewportWidth()),
                                                 cc.heightToNative(height()));
      NativePoint p = physicalLocation();
      gd.draw(getId(), p, clipRectangle(p, size), () -> paint(size));
   }

   /**
    * Update the horizontal scroll model: the content is as wide as the widest node.
    *
    * @return  {@code true} should the model change.
    */
   @Override
   public boolean updateHScrollModel()
   {
      return updateHScrollModel(getNodesColumnWidth());
   }

   /**
    * Gets the bounds of a node's label, in pixels of the content (not scrolled).
    *
    * @param   node
    *          The node.
    *
    * @return  The bounds.
    */
   NativeRectangle labelBounds(TreeGuiImpl.TreeNode node)
   {
      GuiFontResolver.FontCache font = tree.resolveFontCache();
      int nodeHeight = getNodeHeight();
      int row = node.visibleIndex() - tree.vModel.getPosition();
      int width = getTextWidth(tree.getNodeText(node), font.font) + 4;
      return new NativeRectangle(new NativePoint(labelX(node), row * nodeHeight),
                                 new NativeDimension(width, nodeHeight));
   }

   /**
    * Gets the left edge of a node's label, in pixels of the content: after the indentation of
    * its level, its check box and its icon.
    *
    * @param   node
    *          The node.
    *
    * @return  The left edge.
    */
   private int labelX(TreeGuiImpl.TreeNode node)
   {
      int x = 2 + theme.getTreeViewNodeHorizontalOffset(node.getLevel());
      if (tree.config.checkBoxes)
      {
         GuiFontResolver.FontCache font = tree.resolveFontCache();
         x += theme.getTreeViewCheckBoxWidth(gd.getFontHeight(font.font),
                                             getNodeHeight(),
                                             true,
                                             true);
      }
      ImageWrapper<?> image = tree.getNodeImage(node, true);
      return image == null ? x : x + image.getWidth() + 2;
   }

   /**
    * Paints the background and the rows, relative to the body.
    *
    * @param   size
    *          The size of the viewport, in pixels.
    */
   private void paint(NativeDimension size)
   {
      TreeConfig c = tree.config();
      GuiFontResolver.FontCache font = tree.resolveFontCache();
      gd.setGuiFont(font.font);
      int nodeHeight = getNodeHeight();
      int fontHeight = gd.getFontHeight(font.font);
      int hPos = tree.hModel.getPosition();
      ColorRgb lineColor = gd.getSysColor(16);
      ColorRgb textColor = c.enabled ? gd.getSysColor(8) : disabledFore;

      gd.setColor(gd.getSysColor(c.enabled ? 5 : 15));
      gd.fillRect(0, 0, size.width, size.height);

      int y = 0;
      for (TreeGuiImpl.TreeNode node : nodesInView())
      {
         int level = node.getLevel();
         int mid = y + nodeHeight / 2;
         int expanderX = 3 + theme.getTreeViewNodeHorizontalOffset(level - 1) - hPos;
         int lineX = expanderX + EXPANDER_SIZE / 2;
         int textX = 2 + theme.getTreeViewNodeHorizontalOffset(level) - hPos;

         // the line to the parent and, below a node with a next sibling, on to that sibling
         gd.setColor(lineColor);
         boolean last = node.parent.nodes.indexOf(node) == node.parent.nodes.size() - 1;
         gd.fillRect(lineX, y, 1, last ? nodeHeight / 2 : nodeHeight);
         gd.fillRect(lineX, mid, textX - lineX, 1);

         if (c.showExpandIcon && node.value.hasChildren)
         {
            int top = mid - EXPANDER_SIZE / 2;
            gd.setColor(gd.getSysColor(5));
            gd.fillRect(expanderX, top, EXPANDER_SIZE, EXPANDER_SIZE);
            gd.setColor(lineColor);
            gd.drawRect(expanderX, top, EXPANDER_SIZE - 1, EXPANDER_SIZE - 1);
            gd.setColor(textColor);
            gd.fillRect(expanderX + 2, mid, EXPANDER_SIZE - 4, 1);
            if (!node.value.expanded)
            {
               gd.fillRect(lineX, top + 2, 1, EXPANDER_SIZE - 4);
            }
         }

         int x = textX;
         if (c.checkBoxes)
         {
            int box = theme.getTreeViewCheckBoxWidth(fontHeight, nodeHeight, false, false);
            int top = mid - box / 2;
            gd.setColor(gd.getSysColor(5));
            gd.fillRect(x + 1, top, box, box);
            gd.setColor(textColor);
            gd.drawRect(x + 1, top, box - 1, box - 1);
            if (node.value.checked)
            {
               gd.fillRect(x + 4, top + 3, box - 6, box - 6);
            }
            x += theme.getTreeViewCheckBoxWidth(fontHeight, nodeHeight, true, true);
         }

         ImageWrapper image = tree.getNodeImage(node, true);
         if (image != null)
         {
            gd.drawImage(image,
                         x,
                         mid - image.getHeight() / 2,
                         image.getWidth(),
                         image.getHeight(),
                         0,
                         0,
                         false,
                         false,
                         true,
                         !c.enabled,
                         false);
            x += image.getWidth() + 2;
         }

         boolean editing = tree.treeEditor.isEditorActivated() && node == tree.treeEditor.node;
         String text = editing ? tree.treeEditor.getText() : tree.getNodeText(node);
         int textWidth = getTextWidth(text, font.font);
         gd.setGuiFont(font.font);
         if (node == tree.currentNode && !editing)
         {
            gd.setColor(selectionBack);
            gd.fillRect(x, y, textWidth + 4, nodeHeight);
            gd.setColor(selectionFore);
         }
         else
         {
            gd.setColor(c.enabled ? ColorRgb.fromRgb(node.value.fgColor) : disabledFore);
         }
         if (editing)
         {
            gd.drawRect(x, y, textWidth + 3, nodeHeight - 1);
         }
         gd.drawString(text, x + 2, mid - fontHeight / 2 + font.font.ascent);

         y += nodeHeight;
      }
   }
}
