package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.ColorRgb;
import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.Keyboard;
import com.belrifen.p2j.ui.MousePointer;
import com.belrifen.p2j.ui.TreeConfig;
import com.belrifen.p2j.ui.TreeNodeEntry;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.WindowManager;
import com.belrifen.p2j.ui.client.event.EventManager;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.gui.driver.ImageWrapper;
import com.belrifen.p2j.ui.client.gui.theme.ClassicTheme;
import com.belrifen.p2j.ui.client.gui.theme.ThemeManager;
import com.belrifen.p2j.ui.client.model.Model;
import com.belrifen.p2j.ui.client.model.ScrollModel;
import com.belrifen.p2j.ui.client.model.Scrollable2D;
import com.belrifen.p2j.ui.client.model.Viewport;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;
import com.belrifen.p2j.ui.client.widget.Container;
import com.belrifen.p2j.ui.client.widget.ScrollableContainer;
import com.belrifen.p2j.util.Utils;
import com.google.common.collect.Iterables;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.logging.Level;

/**
 * A GUI body of the tree widget ({@link TreeViewDelegate} implementation).
 */
public abstract class TreeBodyGuiImpl
extends AbstractWidget<GuiOutputManager>
implements TreeViewDelegate,
           Scrollable2D,
           Viewport
{
   /**
    * {@link ClassicTheme} instance.
    */
   protected final ClassicTheme theme = (ClassicTheme) ThemeManager.getCurrentTheme();

   /**
    * Reference to enclosing {@link TreeGuiImpl} controller instance.
    */
   public TreeGuiImpl tree;
   
   /**
    * Color of disabled text.
    */
   protected ColorRgb disabledFore;
   
   /**
    * Color resolver.
    */
   protected GuiColorResolver gc;
   
   /**
    * Graphics driver.
    */
   protected GuiDriver<?, ?> gd;

   /**
    * Font resolver.
    */
   protected GuiFontResolver gf;

   /**
    * Background color of a selected node.
    */
   protected ColorRgb selectionBack;
   
   /**
    * Foreground color of a selected node.
    */
   protected ColorRgb selectionFore;
   
   /**
    * ID of the tree body.
    */
   private final WidgetId id = WidgetId.nextID();

   /**
    * Node whose tooltip is active or <code>null</code>.
    */
   private TreeGuiImpl.TreeNode tooltipNode;

   /**
    * Dimensions of the viewport of the tree body; as computed by the scrollable layout.
    */
   private double viewportHeight, viewportWidth;

   /**
    * Constructor.
    * 
    * @param tree
    *        {@link TreeGuiImpl} controller.
    */
   public TreeBodyGuiImpl(TreeGuiImpl tree)
   {
      this.tree = tree;
      // The body listens to both scroll models; modelChanged tells them apart by identity.
      tree.hModel.addListener(this);
      tree.vModel.addListener(this);
      TreeConfig c = tree.config();
      gd = (GuiDriver<?,?>) OutputManager.getDriver();
      gf = new GuiFontResolver(WindowManager.resolveWindow(tree), gd, this, c, false);
      // updateColors needs gd, so the driver is fetched first. updateColors also writes the
      // resolved selection colors back into the config.
      updateColors(c);
      disabledFore = gd.getSysColor(16);
      int bgColor = isThreeD() && !c.enabled ? 15 : 5;
      gc = new GuiColorResolver(gd, c, bgColor, 18);
   }

   /**
    * Returns the current dimensions of the tree.
    *
    * @return  container's dimensions.
    */
   @Override
   public Dimension dimension()
   {
      // Width is the content width from the horizontal model; height is the viewport height.
      return new Dimension(width(), height());
   }
   
   /**
    * Draw the tree (nodes, basically). This method must be implemented by
    * descendants so actual drawing is handled correctly.
    */
   @Override
   public abstract void draw();

   /**
    * Gets the logical ID for this widget.
    *
    * @return  The ID.
    *
    * @see     WidgetId
    */
   @Override
   public final WidgetId getId()
   {
      return id;
   }

   /**
    * Gets the desired height for this tree.
    * <p>
    * Actually the height of a rectangular area for displaying tree nodes.
    *
    * @return  The desired height for this tree, in logical coordinates.
    */
   @Override
   public double height()
   {
      return viewportHeight;
   }

   /**
    * Try to find a node assocated with a point.
    *
    * @param   x
    *          x (of the point).
    * @param   y
    *          y (of the point).
    *
    * @return  node id
    */
   @Override
   public Integer hitTest(int x,
                          int y)
   {
      TreeGuiImpl.TreeNode node = isNodeContentAtLocation(new NativePoint(x, y));
      // Returns null when the point is off any node content or the node has no entry.
      return node != null && node.value != null ? node.value.nodeId : null;
   }

   /**
    * Returns the minimum size needed for this body widget.
    *
    * @return  The minimum size needed by this container (body), in logical
    *          coordinates. It is implied that the container will receive a
    *          size greater or equal than this assignment.
    */
   @Override
   public Dimension minimumSize()
   {
      return null;
   }

   /**
    * Handles model change notification.
    *
    * @param   where
    *          Model that generated the update notification.
    */
   @Override
   public void modelChanged(Model where)
   {
      if (where == tree.hModel)
      {
         updateHScrollModel();
      }
      else
      {
         int position = tree.vModel.getPosition();
         TreeGuiImpl.TreeNode currentTopNode = tree.topNode;
         TreeGuiImpl.TreeNode node = tree.rootNode;
         // Position p maps to the node p + 1 steps after the root in visible order. Position 0
         // gives the root's first visible successor, so the root itself is never the top node. A
         // chain shorter than that leaves node null.
         for (int i = position; node != null && i >= 0; i--, node = node.nextVisible()) {}
         
         // Nothing is updated or posted when the top node stays the same.
         if (tree.topNode != node)
         {
            tree.topNode = node;
            TreeNodeEntry value = node != null
                                     ? node.value
                                     : null;
            int newNodeId = value != null
                                ? value.nodeId
                                : -1;
            
            // The config keeps the new top node id, or -1 when there is none; updateVScrollModel
            // reads it back.
            tree.config().topNode = newNodeId;
            
            TreeNodeEntry currentValue = currentTopNode != null
                                            ? currentTopNode.value
                                            : null;
            
            // The previous top node id (or -1) goes into triggerNode and the new top node id (or
            // -1) into scrollNodeCount before the event is posted.
            fireChangeTopVisibleNode((currentValue != null
                                         ? currentValue.nodeId
                                         : -1), newNodeId);
         }
      }
      // Both horizontal and vertical changes end with a relayout of the enclosing
      // ScrollableContainer and a repaint. With assertions off, a missing parent fails at
      // doLayout.
      Container parent = parent(ScrollableContainer.class);
      assert parent != null;
      parent.doLayout();
      tree.repaint();
   }

   /**
    * Handle GUI mouse clicked event.
    *
    * @param   e
    *          Mouse event.
    */
   @Override
   public void mouseClicked(MouseEvent e)
   {
      TreeGuiImpl.TreeNode checkNode = null;
      TreeGuiImpl.TreeNode node = null;

      if (tree.config.checkBoxes)
      {
         checkNode = getCheckBoxNode(translate(e));
         if (checkNode != null)
         {
            tree.toggleNodeCheck(checkNode);
         }
      }
      // A hit on a check box toggles it and leaves node null, so no NodeClick, expansion or
      // MouseClick follows.
      if (checkNode == null)
      {
         node = isNodeContentAtLocation(translate(e));

         if (node != null)
         {
            fireNodeClickEvent(node);
         }
      }

      int clickCount = e.getClickCount();
      TreeConfig config = tree.config();
      // A click that matches the configured expand click count toggles a parent node and fires the
      // default action for a leaf.
      boolean singleClickExpand = clickCount == 1 && config.expandOnSingleClick;
      boolean doubleClickExpand = clickCount == 2 && config.expandOnDoubleClick;
      if (node != null &&
          (singleClickExpand || doubleClickExpand))
      {
        if (node.value.hasChildren)
        {
           tree.toggleCurrentNodeExpansion();
        }
        else
        {
           triggerDefaultAction(node);
        }
      }
                 
      // Buttons other than the menu button only fire the OCX click events and return. MouseClick
      // needs a single click on node content, while MouseDblClick fires on any double click. Only
      // the menu button reaches the GUI event.
      if (e.getButton() != getMenuMouse())
      {
         // fire the mouse click event
         if (clickCount == 1 && node != null)
         {
            tree.LOGGER.log(Level.FINE, () -> String.format("fire MouseClick: %s", e));
            OcxMouseHelper.ocxMouseClick(this);
         }
         else if (clickCount == 2)
         {
            tree.LOGGER.log(Level.FINE, () -> String.format("fire MouseDblClick: %s", e));
            OcxMouseHelper.ocxMouseDblClick(this);
         }

         return;
      }

      // fire the GUI event
      super.mouseClicked(e);
   }

   /**
    * Handle GUI mouse drag event.
    *
    * @param   e
    *          Mouse event.
    */
   @Override
   public void mouseDragged(MouseEvent e)
   {
      if (OleDragDropHelper.supportOleDragDrop(tree))
      {
         onOleDragging(e, tree);
      }
   }

   /**
    * Handle GUI mouse exit event.
    * <p>
    * Mouse was moved out of the widget's area.
    *
    * @param   e
    *          Mouse event.
    */
   @Override
   public void mouseExited(MouseEvent e)
   {
      deactivateTooltip();
   }

   /**
    * Handle GUI mouse moved event (if button is up).
    *
    * @param   e
    *          Mouse event.
    */
   @Override
   public void mouseMoved(MouseEvent e)
   {
      TreeGuiImpl.TreeNode node = isNodeContentAtLocation(translate(e));
      
      // The old tooltip is closed when the pointer leaves its node. tooltipNode is set only when a
      // non-empty tooltip is shown, so a node without one is checked again on every move.
      if (node != tooltipNode && tooltipNode != null)
      {
         deactivateTooltip();
      }
      
      if (node != null && node != tooltipNode)
      {
         assert node.value != null;
         String tooltip = node.value.tooltip;
         if (tooltip != null && !tooltip.isEmpty())
         {
            ToolTip tt = ToolTip.getInstance();
            tt.activate(this, tooltip, e);
            tooltipNode = node;
         }
      }
   }

   /**
    * Handle GUI mouse pressed event.
    *
    * @param   e
    *          Mouse event.
    */
   @Override
   public void mousePressed(MouseEvent e)
   {
      deactivateTooltip();
      tree.treeEditor.deactivateEditor();
      
      int button = e.getButton();
      
      // Middle button presses only close the tooltip and the editor.
      if (button == MouseEvent.BUTTON2)
      {
         return;
      }
      
      NativePoint n = translate(e);

      // Presses on a check box change nothing here; the toggle happens in mouseClicked.
      TreeGuiImpl.TreeNode node = getCheckBoxNode(n);
      if (node != null)
      {
         return;
      }

      node = isNodeContentAtLocation(n);
      if (node != null)
      {
         if (node != tree.getCurrentNode())
         {
            tree.setCurrentNode(node);
            repaint();
         }
         return;
      }

      // Right button presses off node content stop here, so they never toggle an expander.
      if (button == MouseEvent.BUTTON3)
      {
         return;
      }

      TreeGuiImpl.TreeNode toggleNode = isExpandIconAtLocation(n);
      if (toggleNode != null)
      {
         tree.toggleNodeExpansion(toggleNode);
      }
   }
   
   /**
    * Handle GUI mouse released event.
    *
    * @param   e
    *          Mouse event.
    */
   @Override
   public void mouseReleased(MouseEvent e)
   {
      if (OleDragDropHelper.supportOleDragDrop(tree))
      {
         onOleDropEnd(e, tree);
      }
      
      setMouseCursor(MousePointer.ARROW);
   }

   /**
    * Handle GUI mouse wheel event.
    *
    * @param   e
    *          The mouse wheel event.
    */
   @Override
   public void mouseWheelMoved(MouseWheelEvent e)
   {
      tree.treeEditor.deactivateEditor();
      
      int step = e.getWheelRotation();
      
      // Ctrl turns the wheel into horizontal scrolling; the rotation is passed as the model
      // increment.
      if (e.isControlDown())
      {
         tree.hModel.increment(step);
      }
      else
      {
         tree.vModel.increment(step);
      }
   }

   /**
    * Honor key events.
    *
    * @param   event
    *          The event.
    */
   @Override
   public void processKeyEvent(KeyInput event)
   {
      super.processKeyEvent(event);

      TreeGuiImpl.TreeEditor treeEditor = tree.treeEditor;
      // While the editor is active it receives every key and the event is consumed, so no tree
      // navigation happens.
      if (treeEditor.isEditorActivated())
      {
         treeEditor.processKeyEvent(event);
         event.consume();
      }
      
      // Events with id 3 and events already consumed, by the superclass or the editor, are not
      // handled further.
      if (event.id() == 3 || event.isConsumed())
      {
         return;
      }

      int key = event.keyCode();
      TreeGuiImpl.TreeNode currentNode = tree.currentNode;
      TreeNodeEntry nodeValue = currentNode == null
                                   ? null
                                   : currentNode.value;

      switch (key)
      {
         // space
         case 32:
            // Without check boxes or a current node, space falls through to the enter case. There
            // key != 13 holds, so space toggles a parent's expansion whatever expandOnEnter says.
            if (tree.config.checkBoxes && currentNode != null)
            {
               tree.toggleNodeCheck(currentNode);
               break;
            }
         // enter
         case 13:
            // Consumed even when no node is current, so space and enter never reach the tab or
            // printable-key handling.
            if (currentNode != null)
            {
               if (!nodeValue.hasChildren) 
               {
                  triggerDefaultAction(currentNode);
               }
               else
               {
                  if (key != 13 || tree.config.expandOnEnter)
                  {
                     tree.toggleCurrentNodeExpansion();
                  }
               }
            }

            event.consume();
            break;
         // '*'
         case 42:
            tree.setNodeExpansion(currentNode, true, true);
            event.consume();
            break;
         // '+', '-', cursor right, cursor left
         case 43:
         case 45:
         case 503:
         case 504:
            // '+' and cursor right mean expand, '-' and cursor left mean collapse; only the cursor
            // keys can move the current node.
            boolean expand = key == 503 || key == 43;
            boolean doMove = key == 504 || key == 503;
            
            // Expansion changes only when the node has children and is not already in the
            // requested state. Otherwise cursor right moves down one row and cursor left up one
            // row, while '+' and '-' stay unconsumed and continue to the handling below.
            if (nodeValue != null && nodeValue.hasChildren && !(nodeValue.expanded == expand))
            {
               tree.setNodeExpansion(currentNode, expand);
               event.consume();
            }
            else if (doMove)
            {
               move(currentNode, expand ? 502 : 501);
               event.consume();
            }
            break;
         // cursor up/down, home, end, page up/down
         case 501:
         case 502:
         case 505:
         case 506:
         case 507:
         case 508:
            move(currentNode, key);
            event.consume();
            break;
      }
      
      if (!event.isConsumed())
      {
         int code = event.actionCode();
         if (code == Keyboard.KA_TAB)
         {
            ThinClient.nextTabStop(tree);

            event.consume();
         }
         else if (code == Keyboard.KA_BACK_TAB)
         {
            ThinClient.previousTabStop(tree);

            event.consume();
         }
         else if (Keyboard.isPrintableKey(event))
         {
            // Printable keys are matched case-insensitively by upper-casing the character decoded
            // with the client code page. The event is consumed only when a node is found.
            TreeGuiImpl.TreeNode newNode = tree.findNodeByChar(Character.toUpperCase(Utils.toChar(event.actionCode(), 
                                                                                      ThinClient.getJavaCPInternal())));
            if (newNode != null)
            {
               tree.setCurrentNode(newNode);
               event.consume();
               repaint();
            }
         }
      }
   }

   /**
    * Sets the height of this viewport.
    *
    * @param   height
    *          The height of the viewport.
    */
   @Override
   public void setViewportHeight(double height)
   {
      // Exact comparison; an unchanged height skips recomputing the vertical scroll model.
      if (height == viewportHeight)
      {
         return;
      }
      
      viewportHeight = height;
      
      updateVScrollModel();
   }

   /**
    * Sets the width of this viewport.
    * 
    * @param   width
    *          Viewport width, in logical coordinates.
    */
   @Override
   public void setViewportWidth(double width)
   {
      // Likewise, an unchanged width skips the horizontal model update.
      if (width == viewportWidth)
      {
         return;
      }
      
      viewportWidth = width;
      
      updateHScrollModel();
   }

   /**
    * Update colors of the tree according to tree configuration.
    * 
    * @param c
    *        {@link TreeConfig} instance.
    */
   public void updateColors(TreeConfig c)
   {
      if (c.isSelectedNodeBackgroundAssigned())
      {
         selectionBack = ColorRgb.fromRgb(c.getSelectedNodeBackgroundColor());
      }
      else
      {
         selectionBack = gd.getSysColor(13);
      }
      
      // The resolved color is written back, so the config holds an explicit value even when it
      // came from the system color.
      c.setSelectedNodeBackgroundColor(selectionBack.getRgb());
      
      if (c.isSelectedNodeForegroundAssigned())
      {
         selectionFore = ColorRgb.fromRgb(c.getSelectedNodeForegroundColor());
      }
      else
      {
         selectionFore = gd.getSysColor(14);
      }
   
      c.setSelectedNodeForegroundColor(selectionFore.getRgb());
   }
      
   /**
    * Update vertical scroll model.
    */
   @Override
   public boolean updateVScrollModel()
   {
      // convert the height
      CoordinatesConversion cc = screen().coordinates();
      int widgetHeightPixels = cc.heightToNative(height());
      
      // calculate the new page and width
      int rowHeight = getNodeHeight();
      // Page is the count of whole rows that fit. 200 pixels with 18-pixel rows gives 11; the
      // partial twelfth row is not counted.
      int modelPage = (int) Math.floor(widgetHeightPixels / ((double) rowHeight));
      
      int modelWidth = tree.rootNode != null
                          ? tree.getVisibleNodeCount()
                          : 0;

      ScrollModel vModel = tree.vModel;
      // The top node is restored from the id kept in the config, not from the current model
      // position.
      TreeGuiImpl.TreeNode newTopNode = tree.findNodeById(tree.config.topNode);
      int newPosition = newTopNode != null
                           ? newTopNode.visibleIndex()
                           : 0;
      // Clamps into 0..modelWidth - 1. With no visible nodes the upper bound is -1, and the outer
      // max turns it back into 0.
      newPosition = Math.max(0, Math.min(newPosition, modelWidth - 1));
      
      int rowsFromTop = modelWidth - newPosition;
      int rowsClippedBelow = rowsFromTop - modelPage;

      if (rowsClippedBelow >= 0)
      {
         return vModel.set(modelWidth, modelPage, newPosition);
      }
      else
      {
         // There are not enough nodes shown below the top row.
         // Move up until the window's entire height is used, if possible.
         newPosition = Math.max(0, newPosition + rowsClippedBelow);
         
         // Example: 5 visible nodes, a page of 11 and top at 3 give rowsClippedBelow -9, so
         // position becomes 0 and page 5. With 20 nodes and top at 15, position moves to 9 and the
         // page stays 11.
         return vModel.set(modelWidth, modelWidth - newPosition, newPosition);
      }
   }

   /**
    * Gets the desired width for this tree.
    * <p>
    * Actually the width of a rectangular area for displaying tree nodes.
    *
    * @return  The desired width for this tree, in logical coordinates.
    */
   @Override
   public double width()
   {
      // Reports the content width held by the horizontal model, not the viewport width.
      CoordinatesConversion cc = screen().coordinates();
      
      return cc.widthFromNative(tree.hModel.getWidth());
   }

   protected int getNodeHeight()
   {
      return theme.getTreeViewNodeHeight(tree.resolveFontCache());
   }

   /**
    * Find the node on <code>rowIndex</code> position (counting the visible
    * nodes from the top).
    *
    * @param   rowIndex
    *          Node index.
    */
   protected final TreeGuiImpl.TreeNode getNodeInView(int rowIndex)
   {
      // Linear scan over nodesInView; a negative or too large index returns null.
      int i = rowIndex;
      for (TreeGuiImpl.TreeNode node : nodesInView())
      {
         if (i == 0)
         {
            return node;
         }
         i--;
      }

      return null;
   }

   /**
    * Get current viewport width (in logical coordinate units).
    *
    * @return  Current viewport width.
    */
   protected double getViewportWidth()
   {
      return viewportWidth;
   }

   /**
    * Calculate the width (in pixels) of a node (horizontal offset, check box, text, and possible image).
    * 
    * @param   node
    *          The node to be measured.
    * @param   level
    *          The level of the node in the tree.
    *
    * @return  The node width, in pixels.
    */
   protected int calcNodeWidth(TreeGuiImpl.TreeNode node, 
                               int level)
   {
      ImageWrapper image = tree.getNodeImage(node, true);
      int imageWidth = image != null
                          ? image.getWidth()
                          : 0;

      String text = tree.getNodeText(node);
      
      GuiFontResolver.FontCache font = tree.resolveFontCache();
      
      int fontHeight = gd.getFontHeight(font.font);
      int nodeHeight = theme.getTreeViewNodeHeight(font);
      
      return theme.getTreeViewNodeHorizontalOffset(level) +
               theme.getTreeViewCheckBoxWidth(fontHeight, nodeHeight, true, true) +
               getTextWidth(text, font.font) +
               imageWidth;
   }

   /**
    * Return the list of actions recognized by the <code>mousePresed</code>
    * and <code>mouseReleased</code> methods.
    */
   @Override
   protected int[] mouseActions()
   {
      return new int[]{
               MouseEvent.MOUSE_CLICKED,
               MouseEvent.MOUSE_PRESSED,
               MouseEvent.MOUSE_RELEASED,
               MouseEvent.MOUSE_DRAGGED,
               MouseEvent.MOUSE_ENTERED,
               MouseEvent.MOUSE_EXITED,
               -1,
               MouseEvent.MOUSE_MOVED,
               MouseEvent.MOUSE_WHEEL
             };
   }

   /**
    * Iterate the visible nodes that fit in the viewport, starting with the top node.
    *
    * @return  The nodes in view.
    */
   protected final Iterable<TreeGuiImpl.TreeNode> nodesInView()
   {
      // Each call to iterator() snapshots the top node and the fitting row count, so iteration
      // stops after that many rows or at the last visible node.
      return () -> new Iterator<TreeGuiImpl.TreeNode>()
      {
         private int count = tree.getViewportFitRowCount();
         private TreeGuiImpl.TreeNode n = tree.topNode;

         @Override
         public boolean hasNext()
         {
            return count > 0 && n != null;
         }

         @Override
         public TreeGuiImpl.TreeNode next()
         {
            TreeGuiImpl.TreeNode result = n;
            
            if (result != null && count > 0)
            {
               count--;
               n = n.nextVisible();
               return result;
            }
            else
            {
               // Follows the Iterator contract once hasNext is false.
               throw new NoSuchElementException();
            }
         }
      };
   }

   @Override
   protected void oleDoDrop(MouseEvent e)
   {
      setMouseCursor(MousePointer.ARROW);

      TreeGuiImpl.TreeNode target = isNodeContentAtLocation(translate(e));
      Object data = OleDragDrop.getData(1);

      // Only a TreeNode payload in slot 1 can be dropped. Dropping on the source itself, on its
      // current parent or on its own descendant leaves the tree unchanged.
      if (target != null && data instanceof TreeGuiImpl.TreeNode source && !target.isUnder(source))
      {
         if (target.value.equals(source.value))
         {
            System.out.println("No drop, target and source are the same");
         }
         else if (source.parent.value != null && source.parent.value.equals(target.value))
         {
            System.out.println("No drop, target is the source parent");
         }
         else
         {
            // Detach first, then attach and repoint parent, so the node sits in one child list
            // only. hasChildren is then recomputed from the target's children.
            source.remove();
            target.addChild(source);
            source.parent = target;
            target.value.hasChildren = !target.nodes.isEmpty();

            // The moved node is collapsed and the target expanded, so the moved node is shown
            // under its new parent.
            tree.setNodeExpansion(source, false);
            tree.setNodeExpansion(target, true);
         }
      }

      // Drag state ids are reset to 0 whatever the drop outcome.
      tree.config.draggedNode = 0;
      tree.config.draggedOverNode = 0;
   }
   
   @Override
   protected void oleDragging(MouseEvent e)
   {
      ScrollableContainer scrollableContainer = parent(ScrollableContainer.class);
      assert scrollableContainer != null;
      NativeDimension physicalDimension = scrollableContainer.physicalDimension();
      NativePoint mousePos = scrollableContainer.translate(e);
      // COPY while the pointer is inside the scrollable container's physical bounds, NO outside;
      // the bounds are checked in the container's own coordinates.
      setMouseCursor(mousePos.x >= 0 && mousePos.y >= 0 && mousePos.x < physicalDimension.width &&
                     mousePos.y < physicalDimension.height ? MousePointer.COPY : MousePointer.NO);
      
      TreeGuiImpl.TreeNode overNode = isNodeContentAtLocation(translate(e));
      if (overNode != null)
      {
         // The root node is never recorded as the dragged-over node.
         if (overNode.parent == null)
         {
            System.out.println("Root node cannot be dragged over!");
         }
         else if (overNode.value != null && OleDragDropHelper.supportOleDragDrop(tree))
         {
            tree.config.draggedOverNode = overNode.value.nodeId;
         }
      }
   }

   @Override
   protected boolean oleStartDragging(MouseEvent e)
   {
      TreeGuiImpl.TreeNode source = isNodeContentAtLocation(translate(e));
      if (source != null && source.value != null)
      {
         // The root node cannot start a drag; the caller gets false.
         if (source.parent == null)
         {
            System.out.println("Root node cannot be dragged!");
            
            return false;
         }
         setMouseCursor(MousePointer.COPY);
         OleDragDrop.setData(source, 1);
         // The drag still starts when OLE drag-drop is unsupported, but draggedNode is only set
         // when it is supported.
         if (OleDragDropHelper.supportOleDragDrop(tree))
         {
            tree.config.draggedNode = source.value.nodeId;
         }
         return true;
      }
      
      return false;
   }
      
   /**
    * Update horizontal scroll model.
    *
    * @param   width
    *          The total width of the content, in pixels.
    *
    * @return  {@code true} should the model indices change.
    */
   protected final boolean updateHScrollModel(int width)
   {
      CoordinatesConversion cc = screen().coordinates();
      
      int viewportWidthPixels = cc.widthToNative(viewportWidth);
      ScrollModel hModel = tree.hModel;
      
      // Page never exceeds the content width, and position is clamped so the page ends at or
      // before the content end. Width 300, viewport 200 and position 150 give page 200 and
      // position 100; width 150 gives page 150 and position 0.
      int page = Math.min(width, viewportWidthPixels);
      int position = Math.min(hModel.getPosition(), width - page);
      
      return hModel.set(width, page, position);
   }

   /**
    * If tooltip is active hide it and clear node reference (if it matters).
    */
   protected void deactivateTooltip()
   {
      // Returns early when this body has no active tooltip, so mouse exit and press can call it
      // unconditionally.
      if (tooltipNode == null)
      {
         return;
      }
      
      ToolTip.getInstance().deactivate();
      
      tooltipNode = null;
   }

   private void fireChangeTopVisibleNode(int prevNodeId, int scrollNodeCount)
   {
      tree.LOGGER.log(Level.FINE, () -> String.format("fire ChangeTopVisibleNode: prev node Id %s scroll node count %s", 
               prevNodeId, scrollNodeCount));

      TreeConfig config = tree.config();
      config.triggerNode = prevNodeId;
      config.scrollNodeCount = scrollNodeCount;

      EventManager.postEvent(new KeyInput(tree,
                                          KeyInput.KEY_PRESSED,
                                          Keyboard.SE_CHANGE_TOP_VISIBLE_NODE));
   }
   
   private boolean fireNodeClickEvent(TreeGuiImpl.TreeNode node)
   {
      tree.LOGGER.log(Level.FINE, () -> String.format("fire NodeClick: %s", node));

      // triggerNode is set before the triggers run, so they see the clicked node id.
      tree.config().triggerNode = node.value.nodeId;

      ThinClient.TriggerResult res = ThinClient.getInstance().invokeTriggers(this, 
                                                                             Keyboard.SE_NODE_CLICK, 
                                                                             false);
      
      return res.consume;
   }

   protected final TreeGuiImpl.TreeNode isExpandIconAtLocation(NativePoint location)
   {
      // No expander hit when expand icons are hidden, and none on leaf nodes.
      if (!tree.config().showExpandIcon)
      {
         return null;
      }

      TreeGuiImpl.TreeNode topNode = tree.topNode;
      if (topNode == null)
      {
         return null;
      }
      
      int nodeHeight = getNodeHeight();

      int row = location.y / nodeHeight;
      TreeGuiImpl.TreeNode node = getNodeInView(row);

      if (node == null)
      {
         return null;
      }
      
      if (!node.value.hasChildren)
      {
         return null;
      }

      int level = node.getLevel();
      // The expander hit area starts 3 pixels past the parent level's horizontal offset and runs
      // from iconX to iconX + 9 inclusive, in scrolled coordinates.
      int iconX = 3 + theme.getTreeViewNodeHorizontalOffset(level - 1);

      // the expand icon is a rectangle 9 pixels wide
      int x = location.x + tree.hModel.getPosition();
      
      if (x < iconX)
      {
         return null;
      }

      if (x > iconX + 9)
      {
         return null;
      }

      return node;
   }

   protected int getNodesColumnWidth()
   {
      int width = 0;

      if (tree.config().realized)
      {
         TreeGuiImpl.TreeNode currNode = tree.rootNode;
         // nextDFT is called before the first test, so the root itself is not measured. A negative
         // cached width means not yet measured and is filled in place.
         while ((currNode = currNode.nextDFT()) != null)
         {
            if (currNode.textWidthInPixels < 0)
            {
               // if the node's width isn't pre-calculated do this now
               currNode.textWidthInPixels = calcNodeWidth(currNode, currNode.getLevel());
            }
            if (currNode.textWidthInPixels > width)
            {
               width = currNode.textWidthInPixels;
            }
         }
      }
      // Never narrower than the viewport in pixels; an unrealized tree reports just the viewport
      // width.
      return Math.max(width, screen().coordinates().widthToNative(getViewportWidth()));
   }

   private TreeGuiImpl.TreeNode getNodeAtLocation(NativePoint loc)
   {
      // Needed because integer division truncates toward zero: y = -5 would otherwise map to row
      // 0.
      if (loc.y < 0)
      {
         return null;
      }
      
      int nodeHeight = getNodeHeight();
      int row = loc.y / nodeHeight;
      TreeGuiImpl.TreeNode node = getNodeInView(row);
      
      if (node == null)
      {
         return null;
      }

      int level = node.getLevel();
      
      // Points left of the level's horizontal offset plus 2 pixels count as no node.
      int nodeTextOffset = 2 + theme.getTreeViewNodeHorizontalOffset(level);

      if (loc.x < nodeTextOffset)
      {
         return null;
      }

      return node;
   }

   protected final TreeGuiImpl.TreeNode isNodeContentAtLocation(NativePoint loc)
   {
      TreeGuiImpl.TreeNode node = getNodeAtLocation(loc);
      if (node == null)
      {
         return null;
      }

      // we want the whole row, allegedly left of text content
      NativeRectangle labelBounds = tree.getNodeLabelBounds(node);

      // The right edge is compared against loc.x plus the horizontal scroll position.
      int x = loc.x + tree.hModel.getPosition();
      
      if (x > labelBounds.right())
      {
         return null;
      }

      return node;
   }

   protected TreeGuiImpl.TreeNode getCheckBoxNode(NativePoint loc)
   {
      if (!tree.config.checkBoxes)
      {
         return null;
      }

      TreeGuiImpl.TreeNode node = getNodeAtLocation(loc);

      if (node == null)
      {
         return null;
      }

      return ThemeManager.getCurrentTheme().isTreeViewCheckboxAt(loc.x + tree.hModel.getPosition(), 
                                                                 gd, 
                                                                 node.getLevel(),
                                                                 gf.font()) 
                ? node 
                : null;
   }

   protected void move(TreeGuiImpl.TreeNode from,
                       int key)
   {
      // The cursor and page keys move from the current node, which an empty or unfocused tree
      // lacks.
      if (from == null && key != 505 && key != 506)
      {
         return;
      }
      TreeGuiImpl.TreeNode newFocused;
      switch (key)
      {
         // cursor up
         case 501:
            newFocused = from.prevVisible();
            break;
         
         // cursor down
         case 502:
            newFocused = from.nextVisible();
            break;
         
         // home
         case 505:
            newFocused = Iterables.getFirst(tree.visibleNodes(), null);
            break;
         
         // end
         case 506:
            newFocused = Iterables.getLast(tree.visibleNodes(), null);
            break;
         
         // page up
         case 507:
            // Page up and down move one row less than fits in the viewport: with 10 fitting rows
            // the focus moves 9 visible nodes.
            newFocused = from.nodeAt(TreeGuiImpl.TreeNode::prevVisible, tree.getViewportFitRowCount() - 1);
            break;
         
         // page down
         case 508:
            newFocused = from.nodeAt(TreeGuiImpl.TreeNode::nextVisible, tree.getViewportFitRowCount() - 1);
            break;
         
         default:
            return;
      }
      // When no target node is found, the current node is kept.
      if (newFocused != null)
      {
         tree.setCurrentNode(newFocused);
      }
   }

   private void setMouseCursor(MousePointer cursor)
   {
      gd.setCursor(ThinClient.getInstance().createPtrWrapper(cursor));
   }

   private void triggerDefaultAction(TreeGuiImpl.TreeNode node)
   {
      tree.LOGGER.log(Level.FINE, () -> String.format("fire DefaultAction: %s", node));

      // triggerNode is set before the event is posted, so its handler sees this node id.
      tree.config().triggerNode = node.value.nodeId;

      EventManager.postEvent(new KeyInput(tree, KeyInput.KEY_PRESSED, Keyboard.SE_DEFAULT_ACTION));
   }
}
