package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.LegacyAttribute;
import com.belrifen.p2j.util.LegacyMethod;
import com.belrifen.p2j.util.NumberType;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.comhandle;
import com.belrifen.p2j.util.handle;
import com.belrifen.p2j.util.integer;
import com.belrifen.p2j.util.logical;

/**
 * The attributes and methods of a tree widget that converted code calls. Nodes are named by their
 * id or their key; the root has id 0 and key "".
 */
public interface TreeFace
{
   /**
    * Remove all nodes of the tree.
    */
   void clearAll();

   /**
    * Release the node images and empty the node image list.
    */
   void clearNodesImageList();

   /**
    * Collapse every node.
    */
   void collapseAll();

   /**
    * Collapse every node but the given node and its ancestors.
    *
    * @param   node
    *          The node's handle.
    */
   void collapseAllExcept(handle node);

   /**
    * Collapse a node.
    *
    * @param   nodeId
    *          The node's id.
    */
   void collapseNode(NumberType nodeId);

   /**
    * Load an image into the node image list.
    *
    * @param   fileName
    *          The image file.
    *
    * @return  The image's index in the node image list, -1 when it was not loaded.
    */
   integer createImage(character fileName);

   /**
    * Create an image merged from images of an image list.
    *
    * @param   widthInPixels
    *          The width of each image, in pixels.
    * @param   imageList
    *          The images.
    *
    * @return  The value.
    */
   @LegacyMethod(name = "CREATE-MERGED-IMAGE")
   integer createMergedImage(integer widthInPixels, character imageList);

   /**
    * Create a node as the last child of a node.
    *
    * @param   parentId
    *          The parent's id (0 for the root).
    * @param   nodeText
    *          The text.
    * @param   nodeKey
    *          The node's key.
    * @param   mayHaveChildren
    *          {@code true} when the node may have children.
    * @param   nodeIcon
    *          The index of the icon.
    * @param   expandedIcon
    *          The index of the icon shown while expanded.
    * @param   dispTipText
    *          The tool tip text.
    * @param   outNodeId
    *          Receives the new node's id; may be {@code null}.
    */
   void createSubNode(NumberType parentId,
                      character nodeText,
                      character nodeKey,
                      logical mayHaveChildren,
                      NumberType nodeIcon,
                      NumberType expandedIcon,
                      character dispTipText,
                      integer outNodeId);

   /**
    * Remove all children of a node, with their subtrees.
    *
    * @param   nodeId
    *          The node's id.
    */
   void deleteChildNodes(NumberType nodeId);

   /**
    * Expand every node.
    */
   void expandAll();

   /**
    * Expand a node.
    *
    * @param   nodeId
    *          The node's id.
    */
   void expandNode(NumberType nodeId);

   /**
    * Find a node.
    *
    * @param   nodeKey
    *          The node's key.
    *
    * @return  The node's handle, unknown when there is none.
    */
   handle findNode(character nodeKey);

   /**
    * Find a node.
    *
    * @param   nodeId
    *          The node's id.
    *
    * @return  The node's handle, unknown when there is none.
    */
   handle findNode(NumberType nodeId);

   /**
    * Get the node being dragged.
    *
    * @return  The node's handle, unknown when there is none.
    */
   handle getDraggedNode();

   /**
    * Get the node a drag is over.
    *
    * @return  The node's handle, unknown when there is none.
    */
   handle getDraggedOverNode();

   /**
    * Get the node shown as the drop target.
    *
    * @return  The node's handle, unknown when there is none.
    */
   handle getDropHighlight();

   /**
    * Get the first child of a node.
    *
    * @param   parent
    *          The node's id.
    * @param   childId
    *          Receives the id found (0 for none).
    * @param   childKey
    *          Receives the key found ("" for none).
    */
   void getFirstChildNode(NumberType parent, integer childId, character childKey);

   /**
    * Get the first top-level node.
    *
    * @return  The node's id, unknown when the tree is empty.
    */
   integer getFirstNode();

   /**
    * Get the top visible node.
    *
    * @return  The node's handle, unknown when there is none.
    */
   handle getFirstVisibleNode();

   /**
    * Get the focused and selected node.
    *
    * @return  The node's handle, unknown when there is none.
    */
   handle getFocusedAndSelectedNode();

   /**
    * Get the key of the focused and selected node.
    *
    * @return  The value.
    */
   character getFocusedAndSelectedNodeKey();

   /**
    * Get the focused node.
    *
    * @return  The node's handle, unknown when there is none.
    */
   handle getFocusedNode();

   /**
    * Get the key of the focused node.
    *
    * @return  The value.
    */
   character getFocusedNodeKey();

   /**
    * Get the image list bound to the tree.
    *
    * @return  The image list's handle, unknown when none is bound.
    */
   handle getImageList();

   /**
    * Get the indentation of a level of nodes, in pixels.
    *
    * @return  The value.
    */
   integer getIndentation();

   /**
    * Get the LINE-STYLE attribute.
    *
    * @return  The value.
    */
   @LegacyAttribute(name = "LINE-STYLE")
   integer getLineStyle();

   /**
    * Get the label a new node gets while its text is edited.
    *
    * @return  The value.
    */
   character getNewNodeLabel();

   /**
    * Get the node after a node in the order the nodes are shown.
    *
    * @param   treeNodeId
    *          The node's id.
    *
    * @return  The id of the next node, unknown when there is none.
    */
   integer getNextNode(NumberType treeNodeId);

   /**
    * Get the next sibling of a node.
    *
    * @param   siblingId
    *          The node's id.
    * @param   nextId
    *          Receives the id found (0 for none).
    * @param   nextKey
    *          Receives the key found ("" for none).
    */
   void getNextSiblingNode(NumberType siblingId, integer nextId, character nextKey);

   /**
    * Get the node shown at a point of the tree.
    *
    * @param   xPixels
    *          The X position, in pixels.
    * @param   yPixels
    *          The Y position, in pixels.
    *
    * @return  The node's key, unknown when no node is there.
    */
   character getNodeAt(NumberType xPixels, NumberType yPixels);

   /**
    * Tell whether the label of a node is bold.
    *
    * @param   nodeKey
    *          The node's key.
    *
    * @return  The value.
    */
   boolean getNodeBold(character nodeKey);

   /**
    * Get the foreground color of a node.
    *
    * @param   nodeId
    *          The node's id.
    *
    * @return  The value.
    */
   integer getNodeFgColor(NumberType nodeId);

   /**
    * Tell whether a node has or may have children.
    *
    * @param   nodeId
    *          The node's id.
    *
    * @return  The value.
    */
   logical getNodeHasChildren(NumberType nodeId);

   /**
    * Get the height of a node, in pixels.
    *
    * @return  The value.
    */
   integer getNodeHeight();

   /**
    * Get the level of a node (a top-level node is at 1).
    *
    * @param   nodeKey
    *          The node's key.
    *
    * @return  The value.
    */
   integer getNodeLevel(character nodeKey);

   /**
    * Get the top-level nodes.
    *
    * @return  The handle of the top-level nodes.
    */
   handle getNodes();

   /**
    * Get the text of a node.
    *
    * @param   nodeKey
    *          The node's key.
    *
    * @return  The value.
    */
   character getNodeText(character nodeKey);

   /**
    * Tell whether a node is shown in the view.
    *
    * @param   nodeKey
    *          The node's key.
    *
    * @return  The value.
    */
   @LegacyMethod(name = "GET-NODE-VISIBLE-IN-VIEWPORT")
   logical getNodeVisibleInViewPort(character nodeKey);

   /**
    * Get the parent of a node.
    *
    * @param   nodeId
    *          The node's id.
    * @param   parentId
    *          The parent's id (0 for the root).
    * @param   parentKey
    *          Receives the key found ("" for none).
    */
   void getParentNode(NumberType nodeId, integer parentId, character parentKey);

   /**
    * Get the previous sibling of a node.
    *
    * @param   siblingId
    *          The node's id.
    * @param   prevId
    *          Receives the id found (0 for none).
    * @param   prevKey
    *          Receives the key found ("" for none).
    */
   void getPrevSiblingNode(NumberType siblingId, integer prevId, character prevKey);

   /**
    * Get the private data of a node.
    *
    * @param   nodeKey
    *          The node's key.
    *
    * @return  The data, "" for none.
    */
   String getPrivateData(character nodeKey);

   /**
    * Tell whether the children of a collapsed node are removed.
    *
    * @return  The value.
    */
   logical getRemoveNodeOnCollapse();

   /**
    * Get the height of a row, in pixels.
    *
    * @return  The value.
    */
   integer getRowHeight();

   /**
    * Get the number of nodes the view scrolled by last.
    *
    * @return  The value.
    */
   integer getScrollNodeCount();

   /**
    * Get the number of lines the mouse wheel scrolls by.
    *
    * @return  The value.
    */
   integer getScrollWheelLines();

   /**
    * Get the selected node.
    *
    * @return  The node's handle, unknown when there is none.
    */
   handle getSelectedNode();

   /**
    * Get the colors of the selected node.
    *
    * @param   backgroundColor
    *          The background color.
    * @param   foregroundColor
    *          The foreground color.
    */
   void getSelectedNodeColors(integer backgroundColor, integer foregroundColor);

   /**
    * Get the id of the selected node.
    *
    * @return  The value.
    */
   integer getSelectedNodeId();

   /**
    * Get the key of the selected node.
    *
    * @return  The value.
    */
   character getSelectedNodeKey();

   /**
    * Get the STYLE attribute.
    *
    * @return  The value.
    */
   @LegacyAttribute(name = "STYLE")
   integer getStyle();

   /**
    * Get the id of the top visible node.
    *
    * @return  The value.
    */
   integer getTopVisibleNodeId();

   /**
    * Get the node of the last node event.
    *
    * @return  The node's handle, unknown when there is none.
    */
   handle getTriggerNode();

   /**
    * Get the number of nodes shown (whose ancestors are all expanded).
    *
    * @return  The value.
    */
   integer getVisibleNodeCount();

   /**
    * Get the number of rows that fit in the tree.
    *
    * @return  The value.
    */
   integer getVisibleRowCount();

   /**
    * Get the COM object of the node shown at a point of the tree.
    *
    * @param   xPixels
    *          The X position, in pixels.
    * @param   yPixels
    *          The Y position, in pixels.
    *
    * @return  The COM handle, unknown when there is no node.
    */
   comhandle hitTest(NumberType xPixels, NumberType yPixels);

   /**
    * Get the node shown at a point of the tree.
    *
    * @param   xPixels
    *          The X position, in pixels.
    * @param   yPixels
    *          The Y position, in pixels.
    *
    * @return  The node's handle, unknown when there is none.
    */
   handle hitTestFwd(NumberType xPixels, NumberType yPixels);

   /**
    * Tell whether the tree is being built (its pushes held back).
    *
    * @return  The value.
    */
   logical isBuildingTree();

   /**
    * Tell whether the nodes show check boxes.
    *
    * @return  The value.
    */
   logical isCheckBoxes();

   /**
    * Tell whether a double click expands or collapses a node.
    *
    * @return  The value.
    */
   logical isDblClickExpanding();

   /**
    * Tell whether nodes can be dragged and dropped.
    *
    * @return  The value.
    */
   logical isDragDrop();

   /**
    * Tell whether nodes can be dropped on another tree.
    *
    * @return  The value.
    */
   @LegacyAttribute(name = "ALLOW-DRAG-DROP-OTHER-TREE")
   logical isDragDropOtherTree();

   /**
    * Tell whether ENTER expands or collapses a node.
    *
    * @return  The value.
    */
   logical isExpandOnEnter();

   /**
    * Tell whether a single click expands or collapses a node.
    *
    * @return  The value.
    */
   logical isExpandOnSingleClick();

   /**
    * Tell whether several nodes can be selected.
    *
    * @param   extended
    *          {@code true} for extended selection.
    *
    * @return  The value.
    */
   @LegacyAttribute(name = "MULTI-SELECT")
   logical isMultiSelect(logical extended);

   /**
    * Tell whether a node is expanded.
    *
    * @param   nodeId
    *          The node's id.
    *
    * @return  The value.
    */
   logical isNodeExpanded(NumberType nodeId);

   /**
    * Tell whether nodes show their expand buttons.
    *
    * @return  The value.
    */
   logical isShowButtons();

   /**
    * Tell whether the labels can be edited.
    *
    * @return  The value.
    */
   logical isTextEdit();

   /**
    * Get the id of the node with a key.
    *
    * @param   key
    *          The key.
    *
    * @return  The id, unknown when there is no such node.
    */
   integer nodeKeyToId(character key);

   /**
    * Remove a node with its subtree.
    *
    * @param   nodeId
    *          The node's id.
    */
   void removeNode(NumberType nodeId);

   /**
    * Scroll the view so that a node is the top visible node.
    *
    * @param   nodeKey
    *          The node's key.
    */
   void scrollNodeToTop(character nodeKey);

   /**
    * Scroll the view vertically.
    *
    * @param   linesWheelClicks
    *          The number of lines.
    */
   @LegacyMethod(name = "SCROLL-VERTICAL")
   void scrollVertical(NumberType linesWheelClicks);

   /**
    * Make a node the top visible and focused node.
    *
    * @param   nodeId
    *          The node's id.
    */
   void selectSetFirstVisibleNode(NumberType nodeId);

   /**
    * Start or end (nested) building of the tree, which holds its pushes back.
    *
    * @param   isBuilding
    *          {@code true} to start, {@code false} to end.
    */
   void setBuildingTree(logical isBuilding);

   /**
    * Show or hide check boxes on the nodes.
    *
    * @param   isCheckBoxes
    *          The new value.
    */
   void setCheckBoxes(logical isCheckBoxes);

   /**
    * Set whether a double click expands or collapses a node.
    *
    * @param   isDblClickExpanding
    *          The new value.
    */
   void setDblClickExpanding(logical isDblClickExpanding);

   /**
    * Set whether nodes can be dragged and dropped.
    *
    * @param   isDragDrop
    *          The new value.
    */
   void setDragDrop(logical isDragDrop);

   /**
    * Set whether nodes can be dropped on another tree.
    *
    * @param   isDragDropOtherTree
    *          The new value.
    */
   @LegacyAttribute(name = "ALLOW-DRAG-DROP-OTHER-TREE", setter = true)
   void setDragDropOtherTree(logical isDragDropOtherTree);

   /**
    * Show a node as the drop target.
    *
    * @param   node
    *          The node's handle.
    */
   void setDropHighlight(handle node);

   /**
    * Set whether ENTER expands or collapses a node.
    *
    * @param   isExpandOnEnter
    *          The new value.
    */
   void setExpandOnEnter(logical isExpandOnEnter);

   /**
    * Set whether a single click expands or collapses a node.
    *
    * @param   isExpandOnSingleClick
    *          The new value.
    */
   void setExpandOnSingleClick(logical isExpandOnSingleClick);

   /**
    * Bind an image list to the tree.
    *
    * @param   nodeImgList
    *          The image list.
    */
   void setImageList(handle nodeImgList);

   /**
    * Bind an image list to the tree.
    *
    * @param   nodeImgList
    *          The image list.
    */
   void setImageList(ImageList nodeImgList);

   /**
    * Set the indentation of a level of nodes.
    *
    * @param   indentPixels
    *          The indentation, in pixels.
    */
   void setIndentation(NumberType indentPixels);

   /**
    * Set the LINE-STYLE attribute.
    *
    * @param   lineStyle
    *          The line style.
    */
   @LegacyAttribute(name = "LINE-STYLE", setter = true)
   void setLineStyle(integer lineStyle);

   /**
    * Set whether several nodes can be selected.
    *
    * @param   extended
    *          {@code true} for extended selection.
    * @param   multiSelect
    *          The new value.
    */
   @LegacyMethod(name = "SET-MULTI-SELECT")
   void setMultiSelect(logical extended, logical multiSelect);

   /**
    * Set the label a new node gets while its text is edited.
    *
    * @param   text
    *          The text.
    */
   void setNewNodeLabel(character text);

   /**
    * Show the label of a node bold or not.
    *
    * @param   nodeKey
    *          The node's key.
    * @param   isBold
    *          {@code true} for bold.
    */
   void setNodeBold(character nodeKey, logical isBold);

   /**
    * Mark a node as one that may have children.
    *
    * @param   nodeId
    *          The node's id.
    * @param   mayHaveChildren
    *          {@code true} when the node may have children.
    */
   void setNodeHasChildren(NumberType nodeId, logical mayHaveChildren);

   /**
    * Set the height of a node.
    *
    * @param   heightValue
    *          The height, in pixels.
    */
   void setNodeHeight(NumberType heightValue);

   /**
    * Set the text of a node.
    *
    * @param   nodeKey
    *          The node's key.
    * @param   nodeText
    *          The text.
    */
   void setNodeText(character nodeKey, character nodeText);

   /**
    * Set the private data of a node.
    *
    * @param   nodeKey
    *          The node's key.
    * @param   text
    *          The text.
    */
   void setPrivateData(character nodeKey, character text);

   /**
    * Set whether the children of a collapsed node are removed.
    *
    * @param   isRemoveNodeOnCollapse
    *          The new value.
    */
   void setRemoveNodeOnCollapse(logical isRemoveNodeOnCollapse);

   /**
    * Set the height of a row.
    *
    * @param   heightValue
    *          The height, in pixels.
    */
   void setRowHeight(NumberType heightValue);

   /**
    * Set the number of lines the mouse wheel scrolls by.
    *
    * @param   lineCount
    *          The number of lines.
    */
   void setScrollWheelLines(NumberType lineCount);

   /**
    * Select (focus) a node.
    *
    * @param   node
    *          The node's handle.
    */
   void setSelectedNode(handle node);

   /**
    * Set the colors of the selected node.
    *
    * @param   backgroundColor
    *          The background color.
    * @param   foregroundColor
    *          The foreground color.
    */
   void setSelectedNodeColors(NumberType backgroundColor, NumberType foregroundColor);

   /**
    * Select (focus) the node with a key.
    *
    * @param   selectedNodeKey
    *          The node's key.
    */
   void setSelectedNodeKey(character selectedNodeKey);

   /**
    * Show or hide the expand buttons of the nodes.
    *
    * @param   isShowButtons
    *          The new value.
    */
   void setShowButtons(logical isShowButtons);

   /**
    * Set the STYLE attribute.
    *
    * @param   treeStyle
    *          The style.
    */
   @LegacyAttribute(name = "STYLE", setter = true)
   void setStyle(integer treeStyle);

   /**
    * Set whether the labels can be edited.
    *
    * @param   isTextEdit
    *          The new value.
    */
   void setTextEdit(logical isTextEdit);

   /**
    * Set the icons of a node.
    *
    * @param   nodeId
    *          The node's id.
    * @param   icon
    *          The index of the icon.
    * @param   expandedIcon
    *          The index of the icon shown while expanded.
    */
   void setTreeNodeIcons(NumberType nodeId, NumberType icon, NumberType expandedIcon);

   /**
    * Start editing the label of the selected node.
    */
   void startLabelEdit();
}
