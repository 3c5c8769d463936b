package com.belrifen.ast;

import antlr.collections.AST;

/**
 * An annotated AST: an antlr tree node that knows its parent, finds its immediate children by
 * type and carries annotations. String-keyed annotations are part of the tree (for example a
 * variable's name); int-keyed runtime annotations cache what a tree walker works out while it
 * runs the tree.
 */
public interface Aast
extends AST
{
   /**
    * Get the parent node.
    *
    * @return  The parent, or {@code null} for the root.
    */
   public Aast getParent();

   /**
    * Find the next immediate child of a type.
    *
    * @param   type
    *          The node type to look for.
    * @param   after
    *          The child after which the search starts, or {@code null} to start at the first
    *          child.
    *
    * @return  The child, or {@code null} if there is none.
    */
   public Aast getImmediateChild(int type, Aast after);

   /**
    * Count the immediate children.
    *
    * @return  The number of children.
    */
   public int getNumImmediateChildren();

   /**
    * Count the immediate children of a type.
    *
    * @param   type
    *          The node type to count.
    *
    * @return  The number of children of that type.
    */
   public int getNumImmediateChildren(int type);

   /**
    * Get an immediate child by its position.
    *
    * @param   index
    *          The position, counted from 0.
    *
    * @return  The child, or {@code null} if there are not that many children.
    */
   public Aast getChildAt(int index);

   /**
    * Get an annotation.
    *
    * @param   key
    *          The annotation's name.
    *
    * @return  The value, or {@code null} if the node has no such annotation.
    */
   public Object getAnnotation(String key);

   /**
    * Check if the node has an annotation.
    *
    * @param   key
    *          The annotation's name.
    *
    * @return  {@code true} if the annotation is present.
    */
   public boolean isAnnotation(String key);

   /**
    * Get a runtime annotation.
    *
    * @param   key
    *          The annotation's key.
    *
    * @return  The value, or {@code null} if there is none (see {@link #isRuntimeAnnotation}).
    */
   public Object getRuntimeAnnotation(int key);

   /**
    * Set a runtime annotation; a {@code null} value is stored as such.
    *
    * @param   key
    *          The annotation's key.
    * @param   value
    *          The value.
    */
   public void setRuntimeAnnotation(int key, Object value);

   /**
    * Check if the node has a runtime annotation, which may hold {@code null}.
    *
    * @param   key
    *          The annotation's key.
    *
    * @return  {@code true} if the annotation is present.
    */
   public boolean isRuntimeAnnotation(int key);

   /**
    * Dump this node and its subtree as text, one node a line, indented by depth.
    *
    * @return  The text.
    */
   public String dumpTree();

   /**
    * Dump this node and its subtree as text, one node a line, indented by depth.
    *
    * @param   annotations
    *          {@code true} to list each node's annotations too.
    *
    * @return  The text.
    */
   public String dumpTree(boolean annotations);
}
