package com.belrifen.p2j.ui.client.widgetbrowser;

import com.belrifen.p2j.ui.client.widget.Container;
import com.belrifen.p2j.ui.client.widget.Widget;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The tree of the widgets under a container, one node a widget, labelled by its class name,
 * id and name. With the legacy-only filter the widgets without an id (which exist only on the
 * client) are left out and their children hang under the nearest widget shown. The selected
 * widget's properties are shown in a {@link PropertyTable}; a change of the selected widget is
 * sent as an event with id 1.
 */
public class ContainerTree
extends JTree
{
   /** The container at the root. */
   private final Container<?> container;

   /** The table showing the selected widget's properties. */
   private final PropertyTable table;

   /** Where the selection changes are sent, or {@code null}. */
   private ActionListener actionListener;

   /** {@code true} to label the nodes with the full class names. */
   private boolean showFullClassName = false;

   /** {@code true} to show only the widgets with an id. */
   private boolean showLegacyOnly = true;

   /** Set while the tree is rebuilt, when selection changes are not reported. */
   private boolean refreshing = false;

   /** The selected widget, or {@code null}. */
   private volatile Widget<?> selected;

   /**
    * Create the tree of a container, all expanded.
    *
    * @param   container
    *          The container at the root.
    * @param   table
    *          The table showing the selected widget's properties.
    */
   public ContainerTree(Container<?> container, PropertyTable table)
   {
      super(new DefaultTreeModel(null));
      this.container = container;
      this.table = table;
      getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      addTreeSelectionListener(e ->
      {
         if (!refreshing)
         {
            selectionChanged();
         }
      });
      refresh();
      expandAll();
   }

   /**
    * The label of a widget: its class name, then its id in angle brackets and its name.
    *
    * @param   widget
    *          The widget.
    * @param   fullClassName
    *          {@code true} for the full class name, {@code false} for the simple one.
    *
    * @return  The label.
    */
   public static String label(Widget<?> widget, boolean fullClassName)
   {
      Class<?> c = widget.getClass();
      String name = widget.name();
      return (fullClassName ? c.getName() : c.getSimpleName()) + " <" + widget.getId() + ">" +
             (name != null ? name : "");
   }

   /**
    * Set where the selection changes are sent.
    *
    * @param   actionListener
    *          The listener, or {@code null}.
    */
   public void setActionListener(ActionListener actionListener)
   {
      this.actionListener = actionListener;
   }

   /**
    * @return  {@code true} when the nodes are labelled with the full class names.
    */
   public boolean isShowFullClassName()
   {
      return showFullClassName;
   }

   /**
    * Label the nodes with the full or the simple class names, from the next {@link #refresh()}.
    *
    * @param   showFullClassName
    *          {@code true} for the full class names.
    */
   public void setShowFullClassName(boolean showFullClassName)
   {
      this.showFullClassName = showFullClassName;
   }

   /**
    * Show only the widgets with an id, or all, from the next {@link #refresh()}.
    *
    * @param   showLegacyOnly
    *          {@code true} for only the widgets with an id.
    */
   public void setShowLegacyOnly(boolean showLegacyOnly)
   {
      this.showLegacyOnly = showLegacyOnly;
   }

   /**
    * Set the inclusions of the property table, from the next {@link #refreshPropertyTable()}.
    *
    * @param   inclusions
    *          The inclusions: a property is shown when its name contains one of them.
    */
   public void setPropertyInclusions(List<String> inclusions)
   {
      table.setInclusions(inclusions);
   }

   /**
    * Read the selected widget's properties again into the table.
    */
   public void refreshPropertyTable()
   {
      table.showWidget(selected);
   }

   /**
    * Build the tree again from the widgets as they are now, keeping the expanded nodes and the
    * selected widget where they are still shown, and read the properties again.
    */
   public void refresh()
   {
      Set<Widget<?>> expanded = new HashSet<>();
      DefaultMutableTreeNode oldRoot = (DefaultMutableTreeNode) getModel().getRoot();
      Enumeration<TreePath> paths =
         oldRoot == null ? null : getExpandedDescendants(new TreePath(oldRoot));
      while (paths != null && paths.hasMoreElements())
      {
         expanded.add(widgetOf(paths.nextElement()));
      }
      Widget<?> keep = selected;
      refreshing = true;
      try
      {
         DefaultMutableTreeNode root = new DefaultMutableTreeNode(container);
         addChildren(root, container);
         setModel(new DefaultTreeModel(root));
         for (Widget<?> w : expanded)
         {
            TreePath p = findNode(w);
            if (p != null)
            {
               expandPath(p);
            }
         }
         setSelectionPath(findNode(keep));
      }
      finally
      {
         refreshing = false;
      }
      selectionChanged();
   }

   /**
    * Expand every node.
    */
   public void expandAll()
   {
      for (int row = 0; row < getRowCount(); row++)
      {
         expandRow(row);
      }
   }

   /**
    * Collapse every node.
    */
   public void collapseAll()
   {
      for (int row = getRowCount() - 1; row >= 0; row--)
      {
         collapseRow(row);
      }
   }

   /**
    * Find the node of a widget.
    *
    * @param   widget
    *          The widget, or {@code null}.
    *
    * @return  The path to its node, or {@code null} when it is not shown.
    */
   public TreePath findNode(Widget<?> widget)
   {
      DefaultMutableTreeNode root = (DefaultMutableTreeNode) getModel().getRoot();
      if (widget == null || root == null)
      {
         return null;
      }
      Enumeration<?> nodes = root.breadthFirstEnumeration();
      while (nodes.hasMoreElements())
      {
         DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
         if (node.getUserObject() == widget)
         {
            return new TreePath(node.getPath());
         }
      }
      return null;
   }

   /**
    * @return  The selected widget, or {@code null}.
    */
   public Widget<?> getSelectedWidget()
   {
      return widgetOf(getSelectionPath());
   }

   /**
    * Check whether a widget is the selected one.
    *
    * @param   widget
    *          The widget.
    *
    * @return  {@code true} when it is.
    */
   public boolean isSelected(Widget<?> widget)
   {
      return widget != null && widget == selected;
   }

   /**
    * Copy the properties of the selected widget and of the widgets under it in the tree to the
    * system clipboard, as text: a line with each widget's label, then a line
    * {@code name = value} for each property, indented one step deeper for each level.
    */
   public void copyPropertiesToClipboard()
   {
      TreePath path = getSelectionPath();
      if (path != null)
      {
         StringBuilder sb = new StringBuilder();
         appendProperties(sb, (DefaultMutableTreeNode) path.getLastPathComponent(), "");
         StringSelection text = new StringSelection(sb.toString());
         Toolkit.getDefaultToolkit().getSystemClipboard().setContents(text, text);
      }
   }

   /**
    * The text of a node: the label of its widget.
    *
    * @param   value
    *          The node.
    * @param   selected
    *          Whether the node is selected.
    * @param   expanded
    *          Whether the node is expanded.
    * @param   leaf
    *          Whether the node is a leaf.
    * @param   row
    *          The row of the node.
    * @param   hasFocus
    *          Whether the node has the focus.
    *
    * @return  The label.
    */
   @Override
   public String convertValueToText(Object value,
                                    boolean selected,
                                    boolean expanded,
                                    boolean leaf,
                                    int row,
                                    boolean hasFocus)
   {
      Object widget = value instanceof DefaultMutableTreeNode
                         ? ((DefaultMutableTreeNode) value).getUserObject() : null;
      return widget instanceof Widget ? label((Widget<?>) widget, showFullClassName)
                                      : super.convertValueToText(value, selected, expanded,
                                                                 leaf, row, hasFocus);
   }

   /**
    * Report a change of the selected widget: the table shows its properties, and when it is
    * another widget than before, an event with id 1 is sent.
    */
   private void selectionChanged()
   {
      Widget<?> old = selected;
      selected = getSelectedWidget();
      table.showWidget(selected);
      if (old != selected && actionListener != null)
      {
         actionListener.actionPerformed(new Event(this, 1, selected, old, null));
      }
   }

   /**
    * Add the nodes of a widget's children, and of theirs.
    *
    * @param   node
    *          The node the children hang under.
    * @param   widget
    *          The widget.
    */
   private void addChildren(DefaultMutableTreeNode node, Widget<?> widget)
   {
      if (!(widget instanceof Container))
      {
         return;
      }
      for (Widget<?> child : ((Container<?>) widget).widgets())
      {
         if (showLegacyOnly && child.getId() == null)
         {
            addChildren(node, child);
         }
         else
         {
            DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child);
            node.add(childNode);
            addChildren(childNode, child);
         }
      }
   }

   /**
    * Append the properties of a node's widget and of the nodes under it.
    *
    * @param   sb
    *          The text.
    * @param   node
    *          The node.
    * @param   indent
    *          The indent of the node's line.
    */
   private void appendProperties(StringBuilder sb, DefaultMutableTreeNode node, String indent)
   {
      Widget<?> widget = (Widget<?>) node.getUserObject();
      sb.append(indent).append(label(widget, showFullClassName)).append('\n');
      for (Map.Entry<String, Object> p : table.properties(widget))
      {
         sb.append(indent).append("   ").append(p.getKey()).append(" = ")
           .append(PropertyTable.text(p.getValue())).append('\n');
      }
      for (int i = 0; i < node.getChildCount(); i++)
      {
         appendProperties(sb, (DefaultMutableTreeNode) node.getChildAt(i), indent + "   ");
      }
   }

   /**
    * The widget of a path's last node.
    *
    * @param   path
    *          The path, or {@code null}.
    *
    * @return  The widget, or {@code null}.
    */
   private static Widget<?> widgetOf(TreePath path)
   {
      return path == null ? null
                          : (Widget<?>) ((DefaultMutableTreeNode) path.getLastPathComponent())
                                           .getUserObject();
   }
}
