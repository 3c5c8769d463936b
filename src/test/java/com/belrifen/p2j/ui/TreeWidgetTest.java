package com.belrifen.p2j.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrifen.p2j.ui.client.event.Event;
import com.belrifen.p2j.ui.client.event.EventManager;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.util.ErrorConditionException;
import com.belrifen.p2j.util.ErrorManager;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.handle;
import com.belrifen.p2j.util.integer;
import com.belrifen.p2j.util.logical;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests of the server-side tree widget: building, navigation, removal with its focus move, batch
 * mode, expansion, the duplicate-key rule, the client's answers and changes, and node images.
 */
class TreeWidgetTest
{
   /** The tree under test; it counts the attribute pushes that reach the client. */
   private CountingTree tree;

   /**
    * A tree that counts the pushes of each attribute past the batch buffering.
    */
   private static class CountingTree
   extends TreeWidget
   {
      /** The names of the attributes pushed, in order. */
      final List<String> pushed = new ArrayList<>();

      /** Create the tree. */
      CountingTree()
      {
         super(true);
      }

      @Override
      public void pushWidgetAttr(String name, Object value)
      {
         if (buildingTree == 0)
         {
            pushed.add(name);
         }
         super.pushWidgetAttr(name, value);
      }

      /**
       * Count the pushes of an attribute.
       *
       * @param   name
       *          The attribute.
       *
       * @return  The count.
       */
      long count(String name)
      {
         return pushed.stream().filter(name::equals).count();
      }
   }

   /** Make a fresh tree and empty the event queue. */
   @BeforeEach
   void setUp()
   {
      tree = new CountingTree();
      while (EventManager.nextEvent(0) != null)
      {
      }
   }

   /**
    * Create a node.
    *
    * @return  The new node's id.
    */
   private int add(int parent, String key, String text)
   {
      integer id = new integer();
      tree.createSubNode(new integer(parent), new character(text), new character(key),
                         new logical(), null, null, null, id);
      return id.intValue();
   }

   /**
    * Build a tree: a (a1, a2 (a21)), b (b1).
    */
   private void build()
   {
      int a = add(0, "a", "A");
      add(a, "a1", "A1");
      int a2 = add(a, "a2", "A2");
      add(a2, "a21", "A21");
      int b = add(0, "b", "B");
      add(b, "b1", "B1");
   }

   /** Get the key of a node id ({@code null} for none). */
   private String key(integer id)
   {
      return id.isUnknown() ? null : tree.findNode(id.intValue())._getNodeKey();
   }

   /** Get the id of a key. */
   private integer id(String key)
   {
      return tree.nodeKeyToId(new character(key));
   }

   /** Get the key codes of the queued events. */
   private List<Integer> events()
   {
      List<Integer> codes = new ArrayList<>();
      for (Event e; (e = EventManager.nextEvent(0)) != null; )
      {
         codes.add(((KeyInput) e).keyCode());
      }
      return codes;
   }

   @Test
   void buildAndNavigate()
   {
      build();
      assertEquals(List.of(1, 2, 3, 4, 5, 6),
                   List.of(id("a").intValue(), id("a1").intValue(), id("a2").intValue(),
                           id("a21").intValue(), id("b").intValue(), id("b1").intValue()));
      // the first top-level node took the focus
      assertEquals("a", tree.getSelectedNodeKey().getValue());
      assertEquals("A21", tree.getNodeText(new character("a21")).getValue());
      assertEquals(3, tree.getNodeLevel(new character("a21")).intValue());
      assertEquals(1, tree.getFirstNode().intValue());
      assertTrue(tree.getNodeHasChildren(id("a2")).booleanValue());

      integer outId = new integer(-1);
      character outKey = new character("?");
      tree.getFirstChildNode(id("a"), outId, outKey);
      assertEquals("a1", outKey.getValue());
      tree.getNextSiblingNode(id("a1"), outId, outKey);
      assertEquals("a2", outKey.getValue());
      tree.getNextSiblingNode(id("a2"), outId, outKey);
      assertEquals(0, outId.intValue());
      assertEquals("", outKey.getValue());
      tree.getPrevSiblingNode(id("b"), outId, outKey);
      assertEquals("a", outKey.getValue());
      tree.getParentNode(id("a21"), outId, outKey);
      assertEquals("a2", outKey.getValue());

      // the pushed list is the preorder of all nodes, with their parents
      List<TreeNodeEntry> nodes = tree.config().nodes;
      assertEquals(6, nodes.size());
      assertEquals("a21", nodes.get(3).key);
      assertEquals(id("a2").intValue(), nodes.get(3).parentId);
      assertEquals("b", tree.getTreeNodeByIndex(5)._getNodeKey());
      assertEquals(6, tree.getTreeNodeIndex(tree.findNode("b1")));
   }

   @Test
   void removalMovesTheFocus()
   {
      build();
      tree.setSelectedNodeKey(new character("a2"));
      assertEquals(List.of(), events());

      // previous sibling first
      tree.removeNode(id("a2"));
      assertEquals("a1", tree.getSelectedNodeKey().getValue());
      assertEquals(List.of(Keyboard.SE_CHANGE_NODE_DIRECT, Keyboard.SE_VALUE_CHANGED), events());
      // the old focus is gone, so the trigger node falls back to the root
      assertEquals(0, tree.config().triggerNode);
      assertTrue(id("a21").isUnknown());
      assertEquals(4, tree.config().nodes.size());

      // then the parent, then the next sibling, then the root
      tree.removeNode(id("a1"));
      assertEquals("a", tree.getSelectedNodeKey().getValue());
      tree.removeNode(id("a"));
      assertEquals("b", tree.getSelectedNodeKey().getValue());
      tree.removeNode(id("b"));
      assertEquals(0, tree.getSelectedNodeId().intValue());
      assertTrue(tree.config().nodes.isEmpty());

      // clearing a tree moves the focus off the removed nodes
      build();
      tree.setSelectedNodeKey(new character("b1"));
      tree.clearAll();
      assertEquals(0, tree.getSelectedNodeId().intValue());
      assertTrue(tree.getFirstNode().isUnknown());

      // a focus on no node stays so through a removal
      build();
      tree.selectSetFirstVisibleNode(new integer());
      tree.removeNode(id("a1"));
      assertTrue(tree.getSelectedNodeKey().isUnknown());
      assertEquals(5, tree.config().nodes.size());
   }

   @Test
   void batchGivesOnePush()
   {
      tree.setBuildingTree(new logical(true));
      tree.setBuildingTree(new logical(true));
      build();
      tree.setCheckBoxes(new logical(true));
      tree.setBuildingTree(new logical(false));
      assertEquals(List.of(), tree.pushed);
      tree.setBuildingTree(new logical(false));
      assertEquals(1, tree.count("nodes"));
      assertEquals(1, tree.count("checkBoxes"));
      assertEquals(1, tree.count("focusedNodeId"));
      assertEquals("a", tree.getSelectedNodeKey().getValue());

      // a batch that ends where it started pushes no nodes
      tree.setBuildingTree(new logical(true));
      tree.expandNode(id("a"));
      tree.collapseNode(id("a"));
      tree.setBuildingTree(new logical(false));
      assertEquals(1, tree.count("nodes"));

      // one that changes a node pushes them once
      tree.setBuildingTree(new logical(true));
      tree.setNodeText(new character("b1"), new character("new"));
      tree.setBuildingTree(new logical(false));
      assertEquals(2, tree.count("nodes"));
   }

   @Test
   void expandAndCollapseChangeTheVisibleOrder()
   {
      build();
      assertEquals(2, tree.getVisibleNodeCount().intValue());
      assertEquals("b", key(tree.getNextNode(id("a"))));

      tree.expandNode(id("a"));
      assertEquals("a1", key(tree.getNextNode(id("a"))));
      assertEquals("b", key(tree.getNextNode(id("a2"))));
      assertEquals(4, tree.getVisibleNodeCount().intValue());
      assertTrue(tree.getNextNode(id("b")).isUnknown());

      // a leaf does not expand; a node that may have children does
      tree.expandNode(id("a1"));
      assertFalse(tree.isNodeExpanded(id("a1")).booleanValue());
      tree.setNodeHasChildren(id("a1"), new logical(true));
      tree.expandNode(id("a1"));
      assertTrue(tree.isNodeExpanded(id("a1")).booleanValue());

      tree.collapseAll();
      tree.requestNodeExpand(id("a").intValue(), true, true);
      assertEquals(5, tree.getVisibleNodeCount().intValue());
      assertEquals("a21", key(tree.getNextNode(id("a2"))));

      tree.expandAll();
      tree.collapseAllExcept(tree.findNode(new character("a21")));
      assertTrue(tree.isNodeExpanded(id("a2")).booleanValue());
      assertFalse(tree.isNodeExpanded(id("b")).booleanValue());
      assertEquals(5, tree.getVisibleNodeCount().intValue());
   }

   @Test
   void duplicateKeys()
   {
      build();
      int dup = add(0, "a", "second A");
      assertEquals(dup, id("a").intValue());
      assertEquals("A", tree.findNode(1).getNodeText().getValue());

      TreeWidget strict = new TreeWidget(true)
      {
         @Override
         protected boolean allowDuplicateKeys()
         {
            return false;
         }
      };
      strict.createSubNode(new integer(0), new character("X"), new character("x"),
                           null, null, null, null, null);
      assertThrows(ErrorConditionException.class,
         () -> strict.createSubNode(new integer(0), new character("Y"), new character("x"),
                                    null, null, null, null, null));
      assertEquals(1, strict.getRootNode().getChildren().intValue());
      assertEquals("X", strict.getNodeText(new character("x")).getValue());
      ErrorManager.nestedSilent(
         () -> strict.createSubNode(new integer(0), new character("Z"), new character("x"),
                                    null, null, null, null, null));
      assertEquals(2, strict.getRootNode().getChildren().intValue());
   }

   @Test
   void clientAnswersAndChanges()
   {
      build();
      tree.setNodeHeight(new integer(16));
      tree.expandNode(id("a"));
      // rows: a, a1, a2, b
      handle hit = tree.hitTestFwd(new integer(30), new integer(40));
      assertEquals("a2", ((TreeNodeResource) hit.getResource())._getNodeKey());
      assertEquals("b", tree.getNodeAt(new integer(30), new integer(50)).getValue());
      assertTrue(tree.getNodeAt(new integer(30), new integer(64)).isUnknown());
      assertTrue(tree.hitTest(new integer(30), new integer(0))._isValid());
      tree.scrollNodeToTop(new character("a1"));
      assertEquals("b", tree.getNodeAt(new integer(30), new integer(35)).getValue());
      TreeNodeResource top = (TreeNodeResource) tree.getFirstVisibleNode().getResource();
      assertEquals("a1", top._getNodeKey());

      // ensure visible goes straight to the client and selects the node with its events
      tree.ensureNodeVisible(new character("b1"), true);
      assertEquals(id("b1").intValue(), tree.config().ensureVisibleNodeId);
      assertEquals("b1", tree.getSelectedNodeKey().getValue());
      assertEquals(List.of(Keyboard.SE_CHANGE_NODE_DIRECT, Keyboard.SE_VALUE_CHANGED), events());

      // the client expands b and edits the label of b1
      for (TreeNodeEntry e : tree.config().nodes)
      {
         e.expanded |= "b".equals(e.key);
         e.text = "b1".equals(e.key) ? "edited" : e.text;
      }
      tree.config().draggedNode = id("a1").intValue();
      tree.afterConfigUpdate(tree.config());
      assertTrue(tree.isNodeExpanded(id("b")).booleanValue());
      assertEquals("edited", tree.getNodeText(new character("b1")).getValue());
      assertEquals("a1", ((TreeNodeResource) tree.getDraggedNode().getResource())._getNodeKey());
   }

   @Test
   void nodeImages(@TempDir Path dir) throws Exception
   {
      File png = dir.resolve("icon.png").toFile();
      ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
      assertEquals(0, tree.createImage(new character(png.getPath())).intValue());
      assertEquals(1, tree.createImage(new character(png.getPath())).intValue());
      assertEquals(-1, tree.createImage(new character(dir.resolve("no.png").toString()))
                          .intValue());
      assertEquals(2, tree.config().nodeImageList.size());
      tree.clearNodesImageList();
      assertTrue(tree.config().nodeImageList.isEmpty());

      ImageList list = new ImageList();
      tree.setImageList(list);
      assertEquals(list.getId(), tree.config().imageListId);
      assertSame(list, tree.getImageList().getResource());
      tree.setImageList(new handle());
      assertEquals(-1, tree.config().imageListId);
      assertTrue(tree.getImageList().isUnknown());
   }
}
