package com.belrifen.p2j.ui.client.widgetbrowser;

import com.belrifen.p2j.ui.BaseConfig;
import com.belrifen.p2j.ui.client.UiUtils;
import com.belrifen.p2j.ui.client.widget.Container;
import com.belrifen.p2j.ui.client.widget.Widget;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.TreePath;

/**
 * Displays a tree of widgets with selectable properties. It takes a top container and expands
 * the container tree under it. The browser is a separate Swing window only displaying the tree
 * of widgets, so it does not interfere with the browsed widgets.
 */
public class WidgetBrowser
{
   /** Widgets whose draw procedure is suppressed */
   private static Set<Widget<?>> noDrawWidgets = new HashSet<>();

   /** The frame of the browser window. */
   private JFrame windowFrame;

   /** The tree of the browsed widgets. */
   private ContainerTree tree;

   /** No draw check box panel */
   private JCheckBox noDrawCB;

   /** Legacy only widget display check box panel */
   private JCheckBox legacyCB;

   /**
    * Constructor which accepts the top level window widget to be examined and the event
    * callback listener.
    *
    * @param   container
    *          The top container whose widget subtree is going to be browsed.
    * @param   actionListener
    *          Optional event callback to notify for important events, such as: 
    *          on select, on update, on draw
    */
   public WidgetBrowser(Container<?> container, ActionListener actionListener)
   {
      // The title is "<id>" followed by the name, if any, e.g. id 12 named "main" gives
      // "<12>main".
      String windowTitle = "<" + container.getId() + ">" +
                           (container.name() != null ? container.name() : "");

      // display OS title text if used
      if (container.config() instanceof BaseConfig)
      {
         String title = ((BaseConfig)container.config()).title;
         if (title != null)
         {
            // The OS title is appended with no separator, directly after the id and name.
            windowTitle += title;
         }
      }

      windowTitle = String.format("Widget Browser %s", windowTitle);
      windowFrame = new JFrame(windowTitle);
      windowFrame.setSize(1280, 800);
      windowFrame.setLocation(100, 100);
      // DISPOSE_ON_CLOSE is what makes windowClosed below fire when the user closes the browser.
      windowFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      windowFrame.addWindowListener(new WindowAdapter()
      {
         @Override
         public void windowClosed(WindowEvent e)
         {
            // the widgets kept from drawing draw again once the browser is gone
            noDrawWidgets.clear();
            if (actionListener != null)
            {
               // Event ID 2 reports the closing with the browsed container; the aspect's listener
               // repaints the widget for this ID. The source is this adapter, not the browser.
               actionListener.actionPerformed(new Event(this, 2, container));
            }
         }
      });

      JPanel contentPanel = new JPanel();
      contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
      contentPanel.setLayout(new BorderLayout(0, 0));
      windowFrame.setContentPane(contentPanel);

      // Property table and tree which are used in a split panel
      final PropertyTable table = new PropertyTable();
      // This local shadows the field. The anonymous listeners below capture the local, and the
      // field is only assigned after the table listener is wired.
      final ContainerTree tree = new ContainerTree(container, table);
      tree.setActionListener(actionListener);
      table.setActionListener(new ActionListener()
      {
         @Override
         public void actionPerformed(ActionEvent e)
         {
            // ID 3 from the property table carries a property value. Only widget-valued properties
            // move the tree selection; a widget not found in the tree leaves the selection
            // unchanged.
            if (e.getID() == 3)
            {
               Object propValue = ((Event)e).propertyValue;
               if (propValue instanceof Widget)
               {
                  TreePath result = tree.findNode((Widget<?>)propValue);
                  if (result != null) 
                  {
                     tree.setSelectionPath(result);
                  }
               }
            }
         }
      });
      this.tree = tree;

      // The top panel
      JPanel masterPanelTop = new JPanel();
      masterPanelTop.setLayout(new BorderLayout());
      contentPanel.add(masterPanelTop, BorderLayout.NORTH);

      JPanel panelTop = new JPanel();
      panelTop.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
      masterPanelTop.add(panelTop, BorderLayout.WEST);

      // Refresh button
      JButton refreshButton = new JButton("Refresh");
      // panelTop uses FlowLayout, so the controls appear left to right in the order they are
      // added.
      panelTop.add(refreshButton, BorderLayout.WEST);
      refreshButton.addActionListener(new ActionListener()
      {
         @Override
         public void actionPerformed(ActionEvent e)
         {
            tree.refresh();
         }
      });

      // Collapse All button
      JButton collapseAllButton = new JButton("Collapse All");
      panelTop.add(collapseAllButton, BorderLayout.WEST);
      collapseAllButton.addActionListener(new ActionListener()
      {
         @Override
         public void actionPerformed(ActionEvent e)
         {
            tree.collapseAll();
         }
      });

      // Expand All button
      JButton expandAllButton = new JButton("Expand All");
      panelTop.add(expandAllButton, BorderLayout.WEST);
      expandAllButton.addActionListener(new ActionListener()
      {
         @Override
         public void actionPerformed(ActionEvent e)
         {
            tree.expandAll();
         }
      });

      // To Clipboard button
      JButton clipboardButton = new JButton("To Clipboard");
      clipboardButton.setToolTipText("Refreshes and copies the properties of the selected " +
                                     "widget recursively to system clipboard.");
      panelTop.add(clipboardButton, BorderLayout.WEST);
      clipboardButton.addActionListener(new ActionListener()
      {
         @Override
         public void actionPerformed(ActionEvent e)
         {
            // Refresh first so the clipboard text reflects the current widget state, not the last
            // rebuild.
            tree.refresh();
            tree.copyPropertiesToClipboard();
         }
      });

      // Focused Widget button
      JButton toFocusedButton = new JButton("Focused Widget");
      toFocusedButton.setToolTipText("Selects the currently focused widget in the widget tree "
                                + "(UiUtils.getCurrentFocus())");
      panelTop.add(toFocusedButton, BorderLayout.WEST);
      toFocusedButton.addActionListener(new ActionListener()
      {
         @Override
         public void actionPerformed(ActionEvent e)
         {
            // select the currently focused widget in the tree
            Widget<?> focused = UiUtils.getCurrentFocus(false);
            TreePath path = tree.findNode(focused);
            tree.expandPath(path);
            tree.scrollPathToVisible(path);
            tree.setSelectionPath(path);
         }
      });

      // Show full class or local
      final JCheckBox showFullClassName = new JCheckBox("Full Class Names");
      showFullClassName.setSelected(tree.isShowFullClassName());
      showFullClassName.addItemListener(new ItemListener()
      {
         @Override
         public void itemStateChanged(ItemEvent e)
         {
            tree.setShowFullClassName(showFullClassName.isSelected());
            // The tree is rebuilt so existing node labels pick up the new naming form.
            tree.refresh();
         }
      });
      panelTop.add(showFullClassName, BorderLayout.WEST);

      // No draw check box
      noDrawCB = new JCheckBox("No draw");
      // This is set before the listener is attached, so the initial state adds no widget to the
      // no-draw set and sends no event.
      noDrawCB.setSelected(true);
      noDrawCB.setToolTipText("When checked, draw procedure of the selected widget wont't be " +
                              "executed.");
      // This also fires when updateNoDrawCheckBox syncs the box after a selection change. The set
      // then already matches, so add/remove changes nothing, but ID 4 is still sent.
      noDrawCB.addItemListener(new ItemListener()
      {
         @Override
         public void itemStateChanged(ItemEvent e)
         {
            // update the set of no draw widgets
            Widget<?> selected = tree.getSelectedWidget();
            // With no widget selected, toggling changes only the box itself.
            if (selected != null)
            {
               if (noDrawCB.isSelected())
               {
                  noDrawWidgets.add(selected);
               }
               else
               {
                  noDrawWidgets.remove(selected);
               }
               // notify no draw selection or deselection
               if (actionListener != null)
               {
                  // ID 4 makes the aspect repaint the widget, so the suppression or restoring
                  // takes effect. The source is this listener.
                  actionListener.actionPerformed(new Event(this, 4, selected));
               }
            }
         }
      });
      panelTop.add(noDrawCB, BorderLayout.WEST);

      // Show legacy only check box
      legacyCB = new JCheckBox("Legacy");
      // This is set before the listener is attached, so no refresh runs here and the tree keeps
      // its own initial legacy setting.
      legacyCB.setSelected(true);
      legacyCB.setToolTipText("When checked, only legacy widgets will be displayed.");
      legacyCB.addItemListener(new ItemListener()
      {
         @Override
         public void itemStateChanged(ItemEvent e)
         {
            // switch the legacy only display and rebuild the tree
            tree.setShowLegacyOnly(legacyCB.isSelected());
            tree.refresh();
         }
      });
      panelTop.add(legacyCB, BorderLayout.WEST);

      // Property text field
      final JTextField filter = new JTextField();
      filter.setToolTipText("Case insensitive white space delimited list of inclusions. " +
                            "Example: 'Hello ello Hell ell'.");
      filter.getDocument().addDocumentListener(new DocumentListener()
      {
         @Override
         public void insertUpdate(DocumentEvent e)
         {
            refreshProperties();
         }

         @Override
         public void removeUpdate(DocumentEvent e)
         {
            refreshProperties();
         }

         @Override
         public void changedUpdate(DocumentEvent e)
         {
            refreshProperties();
         }

         // All three document events end here, so every edit recomputes the inclusions and redraws
         // the table.
         private void refreshProperties()
         {
            String inclString = filter.getText().trim();
            // "\\s" matches a single whitespace character. Runs of spaces inside the text yield
            // empty tokens; trim only removes the outer ones.
            tree.setPropertyInclusions(Arrays.asList(inclString.split("\\s")));
            tree.refreshPropertyTable();
         }
      });
      masterPanelTop.add(filter, BorderLayout.CENTER);

      // The tree and its property table in a split panel
      JSplitPane splitPane = new JSplitPane();
      // The divider sits 550 px from the left of the 1280 px wide frame.
      splitPane.setDividerLocation(550);

      contentPanel.add(splitPane, BorderLayout.CENTER);
      splitPane.setLeftComponent(new JScrollPane(tree));
      splitPane.setRightComponent(new JScrollPane(table));
      // This keeps the No draw box in step with the set membership of each newly selected widget.
      tree.addTreeSelectionListener(e -> updateNoDrawCheckBox());
   }


   /**
    * Controls if a widget should be drawn by the widget lifecycle draw() aspect or not.
    * 
    * @param   widget
    *          The widget to draw or not to.
    *
    * @return  {@code true} to draw the widget, {@code false} otherwise.
    */
   public static boolean doDrawWidget(Widget widget)
   {
      // The set is static, so a widget suppressed in any browser window is skipped by every draw,
      // whichever window it belongs to.
      return !noDrawWidgets.contains(widget);
   }


   /**
    * Makes the window visible.
    */
   public void show()
   {
      // Showing the browser does not take focus from the application, so the focus read by the
      // Focused Widget button stays on the application widget.
      windowFrame.setAutoRequestFocus(false);
      windowFrame.setVisible(true);
   }

   /**
    * Checks if the passed widget is highlighted by this browser.
    * 
    * @param widget
    *        The widget to check.
    *
    * @return  {@code true} if {@code widget} is not {@code null}, the browser window is visible
    *          and the widget is selected in the tree.
    */
   public boolean isHighlighted(Widget<?> widget)
   {
      return widget != null && windowFrame != null && windowFrame.isVisible() &&
             tree.isSelected(widget);
   }


   /**
    * Updates the noDrawCB selection status according to the selected node.
    */
   private void updateNoDrawCheckBox()
   {
      Widget<?> selected = tree.getSelectedWidget();
      // With no selection, contains(null) is false and the box is cleared.
      noDrawCB.setSelected(noDrawWidgets.contains(selected));
   }
}
