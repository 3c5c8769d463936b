package com.belrifen.p2j.ui;

import com.belrifen.p2j.ui.ocx.TreeViewNodeObject;
import com.belrifen.p2j.util.BaseDataType;
import com.belrifen.p2j.util.ErrorManager;
import com.belrifen.p2j.util.LegacyAttribute;
import com.belrifen.p2j.util.NumberType;
import com.belrifen.p2j.util.UnimplementedFeature;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.comhandle;
import com.belrifen.p2j.util.handle;
import com.belrifen.p2j.util.integer;
import com.belrifen.p2j.util.logging.CentralLogger;
import com.belrifen.p2j.util.logical;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Base class implementing tree widget functionality.
 *
 * <p>In addition to basic implementation of {@link TreeFace} methods, it provides buffering
 * API for batching subtree creation: the tree rebuild mode and basic node entry implementation.
 */
public abstract class TreeWidgetBase
extends ControlEntityExt<TreeConfig>
implements TreeFace
{
   /** The logger */
   protected final static CentralLogger LOG =
      CentralLogger.get(TreeWidgetBase.class.getName()); 

   /** Tree rebuild mode: 0=OFF, >0=ON (number of nested <code>true</code> calls) */
   protected int buildingTree = 0;

   /** The ID of the next created node. */
   private int nextId = 0;

   /** Buffered focused node ID */
   private int focusedNodeId;
   
   /** Buffered trigger flag */
   private boolean triggerSelectedNode;

   /** Buffered node list saving flag */
   private boolean pendingPushNodes;
   
   /** Buffered attribute names */
   private List<String> pendingAttrs = new ArrayList<>();
   
   /** Buffered attribute values */
   private List<Object> pendingAttrValues = new ArrayList<>();

   /** Hash map of nodes by their ID values. */ 
   private HashMap<Integer, TreeNodeResource> nodesById = new HashMap<>();

   /** Hash map of nodes by their key values. */ 
   private HashMap<String, TreeNodeResource> nodesByKey = new HashMap<>();

   /** List of all nodes by global index. */
   private LinkedList<TreeNodeResource> nodesByIndices = new LinkedList<>();

   /** Tree's node image list bound as a handle. */
   private handle nodeImageListHandle;

   /** The root node. */
   private TreeNodeResource rootNode = createNode("", "", null);

   public TreeWidgetBase(boolean isDynamic, TreeConfig cfg)
   {
      super(isDynamic, cfg);
      // The root is always registered under ID 0 and key "", and it holds index 0 of the global
      // list.
      nodesById.put(0, rootNode);
      nodesByKey.put("", rootNode);
      nodesByIndices.add(rootNode);
   }

   @Override
   public void afterConfigUpdate(TreeConfig config)
   {
      List<TreeNodeEntry> clientModifiableNodes = 
         getAttr("nodes", () -> this.config.nodes);

      if (clientModifiableNodes == null)
      {
         return;
      }
      for (TreeNodeEntry e : clientModifiableNodes)
      {
         int id = e.nodeId;
         TreeNodeResource node = nodesById.get(id);
         if (node == null)
         {
            LOG.severe("Cannot find node with ID: " + id);
            // TODO: should cancel update?
            continue;
         }

         assert node != null;
         
         node.loadFromEntry(e);
      }
   }
   
   /**
    * Check if all provided parameters are known.
    *
    * @param    val
    *           A list of values to check to be known.
    *
    * @return   {@code true} if all provided values are known, {@code false} otherwise. 
    */
   protected static boolean assertKnown(BaseDataType... val)
   {
      for (BaseDataType v : val)
      {
         if (v == null || v.isUnknown())
         {
            return false;
         }
      }
      return true;
   }

   /**
    * Check for {@code null} and unknown values in command arguments and apply a method that
    * operates on a tree node if the arguments are all known.
    * 
    * @param   <T>
    *          Option type of the method return value.
    *
    * @param   nodeId
    *          The node ID.  Assumed {@code null} and unknown input is disallowed.
    * @param   argsToCheck
    *          A list of arguments that must be checked to be known.
    * @param   dflt
    *          A default value to return when applying the body to the given tree node is in-valid.
    * @param   body
    *          The method to apply to the node if all inputs are known.
    * @param   findNode
    *          The method that finds the node.
    * @return  The result of applying the method or provided default value.
    */
   protected static <T extends BaseDataType> T doWithNodeImpl(BaseDataType nodeId,
                                                              BaseDataType[] argsToCheck,
                                                              T dflt,
                                                              Function<TreeNodeResource, T> body,
                                                              Function<BaseDataType, TreeNodeResource> findNode)
   {
      if (argsToCheck != null)
      {
         for (BaseDataType v : argsToCheck)
         {
            if (v == null || v.isUnknown())
            {
               return dflt;
            }
         }
      }
      if (nodeId != null && !nodeId.isUnknown())
      {
         TreeNodeResource n = findNode.apply(nodeId);
         if (n != null)
         {
            return body.apply(n);
         }
      }
      return dflt;
   }

   /**
    * Get the ID of the node referenced by the given handle.
    *
    * @param   value
    *          The handle of the node.
    *
    * @return  The node ID or {@link Integer#MIN_VALUE} if the handle is {@code null} or unknown.
    */
   private static int getNodeIdFrom(handle value)
   {
      // Integer.MIN_VALUE marks "no node" and is stored as-is. For example, it clears the drop
      // highlight or the selection request.
      int nodeId = Integer.MIN_VALUE;
      if (value != null && !value.isUnknown())
      {
         nodeId = ((TreeNodeResource)value.getResource()).getNodeId().intValue();
      }
      return nodeId;
   }

   @Override
   public void clearAll()
   {
      LOG.fine(() -> "Clear all");
      rootNode._removeCollection();
   }

   @Override
   public void clearNodesImageList()
   {
      LOG.fine(() -> "Clear node image list");
      List<Integer> nodeImageList = config.nodeImageList;
      if (nodeImageList.isEmpty())
      {
         return;
      }
      // Client-side images are released first. The list itself is only emptied when the attribute
      // is applied.
      LogicalTerminal.getClient().removeGlobalImages(getId(), nodeImageList);
      setAttr("nodeImageList", nodeImageList, new ArrayList<>(), vv -> nodeImageList.clear());
   }

   @Override
   public void collapseAll()
   {
      LOG.fine("Collapse all");
      setAllNodesExpanded(false, null, null);
   }

   @Override
   public void collapseAllExcept(handle node)
   {
      LOG.fine(() -> "Collapse all except: " + node);
      // An unknown or null handle means no exception, so every node collapses.
      TreeNodeResource n = node == null || node.isUnknown() ? null :
                           (TreeNodeResource)node.getResource();
      setAllNodesExpanded(false, null, n);
   }

   @Override
   public void collapseNode(NumberType nodeId)
   {
      LOG.fine(()-> "Collapse node: " + nodeId);
      doWithNode(nodeId, null, n -> { n.setNodeExpanded(new logical(false)); });
   }

   @Override
   public integer createImage(character fileName)
   {
      // Returns the new image's position in the node image list, not the client image ID, or -1
      // when the name is unknown or loading fails. Example: with 2 images already listed, the new
      // one returns 2.
      if (fileName == null || fileName.isUnknown())
      {
         return new integer(-1);
      }

      String fn = fileName.toStringMessage();
      LOG.fine(() -> "Create image: " + fn);
      int id = LogicalTerminal.loadGlobalImage(getId(), fn);
      if (id < 0)
      {
         LOG.warning(() -> "Cannot create image: " + fn);
         return new integer(-1);
      }
      List<Integer> nodeImageList = config.nodeImageList;
      int index = nodeImageList.size();
      // A fresh list is built so that setAttr receives distinct old and new values.
      List<Integer> newList = new ArrayList<>(nodeImageList);
      newList.add(id);
      setAttr("nodeImageList", nodeImageList, newList, vv -> config.nodeImageList = newList);
      return new integer(index);
   }

   @Override
   public integer createMergedImage(integer widthInPixels, character imageList)
   {
      LOG.fine(() -> "Create merged image: " + widthInPixels + ", " + imageList);
      UnimplementedFeature.todo("CREATE-MERGED-IMAGE is to be implemented.");
      return widthInPixels;
   }

   @Override
   public void createSubNode(NumberType parentId,
                             character nodeText,
                             character nodeKey,
                             logical mayHaveChildren,
                             NumberType nodeIcon,
                             NumberType expandedIcon,
                             character dispTipText,
                             integer outNodeId)
   {
      LOG.fine(() -> String.format(
         "Create subnode: of parent %1$d, text '%2$s', key '%3$s', has children %4$s, icon %5$d, expand icon %6$d, tooltip '%7$s",
         parentId != null ? parentId.intValue() : -1,
         nodeText != null ? nodeText.toStringMessage() : "<null>",
         nodeKey != null ? nodeKey.toStringMessage() : "<null>",
         mayHaveChildren != null ? mayHaveChildren.toStringMessage() : "<null>",
         nodeIcon != null ? nodeIcon.intValue() : - 1,
         expandedIcon != null ? expandedIcon.intValue() : -1,
         dispTipText != null ? dispTipText.toStringMessage() : "<null>"));

      if (!assertKnown(parentId, nodeText, nodeKey))
      {
         return;
      }

      // ID 0 goes straight to the root. Any other ID must already be registered, otherwise nothing
      // is created.
      int id = parentId.intValue();
      TreeNodeResource parent = id == 0 ? rootNode : findNode(parentId.intValue());
      if (parent == null)
      {
         return;
      }
      // The node is appended as the last child. Icons, the children flag and the tooltip are
      // applied afterwards, and one pushNodes sends them all together.
      handle node = parent._getNodes()._addNodeImpl(null,
                                                    TreeNodeCollectionResource.Location.LAST,
                                                    nodeKey,
                                                    nodeText,
                                                    false);
      if (node == null || node.isUnknown())
      {
         LOG.warning("Cannot create node");
         return;
      }
      TreeNodeResource nodeResource = (TreeNodeResource)node.getResource();

      nodeResource.setNodeIcon(nodeIcon);
      nodeResource.setExpandNodeIcon(expandedIcon);

      // An unknown children flag or tooltip leaves the node's default in place.
      if (assertKnown(mayHaveChildren))
      {
         nodeResource._setHasChildren(mayHaveChildren.booleanValue());
      }

      if (assertKnown(dispTipText))
      {
         nodeResource._setTooltip(dispTipText.getValue());
      }

      // TODO: assign the tree root as a node parent ID?
      pushNodes();

      // The out parameter is optional, and it receives the new node's ID.
      if (outNodeId != null)
      {
         integer nodeNum = nodeResource.getNodeId();
         LOG.fine(() -> "-> node Id: " + nodeNum.intValue());
         outNodeId.assign(nodeNum);
      }
   }

   @Override
   public void delete()
   {
      LOG.fine("Delete");
      // When the resource deletion declines, neither the widget nor the node tree is deleted. The
      // root goes last, after the widget itself.
      if (!resourceDelete())
      {
         return;
      }

      super.delete();

      rootNode.delete();
   }

   @Override
   public void deleteChildNodes(NumberType nodeId)
   {
      // The whole subtree removal runs in one rebuild block, so the node list is pushed once at
      // the end. The loop keeps removing the first child until the parent reports no children.
      doWithNode(nodeId, null, n -> 
      {
         setBuildingTree(new logical(true));
         LOG.fine(() -> "Delete subtree of : " + n);

         while (n.getChildren().intValue() > 0)
         {
            TreeNodeResource childNode = (TreeNodeResource)n.getChildNode().getResource();
            assert childNode != null;
            removeNode(childNode.getNodeId());
         }

         setBuildingTree(new logical(false));
      });
   }

   @Override
   public void expandAll()
   {
      LOG.fine("Expand all");
      setAllNodesExpanded(true, null, null);
   }

   @Override
   public void expandNode(NumberType nodeId)
   {
      LOG.fine(() -> "Expand node: " + nodeId);
      doWithNode(nodeId, null, n -> n.setNodeExpanded(new logical(true)));
   }

   @Override
   public handle findNode(character nodeKey)
   {
      handle rc = doWithNode(nodeKey, null, new handle(), handle::new);
      if (!rc._isValid())
      {
         LOG.warning(() -> "Node not found for the key: " + nodeKey);
      }
      return rc;
   }

   @Override
   public handle findNode(NumberType nodeId)
   {
      handle rc = doWithNode(nodeId, null, new handle(), handle::new);
      if (!rc._isValid())
      {
         LOG.warning(() -> "Node not found for the Id: " + nodeId);
      }
      return rc;
   }

   @Override
   public handle getDraggedNode()
   {
      return new handle(findNode(getAttr("draggedNode", () -> config.draggedNode)));
   }

   @Override
   public handle getDraggedOverNode()
   {
      return new handle(findNode(getAttr("draggedOverNode", () -> config.draggedOverNode)));

   }

   @Override
   public handle getDropHighlight()
   {
      // A drop highlight of Integer.MIN_VALUE yields an unknown handle. Any other ID is looked up
      // directly, so an unregistered ID gives a handle to null.
      if (getAttr("dropHighlightNodeId", () -> config.dropHighlightNodeId) == Integer.MIN_VALUE)
      {
         return new handle();
      }
      TreeNodeResource node =
         nodesById.get(getAttr("dropHighlightNodeId", () -> config.dropHighlightNodeId));
      return new handle(node);
   }

   public int getDropHighlightNodeId()
   {
      return getAttr("dropHighlightNodeId", () -> config.dropHighlightNodeId);
   }
   
   @Override
   public void getFirstChildNode(NumberType parent, integer childId, character childKey)
   {
      _getNodeInfo(parent, childId, childKey, n ->
      {
         TreeNodeCollectionResource nodes = n._getNodes();
         return nodes._getCount() > 0 ? nodes._getNode(0) : null;
      });
   }

   @Override
   public integer getFirstNode()
   {
      TreeNodeResource node = rootNode._getNodes()._getNode(0);
      return node == null ?  new integer() : new integer(node._getNodeId());
   }

   @Override
   public handle getFirstVisibleNode()
   {
      int id = _getTopVisibleNodeId();
      // IDs of 0 or below, including the Integer.MIN_VALUE sentinel, map to the root.
      if (id <= 0)
      {
         return new handle(rootNode);
      }
      return new handle(findNode(id));
   }

   @Override
   public handle getFocusedAndSelectedNode()
   {
      return getSelectedNode();
   }

   @Override
   public character getFocusedAndSelectedNodeKey()
   {
      handle node = getFocusedAndSelectedNode();
      if (node.isUnknown())
      {
         return new character();
      }
      return ((TreeNodeResource)node.getResource()).getNodeKey();
   }
   
   @Override
   public handle getFocusedNode()
   {
      return getSelectedNode();
   }

   @Override
   public character getFocusedNodeKey()
   {
      handle fn = getFocusedNode();
      if (fn.isUnknown())
      {
         return new character();
      }
      return ((TreeNodeResource)fn.getResource()).getNodeKey();
   }

   @Override
   public handle getImageList()
   {
      return nodeImageListHandle == null ? new handle() : new handle(nodeImageListHandle);
   }

   @Override
   public integer getIndentation()
   {
      return new integer(getAttr("indentation", () -> config.indentation));
   }
   
   @Override
   @LegacyAttribute(name = "LINE-STYLE")
   public integer getLineStyle()
   {
      return new integer(0);
   }

   @Override
   public character getNewNodeLabel()
   {
      return new character(getAttr("newLabel", () -> config.newLabel));
   }

   /**
    * Returns the node that follows the given ID in the iterator's traversal order. The result is
    * unknown when the ID is last, is not found, or is null.
    */
   @Override
   public integer getNextNode(NumberType treeNodeId)
   {
      if (treeNodeId != null)
      {
         boolean nextNode = false;  
         for (Iterator<TreeNodeResource> it = rootNode._getNodes().recursiveIterator(true);
              it.hasNext(); )
         {
            TreeNodeResource node = it.next();
            if (nextNode)
            {
               return node.getNodeId();
            }
            nextNode = node._getNodeId() == treeNodeId.intValue();
         }
      }

      return new integer();
   }

   @Override
   public void getNextSiblingNode(NumberType siblingId, integer nextId, character nextKey)
   {
      _getNodeInfo(siblingId, nextId, nextKey, n ->
      {
         TreeNodeResource parent = n._getParent();
         if (parent == null)
         {
            return null;
         }
         TreeNodeCollectionResource coll = parent._getNodes();
         int index = coll._indexOf(n);
         // There is a next sibling only when the node is not last in its parent's collection.
         // Example: with 3 children, indexes 0 and 1 have one, index 2 does not.
         if (index >= 0 && index < coll._getCount() - 1)
         {
            return coll._getNode(index + 1);
         }
         return null;
      });
   }
   
   @Override
   public character getNodeAt(NumberType xPixels, NumberType yPixels)
   {
      character unknown = new character();
      
      if (!assertKnown(xPixels, yPixels))
      {
         return unknown;
      }

      // An ID of -1 skips the client query, and the result is unknown.
      int id = getId();
      if (id != -1)
      {
         Integer nodeId = LogicalTerminal.getClient().findTreeNodeByRelativeCoordinates(id,
            xPixels.intValue(),
            yPixels.intValue());
         if (nodeId != null)
         {
            TreeNodeResource node = findNode(nodeId.intValue());
            if (node != null)
            {
               return node.getNodeKey();
            }
         }
      }
      
      return unknown;
   }

   @Override
   public boolean getNodeBold(character nodeKey)
   {
      handle node = findNode(nodeKey);
      return node != null && !node.isUnknown() && ((TreeNodeResource)node.getResource()).bold;
   }

   @Override
   public integer getNodeFgColor(NumberType nodeId)
   {
      return doWithNode(nodeId, null, new integer(), n -> new integer(n.getFgColor()));
   }

   @Override
   public logical getNodeHasChildren(NumberType nodeId)
   {
      if (!assertKnown(nodeId))
      {
         return new logical();
      }
      handle node = findNode(nodeId);
      return new logical(!node.isUnknown() && ((TreeNodeResource)node.getResource())._getHasChildren()); 
   }

   @Override
   public integer getNodeHeight()
   {
      return new integer(getAttr("nodeHeight", () -> config.nodeHeight));
   }

   @Override
   public integer getNodeLevel(character nodeKey)
   {
      return doWithNode(nodeKey, null, new integer(), n -> new integer(n._getNodeLevel()));
   }

   @Override
   public handle getNodes()
   {
      return rootNode.getNodes();
   }

   @Override
   public character getNodeText(character nodeKey)
   {
      return doWithNode(nodeKey, null, new character(), TreeNodeResource::getNodeText);
   }

   @Override
   public logical getNodeVisibleInViewPort(character nodeKey)
   {
      UnimplementedFeature.unsupported("GET-NODE-VISIBLE-IN-VIEWPORT is unsupported");
      return new logical();
   }

   @Override
   public void getParentNode(NumberType nodeId, integer parentId, character parentKey)
   {
      _getNodeInfo(nodeId, parentId, parentKey, TreeNodeResource::_getParent);
   }

   @Override
   public void getPrevSiblingNode(NumberType siblingId, integer prevId, character prevKey)
   {
      _getNodeInfo(siblingId, prevId, prevKey, n ->
      {
         TreeNodeResource parent = n._getParent();
         if (parent == null)
         {
            return null;
         }
         TreeNodeCollectionResource coll = parent._getNodes();
         int index = coll._indexOf(n);
         // Index 0 is the first child and has no previous sibling.
         if (index >= 1)
         {
            return coll._getNode(index - 1);
         }
         return null;
      });
   }

   @Override
   public String getPrivateData(character nodeKey)
   {
      handle node = findNode(nodeKey);
      return node == null || node.isUnknown() ? "" : ((TreeNodeResource)node.getResource()).tag;
   }

   @Override
   public logical getRemoveNodeOnCollapse()
   {
      return new logical(getAttr("removeNodeOnCollapse", () -> config.removeNodeOnCollapse));
   }

   @Override
   public integer getRowHeight()
   {
      // Row height is the font size plus one pixel, and it is unknown when the font size is
      // unknown.
      integer fntSize = getFontSize();
      return fntSize.isUnknown() ? new integer() : new integer(fntSize.intValue() + 1);
   }

   @Override
   public character getScreenValue()
   {
      return frame != null ? frame.getScreenValue(this, true) : super.getScreenValue();
   }

   @Override
   public integer getScrollNodeCount()
   {
      return new integer(getAttr("scrollNodeCount", () -> config.scrollNodeCount));
   }

   @Override
   public integer getScrollWheelLines()
   {
      return new integer(getAttr("scrollWheelLines", () -> config.scrollWheelLines));
   }

   @Override
   public handle getSelectedNode()
   {
      return new handle(_getFocusedNode());
   }

   @Override
   public void getSelectedNodeColors(integer backgroundColor, integer foregroundColor)
   {
      if (backgroundColor != null)
      {
         backgroundColor.assign(new integer(config.getSelectedNodeBackgroundColor()));
      }
      if (foregroundColor != null)
      {
         foregroundColor.assign(new integer(config.getSelectedNodeForegroundColor()));
      }
   }

   @Override
   public integer getSelectedNodeId()
   {
      return new integer(_getFocusedNodeId());
   }

   @Override
   public character getSelectedNodeKey()
   {
      TreeNodeResource node = _getFocusedNode();
      return node == null ? new character() : node.getNodeKey();
   }

   @Override
   @LegacyAttribute(name = "STYLE")
   public integer getStyle()
   {
      return new integer(0);
   }

   @Override
   public integer getTopVisibleNodeId()
   {
      return new integer(_getTopVisibleNodeId());
   }

   @Override
   public handle getTriggerNode()
   {
      int nodeId = getAttr("triggerNode", () -> config.triggerNode);
      // Trigger node 0, which is also set when the previous focus was not a node, maps to the
      // root.
      if (nodeId <= 0)
      {
         return new handle(rootNode);
      }
      return new handle(findNode(nodeId));
   }

   @Override
   public integer getVisibleNodeCount()
   {
      // The count covers every node the iterator yields. The root is not included.
      int nodeCount = 0;

      for (Iterator<TreeNodeResource> it = rootNode._getNodes().recursiveIterator(true);
           it.hasNext(); nodeCount++)
      {
         it.next();
      }

      return new integer(nodeCount);
   }

   @Override
   public integer getVisibleRowCount()
   {
      // Floating-point division with a floor. Example: a 100-pixel height and 13-pixel rows give 7
      // visible rows.
      float rowHeight = getRowHeight().intValue();
      float widHeight = getHeightPixels().intValue();
      return new integer((int)Math.floor(widHeight / rowHeight));
   }

   @Override
   public comhandle hitTest(NumberType xPixels, NumberType yPixels)
   {
      if (xPixels == null || xPixels.isUnknown() || yPixels == null || yPixels.isUnknown())
      {
         return new comhandle();
      }
      TreeNodeResource node = getNodeByCoordinates(xPixels.intValue(), yPixels.intValue());
      return node != null ? TreeViewNodeObject.newInstance(node) :
                                 new comhandle();
   }

   @Override
   public handle hitTestFwd(NumberType xPixels, NumberType yPixels)
   {
      if (xPixels == null || xPixels.isUnknown() || yPixels == null || yPixels.isUnknown())
      {
         return new handle();
      }
      TreeNodeResource node = getNodeByCoordinates(xPixels.intValue(), yPixels.intValue());
      return node == null ? new handle() : new handle(node);
   }
   
   @Override
   public logical isBuildingTree()
   {
      return new logical(buildingTree > 0);
   }
   
   @Override
   public logical isCheckBoxes()
   {
      return new logical(config.checkBoxes);
   }
   
   @Override
   public logical isDblClickExpanding()
   {
      return new logical(getAttr("expandOnDoubleClick", () -> config.expandOnDoubleClick));
   }

   @Override
   public logical isDragDrop()
   {
      return new logical(getAttr("dragDrop", () -> config.dragDrop));
   }

   @Override
   public logical isDragDropOtherTree()
   {
      UnimplementedFeature.todo("ALLOW-DRAG-DROP-OTHER-TREE is to be implemented.");
      return new logical(false);
   }

   @Override
   public logical isExpandOnEnter()
   {
      return new logical(getAttr("expandOnEnter", () -> config.expandOnEnter));
   }

   @Override
   public logical isExpandOnSingleClick()
   {
      return new logical(getAttr("expandOnSingleClick", () -> config.expandOnSingleClick));
   }

   @Override
   public logical isMultiSelect(logical extended)
   {
      UnimplementedFeature.unsupported("MULTI-SELECT attribute is not supported");
      return new logical(false);
   }

   @Override
   public logical isNodeExpanded(NumberType nodeId)
   {
      return doWithNode(nodeId, null, new logical(), TreeNodeResource::isNodeExpanded);
   }

   @Override
   public logical isShowButtons()
   {
      return new logical(getAttr("showExpandIcon", () -> config.showExpandIcon));
   }

   @Override
   public logical isTextEdit()
   {
      return new logical(getAttr("textEdit", () -> config.textEdit));
   }

   @Override
   public integer nodeKeyToId(character key)
   {
      if (!assertKnown(key))
      {
         return new integer();
      }
      TreeNodeResource node = findNode(key.toStringMessage());
      if (node == null)
      {
         return new integer();
      }
      return new integer(node.nodeId);
   }

   @Override
   public void pushWidgetAttr(String name, Object value)
   {
      // In rebuild mode, attribute pushes are queued in two parallel lists that must stay the same
      // length. They are sent in one batch when the rebuild ends.
      if (buildingTree > 0)
      {
         pendingAttrs.add(name);
         pendingAttrValues.add(value);
         return;
      }

      super.pushWidgetAttr(name, value);
   }

   @Override
   public void pushWidgetAttr(String[] names, Object[] values)
   {
      if (buildingTree > 0)
      {
         pendingAttrs.addAll(Arrays.asList(names));
         pendingAttrValues.addAll(Arrays.asList(values));
         return;
      }

      super.pushWidgetAttr(names, values);
   }

   /**
    * Removing a node also removes its subtree. If the focused node is inside that subtree, a
    * replacement focus is chosen first. The root has no parent and can never be removed this way.
    */
   @Override
   public void removeNode(NumberType nodeId)
   {
      doWithNode(nodeId, null, n -> 
      {
         LOG.fine(() -> "Removing " + n);
         
         TreeNodeResource parent = n._getParent();
         if (parent == null)
         {
            LOG.warning(() -> "Attempt to delete the tree root, ignored");
            return;
         }
         TreeNodeCollectionResource children = parent._getNodes();
         
         // if the focused node is a part of this subtree, a new focused node must be set
         TreeNodeResource newFocused = null; 
         // Walks up from the focused node to the root. Finding n on that path means the focus lies
         // in the doomed subtree; a focus on no node lies in none.
         TreeNodeResource node = _getFocusedNode();
         while (node != null && node != rootNode)
         {
            if (node == n)
            {
               // focus the next level up (sibling or parent)
               int nodeChildIndex = children._indexOf(n);

               assert nodeChildIndex >= 0;
               
               // Priority for the new focus: previous sibling, then the parent unless it is the
               // root, then the next sibling, and finally the root, which leaves nothing selected.
               if (nodeChildIndex > 0)
               {
                  // attach to the previous sibling, if any
                  newFocused = children._getNode(nodeChildIndex - 1);
               }
               else
               if (parent != rootNode)
               {
                  // no previous sibling - attach to parent
                  newFocused = parent;
               }
               else
               if (nodeChildIndex < children._getCount() - 1)
               {
                  // deleting first child, attach to next sibling 
                  newFocused = children._getNode(nodeChildIndex + 1);
               }
               else
               {
                  // deleting the last node, leave nothing selected 
                  newFocused = rootNode;
               }
               break;
            }
            node = node._getParent();
         }
         children._removeNode(n, null);
         
         // The new focus is set after removal and always fires value-changed. It is applied before
         // pushNodes so a buffered focus and the node list stay consistent.
         if (newFocused != null)
         {
            _setSelectedNode(newFocused._getNodeId(), true); 
         }
         pushNodes();
      });
   }
   
   @Override
   public void scrollNodeToTop(character nodeKey)
   {
      doWithNode(nodeKey, null,
         n -> { setAttr("topNode", config.topNode, n._getNodeId(), val -> config.topNode = val); });
   }

   @Override
   public void scrollVertical(NumberType linesWheelClicks)
   {
      UnimplementedFeature.unsupported("SCROLL-VERTICAL is unsupported");
   }

   @Override
   public void selectSetFirstVisibleNode(NumberType nodeId)
   {
      int id = nodeId == null || nodeId.isUnknown() ? Integer.MIN_VALUE : nodeId.intValue();
      setAttr("topNode", config.topNode, id, val -> config.topNode = val);
      setAttr("focusedNodeId", config.focusedNodeId, id, val -> config.focusedNodeId = val);
   }

   /**
    * Enters or leaves tree rebuild mode, which may be nested. Every known true call raises the
    * counter and every known false call lowers it. Only the false call that brings it to zero or
    * below flushes what was buffered. An unknown or null argument changes nothing. Example: true,
    * true, false leaves the counter at 1 and nothing is flushed; a second false flushes.
    */
   @Override
   public void setBuildingTree(logical isBuilding)
   {
      if (!assertKnown(isBuilding))
      {
         return;
      }
      boolean bldTree = isBuilding.booleanValue();
      LOG.fine(() -> "Building tree mode: " + (bldTree ? "ON" : "OFF"));
      if (bldTree)
      {
         buildingTree++;
      }
      else
      {
         buildingTree--;
      }

      // Only the outermost true call takes a snapshot of the current focus. Nested calls keep
      // whatever focus was buffered since then.
      if (buildingTree == 1 && bldTree)
      {
         // start the buffering remembering the current focused node ID
         focusedNodeId = config.focusedNodeId; 
      }
      else
      if (buildingTree <= 0)
      {
         // turn off the buffering, save pending changes if any

         buildingTree = 0;
         // The flag must stay set while pushNodes runs, because pushNodes uses it to decide
         // whether to compare against the stored node list. It is cleared only afterwards.
         if (pendingPushNodes)
         {
            pushNodes();
            pendingPushNodes = false;
         }
         // This goes through the overridden pushWidgetAttr. The counter is already zero here, so
         // the buffered names and values reach the superclass in one call, in the order they were
         // recorded.
         if (!pendingAttrs.isEmpty())
         {
            // save all buffered attribute changes
            pushWidgetAttr(pendingAttrs.toArray(new String[0]), pendingAttrValues.toArray());
            pendingAttrs.clear();
            pendingAttrValues.clear();
         }
         // A buffered focus of 0 means there is nothing to restore. If the restored ID equals the
         // configured focus, _setSelectedNode returns early and no change events fire.
         if (focusedNodeId != 0)
         {
            // restore focused node and trigger events if any
            _setSelectedNode(focusedNodeId, triggerSelectedNode);
            focusedNodeId = 0;
            triggerSelectedNode = false;
         }
      }
   }

   @Override
   public void setCheckBoxes(logical isCheckBoxes)
   {
      if (!assertKnown(isCheckBoxes))
      {
         return;
      }
      boolean newValue = isCheckBoxes.booleanValue();
      setAttr("checkBoxes", config.checkBoxes, newValue, val -> config.checkBoxes = val);
   }

   @Override
   public void setDblClickExpanding(logical isDblClickExpanding)
   {
      if (!assertKnown(isDblClickExpanding))
      {   
         return;
      }
      boolean newValue = isDblClickExpanding.booleanValue();
      LOG.fine(()-> "DblClick expanding " + (newValue ? "on" : "off"));
      setAttr("expandOnDoubleClick", config.expandOnDoubleClick, newValue,
         val -> config.expandOnDoubleClick = val);
   }

   @Override
   public void setDragDrop(logical isDragDrop)
   {
      if (!assertKnown(isDragDrop))
      {
         return;
      }
      boolean newValue = isDragDrop.booleanValue();
      // Unchanged values return early, so no log entry and no attribute push are produced.
      if (config.dragDrop == newValue)
      {
         return;
      }
      LOG.fine(() -> "drag/drop " + (newValue ? "enabled" : "disabled"));
      setAttr("dragDrop", config.dragDrop, newValue, val -> config.dragDrop = val);
   }

   @Override
   public void setDragDropOtherTree(logical isDragDropOtherTree)
   {
      if (!assertKnown(isDragDropOtherTree))
      {
         return;
      }
      boolean newValue = isDragDropOtherTree.getValue();
      LOG.fine(() -> "drag/drop other tree" + (newValue ? "enabled" : "disabled"));
      UnimplementedFeature.todo("ALLOW-DRAG-DROP-OTHER-TREE is to be implemented.");
   }

   @Override
   public void setDropHighlight(handle node)
   {
      int nodeId = getNodeIdFrom(node);
      int currentId = config.dropHighlightNodeId;
      if (currentId == nodeId)
      {
         // setting the same drop highlight node
         return;
      }

      LOG.fine(() -> "Set drop highlight to: " + node.getResource());
      setAttr("dropHighlightNodeId", config.dropHighlightNodeId, nodeId,
         val -> config.dropHighlightNodeId = val);
   }

   @Override
   public void setExpandOnEnter(logical isExpandOnEnter)
   {
      if (!assertKnown(isExpandOnEnter))
      {
         return;
      }
      boolean newValue = isExpandOnEnter.booleanValue();
      LOG.fine(() -> "Expand on enter: " + (newValue ? "enabled" : "disabled"));
      setAttr("expandOnEnter", config.expandOnEnter, newValue, val -> config.expandOnEnter = val);
   }

   @Override
   public void setExpandOnSingleClick(logical isExpandOnSingleClick)
   {
      if (!assertKnown(isExpandOnSingleClick))
      {
         return;
      }
      boolean newValue = isExpandOnSingleClick.booleanValue();
      LOG.fine(() -> "Expand on single click: " + (newValue ? "enabled" : "disabled"));
      setAttr("expandOnSingleClick", config.expandOnSingleClick, newValue,
         val -> config.expandOnSingleClick = val);
   }

   @Override
   public void setImageList(handle nodeImgList)
   {
      LOG.fine(() -> "Set ImageList: " + nodeImgList);
      if (assertKnown(nodeImgList))
      {
         nodeImageListHandle = new handle(nodeImgList);
         // An unknown or null handle clears the stored image list and sends -1 as its ID.
         setAttr("imageListId", config.imageListId,
            ((GenericWidget)nodeImgList.getResource()).getId(),
            val -> config.imageListId = val);
      }
      else
      {
         nodeImageListHandle = null;
         setAttr("imageListId", config.imageListId, -1,
            val -> config.imageListId = val);

      }
   }

   @Override
   public void setImageList(ImageList nodeImgList)
   {
      LOG.fine(() -> "Set ImageList: " + nodeImgList);
      if (nodeImgList != null)
      {
         nodeImageListHandle = new handle(nodeImgList);
         setAttr("imageListId", config.imageListId, nodeImageListHandle.unwrapWidget().getId(),
            val -> config.imageListId = val);
      }
      else
      {
         nodeImageListHandle = null;
         setAttr("imageListId", config.imageListId, -1,
            val -> config.imageListId = val);

      }
   }

   @Override
   public void setIndentation(NumberType indentPixels)
   {
      if (!assertKnown(indentPixels))
      {
         return;
      }
      int newValue = indentPixels.intValue();
      // Unchanged indentation returns early without pushing.
      if (config.indentation == newValue)
      {
         return;
      }
      LOG.fine(() -> "set indentation to " + newValue);
      setAttr("indentation", config.indentation, newValue, val -> config.indentation = val);
   }

   @Override
   @LegacyAttribute(name = "LINE-STYLE", setter = true)
   public void setLineStyle(integer lineStyle)
   {
      UnimplementedFeature.unsupported("LINE-STYLE attribute is not implemented");
   }

   @Override
   public void setMultiSelect(logical extended, logical multiSelect)
   {
      LOG.fine(() -> "Set multiselect:  " + multiSelect + ", extended: " + extended);
      // Turning multi-select off, or passing null, is accepted silently. Only a true request is
      // reported as unsupported.
      if (multiSelect != null && multiSelect.getValue())
      {
         UnimplementedFeature.unsupported("SET-MULTI-SELECT method is not supported");
      }
   }

   @Override
   public void setNewNodeLabel(character text)
   {
      // An unknown or null text stores a null label. The value is pushed directly rather than
      // through setAttr.
      String newLabel = null;
      if (text != null && !text.isUnknown())
      {
         newLabel = text.getValue();
      }
      LOG.fine(() -> "Set new node label: " + text);
      config().newLabel = newLabel;
      pushWidgetAttr("newLabel", config().newLabel);
   }

   @Override
   public void setNodeBold(character nodeKey, logical isBold)
   {
      if (!assertKnown(isBold))
      {
         return;
      }
      LOG.fine(() -> "Set node bold: " + nodeKey + ", " + isBold);
      handle node = findNode(nodeKey);
      if (node != null && !node.isUnknown())
      {
         ((TreeNodeResource)node.getResource()).bold = isBold.booleanValue();
      }
   }

   @Override
   public void setNodeHasChildren(NumberType nodeId, logical mayHaveChildren)
   {
      if (!assertKnown(nodeId, mayHaveChildren))
      {
         return;
      }
      LOG.fine(() -> "Set node may have children: " + nodeId + ", " + mayHaveChildren);
      handle node = findNode(nodeId);
      if (!node.isUnknown())
      {
         ((TreeNodeResource)node.getResource())._setHasChildren(mayHaveChildren.booleanValue());
      }
   }

   @Override
   public void setNodeHeight(NumberType heightValue)
   {
      if (!assertKnown(heightValue))
      {
         return;
      }
      int newValue = heightValue.intValue();
      LOG.fine(() -> "Set node height: " + newValue);
      setAttr("nodeHeight", config.nodeHeight, newValue, val -> config.nodeHeight = val);
   }

   @Override
   public void setNodeText(character nodeKey, character nodeText)
   {
      LOG.fine(() -> "Set Node Text: " + nodeKey + ",  " + nodeText);
      doWithNode(nodeKey, new BaseDataType[] { nodeText }, n -> n.setNodeText(nodeText));
   }

   @Override
   public void setPrivateData(character nodeKey, character text)
   {
      LOG.fine(()-> "Set private data: " + nodeKey + ", " + text);
      handle node = findNode(nodeKey);
      if (node != null && !node.isUnknown())
      {
         ((TreeNodeResource)node.getResource()).tag = text != null ? text.toStringMessage() : "";
      }
   }

   @Override
   public void setRemoveNodeOnCollapse(logical isRemoveNodeOnCollapse)
   {
      if (!assertKnown(isRemoveNodeOnCollapse))
      {
         return;
      }
      boolean newValue = isRemoveNodeOnCollapse.booleanValue();
      LOG.fine(() -> "Remove node on collapse: " + (newValue ? "enabled" : "disabled"));
      setAttr("removeNodeOnCollapse", config.removeNodeOnCollapse, newValue,
         val -> config.removeNodeOnCollapse = val);
   }

   @Override
   public void setRowHeight(NumberType heightValue)
   {
      LOG.fine(() -> "Set Row Height: " + heightValue);
      UnimplementedFeature.unsupported("Setting row height is not supported");
   }

   @Override
   public void setScrollWheelLines(NumberType lineCount)
   {
      setAttr("scrollWheelLines", config.scrollWheelLines, lineCount.intValue(),
         val -> config.scrollWheelLines = val);
   }

   @Override
   public void setSelectedNode(handle node)
   {
      int nodeId = getNodeIdFrom(node);
      LOG.fine(() -> "Set selected node Id: " + nodeId);
      _setSelectedNode(nodeId);
   }
   
   @Override
   public void setSelectedNodeColors(NumberType backgroundColor, NumberType foregroundColor)
   {
      // The assign flags are appended only when at least one color was set. The push still happens
      // with empty arrays when both colors are unknown.
      List<String> names = new ArrayList<>(3);
      List<Object> values = new ArrayList<>(3);
      
      if (backgroundColor != null && !backgroundColor.isUnknown())
      {
         int color = backgroundColor.intValue();
         LOG.fine(() -> String.format("Set selected background node color: 0x%1$x", color));
         config.setSelectedNodeBackgroundColor(color);
         names.add("selectedNodeBackgroundColor");
         values.add(color);
      }
      if (foregroundColor != null && !foregroundColor.isUnknown())
      {
         int color = foregroundColor.intValue();
         LOG.fine(() -> String.format("Set selected foreground node color: 0x%1$x", color));
         config.setSelectedNodeForegroundColor(color);
         names.add("selectedNodeForegroundColor");
         values.add(color);
      }
      if (names.size() > 0)
      {
         names.add("assignFlags");
         values.add(getAttr("assignFlags", () -> config.assignFlags));
      }
      pushWidgetAttr(names.toArray(new String[0]), values.toArray());
   }

   @Override
   public void setSelectedNodeKey(character selectedNodeKey)
   {
      if (!assertKnown(selectedNodeKey))
      {
         return;
      }
      LOG.fine(() -> "Set selected node key: " + selectedNodeKey.toStringMessage());
      handle node = findNode(selectedNodeKey);
      setSelectedNode(node);
   }

   @Override
   public void setShowButtons(logical isShowButtons)
   {
      if (!assertKnown(isShowButtons))
      {
         return;
      }
      boolean newValue = isShowButtons.booleanValue();
      LOG.fine(() -> "Show buttons: " + (newValue ? "ON" : "OFF"));
      setAttr("showExpandIcon", config.showExpandIcon, newValue,
         val -> config.showExpandIcon = val);
   }

   @Override
   @LegacyAttribute(name = "STYLE", setter = true)
   public void setStyle(integer treeStyle)
   {
      UnimplementedFeature.unsupported("STYLE attribute is not implemented");
   }
   
   @Override
   public void setTextEdit(logical isTextEdit)
   {
      if (!assertKnown(isTextEdit))
      {
         return;
      }
      boolean newValue = isTextEdit.booleanValue();
      if (config.textEdit == newValue)
      {
         return;
      }
      LOG.fine(() -> "editor " + (newValue ? "enabled" : "disabled"));
      setAttr("textEdit", config.textEdit, newValue, val -> config.textEdit = val);
   }

   @Override
   public void setTreeNodeIcons(NumberType nodeId, NumberType icon, NumberType expandedIcon)
   {
      doWithNode(nodeId, null, n -> 
      {
         LOG.fine(() -> String.format(
            "Set node icon: %1$s %2$d, expand icon %3$d",
            nodeId != null ? nodeId.intValue() : -1,
            icon != null ? icon.intValue() : -1,
            expandedIcon != null ? expandedIcon.intValue() : -1));

         n.setNodeIcon(icon);
         n.setExpandNodeIcon(expandedIcon);
         pushNodes();
      });

   }

   @Override
   public void startLabelEdit()
   {
      character selected = getSelectedNodeKey();
      LOG.fine(()-> "Start label edit: " + selected);
      doWithNode(selected, null, n -> n.setEditorMode(TreeNodeEntry.EditorMode.ACTIVATING));
   }

   /**
    * Set node with the given id to be focused in the tree view and <code>fireOnValueChanged</code>
    * being <code>false</code>.
    *
    * @param   nodeId
    *          The focused node's ID.
    */
   void _setSelectedNode(int nodeId)
   {
      _setSelectedNode(nodeId, false);
   }

   /**
    * Set node with the given id to be focused in the tree view.
    *
    * @param   nodeId
    *          The focused node's ID.
    * @param   fireOnValueChanged
    *          {@code true} to fire the on-{@link Keyboard#SE_VALUE_CHANGED value-changed}
    *          event after the focused node is set.
    */
   void _setSelectedNode(int nodeId, boolean fireOnValueChanged)
   {
      if (findNode(nodeId) == null)
      {
         return;
      }
      if (config.focusedNodeId == nodeId)
      {
         // setting the same focused node
         return;
      }

      // In rebuild mode only the last requested focus and its trigger flag are kept. They are
      // applied when the outermost rebuild ends.
      if (buildingTree > 0)
      {
         // attributes are buffered, anyway, keep this value (for later save - the node may
         // change before the next save)
         focusedNodeId = nodeId;
         triggerSelectedNode = fireOnValueChanged;
      }
      else
      {
         // The previous focus must be read before it is overwritten, because it becomes the
         // trigger node.
         int oldNodeId = getAttr("focusedNodeId", () -> config.focusedNodeId);

         setAttr("focusedNodeId", config.focusedNodeId, nodeId, val -> config.focusedNodeId = val);

         if (fireOnValueChanged)
         {
            // remember the previously focused node as the trigger node
            setAttr("triggerNode", config.triggerNode, oldNodeId, val -> config.triggerNode = oldNodeId);

            // remove triggerNode change if some weird node ID was set to keep things clean
            TreeNodeResource node = nodesById.get(oldNodeId);
            // If the previous focus was not a registered node, the trigger node is reset to 0.
            if (node == null)
            {
               setAttr("triggerNode", config.triggerNode, 0, val -> config.triggerNode = 0);
            }
            
            int idEx = getIdEx();
            // The direct node-change event is queued before value-changed, and both carry the
            // widget's extended ID.
            LogicalTerminal.trigger(Keyboard.SE_CHANGE_NODE_DIRECT, idEx);
            LogicalTerminal.trigger(Keyboard.SE_VALUE_CHANGED, idEx);
         }
      }
   }

   /**
    * Find and return a node with the given node ID.
    *
    * @param   nodeId
    *          The ID of the node to search for.
    *
    * @return  The node with the given ID, if one was found, {@code null} otherwise.
    */
   final TreeNodeResource findNode(int nodeId)
   {
      TreeNodeResource node = nodesById.get(nodeId);
      if (node == null)
      {
         LOG.warning("No node for node ID: " + nodeId);
      }
      return node;
   }

   /**
    * Find and return a node with the given key string.
    *
    * @param   nodeKey
    *          The key of the node to search for.
    *
    * @return  The node with the given key, if one was found, {@code null} otherwise.
    */
   final TreeNodeResource findNode(String nodeKey)
   {
      return nodesByKey.get(nodeKey);
   }
   
   @Override
   character getScreenValue(boolean taggedCharModel, 
                            BaseDataType val, 
                            String format,
                            boolean isFormatExplicit)
   {
      // Without the tagged character model the screen value is always unknown.
      if (!taggedCharModel)
      {
         return new character();
      }
      return super.getScreenValue(taggedCharModel, val, format, isFormatExplicit);
   }

   /**
    * Use this to retrieve an internal node resource object with the global index in the
    * tree, starting at 0. This is to be used by server side {@link TreeViewNodeObject}s
    * and should not be used by the client side directly.
    * 
    * @param   index
    *          Index of the node in global list to return. 
    * 
    * @return  The node resource if it exists, {@code null} otherwise.
    */
   protected TreeNodeResource getTreeNodeByIndex(int index)
   {
      // Out-of-range indexes return null. Indexes follow registration order, with the root at 0,
      // and a lookup walks the linked list.
      if (index >= 0 && index < nodesByIndices.size())
      {
         return nodesByIndices.get(index);
      }
      return null;
   }

   /**
    * Return an index in the global list of all nodes for given tree node.
    *
    * @param   node
    *          The tree node for which the index is queried for.
    *
    * @return  The index of the given node in the global list of all nodes, or {@code -1} if the
    *          node was not found.
    */
   int getTreeNodeIndex(TreeNodeResource node)
   {
      return nodesByIndices.indexOf(node);
   }

   /**
    * Hook that subclasses should implement to create concrete instances of the {@link
    * TreeNodeResource} subclass used by the current tree instance.
    *
    * @param   key
    *          Initial node key value.  Fill only if this is not null.
    * @param   text
    *          Initial node text value.  Fill only if this is not null.
    * @param   parent
    *          Node's parent, fill only if this is not null.
    *
    * @return  A newly created node.
    */
   protected abstract TreeNodeResource createNode(String key, String text, TreeNodeResource parent);

   /**
    * Hook that subclasses should implement to determine if the current tree implementation
    * allows adding tree nodes with a key value matching a previously created node.
    *
    * @return  {@code true} if adding duplicate keys to the widget is okay, otherwise, {@code
    *          false}.
    */
   protected abstract boolean allowDuplicateKeys();

   /**
    * Hook that subclasses should implement to determine if the current tree fires expand
    * events on leaf nodes.
    *
    * @return  {@code true} when the tree allows firing expand events on leaves, otherwise,
    *          {@code false}.
    */
   protected abstract boolean firesNodeExpandOnLeaf();

   /**
    * Remove the given node from internal tree node lists.
    *
    * @param   nd
    *          The node to remove.
    * @param   treeChanged
    *          If {@code true}, the tree client will be requested to re-initialize itself.
    *          Otherwise, the request is only submitted to the node list.
    */
   void removeNode(TreeNodeResource nd, boolean treeChanged)
   {
      // Removes the node from all three lookups. The key entry is removed by the node's current
      // key string.
      nodesById.remove(nd.getNodeId().intValue());
      nodesByKey.remove(nd.getNodeKey().toStringMessage());
      nodesByIndices.remove(nd);

      if (treeChanged)
      {
         pushNodes();
      }
   }

   /**
    * Update the given node in the saved lists after the node had its key attribute value changed.
    *
    * @param   nd
    *          The node which key has changed.
    * @param   oldKey
    *          The old key of the node.
    * @param   treeChanged
    *          If {@code true}, the tree client will be requested to re-initialize itself.
    *          Otherwise, the request is only submitted to the node list.
    */
   void updateNode(TreeNodeResource nd, String oldKey, boolean treeChanged)
   {
      // Must be called after a key change, so lookups by the new key find the node and the old key
      // no longer does.
      nodesByKey.remove(oldKey);
      nodesByKey.put(nd.getNodeKey().toStringMessage(), nd);

      if (treeChanged)
      {
         pushNodes();
      }
   }

   /**
    * Return the focused node resource.
    *
    * @return  The focused node.
    */
   protected TreeNodeResource _getFocusedNode()
   {
      return nodesById.get(_getFocusedNodeId());
   }

   /**
    * Add the given node to the internal tree lists.
    *
    * @param   node
    *          The node to add.
    * @param   treeChanged
    *          If {@code true}, the tree client will be requested to re-initialize itself.
    *          Otherwise, the request is only submitted to the node lists.
    */
   protected void addNode(TreeNodeResource node, boolean treeChanged)
   {
      integer nodeId = node.getNodeId();
      if (nodeId.isUnknown())
      {
         throw new RuntimeException("Node id value must not be unknown!");
      }
      character nodeKey = node.getNodeKey();
      if (nodeKey.isUnknown())
      {
         throw new RuntimeException("Node key value must not be unknown!");
      }
      nodesById.put(nodeId.intValue(), node);
      String nodeKeyString;
      LOG.fine("Adding: " + node);
      nodeKeyString = nodeKey.toStringMessage();
      // With duplicate keys the key map ends up holding the newest node. Older nodes with that key
      // stay reachable by ID and index only. When duplicates are disallowed, the error manager may
      // throw.
      if (nodesByKey.containsKey(nodeKeyString))
      {
         if (allowDuplicateKeys())
         {
            LOG.warning("Creating node with duplicate key: " + nodeKeyString);
         }
         else
         {
            ErrorManager.recordOrThrowError(-1, "Creating node with duplicate key: " +
               nodeKeyString);
         }
      }
      nodesByKey.put(nodeKeyString, node);
      nodesByIndices.add(node);

      // if the newly added node is the only child of the tree's root node, make it the
      // current node
      if (node._getParent() == rootNode && rootNode._getNodes()._getCount() == 1)
      {
         _setSelectedNode(node._getNodeId());
      }

      if (treeChanged)
      {
         pushNodes();
      }
   }

   /**
    * Check for {@code null} and unknown values in command arguments and apply a method that
    * operates on a tree node if the arguments are all known.
    *
    * @param   key
    *          The key of the node to search for when calling the body method.  Assumed {@code null}
    *          and unknown input is disallowed.
    * @param   argsToCheck
    *          A list of arguments that must be checked to be known.
    * @param   body
    *          The method to apply to the node if all inputs are known.
    */
   protected void doWithNode(character key,
                             BaseDataType[] argsToCheck,
                             Consumer<TreeNodeResource> body)
   {
      doWithNode(key, argsToCheck, null, n ->
      {
         body.accept(n);
         return null;
      });
   }
 
   /**
    * Check for {@code null} and unknown values in command arguments and apply a method that
    * operates on a tree node if the arguments are all known.
    * 
    * @param   <T>
    *          Option type of the method return value.
    *
    * @param   key
    *          The key of the node to search for when calling the body method.  Assumed {@code null}
    *          and unknown input is disallowed.
    * @param   argsToCheck
    *          A list of arguments that must be checked to be known.
    * @param   dflt
    *          A default value to return when applying the body to the given tree node is in-valid.
    * @param   body
    *          The method to apply to the node if all inputs are known.
    *
    * @return  The result of applying the method or provided default value.
    */
   protected <T extends BaseDataType> T doWithNode(character key,
                                                   BaseDataType[] argsToCheck,
                                                   T dflt,
                                                   Function<TreeNodeResource, T> body)
   {
      // The lookup uses the captured key rather than the lambda argument. Both hold the same value
      // once the unknown check has passed.
      return doWithNodeImpl(key, argsToCheck, dflt, body, k -> findNode(key.toStringMessage()));
   }

   /**
    * Check for {@code null} and unknown values in command arguments and apply a method that
    * operates on a tree node if the arguments are all known.
    *
    * @param   nodeId
    *          The node ID.  Assumed {@code null} and unknown input is disallowed.
    * @param   argsToCheck
    *          A list of arguments that must be checked to be known.
    * @param   body
    *          The method to apply to the node if all inputs are known.
    */
   protected void doWithNode(NumberType nodeId,
                             BaseDataType[] argsToCheck,
                             Consumer<TreeNodeResource> body)
   {
      doWithNode(nodeId, argsToCheck, null, n ->
      {
         body.accept(n);
         return null;
      });
   }

   /**
    * Check for {@code null} and unknown values in command arguments and apply a method that
    * operates on a tree node if the arguments are all known.
    * 
    * @param   <T>
    *          Option type of the method return value.
    *
    * @param   nodeId
    *          The node ID.  Assumed {@code null} and unknown input is disallowed.
    * @param   argsToCheck
    *          A list of arguments that must be checked to be known.
    * @param   dflt
    *          A default value to return when applying the body to the given tree node is in-valid.
    * @param   body
    *          The method to apply to the node if all inputs are known.
    * @return  The result of applying the method or provided default value.
    */
   protected <T extends BaseDataType> T doWithNode(NumberType nodeId,
                                                   BaseDataType[] argsToCheck,
                                                   T dflt,
                                                   Function<TreeNodeResource, T> body)
   {
      return doWithNodeImpl(nodeId, argsToCheck, dflt, body, k -> findNode(nodeId.intValue()));
   }
   
   /**
    * Request the tree client to ensure that a particular node (specified by key) is displayed
    * in the visible area of the tree and set it as the currently selected node.
    * 
    * @param   key
    *          The key of the node to make visible and set selected.
    * @param   trigger
    *          {@code true} to fire the node change events when the node gets selected.
    */
   protected final void ensureNodeVisible(character key, boolean trigger)
   {
      // lookup the node by key
      TreeNodeResource node = findNode(key.toStringMessage());
      if (node == null) 
      {
         LOG.warning("Node not found: " + key);
         return;
      }
      ensureNodeVisible(node, true, trigger);
   }

   /**
    * Request the tree client to ensure that a particular node (specified by node instance) is
    * displayed in the visible area of the tree and optionally set it as a currently selected
    * node.
    * 
    * @param   node
    *          The instance of the node to make visible (and, optionally, set selected).
    * @param   select
    *          Set the node as the selected node too.
    * @param   trigger
    *          {@code true} to fire the node change events when the node gets selected.
    */
   protected final void ensureNodeVisible(TreeNodeResource node,
                                          boolean select,
                                          boolean trigger)
   {
      // The root (ID 0) is never scrolled into view or selected through this method.
      int ensNodeId = node.nodeId;
      if (ensNodeId == 0)
      {
         // TODO: should this be considered a validation error when attempting to ensure root
         //       node visibility?
         LOG.fine("Ignored ensure node visible call for the tree root node");
         return;
      }

      // Outside rebuild mode the request goes straight to the client and bypasses the config. It
      // is flagged visible when there is no frame or the frame is visible. In rebuild mode it is
      // stored as a config attribute instead.
      if (buildingTree <= 0)
      {
         LogicalTerminal.pushWidgetAttr(frame == null || frame._isVisible(), config.id.asInt(), "ensureVisibleNodeId", ensNodeId);
      }
      else
      {
         setAttr("ensureVisibleNodeId", config.ensureVisibleNodeId, ensNodeId,
            val -> config.ensureVisibleNodeId = ensNodeId);
      }

      // Selection happens after the visibility request and honours rebuild buffering through
      // _setSelectedNode.
      if (select)
      {
         _setSelectedNode(ensNodeId, trigger);
      }
   }
   
   /**
    * Get the next node ID to use for a new node.
    *
    * @return  A unique number that may be assigned to a new node ID.
    */
   protected int getNextNodeId()
   {
      // Post-increment: the first call returns 0 and the next returns 1.
      return nextId++;
   }

   /**
    * Return the tree root node resource.
    *
    * @return  The tree root node.
    */
   protected final TreeNodeResource getRootNode()
   {
      return rootNode;
   }

   /**
    * Flush all nodes to the client by updating this tree widget's config.
    * <p>
    * This flushing and tree rebuild mode are triggered by node creation and removal requests
    * and by node attribute changes.
    */
   protected void pushNodes()
   {
      if (buildingTree > 0)
      {
         // tree rebuild in progress (buffering mode) - remember to save at the end
         pendingPushNodes = true;
         return;
      }

      // build the list of node entries and apply it at the end
      List<TreeNodeEntry> entries = new ArrayList<>();
      TreeNodeCollectionResource coll = rootNode._getNodes(false);
      // A root with no child collection sends a null node list instead of an empty one.
      if (coll == null)
      {
         setAttr("nodes", config.nodes, null, n -> config.nodes = n, true);
         return;
      }
      
      Iterator<TreeNodeResource> it = coll.recursiveIterator(false);

      // check if the new set of nodes "differs" from the current one
      List<TreeNodeEntry> cfgNodes = getAttr("nodes", () -> config.nodes); 
      int oldSize = cfgNodes == null ? 0 : cfgNodes.size();
      // changes are assumed when there were no nodes or when not flushing buffered changes
      boolean hasChanges = oldSize == 0 || !pendingPushNodes;
      int index = 0;

      // save nodes in a list, detect if the given differ from the stored ones 
      while (it.hasNext())
      {
         TreeNodeResource node = it.next();
         TreeNodeEntry newNodeEntry = node.saveToEntry();

         if (pendingPushNodes &&
             !hasChanges &&
             (!cfgNodes.contains(newNodeEntry) || (cfgNodes.indexOf(newNodeEntry) != index ||
                                           !cfgNodes.get(index).sameAs(newNodeEntry)))) 
         {
            hasChanges = true;
         }
         entries.add(newNodeEntry);
         index++;
      }

      // A change in entry count always forces a send, even when every compared entry matched.
      if (hasChanges || oldSize != entries.size())
      {
         setAttr("nodes", config.nodes, entries, n -> config.nodes = n, true);
      }
   }

   /**
    * Request node expansion process for the given node and optionally all it's child nodes and
    * their child nodes.
    *
    * @param   nodeId
    *          The ID of the base node for which the expansion process is requested.
    * @param   expand
    *          {@code true} to request node(s) expansion, {@code false} to collapse the nodes.
    * @param   expandSubtree
    *          Expand or collapse the whole subtree of nodes under the base node.
    */
   protected final void requestNodeExpand(int nodeId, boolean expand, boolean expandSubtree)
   {
      TreeNodeResource nd = nodesById.get(nodeId);
      assert nd != null;

      if (!expandSubtree)
      {
         LOG.fine(() -> "Node : " + nodeId + " expanded: " + expand);
         nd.setNodeExpanded(new logical(expand));
      }
      else
      {
         LOG.fine(() -> "All nodes expanded: " + expand + " for node : " + nodeId);

         if (expand)
         {
            // The start node is expanded inside its own rebuild block, so its change is flushed
            // before the subtree passes begin.
            setBuildingTree(new logical(true));
            nd.setNodeExpanded(new logical(true));
            setBuildingTree(new logical(false));

            // repeat the expansion until it no longer adds nodes
            int currentAmount = 0;
            int expandedAmount = nodesById.size();
            int iterations = 0;
            // The first pass is forced by the iteration count. After that the loop stops as soon
            // as a pass adds no nodes. Example: 10 nodes become 25, then 25 stay 25, so two passes
            // run.
            while (iterations == 0 || currentAmount != expandedAmount)
            {
               currentAmount = expandedAmount;
               
               setAllNodesExpanded(true, nd, null);
               
               expandedAmount = nodesById.size();
               iterations++;
            }
         }
         else
         {
            setAllNodesExpanded(false, nd, null);
         }
      }
   }

   /**
    * Get the information about the node in a tree hierarchy.
    *
    * @param   relativeTo
    *          The ID of the node to navigate from.
    * @param   outId
    *          Receives the ID of the found node.
    * @param   outKey
    *          Receives the key of the found node.
    * @param   get
    *          The method that determines the node to get.  Returned {@code null} sets both ID ({@code 0})
    *          and key ({@code ""}).
    */
   private void _getNodeInfo(NumberType relativeTo,
                             integer outId,
                             character outKey,
                             Function<TreeNodeResource, TreeNodeResource> get)
   {
      // The output parameters are also checked, so a null or unknown outId or outKey means nothing
      // is assigned. When the navigator finds no node, the outputs get ID 0 and key "".
      doWithNode(relativeTo, new BaseDataType[] { outId, outKey }, n ->
      {
         TreeNodeResource node = get.apply(n);
         int id;
         String key;
         if (node != null)
         {
            id = node._getNodeId();
            key = node._getNodeKey();
         }
         else
         {
            id = 0;
            key = "";
         }
         if (outId != null)
         {
            outId.assign(id);
         }
         if (outKey != null)
         {
            outKey.assign(key);
         }
      });
   }
   
   /**
    * Return focused node ID.
    *
    * @return  The focused node's ID (buffered in building tree mode).
    */
   protected int _getFocusedNodeId()
   {
      return buildingTree > 0 ? focusedNodeId : getAttr("focusedNodeId", () -> config.focusedNodeId, true); 
   }

   /**
    * Return the top visible node ID.
    *
    * @return  The ID of the top visible node in this tree.
    */
   private final int _getTopVisibleNodeId()
   {
      return getAttr("topNode", () -> config.topNode, true);
   }
   
   /**
    * Get the tree node that currently is occupying tree's content area at the given location.
    *
    * @param   x
    *          The x-coordinate.
    * @param   y
    *          The y-coordinate.
    *
    * @return  A valid node if there was a hit on it, {@code null} otherwise.
    */
   private final TreeNodeResource getNodeByCoordinates(int x, int y)
   {
      Integer nodeId = null;
      int id = getId();
      // An ID of -1 skips the client hit test, and the result is null.
      if (id != -1)
      {
         nodeId = LogicalTerminal.getClient().hitTest(id, x, y);
      }
      return nodeId == null ? null : findNode(nodeId.intValue());
   }

   /**
    * Set expansion state of nodes beneath the given node. If the node is {@code null}, then
    * the expansion state is propagated to all nodes in this tree.
    *
    * @param   expansion
    *          New expansion state. {@code true} to expand, otherwise subtree is fully collapsed. 
    * @param   startNode
    *          The starting node.  If {@code null}, then this is the root of everything.
    * @param   exceptNode
    *          Do not change the expansion of this node and its ancestors, regardless of what is
    *          requested to be set for all the other nodes.
    */
   private final void setAllNodesExpanded(boolean expansion,
                                          TreeNodeResource startNode,
                                          TreeNodeResource exceptNode)
   {
      TreeNodeCollectionResource coll = startNode != null ? startNode._getNodes(false)
                                                          : rootNode._getNodes(false);
      if (coll != null)
      {
         setBuildingTree(new logical(true));
         Iterator<TreeNodeResource> it = coll.recursiveIterator(false);
         while (it.hasNext())
         {
            TreeNodeResource node = it.next();
               
            // skip nodes already in the requested state
            if (node._isNodeExpanded() == expansion)
            {
               continue;
            }

            // skip the excepted node and its ancestors
            TreeNodeResource check = exceptNode;
            // Walks up from the excepted node. Reaching the current node means it is the excepted
            // node or one of its ancestors, and it keeps its state. IDs are compared, not
            // references.
            while (check != null && check._getNodeId() != node._getNodeId())
            {
               check = check._getParent();
            }
            if (check != null)
            {
               continue;
            }
               
            node.setNodeExpanded(new logical(expansion));
         }
         setBuildingTree(new logical(false));

         // flush node expansion state to the client
         pushNodes();
      }
   }
}
