package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.WrappedResource;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.handle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * The children of a tree node, in order: nodes are added at a {@link Location} and registered
 * with the tree, removed with their whole subtree, counted, indexed and walked in preorder.
 */
public class TreeNodeCollectionResource
implements WrappedResource
{
   /** Where a new node goes among the children. */
   public enum Location
   {
      /** Before the first child. */
      FIRST,

      /** After the last child. */
      LAST,

      /** Right after the relative node (last when there is none). */
      NEXT,

      /** Right before the relative node (first when there is none). */
      PREVIOUS
   }

   /** The node whose children these are. */
   private final TreeNodeResource owner;

   /** The children, in order. */
   private final List<TreeNodeResource> children = new ArrayList<>();

   /**
    * Create the empty children collection of a node.
    *
    * @param   owner
    *          The node.
    */
   public TreeNodeCollectionResource(TreeNodeResource owner)
   {
      this.owner = owner;
   }

   /**
    * Create a node with the tree's {@link TreeWidgetBase#createNode createNode}, add it here and
    * register it with the tree. When the tree refuses it (a duplicate key), it is taken out
    * again and the error goes on.
    *
    * @param   relative
    *          The child that {@link Location#NEXT} and {@link Location#PREVIOUS} are relative to,
    *          or {@code null}.
    * @param   location
    *          Where the node goes.
    * @param   key
    *          The node's key.
    * @param   text
    *          The node's text.
    * @param   treeChanged
    *          {@code true} to push the tree's nodes once the node is registered.
    *
    * @return  The handle of the new node, unknown when the key or the text is unknown.
    */
   public handle _addNodeImpl(TreeNodeResource relative,
                              Location location,
                              character key,
                              character text,
                              boolean treeChanged)
   {
      if (key == null || key.isUnknown() || text == null || text.isUnknown())
      {
         return new handle();
      }
      int rel = relative == null ? -1 : children.indexOf(relative);
      int index;
      switch (location)
      {
         case FIRST:
            index = 0;
            break;
         case NEXT:
            index = rel < 0 ? children.size() : rel + 1;
            break;
         case PREVIOUS:
            index = rel < 0 ? 0 : rel;
            break;
         default:
            index = children.size();
            break;
      }
      TreeWidgetBase tree = owner.tree;
      TreeNodeResource node = tree.createNode(key.getValue(), text.getValue(), owner);
      children.add(index, node);
      try
      {
         tree.addNode(node, treeChanged);
      }
      catch (RuntimeException e)
      {
         children.remove(node);
         throw e;
      }
      return new handle(node);
   }

   /**
    * Remove a child and deregister it and its whole subtree from the tree. The nodes are not
    * pushed.
    *
    * @param   node
    *          The child, or {@code null} to find it by its key.
    * @param   key
    *          The key of the child, used when {@code node} is {@code null}.
    */
   public void _removeNode(TreeNodeResource node, character key)
   {
      if (node == null && key != null && !key.isUnknown())
      {
         for (TreeNodeResource child : children)
         {
            if (child._getNodeKey().equals(key.getValue()))
            {
               node = child;
               break;
            }
         }
      }
      if (node == null || !children.remove(node))
      {
         return;
      }
      TreeWidgetBase tree = owner.tree;
      tree.removeNode(node, false);
      TreeNodeCollectionResource sub = node._getNodes(false);
      if (sub != null)
      {
         for (Iterator<TreeNodeResource> it = sub.recursiveIterator(false); it.hasNext(); )
         {
            tree.removeNode(it.next(), false);
         }
      }
   }

   /**
    * Get the number of children.
    *
    * @return  The number.
    */
   public int _getCount()
   {
      return children.size();
   }

   /**
    * Get a child by its index.
    *
    * @param   index
    *          The index, from 0.
    *
    * @return  The child, {@code null} when the index is out of range.
    */
   public TreeNodeResource _getNode(int index)
   {
      return index >= 0 && index < children.size() ? children.get(index) : null;
   }

   /**
    * Get the index of a child.
    *
    * @param   node
    *          The child.
    *
    * @return  The index, -1 when it is not a child here.
    */
   public int _indexOf(TreeNodeResource node)
   {
      return children.indexOf(node);
   }

   /**
    * Walk the children and their subtrees in preorder. A node's children are looked at only when
    * the walk goes past the node, so children added meanwhile (while the node is expanded) are
    * walked too.
    *
    * @param   visibleOnly
    *          {@code true} to walk into the children of expanded nodes only.
    *
    * @return  The iterator.
    */
   public Iterator<TreeNodeResource> recursiveIterator(boolean visibleOnly)
   {
      return new Iterator<TreeNodeResource>()
      {
         /** The collections being walked, the innermost first. */
         private final Deque<TreeNodeCollectionResource> colls = new ArrayDeque<>();

         /** The index of the next node of each collection being walked, in the same order. */
         private final Deque<Integer> positions = new ArrayDeque<>();

         /** The node returned last, whose children are still to be entered. */
         private TreeNodeResource last;

         {
            colls.push(TreeNodeCollectionResource.this);
            positions.push(0);
         }

         @Override
         public boolean hasNext()
         {
            if (last != null)
            {
               TreeNodeCollectionResource sub = last._getNodes(false);
               if (sub != null && (!visibleOnly || last._isNodeExpanded()))
               {
                  colls.push(sub);
                  positions.push(0);
               }
               last = null;
            }
            while (!colls.isEmpty() && positions.peek() >= colls.peek().children.size())
            {
               colls.pop();
               positions.pop();
            }
            return !colls.isEmpty();
         }

         @Override
         public TreeNodeResource next()
         {
            if (!hasNext())
            {
               throw new NoSuchElementException();
            }
            int index = positions.pop();
            positions.push(index + 1);
            last = colls.peek().children.get(index);
            return last;
         }
      };
   }
}
