package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.ConfigOwner;
import com.belrifen.p2j.ui.Keyboard;
import com.belrifen.p2j.ui.LogicalTerminal;
import com.belrifen.p2j.ui.TreeConfig;
import com.belrifen.p2j.ui.TreeNodeEntry;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.event.EventManager;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.gui.driver.ImageWrapper;
import com.belrifen.p2j.ui.client.model.ScrollModel;
import com.belrifen.p2j.ui.client.widget.AbstractContainer;
import com.belrifen.p2j.ui.client.widget.ScrollableContainer;
import com.google.common.collect.Iterables;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.function.Function;
import java.util.logging.Logger;

/**
 * The GUI tree widget, which the GUI factory creates for a {@link TreeConfig}. It rebuilds its
 * nodes from the flat preorder list of node entries that the server pushes in the config
 * ({@code nodes}), keeps the current node, the expansion and the check marks in those entries (so
 * the server reads them back), and shows the nodes through a scrolling body.
 */
public class TreeGuiImpl
extends AbstractContainer<GuiOutputManager>
implements ConfigOwner
{
   /** The logger of the tree and its body. */
   static final Logger LOGGER = Logger.getLogger(TreeGuiImpl.class.getName());

   /** The tree's config, shared with the server's tree. */
   TreeConfig config;

   /** The horizontal scroll model, in pixels. */
   final ScrollModel hModel = new ScrollModel();

   /** The vertical scroll model, in rows (visible nodes). */
   final ScrollModel vModel = new ScrollModel();

   /** The editor of node labels. */
   final TreeEditor treeEditor = new TreeEditor();

   /** The root node: no entry, id 0; its children are the top-level nodes. */
   TreeNode rootNode = new TreeNode(null, null);

   /** The first node in view, {@code null} for none. */
   TreeNode topNode;

   /** The current (focused) node, {@code null} for none. */
   TreeNode currentNode;

   /** The nodes by id, the root under 0. */
   private final Map<Integer, TreeNode> nodesById = new HashMap<>();

   /** The node list the nodes were last built from. */
   private List<TreeNodeEntry> builtFrom;

   /** The body, which shows the nodes. */
   private final ClassicTreeBodyGuiImpl body;

   /** The container that scrolls the body. */
   private final ScrollableContainer<GuiOutputManager> scroller;

   /**
    * Creates the tree for its config and builds the nodes the config holds.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The tree's config.
    */
   public TreeGuiImpl(WidgetId id, TreeConfig config)
   {
      super(id, config);
      this.config = config;
      body = new ClassicTreeBodyGuiImpl(this);
      scroller = new ScrollableContainer<>(body);
      add(scroller);
      rebuildNodes();
   }

   /**
    * Gets the tree's config.
    *
    * @return  The config.
    */
   @Override
   public TreeConfig config()
   {
      return config;
   }

   /**
    * Gets the body, which shows the nodes.
    *
    * @return  The body.
    */
   public TreeBodyGuiImpl getBody()
   {
      return body;
   }

   /**
    * Takes the server's changes of the config: a new node list rebuilds the nodes, a node to be
    * made visible is scrolled into view and the focused node becomes the current one.
    *
    * @param   beforeUpdate
    *          The config before the update (the same object for the in-process client).
    */
   @Override
   public void afterConfigUpdate(WidgetConfig beforeUpdate)
   {
      if (config.nodes != builtFrom)
      {
         rebuildNodes();
      }
      TreeNode focused = nodesById.get(config.focusedNodeId);
      if (focused != null && focused != rootNode && focused != currentNode)
      {
         currentNode = focused;
         ensureVisible(focused);
      }
      TreeNode ensure = nodesById.get(config.ensureVisibleNodeId);
      if (ensure != null && ensure != rootNode)
      {
         config.ensureVisibleNodeId = 0;
         ensureVisible(ensure);
      }
      body.updateColors(config);
      repaint();
   }

   /**
    * Hands a key typed to the tree to its body, which moves the selection; a key coming up from
    * the body was there already.
    *
    * @param   event
    *          The key.
    */
   @Override
   public void processKeyEvent(KeyInput event)
   {
      if (event.source() != body)
      {
         body.processKeyEvent(event);
      }
   }

   /**
    * Draws the scrolling body, placed at the tree's location in its window.
    */
   @Override
   public void draw()
   {
      NativePoint p = physicalLocation();
      body.gd.draw(getId(), p, clipRectangle(p, physicalDimension()), super::draw);
   }

   /**
    * Lays the scrolling body out over the whole tree.
    */
   @Override
   public void doLayout()
   {
      scroller.setSize(dimension());
      scroller.doLayout();
   }

   /**
    * Gets the current node.
    *
    * @return  The current node, {@code null} for none.
    */
   TreeNode getCurrentNode()
   {
      return currentNode;
   }

   /**
    * Makes a node the current one: the config's focused node follows, the node is scrolled into
    * view and VALUE-CHANGED goes to the program.
    *
    * @param   node
    *          The new current node.
    */
   void setCurrentNode(TreeNode node)
   {
      if (node == null || node.value == null || node == currentNode)
      {
         return;
      }
      currentNode = node;
      config.focusedNodeId = node.value.nodeId;
      ensureVisible(node);
      EventManager.postEvent(new KeyInput(this, KeyInput.KEY_PRESSED, Keyboard.SE_VALUE_CHANGED));
      repaint();
   }

   /**
    * Toggles the check mark of a node.
    *
    * @param   node
    *          The node.
    */
   void toggleNodeCheck(TreeNode node)
   {
      node.value.checked = !node.value.checked;
      repaint();
   }

   /**
    * Expands the current node when it is collapsed, collapses it when it is expanded.
    */
   void toggleCurrentNodeExpansion()
   {
      toggleNodeExpansion(currentNode);
   }

   /**
    * Expands a node when it is collapsed, collapses it when it is expanded.
    *
    * @param   node
    *          The node; {@code null} changes nothing.
    */
   void toggleNodeExpansion(TreeNode node)
   {
      if (node != null && node.value != null)
      {
         setNodeExpansion(node, !node.value.expanded);
      }
   }

   /**
    * Expands or collapses one node. A current node hidden by the collapse gives its place to the
    * collapsed node.
    *
    * @param   node
    *          The node; {@code null} and the root change nothing.
    * @param   expand
    *          {@code true} to expand.
    */
   void setNodeExpansion(TreeNode node, boolean expand)
   {
      setNodeExpansion(node, expand, false);
   }

   /**
    * Expands or collapses a node, optionally with all the nodes under it.
    *
    * @param   node
    *          The node; {@code null} and the root change nothing.
    * @param   expand
    *          {@code true} to expand.
    * @param   subtree
    *          {@code true} to change the nodes under it as well.
    */
   void setNodeExpansion(TreeNode node, boolean expand, boolean subtree)
   {
      if (node == null || node.value == null)
      {
         return;
      }
      node.value.expanded = expand;
      for (TreeNode n = node.nextDFT(); subtree && n != null && n.isUnder(node); n = n.nextDFT())
      {
         n.value.expanded = expand;
      }
      if (!expand && currentNode != null && currentNode.isUnder(node))
      {
         setCurrentNode(node);
      }
      refresh();
   }

   /**
    * Finds the next visible node after the current one, going round, whose text starts with a
    * character.
    *
    * @param   ch
    *          The upper-case character.
    *
    * @return  The node, {@code null} for none.
    */
   TreeNode findNodeByChar(char ch)
   {
      List<TreeNode> visible = new ArrayList<>();
      visibleNodes().forEach(visible::add);
      int start = visible.indexOf(currentNode);
      for (int i = 1; i <= visible.size(); i++)
      {
         TreeNode n = visible.get(Math.floorMod(start + i, visible.size()));
         String text = getNodeText(n);
         if (!text.isEmpty() && Character.toUpperCase(text.charAt(0)) == ch)
         {
            return n;
         }
      }
      return null;
   }

   /**
    * Gets the number of whole rows the viewport shows.
    *
    * @return  The row count.
    */
   int getViewportFitRowCount()
   {
      int height = screen().coordinates().heightToNative(body.height());
      return (int) Math.floor(height / (double) body.getNodeHeight());
   }

   /**
    * Iterates the visible nodes (those whose parents are all expanded), in order, without the
    * root.
    *
    * @return  The visible nodes.
    */
   Iterable<TreeNode> visibleNodes()
   {
      return () -> new Iterator<TreeNode>()
      {
         private TreeNode next = rootNode.nextVisible();

         @Override
         public boolean hasNext()
         {
            return next != null;
         }

         @Override
         public TreeNode next()
         {
            if (next == null)
            {
               throw new NoSuchElementException();
            }
            TreeNode result = next;
            next = next.nextVisible();
            return result;
         }
      };
   }

   /**
    * Gets the number of visible nodes.
    *
    * @return  The count.
    */
   int getVisibleNodeCount()
   {
      return Iterables.size(visibleNodes());
   }

   /**
    * Finds a node by id.
    *
    * @param   id
    *          The node id; 0 is the root.
    *
    * @return  The node, {@code null} for none.
    */
   TreeNode findNodeById(int id)
   {
      return nodesById.get(id);
   }

   /**
    * Gets the image of a node: its icon from the tree's image list, or its expanded icon while
    * it is expanded.
    *
    * @param   node
    *          The node.
    * @param   expandedIcon
    *          {@code true} to show the expanded icon of an expanded node.
    *
    * @return  The image, {@code null} for none.
    */
   ImageWrapper getNodeImage(TreeNode node, boolean expandedIcon)
   {
      TreeNodeEntry e = node.value;
      int index = expandedIcon && e.expanded && e.expandedIcon >= 0 ? e.expandedIcon : e.icon;
      if (index < 0 || index >= config.nodeImageList.size())
      {
         return null;
      }
      int imageId = config.nodeImageList.get(index);
      BufferedImage image = LogicalTerminal.getClient().getGlobalImage(imageId);
      return image == null ? null : new ImageWrapper<>(image, image.getHeight(), image.getWidth());
   }

   /**
    * Gets the text of a node.
    *
    * @param   node
    *          The node.
    *
    * @return  The text, empty for none.
    */
   String getNodeText(TreeNode node)
   {
      return node.value == null || node.value.text == null ? "" : node.value.text;
   }

   /**
    * Gets the font the nodes are drawn in.
    *
    * @return  The resolved font.
    */
   GuiFontResolver.FontCache resolveFontCache()
   {
      return body.gf.font();
   }

   /**
    * Gets the bounds of a node's label, in pixels of the body's content (not scrolled).
    *
    * @param   node
    *          The node.
    *
    * @return  The bounds.
    */
   NativeRectangle getNodeLabelBounds(TreeNode node)
   {
      return body.labelBounds(node);
   }

   /**
    * Brings the scroll models up to date with the nodes and repaints.
    */
   private void refresh()
   {
      body.updateVScrollModel();
      body.updateHScrollModel();
      topNode = Iterables.get(visibleNodes(), vModel.getPosition(), null);
      repaint();
   }

   /**
    * Scrolls a node into view, expanding its parents when they are collapsed.
    *
    * @param   node
    *          The node.
    */
   private void ensureVisible(TreeNode node)
   {
      boolean expanded = false;
      for (TreeNode p = node.parent; p != null && p.value != null; p = p.parent)
      {
         expanded |= !p.value.expanded;
         p.value.expanded = true;
      }
      if (expanded)
      {
         refresh();
      }
      int index = node.visibleIndex();
      int position = vModel.getPosition();
      int fit = Math.max(1, getViewportFitRowCount());
      if (index < position)
      {
         vModel.set(vModel.getWidth(), vModel.getPage(), index);
      }
      else if (index >= position + fit)
      {
         vModel.set(vModel.getWidth(), vModel.getPage(), index - fit + 1);
      }
   }

   /**
    * Rebuilds the nodes from the config's node list; the current node and the label editor
    * follow the config.
    */
   private void rebuildNodes()
   {
      builtFrom = config.nodes;
      rootNode = new TreeNode(null, null);
      nodesById.clear();
      nodesById.put(0, rootNode);
      treeEditor.node = null;
      if (builtFrom != null)
      {
         for (TreeNodeEntry e : builtFrom)
         {
            TreeNode parent = nodesById.getOrDefault(e.parentId, rootNode);
            TreeNode node = new TreeNode(e, parent);
            parent.nodes.add(node);
            nodesById.put(e.nodeId, node);
            if (e.editorMode == TreeNodeEntry.EditorMode.ACTIVATING)
            {
               treeEditor.activateEditor(node);
            }
         }
      }
      TreeNode focused = nodesById.get(config.focusedNodeId);
      currentNode = focused == rootNode ? null : focused;
      refresh();
   }

   /**
    * A node of the client's tree: its entry (shared with the server's config), its parent and
    * its children.
    */
   public static class TreeNode
   {
      /** The node's entry; {@code null} for the root. */
      TreeNodeEntry value;

      /** The parent; {@code null} for the root. */
      TreeNode parent;

      /** The children, in order. */
      final List<TreeNode> nodes = new ArrayList<>();

      /** The width of the node's row in pixels, -1 until measured. */
      int textWidthInPixels = -1;

      /**
       * Creates a node.
       *
       * @param   value
       *          The node's entry, {@code null} for the root.
       * @param   parent
       *          The parent, {@code null} for the root.
       */
      TreeNode(TreeNodeEntry value, TreeNode parent)
      {
         this.value = value;
         this.parent = parent;
      }

      /**
       * Gets the node's level: the root is 0, a top-level node 1.
       *
       * @return  The level.
       */
      int getLevel()
      {
         int level = 0;
         for (TreeNode p = parent; p != null; p = p.parent)
         {
            level++;
         }
         return level;
      }

      /**
       * Gets the next node in depth-first order, whether shown or not.
       *
       * @return  The node, {@code null} after the last one.
       */
      TreeNode nextDFT()
      {
         return nodes.isEmpty() ? nextAfterSubtree() : nodes.get(0);
      }

      /**
       * Gets the next visible node.
       *
       * @return  The node, {@code null} after the last one.
       */
      TreeNode nextVisible()
      {
         return isOpen() && !nodes.isEmpty() ? nodes.get(0) : nextAfterSubtree();
      }

      /**
       * Gets the previous visible node; the root is never returned.
       *
       * @return  The node, {@code null} before the first one.
       */
      TreeNode prevVisible()
      {
         if (parent == null)
         {
            return null;
         }
         int index = parent.nodes.indexOf(this);
         if (index == 0)
         {
            return parent.value == null ? null : parent;
         }
         TreeNode n = parent.nodes.get(index - 1);
         while (n.isOpen() && !n.nodes.isEmpty())
         {
            n = n.nodes.get(n.nodes.size() - 1);
         }
         return n;
      }

      /**
       * Goes a number of steps from this node.
       *
       * @param   step
       *          The step (to the next or the previous visible node).
       * @param   count
       *          The number of steps.
       *
       * @return  The node reached; the last one there is when fewer steps can be made.
       */
      TreeNode nodeAt(Function<TreeNode, TreeNode> step, int count)
      {
         TreeNode n = this;
         for (int i = 0; i < count && step.apply(n) != null; i++)
         {
            n = step.apply(n);
         }
         return n;
      }

      /**
       * Gets the index of this node among the visible nodes.
       *
       * @return  The index, -1 for the root and a hidden node.
       */
      int visibleIndex()
      {
         TreeNode root = this;
         for (TreeNode p = parent; p != null; p = p.parent)
         {
            if (!p.isOpen())
            {
               return -1;
            }
            root = p;
         }
         int index = 0;
         for (TreeNode n = root.nextVisible(); n != null; n = n.nextVisible(), index++)
         {
            if (n == this)
            {
               return index;
            }
         }
         return -1;
      }

      /**
       * Takes this node (with its subtree) from its parent.
       */
      void remove()
      {
         if (parent != null)
         {
            parent.nodes.remove(this);
         }
      }

      /**
       * Adds a node (with its subtree) as the last child of this node.
       *
       * @param   child
       *          The node.
       */
      void addChild(TreeNode child)
      {
         nodes.add(child);
         child.parent = this;
         child.value.parentId = value == null ? 0 : value.nodeId;
      }

      /**
       * Tells whether this node is under another (its descendant).
       *
       * @param   node
       *          The other node.
       *
       * @return  {@code true} for a descendant.
       */
      boolean isUnder(TreeNode node)
      {
         for (TreeNode p = parent; p != null; p = p.parent)
         {
            if (p == node)
            {
               return true;
            }
         }
         return false;
      }

      /**
       * Describes the node, for logs.
       *
       * @return  The entry's description.
       */
      @Override
      public String toString()
      {
         return value == null ? "root" : value.toString();
      }

      /**
       * Tells whether the children of this node are shown: the root's always are.
       *
       * @return  {@code true} when shown.
       */
      private boolean isOpen()
      {
         return value == null || value.expanded;
      }

      /**
       * Gets the next node after this node's subtree, in depth-first order.
       *
       * @return  The node, {@code null} for none.
       */
      private TreeNode nextAfterSubtree()
      {
         for (TreeNode n = this; n.parent != null; n = n.parent)
         {
            List<TreeNode> siblings = n.parent.nodes;
            int index = siblings.indexOf(n);
            if (index + 1 < siblings.size())
            {
               return siblings.get(index + 1);
            }
         }
         return null;
      }
   }

   /**
    * The editor of a node's label: the server starts it, printable keys type into it, ENTER or
    * leaving it keeps the text as the label, ESC drops it.
    */
   class TreeEditor
   {
      /** The node whose label is edited, {@code null} while the editor is off. */
      TreeNode node;

      /** The text typed so far. */
      private final StringBuilder text = new StringBuilder();

      /**
       * Starts editing a node's label, with the label as the text.
       *
       * @param   node
       *          The node.
       */
      void activateEditor(TreeNode node)
      {
         this.node = node;
         text.setLength(0);
         text.append(getNodeText(node));
      }

      /**
       * Tells whether a label is being edited.
       *
       * @return  {@code true} while editing.
       */
      boolean isEditorActivated()
      {
         return node != null;
      }

      /**
       * Ends editing and keeps the text as the label (the config's new label too).
       */
      void deactivateEditor()
      {
         if (node != null)
         {
            node.value.text = text.toString();
            config.newLabel = node.value.text;
            close();
         }
      }

      /**
       * Takes a key while editing: ENTER ends editing keeping the text, ESC drops the text,
       * BACKSPACE deletes the last character and a printable key types.
       *
       * @param   event
       *          The key.
       */
      void processKeyEvent(KeyInput event)
      {
         int key = event.keyCode();
         if (key == 13)
         {
            deactivateEditor();
         }
         else if (key == 27)
         {
            close();
         }
         else if (key == 8 && text.length() > 0)
         {
            text.setLength(text.length() - 1);
         }
         else if (Keyboard.isPrintableKey(event))
         {
            text.append(event.keyChar());
         }
         repaint();
      }

      /**
       * Gets the text typed so far.
       *
       * @return  The text, {@code null} while the editor is off.
       */
      String getText()
      {
         return node == null ? null : text.toString();
      }

      /**
       * Turns the editor off.
       */
      private void close()
      {
         node.value.editorMode = TreeNodeEntry.EditorMode.NONE;
         node = null;
         text.setLength(0);
      }
   }
}
