package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.NumberType;
import com.belrifen.p2j.util.WrappedResource;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.handle;
import com.belrifen.p2j.util.integer;
import com.belrifen.p2j.util.logical;

/**
 * A node of a tree widget: its id, key, text, icons and flags, its parent and children, and the
 * tree it belongs to. The methods whose names start with an underscore change the node alone;
 * the others also push the tree's nodes to the client.
 */
public class TreeNodeResource
implements WrappedResource
{
   /** The tree the node belongs to. */
   final TreeWidgetBase tree;

   /** The node's id, unique in its tree; the root's is 0. */
   final int nodeId;

   /** {@code true} when the label is shown in bold. */
   boolean bold;

   /** The private data the program keeps with the node. */
   String tag = "";

   /** The node's key. */
   private String key = "";

   /** The node's text. */
   private String text = "";

   /** The node's parent, {@code null} for the root. */
   private final TreeNodeResource parent;

   /** The node's children, {@code null} until it has had any. */
   private TreeNodeCollectionResource nodes;

   /** The index of the node's icon in the tree's image list, -1 for none. */
   private int icon = -1;

   /** The index of the icon shown while the node is expanded, -1 for none. */
   private int expandedIcon = -1;

   /** {@code true} when the node may have children even while it has none. */
   private boolean hasChildren;

   /** {@code true} when the node is expanded. */
   private boolean expanded;

   /** {@code true} when the node's check box is checked. */
   private boolean checked;

   /** The node's tool tip text, {@code null} for none. */
   private String tooltip;

   /** The foreground color of the label. */
   private int fgColor;

   /** The state of the label editor. */
   private TreeNodeEntry.EditorMode editorMode = TreeNodeEntry.EditorMode.NONE;

   /**
    * Create a node with the tree's next id. The node is not registered with the tree here.
    *
    * @param   tree
    *          The tree.
    * @param   key
    *          The key, or {@code null} to keep it empty.
    * @param   text
    *          The text, or {@code null} to keep it empty.
    * @param   parent
    *          The parent, {@code null} for the root.
    */
   public TreeNodeResource(TreeWidgetBase tree, String key, String text, TreeNodeResource parent)
   {
      this.tree = tree;
      this.nodeId = tree.getNextNodeId();
      this.parent = parent;
      if (key != null)
      {
         this.key = key;
      }
      if (text != null)
      {
         this.text = text;
      }
   }

   /**
    * Get the node's id.
    *
    * @return  The id.
    */
   public integer getNodeId()
   {
      return new integer(nodeId);
   }

   /**
    * Get the node's id.
    *
    * @return  The id.
    */
   public int _getNodeId()
   {
      return nodeId;
   }

   /**
    * Get the node's key.
    *
    * @return  The key.
    */
   public character getNodeKey()
   {
      return new character(key);
   }

   /**
    * Get the node's key.
    *
    * @return  The key.
    */
   public String _getNodeKey()
   {
      return key;
   }

   /**
    * Get the node's text.
    *
    * @return  The text.
    */
   public character getNodeText()
   {
      return new character(text);
   }

   /**
    * Set the node's text; the unknown value changes nothing.
    *
    * @param   nodeText
    *          The new text.
    */
   public void setNodeText(character nodeText)
   {
      if (nodeText != null && !nodeText.isUnknown())
      {
         text = nodeText.getValue();
         tree.pushNodes();
      }
   }

   /**
    * Get the node's parent.
    *
    * @return  The parent, {@code null} for the root.
    */
   public TreeNodeResource _getParent()
   {
      return parent;
   }

   /**
    * Get the node's level: the root is at level 0, a top-level node at 1.
    *
    * @return  The level.
    */
   public int _getNodeLevel()
   {
      int level = 0;
      for (TreeNodeResource p = parent; p != null; p = p.parent)
      {
         level++;
      }
      return level;
   }

   /**
    * Get the node's children, making the collection when it has none.
    *
    * @return  The children.
    */
   public TreeNodeCollectionResource _getNodes()
   {
      return _getNodes(true);
   }

   /**
    * Get the node's children.
    *
    * @param   create
    *          {@code true} to make the collection when the node has none.
    *
    * @return  The children, {@code null} when there is no collection and none is made.
    */
   public TreeNodeCollectionResource _getNodes(boolean create)
   {
      if (nodes == null && create)
      {
         nodes = new TreeNodeCollectionResource(this);
      }
      return nodes;
   }

   /**
    * Get the node's children as a handle.
    *
    * @return  The handle of the children collection.
    */
   public handle getNodes()
   {
      return new handle(_getNodes());
   }

   /**
    * Get the number of the node's children.
    *
    * @return  The number.
    */
   public integer getChildren()
   {
      return new integer(nodes == null ? 0 : nodes._getCount());
   }

   /**
    * Get the node's first child.
    *
    * @return  The handle of the first child, unknown when it has none.
    */
   public handle getChildNode()
   {
      return new handle(nodes == null ? null : nodes._getNode(0));
   }

   /**
    * Remove all the node's children and their subtrees; the focus moves to this node when it was
    * in one of them, and the nodes are pushed.
    */
   public void _removeCollection()
   {
      if (nodes == null)
      {
         return;
      }
      while (nodes._getCount() > 0)
      {
         nodes._removeNode(nodes._getNode(0), null);
      }
      nodes = null;
      if (tree._getFocusedNode() == null)
      {
         tree._setSelectedNode(nodeId);
      }
      tree.pushNodes();
   }

   /**
    * Delete the node: it is removed from its parent with its subtree, and the nodes are pushed.
    * The root takes its whole tree down without a push.
    */
   public void delete()
   {
      if (parent == null)
      {
         while (nodes != null && nodes._getCount() > 0)
         {
            nodes._removeNode(nodes._getNode(0), null);
         }
         return;
      }
      parent._getNodes()._removeNode(this, null);
      tree.pushNodes();
   }

   /**
    * Tell whether the node has children or may have them.
    *
    * @return  {@code true} when it has children or was marked as one that may have them.
    */
   public boolean _getHasChildren()
   {
      return hasChildren || (nodes != null && nodes._getCount() > 0);
   }

   /**
    * Mark the node as one that may have children even while it has none.
    *
    * @param   hasChildren
    *          {@code true} when it may have children.
    */
   public void _setHasChildren(boolean hasChildren)
   {
      this.hasChildren = hasChildren;
   }

   /**
    * Tell whether the node is expanded.
    *
    * @return  {@code true} when expanded.
    */
   public logical isNodeExpanded()
   {
      return new logical(expanded);
   }

   /**
    * Tell whether the node is expanded.
    *
    * @return  {@code true} when expanded.
    */
   public boolean _isNodeExpanded()
   {
      return expanded;
   }

   /**
    * Expand or collapse the node and push the nodes. A node with no children that may have none
    * is expanded only by a tree that fires the expand event on leaves.
    *
    * @param   expand
    *          {@code true} to expand; the unknown value changes nothing.
    */
   public void setNodeExpanded(logical expand)
   {
      if (expand == null || expand.isUnknown() || expanded == expand.booleanValue())
      {
         return;
      }
      if (expand.booleanValue() && !_getHasChildren() && !tree.firesNodeExpandOnLeaf())
      {
         return;
      }
      expanded = expand.booleanValue();
      tree.pushNodes();
   }

   /**
    * Set the node's icon; the unknown value changes nothing.
    *
    * @param   nodeIcon
    *          The index of the icon in the tree's image list.
    */
   public void setNodeIcon(NumberType nodeIcon)
   {
      if (nodeIcon != null && !nodeIcon.isUnknown())
      {
         icon = nodeIcon.intValue();
      }
   }

   /**
    * Set the icon the node shows while expanded; the unknown value changes nothing.
    *
    * @param   nodeIcon
    *          The index of the icon in the tree's image list.
    */
   public void setExpandNodeIcon(NumberType nodeIcon)
   {
      if (nodeIcon != null && !nodeIcon.isUnknown())
      {
         expandedIcon = nodeIcon.intValue();
      }
   }

   /**
    * Set the node's tool tip text.
    *
    * @param   tooltip
    *          The text, {@code null} for none.
    */
   public void _setTooltip(String tooltip)
   {
      this.tooltip = tooltip;
   }

   /**
    * Get the foreground color of the label.
    *
    * @return  The color.
    */
   public int getFgColor()
   {
      return fgColor;
   }

   /**
    * Set the state of the label editor and push the nodes.
    *
    * @param   mode
    *          The new state.
    */
   public void setEditorMode(TreeNodeEntry.EditorMode mode)
   {
      editorMode = mode;
      tree.pushNodes();
   }

   /**
    * Write the node's state into a new entry for the client.
    *
    * @return  The entry.
    */
   public TreeNodeEntry saveToEntry()
   {
      TreeNodeEntry e = new TreeNodeEntry();
      e.nodeId = nodeId;
      e.parentId = parent == null ? 0 : parent.nodeId;
      e.key = key;
      e.text = text;
      e.tooltip = tooltip;
      e.hasChildren = _getHasChildren();
      e.expanded = expanded;
      e.checked = checked;
      e.bold = bold;
      e.icon = icon;
      e.expandedIcon = expandedIcon;
      e.fgColor = fgColor;
      e.editorMode = editorMode;
      return e;
   }

   /**
    * Take the state the client may change from an entry: the expansion, the check mark, the text
    * (an edited label) and the state of the label editor.
    *
    * @param   e
    *          The entry the client changed.
    */
   public void loadFromEntry(TreeNodeEntry e)
   {
      expanded = e.expanded;
      checked = e.checked;
      if (e.text != null)
      {
         text = e.text;
      }
      editorMode = e.editorMode;
   }

   /**
    * Describe the node, for logs.
    *
    * @return  The id and key.
    */
   @Override
   public String toString()
   {
      return "node " + nodeId + " '" + key + "'";
   }
}
