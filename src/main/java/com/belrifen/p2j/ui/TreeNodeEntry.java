package com.belrifen.p2j.ui;

import java.io.Serializable;
import java.util.Objects;

/**
 * The state of one tree node as the server sends it to the client: the tree's config holds the
 * nodes as a flat list of these entries in preorder, from which the client rebuilds the tree, and
 * the client writes its changes (expansion, check marks, edited labels) back into them.
 * <p>
 * Two entries are {@link #equals equal} when they describe the same node (the same id);
 * {@link #sameAs} tells whether they also hold the same state.
 */
public class TreeNodeEntry
implements Serializable
{
   /** Serial version of this type. */
   private static final long serialVersionUID = 1L;

   /** The state of the label editor of a node. */
   public enum EditorMode
   {
      /** No label is edited. */
      NONE,

      /** The server asked the client to start editing the label. */
      ACTIVATING
   }

   /** The node's id. */
   public int nodeId;

   /** The id of the node's parent, 0 for a top-level node (the root's id). */
   public int parentId;

   /** The node's key. */
   public String key;

   /** The node's text (its label). */
   public String text;

   /** The node's tool tip text, {@code null} for none. */
   public String tooltip;

   /** {@code true} when the node has or may have children (it shows an expander). */
   public boolean hasChildren;

   /** {@code true} when the node is expanded. */
   public boolean expanded;

   /** {@code true} when the node's check box is checked. */
   public boolean checked;

   /** {@code true} when the label is shown in bold. */
   public boolean bold;

   /** The index of the node's icon in the tree's image list, -1 for none. */
   public int icon = -1;

   /** The index of the icon shown while the node is expanded, -1 for none. */
   public int expandedIcon = -1;

   /** The foreground color of the label. */
   public int fgColor;

   /** The state of the label editor. */
   public EditorMode editorMode = EditorMode.NONE;

   /**
    * Tell whether the other entry holds the same state as this one, field by field.
    *
    * @param   other
    *          The other entry.
    *
    * @return  {@code true} when every field is the same.
    */
   public boolean sameAs(TreeNodeEntry other)
   {
      return other != null &&
             nodeId == other.nodeId &&
             parentId == other.parentId &&
             Objects.equals(key, other.key) &&
             Objects.equals(text, other.text) &&
             Objects.equals(tooltip, other.tooltip) &&
             hasChildren == other.hasChildren &&
             expanded == other.expanded &&
             checked == other.checked &&
             bold == other.bold &&
             icon == other.icon &&
             expandedIcon == other.expandedIcon &&
             fgColor == other.fgColor &&
             editorMode == other.editorMode;
   }

   /**
    * Tell whether the other object is an entry of the same node.
    *
    * @param   o
    *          The other object.
    *
    * @return  {@code true} for an entry with the same node id.
    */
   @Override
   public boolean equals(Object o)
   {
      return o instanceof TreeNodeEntry && ((TreeNodeEntry) o).nodeId == nodeId;
   }

   /**
    * Get the hash code, that of the node id.
    *
    * @return  The hash code.
    */
   @Override
   public int hashCode()
   {
      return Integer.hashCode(nodeId);
   }

   /**
    * Describe the entry, for logs.
    *
    * @return  The id, key and text.
    */
   @Override
   public String toString()
   {
      return "node " + nodeId + " '" + key + "' \"" + text + "\"";
   }
}
