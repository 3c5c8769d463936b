package com.belrifen.p2j.ui;

/**
 * The tree widget of a converted program: nodes named by id and key, created under a parent with
 * {@link #createSubNode}. A key may be used by several nodes (the newest is found by it), and a
 * node with no children expands only when it was marked as one that may have them.
 */
public class TreeWidget
extends TreeWidgetBase
{
   /**
    * Create a tree widget with a new config.
    *
    * @param   dynamic
    *          {@code true} for a widget created at run time.
    */
   public TreeWidget(boolean dynamic)
   {
      super(dynamic, new TreeConfig(WidgetId.nextID()));
   }

   /**
    * Create a node of this tree.
    *
    * @param   key
    *          The key, or {@code null}.
    * @param   text
    *          The text, or {@code null}.
    * @param   parent
    *          The parent, {@code null} for the root.
    *
    * @return  The new node.
    */
   @Override
   protected TreeNodeResource createNode(String key, String text, TreeNodeResource parent)
   {
      return new TreeNodeResource(this, key, text, parent);
   }

   /**
    * Nodes of this tree may share a key.
    *
    * @return  {@code true}.
    */
   @Override
   protected boolean allowDuplicateKeys()
   {
      return true;
   }

   /**
    * This tree expands no leaf (a node with no children that was not marked as one that may have
    * them).
    *
    * @return  {@code false}.
    */
   @Override
   protected boolean firesNodeExpandOnLeaf()
   {
      return false;
   }
}
