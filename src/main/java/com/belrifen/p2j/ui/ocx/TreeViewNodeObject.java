package com.belrifen.p2j.ui.ocx;

import com.belrifen.p2j.ui.TreeNodeResource;
import com.belrifen.p2j.util.comhandle;

/**
 * A node of a tree as the COM (ActiveX) object that the tree's OCX methods hand to the program.
 */
public final class TreeViewNodeObject
{
   /** The tree node this object stands for. */
   private final TreeNodeResource node;

   /**
    * Create the object of a node.
    *
    * @param   node
    *          The tree node.
    */
   private TreeViewNodeObject(TreeNodeResource node)
   {
      this.node = node;
   }

   /**
    * Create the COM object of a node and a handle to it.
    *
    * @param   node
    *          The tree node.
    *
    * @return  The COM handle of the new object.
    */
   public static comhandle newInstance(TreeNodeResource node)
   {
      return new comhandle(new TreeViewNodeObject(node));
   }

   /**
    * Describe the object, for logs.
    *
    * @return  The description of its node.
    */
   @Override
   public String toString()
   {
      return "TreeViewNode " + node;
   }
}
