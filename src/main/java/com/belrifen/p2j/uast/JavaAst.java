package com.belrifen.p2j.uast;

import antlr.CommonAST;
import antlr.collections.AST;
import com.belrifen.ast.Aast;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;

/**
 * A node of a Java AST (JAST): the tree of converted Java code. It keeps a link to its parent,
 * carries annotations and iterates over its whole subtree. Two nodes are equal only when they
 * are the same node.
 */
public class JavaAst
extends CommonAST
implements Aast,
           Iterable<Aast>
{
   /** Serial version of this type. */
   private static final long serialVersionUID = 1L;

   /** The parent node, {@code null} for the root. */
   private JavaAst parent;

   /** The annotations, by name (sorted, so that dumps are stable). */
   private final Map<String, Object> annotations = new TreeMap<>();

   /** The runtime annotations, by key. */
   private final Map<Integer, Object> runtimeAnnotations = new HashMap<>();

   /**
    * Make an empty node.
    */
   public JavaAst()
   {
   }

   /**
    * Make a node of a type with a text.
    *
    * @param   type
    *          The node type.
    * @param   text
    *          The node text.
    */
   public JavaAst(int type, String text)
   {
      initialize(type, text);
   }

   /**
    * Set an annotation.
    *
    * @param   key
    *          The annotation's name.
    * @param   value
    *          The value.
    */
   public void putAnnotation(String key, Object value)
   {
      annotations.put(key, value);
   }

   @Override
   public Aast getParent()
   {
      return parent;
   }

   /**
    * Add a child after the last one; the child (and the siblings that follow it) get this node
    * as their parent.
    *
    * @param   node
    *          The child.
    */
   @Override
   public void addChild(AST node)
   {
      super.addChild(node);
      adopt(node, this);
   }

   /**
    * Replace the children by a chain of siblings, which get this node as their parent.
    *
    * @param   c
    *          The first child of the chain.
    */
   @Override
   public void setFirstChild(AST c)
   {
      super.setFirstChild(c);
      adopt(c, this);
   }

   /**
    * Replace the following siblings, which get this node's parent as their parent.
    *
    * @param   n
    *          The next sibling.
    */
   @Override
   public void setNextSibling(AST n)
   {
      super.setNextSibling(n);
      adopt(n, parent);
   }

   @Override
   public Aast getImmediateChild(int type, Aast after)
   {
      AST child = after == null ? getFirstChild() : after.getNextSibling();
      while (child != null && child.getType() != type)
      {
         child = child.getNextSibling();
      }
      return (Aast) child;
   }

   @Override
   public int getNumImmediateChildren()
   {
      return getNumberOfChildren();
   }

   @Override
   public int getNumImmediateChildren(int type)
   {
      int count = 0;
      for (AST child = getFirstChild(); child != null; child = child.getNextSibling())
      {
         if (child.getType() == type)
         {
            count++;
         }
      }
      return count;
   }

   @Override
   public Aast getChildAt(int index)
   {
      AST child = getFirstChild();
      for (int i = 0; i < index && child != null; i++)
      {
         child = child.getNextSibling();
      }
      return (Aast) child;
   }

   @Override
   public Object getAnnotation(String key)
   {
      return annotations.get(key);
   }

   @Override
   public boolean isAnnotation(String key)
   {
      return annotations.containsKey(key);
   }

   @Override
   public Object getRuntimeAnnotation(int key)
   {
      return runtimeAnnotations.get(key);
   }

   @Override
   public void setRuntimeAnnotation(int key, Object value)
   {
      runtimeAnnotations.put(key, value);
   }

   @Override
   public boolean isRuntimeAnnotation(int key)
   {
      return runtimeAnnotations.containsKey(key);
   }

   @Override
   public String dumpTree()
   {
      return dumpTree(false);
   }

   @Override
   public String dumpTree(boolean annotations)
   {
      StringBuilder sb = new StringBuilder();
      dump(this, 0, annotations, sb);
      return sb.toString();
   }

   /**
    * Iterate over this node and all the nodes below it, depth first, each parent before its
    * children.
    *
    * @return  The iterator.
    */
   @Override
   public Iterator<Aast> iterator()
   {
      Deque<AST> stack = new ArrayDeque<>();
      stack.push(this);
      return new Iterator<Aast>()
      {
         @Override
         public boolean hasNext()
         {
            return !stack.isEmpty();
         }

         @Override
         public Aast next()
         {
            if (stack.isEmpty())
            {
               throw new NoSuchElementException();
            }
            AST node = stack.pop();
            // the first child is pushed last, so it is visited first
            Deque<AST> children = new ArrayDeque<>();
            for (AST c = node.getFirstChild(); c != null; c = c.getNextSibling())
            {
               children.push(c);
            }
            children.forEach(stack::push);
            return (Aast) node;
         }
      };
   }

   /**
    * Two nodes are equal only when they are the same node.
    *
    * @param   t
    *          The other node.
    *
    * @return  {@code true} if {@code t} is this node.
    */
   @Override
   public boolean equals(AST t)
   {
      return this == t;
   }

   /**
    * Two nodes are equal only when they are the same node.
    *
    * @param   o
    *          The other object.
    *
    * @return  {@code true} if {@code o} is this node.
    */
   @Override
   public boolean equals(Object o)
   {
      return this == o;
   }

   /**
    * The identity hash code, to go with identity equality.
    *
    * @return  The hash code.
    */
   @Override
   public int hashCode()
   {
      return System.identityHashCode(this);
   }

   /**
    * Set the parent of a chain of siblings.
    *
    * @param   first
    *          The first node of the chain.
    * @param   newParent
    *          The parent.
    */
   private static void adopt(AST first, JavaAst newParent)
   {
      for (AST n = first; n != null; n = n.getNextSibling())
      {
         if (n instanceof JavaAst)
         {
            ((JavaAst) n).parent = newParent;
         }
      }
   }

   /**
    * Dump a node and its subtree.
    *
    * @param   node
    *          The node.
    * @param   depth
    *          Its depth, for the indent.
    * @param   annotations
    *          {@code true} to list the annotations.
    * @param   sb
    *          Receives the text.
    */
   private static void dump(AST node, int depth, boolean annotations, StringBuilder sb)
   {
      sb.append("   ".repeat(depth)).append(node.getText()).append(" [").append(node.getType())
        .append(']');
      if (annotations && node instanceof JavaAst && !((JavaAst) node).annotations.isEmpty())
      {
         sb.append(' ').append(((JavaAst) node).annotations);
      }
      sb.append(System.lineSeparator());
      for (AST c = node.getFirstChild(); c != null; c = c.getNextSibling())
      {
         dump(c, depth + 1, annotations, sb);
      }
   }
}
