package com.belrifen.p2j.ui.client.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.Keyboard;
import com.belrifen.p2j.ui.TreeConfig;
import com.belrifen.p2j.ui.TreeWidget;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.FocusManager;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.event.Event;
import com.belrifen.p2j.ui.client.event.EventManager;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.gui.driver.OffscreenGuiDriver;
import com.belrifen.p2j.ui.client.gui.theme.ClassicTheme;
import com.belrifen.p2j.ui.client.widget.AbstractContainer;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.integer;
import com.belrifen.p2j.util.logical;

import java.awt.Canvas;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The GUI tree as the server pushes it: a server tree (a (a1, a2 (a21)), b (b1), c1 .. c15)
 * shown by the GUI client's tree, five rows high, on a display whose character units are pixels.
 */
class TreeGuiImplTest
{
   /** The source of the mouse events. */
   private static final Canvas SOURCE = new Canvas();

   /** The GUI driver, painting window 1. */
   private OffscreenGuiDriver driver;

   /** The server's tree. */
   private TreeWidget server;

   /** The client's tree, built from the server's config through the registry. */
   private TreeGuiImpl tree;

   /** The height of a row, in pixels. */
   private int row;

   /** The key codes of the triggers run on the tree (they reach its parent). */
   private final List<Integer> triggers = new ArrayList<>();

   /**
    * Start the GUI client, build the server's tree and show it in the client.
    */
   @BeforeEach
   void setUp()
   {
      driver = new OffscreenGuiDriver(new NativeRectangle(new NativePoint(0, 0),
                                                          new NativeDimension(800, 600)));
      GuiOutputManager om = new GuiOutputManager(driver, new CoordinatesConversion(1, 1));
      ThinClient.initialize(om);
      while (EventManager.nextEvent(0) != null)
      {
      }
      server = new TreeWidget(true);
      // enabled, as the frame that shows it makes it
      server.config().enabled = true;
      int a = add(0, "a", "Alpha");
      add(a, "a1", "A1");
      add(add(a, "a2", "A2"), "a21", "A21");
      add(add(0, "b", "Beta"), "b1", "B1");
      for (int i = 1; i <= 15; i++)
      {
         add(0, "c" + i, "C" + i);
      }
      tree = (TreeGuiImpl) om.getRegistry().reconstructWidget(server.config());
      new AbstractContainer<GuiOutputManager>()
      {
         @Override
         public void processKeyEvent(KeyInput e)
         {
            triggers.add(e.keyCode());
         }
      }.add(tree);
      row = new ClassicTheme().getTreeViewNodeHeight(tree.resolveFontCache());
      tree.setSize(200, 5 * row + 3);
      tree.doLayout();
   }

   /** Create a node on the server; return its id. */
   private int add(int parent, String key, String text)
   {
      integer id = new integer();
      server.createSubNode(new integer(parent), new character(text), new character(key),
                           new logical(), null, null, null, id);
      return id.intValue();
   }

   /** Get the key of the client's current node. */
   private String current()
   {
      return tree.getCurrentNode() == null ? null : tree.getCurrentNode().value.key;
   }

   /** Type keys on the body. */
   private void type(int... keys)
   {
      for (int key : keys)
      {
         tree.getBody().processKeyEvent(new KeyInput(tree.getBody(), 1, key));
      }
   }

   /** Type a key to the focused widget, as the client's event queue delivers it. */
   private void press(int key)
   {
      EventManager.dispatch(new KeyInput(null, KeyInput.KEY_PRESSED, key));
   }

   /** Hand a mouse event of the left button (with modifiers) at a point to the body. */
   private void mouse(int id, int x, int y, int clicks, int modifiers)
   {
      tree.getBody().processMouseEvent(new MouseEvent(SOURCE, id, 0L, modifiers, x, y, clicks,
                                                      false, MouseEvent.BUTTON1));
   }

   /** Press, release and click the left button at a point (clicks: 1 or 2). */
   private void click(int x, int y, int clicks)
   {
      mouse(MouseEvent.MOUSE_PRESSED, x, y, clicks, 0);
      mouse(MouseEvent.MOUSE_RELEASED, x, y, clicks, 0);
      mouse(MouseEvent.MOUSE_CLICKED, x, y, clicks, 0);
   }

   /** Turn the mouse wheel over the body, with modifiers, by a number of clicks. */
   private void wheel(int modifiers, int clicks)
   {
      tree.getBody().processMouseEvent(new MouseWheelEvent(SOURCE, MouseEvent.MOUSE_WHEEL, 0L,
                                                           modifiers, 5, 5, 0, false,
                                                           MouseWheelEvent.WHEEL_UNIT_SCROLL,
                                                           1, clicks));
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
   void scrollModelsAndWheel()
   {
      assertEquals(17, tree.vModel.getWidth());
      assertEquals(5, tree.vModel.getPage());
      assertEquals(0, tree.vModel.getPosition());
      assertEquals(200, tree.hModel.getPage());
      events();

      // three wheel clicks down: the top node is the fourth visible node, written to the config
      TreeConfig c = server.config();
      int a = c.nodes.get(0).nodeId;
      wheel(0, 3);
      assertEquals(3, tree.vModel.getPosition());
      assertEquals("c2", tree.topNode.value.key);
      assertEquals(tree.topNode.value.nodeId, c.topNode);
      assertEquals(a, c.triggerNode);
      assertEquals(c.topNode, c.scrollNodeCount);
      assertEquals(List.of(Keyboard.SE_CHANGE_TOP_VISIBLE_NODE), events());

      // the last page can't scroll past the end; the server reads the top node back
      tree.vModel.increment(100);
      assertEquals(12, tree.vModel.getPosition());
      assertEquals(server.nodeKeyToId(new character("c11")).intValue(),
                   server.getTopVisibleNodeId().intValue());

      // realized by the client and narrow, the widest node sets the content width; Ctrl scrolls
      // sideways
      tree.setSize(30, 5 * row + 3);
      tree.doLayout();
      assertTrue(tree.hModel.getWidth() > 30);
      assertEquals(30, tree.hModel.getPage());
      wheel(InputEvent.CTRL_DOWN_MASK, 3);
      assertEquals(3, tree.hModel.getPosition());
      assertEquals(12, tree.vModel.getPosition());
   }

   @Test
   void keysMoveAndExpand()
   {
      assertEquals("a", current());
      type(502);
      assertEquals("b", current());
      type(503);
      assertTrue(tree.getCurrentNode().value.expanded);
      assertEquals(18, tree.vModel.getWidth());
      type(503, 504, 504);
      assertEquals("b", current());
      assertFalse(tree.getCurrentNode().value.expanded);
      type(505, 42);
      assertEquals(20, tree.vModel.getWidth());
      type(508);
      assertEquals("b", current());
      type(506);
      assertEquals("c15", current());
      assertEquals(15, tree.vModel.getPosition());
      events();
      type('b');
      assertEquals("b", current());
      type(13);
      assertEquals(List.of(Keyboard.SE_CHANGE_TOP_VISIBLE_NODE, Keyboard.SE_VALUE_CHANGED),
                   events());
      type(502, 13);
      assertEquals(List.of(Keyboard.SE_VALUE_CHANGED, Keyboard.SE_DEFAULT_ACTION), events());
      KeyInput tab = new KeyInput(tree.getBody(), 1, 9);
      tree.getBody().processKeyEvent(tab);
      assertTrue(tab.isConsumed());
      assertSame(tree, FocusManager.getFocus());
   }

   @Test
   void keysTypedToFocusedTreeMoveTheSelection()
   {
      tree.requestFocus();
      press(502);
      assertEquals("b", current());
   }

   @Test
   void keyShownInItsWindowAtOnce()
   {
      WindowGuiImpl window = new WindowGuiImpl(WidgetId.nextID());
      window.setSize(400, 300);
      window.doLayout();
      window.setVisible(true);
      window.getContentPane().add(tree);
      tree.setLocation(10, 30);
      window.repaint();
      tree.requestFocus();
      press(502);
      int[] shown = pixels(window);
      window.repaint();
      assertArrayEquals(pixels(window), shown);
   }

   /** Get the pixels of a window's image. */
   private int[] pixels(WindowGuiImpl window)
   {
      BufferedImage image = driver.getWindowImage(window.getId().asInt());
      return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
   }

   @Test
   void enterOnFocusedTreeRaisesDefaultActionOnly()
   {
      tree.requestFocus();
      press(506);
      events();
      press(13);
      assertEquals(List.of(Keyboard.SE_DEFAULT_ACTION), events());
      // the key never reaches the frame, so no default button is pressed
      assertFalse(triggers.contains(13));
   }

   @Test
   void serverChangeShownWithoutUpdateCall()
   {
      add(0, "d", "D");
      assertEquals(18, tree.vModel.getWidth());
   }

   @Test
   void keysOnEmptyAndUnfocusedTree()
   {
      server.clearAll();
      tree.afterConfigUpdate(tree.config());
      type(501, 502, 505, 506, 507, 508, 503, 42);
      assertNull(current());
      add(0, "n", "N");
      tree.afterConfigUpdate(tree.config());
      tree.currentNode = null;
      type(501, 508, 506);
      assertEquals("n", current());
   }

   @Test
   void clicksAndCheckBox()
   {
      server.setCheckBoxes(new logical(true));
      server.setShowButtons(new logical(true));
      tree.afterConfigUpdate(tree.config());
      int fontHeight = tree.resolveFontCache().height;
      int box = new ClassicTheme().getTreeViewCheckBoxWidth(fontHeight, row, true, true);
      // the label of the second row, b
      click(22 + box, row + row / 2, 1);
      assertEquals("b", current());
      assertEquals(List.of(Keyboard.SE_NODE_CLICK, Keyboard.SE_OCX_MOUSE_CLICK), triggers);
      // its check box toggles, and nothing else happens
      triggers.clear();
      click(24, row + 3, 1);
      assertTrue(tree.getCurrentNode().value.checked);
      assertEquals(List.of(), triggers);
      // the expander of a, and a double click on its label, toggle its expansion
      click(7, row / 2, 1);
      assertTrue(tree.findNodeById(tree.config().nodes.get(0).nodeId).value.expanded);
      server.setDblClickExpanding(new logical(true));
      click(22 + box, row / 2, 2);
      assertFalse(tree.getCurrentNode().value.expanded);
      assertEquals(Keyboard.SE_OCX_MOUSE_DBL_CLICK, triggers.get(triggers.size() - 1));
      // the current node is painted highlighted
      driver.selectWindow(1);
      driver.resizeWindow(300, 200);
      ((AbstractContainer<?>) tree.parent()).setSize(300, 200);
      tree.repaint();
      assertEquals(0x000080, driver.getWindowImage(1).getRGB(22 + box, 1) & 0xFFFFFF);
      // a node's tool tip shows below the pointer and goes when the pointer leaves
      tree.getCurrentNode().value.tooltip = "Tip";
      mouse(MouseEvent.MOUSE_MOVED, 22 + box, row / 2, 0, 0);
      assertEquals(0, driver.getWindowImage(1).getRGB(22 + box, row / 2 + 20) & 0xFFFFFF);
      mouse(MouseEvent.MOUSE_EXITED, 22 + box, row / 2, 0, 0);
      assertEquals(0xFFFFFF, driver.getWindowImage(1).getRGB(22 + box, row / 2 + 20) & 0xFFFFFF);
   }

   @Test
   void dragAndDropMovesSubtree()
   {
      type(503);
      // rows: a, a1, a2, b: a dropped on its child a1 stays, then drag a2 onto b
      TreeGuiImpl.TreeNode a = tree.getCurrentNode();
      mouse(MouseEvent.MOUSE_PRESSED, 25, row / 2, 1, InputEvent.BUTTON1_DOWN_MASK);
      mouse(MouseEvent.MOUSE_DRAGGED, 27, row / 2, 0, InputEvent.BUTTON1_DOWN_MASK);
      mouse(MouseEvent.MOUSE_RELEASED, 45, row + row / 2, 1, 0);
      assertSame(tree.rootNode, a.parent);
      assertEquals("a1", a.nodes.get(0).value.key);
      int a2y = 2 * row + row / 2;
      int by = 3 * row + row / 2;
      mouse(MouseEvent.MOUSE_PRESSED, 42, a2y, 1, InputEvent.BUTTON1_DOWN_MASK);
      mouse(MouseEvent.MOUSE_DRAGGED, 44, a2y, 0, InputEvent.BUTTON1_DOWN_MASK);
      assertEquals(tree.getCurrentNode().value.nodeId, tree.config().draggedNode);
      mouse(MouseEvent.MOUSE_DRAGGED, 25, by, 0, InputEvent.BUTTON1_DOWN_MASK);
      mouse(MouseEvent.MOUSE_RELEASED, 25, by, 1, 0);

      TreeGuiImpl.TreeNode a2 = tree.getCurrentNode();
      assertEquals("b", a2.parent.value.key);
      assertEquals(a2.parent.value.nodeId, a2.value.parentId);
      assertSame(a2, a2.parent.nodes.get(1));
      assertEquals("a21", a2.nodes.get(0).value.key);
      assertTrue(a2.parent.value.expanded);
      assertFalse(a2.value.expanded);
      assertEquals(0, tree.config().draggedNode);
      assertEquals(0, tree.config().draggedOverNode);
   }

   @Test
   void serverReadsClientChanges()
   {
      server.setCheckBoxes(new logical(true));
      tree.afterConfigUpdate(tree.config());
      type(502, 503, 502, 32);
      // a click on b1's label (its NODE-CLICK trigger runs on the server) takes the changes there
      int fontHeight = tree.resolveFontCache().height;
      click(42 + new ClassicTheme().getTreeViewCheckBoxWidth(fontHeight, row, true, true),
            2 * row + 2,
            1);
      assertEquals("b1", server.getSelectedNodeKey().getValue());
      assertTrue(server.isNodeExpanded(server.nodeKeyToId(new character("b"))).booleanValue());

      // the server's hit test reaches the body: the third row's label, and no label at its right
      assertEquals("b1", server.getNodeAt(new integer(45), new integer(2 * row + 2)).getValue());
      assertTrue(server.getNodeAt(new integer(190), new integer(2 * row + 2)).isUnknown());

      // a push from the server rebuilds the client's nodes, keeping the check mark it read back
      server.expandNode(server.nodeKeyToId(new character("a")));
      tree.afterConfigUpdate(tree.config());
      assertEquals(20, tree.vModel.getWidth());
      assertTrue(tree.getCurrentNode().value.checked);

      // the server focuses a node: the client scrolls it into view
      server.setSelectedNodeKey(new character("c15"));
      tree.afterConfigUpdate(tree.config());
      assertEquals("c15", current());
      assertEquals(15, tree.vModel.getPosition());
   }
}
