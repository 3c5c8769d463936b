package com.belrifen.p2j.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The configuration of a tree widget. The fields are named as the attributes the server widget
 * pushes; the client writes those it changes ({@link #nodes}, {@link #focusedNodeId},
 * {@link #topNode}, {@link #triggerNode}, the dragged nodes ...) and the server reads them back.
 */
public class TreeConfig
extends OcxDragDropConfig
{
   /** Bit of {@link #assignFlags}: the selected node's background color was set. */
   private static final int SELECTED_BACKGROUND_ASSIGNED = 1;

   /** Bit of {@link #assignFlags}: the selected node's foreground color was set. */
   private static final int SELECTED_FOREGROUND_ASSIGNED = 2;

   /** The nodes below the root, in preorder; {@code null} when the root has no children. */
   public List<TreeNodeEntry> nodes;

   /** The client image ids of the node images, by their index in the list; never null. */
   public List<Integer> nodeImageList = new ArrayList<>();

   /** The widget id of the image list bound to the tree, -1 for none. */
   public int imageListId = -1;

   /** The id of the focused (selected) node, 0 (the root) for none. */
   public int focusedNodeId = 0;

   /** The id of the node that was focused before the last focus change, or clicked last. */
   public int triggerNode;

   /** The id of the top visible node. */
   public int topNode;

   /** The number of nodes the view scrolled by at the last change of the top node. */
   public int scrollNodeCount;

   /** The id of the node the client is asked to scroll into view. */
   public int ensureVisibleNodeId;

   /** The id of the node shown as the drop target, {@link Integer#MIN_VALUE} for none. */
   public int dropHighlightNodeId = Integer.MIN_VALUE;

   /** The id of the node being dragged. */
   public int draggedNode;

   /** The id of the node a drag is over. */
   public int draggedOverNode;

   /** The indentation of a level of nodes, in pixels. */
   public int indentation;

   /** The height of a node, in pixels. */
   public int nodeHeight;

   /** The number of lines the mouse wheel scrolls by. */
   public int scrollWheelLines;

   /** The label a new node gets while its text is edited. */
   public String newLabel;

   /** {@code true} when the nodes show check boxes. */
   public boolean checkBoxes;

   /** {@code true} when a double click expands or collapses a node. */
   public boolean expandOnDoubleClick;

   /** {@code true} when a single click expands or collapses a node. */
   public boolean expandOnSingleClick;

   /** {@code true} when ENTER expands or collapses a node. */
   public boolean expandOnEnter;

   /** {@code true} when nodes show their expand buttons. */
   public boolean showExpandIcon;

   /** {@code true} when nodes can be dragged and dropped. */
   public boolean dragDrop;

   /** {@code true} when the labels can be edited. */
   public boolean textEdit;

   /** {@code true} when the children of a collapsed node are removed. */
   public boolean removeNodeOnCollapse;

   /** The bits telling which of the selected node's colors were set. */
   public int assignFlags;

   /** The background color of the selected node, as RGB. */
   public int selectedNodeBackgroundColor;

   /** The foreground color of the selected node, as RGB. */
   public int selectedNodeForegroundColor;

   /**
    * Create the config of the given tree.
    *
    * @param   id
    *          The tree's id.
    */
   public TreeConfig(WidgetId id)
   {
      super(id);
   }

   /**
    * Get the background color of the selected node.
    *
    * @return  The color, as RGB.
    */
   public int getSelectedNodeBackgroundColor()
   {
      return selectedNodeBackgroundColor;
   }

   /**
    * Set the background color of the selected node, and mark it as set.
    *
    * @param   color
    *          The color, as RGB.
    */
   public void setSelectedNodeBackgroundColor(int color)
   {
      selectedNodeBackgroundColor = color;
      assignFlags |= SELECTED_BACKGROUND_ASSIGNED;
   }

   /**
    * Tell whether the background color of the selected node was set.
    *
    * @return  {@code true} when it was set.
    */
   public boolean isSelectedNodeBackgroundAssigned()
   {
      return (assignFlags & SELECTED_BACKGROUND_ASSIGNED) != 0;
   }

   /**
    * Get the foreground color of the selected node.
    *
    * @return  The color, as RGB.
    */
   public int getSelectedNodeForegroundColor()
   {
      return selectedNodeForegroundColor;
   }

   /**
    * Set the foreground color of the selected node, and mark it as set.
    *
    * @param   color
    *          The color, as RGB.
    */
   public void setSelectedNodeForegroundColor(int color)
   {
      selectedNodeForegroundColor = color;
      assignFlags |= SELECTED_FOREGROUND_ASSIGNED;
   }

   /**
    * Tell whether the foreground color of the selected node was set.
    *
    * @return  {@code true} when it was set.
    */
   public boolean isSelectedNodeForegroundAssigned()
   {
      return (assignFlags & SELECTED_FOREGROUND_ASSIGNED) != 0;
   }
}
