package com.belrifen.p2j.ui.client.driver;

import com.belrifen.p2j.ui.Color;
import com.belrifen.p2j.ui.RadioSetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.AbstractFileChooserDialog;
import com.belrifen.p2j.ui.client.AlertBox;
import com.belrifen.p2j.ui.client.Button;
import com.belrifen.p2j.ui.client.ClientDrivenLabel;
import com.belrifen.p2j.ui.client.ComboBox;
import com.belrifen.p2j.ui.client.MessageArea;
import com.belrifen.p2j.ui.client.MnemonicInfo;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.RadioButton;
import com.belrifen.p2j.ui.client.Rect;
import com.belrifen.p2j.ui.client.ScrollPane;
import com.belrifen.p2j.ui.client.ScrollableList;
import com.belrifen.p2j.ui.client.ScrollableWidget;
import com.belrifen.p2j.ui.client.StatusLine;
import com.belrifen.p2j.ui.client.ToggleBox;
import com.belrifen.p2j.ui.client.TopLevelWindow;
import com.belrifen.p2j.ui.client.Window;
import com.belrifen.p2j.ui.client.border.Border;
import com.belrifen.p2j.ui.client.layout.LayoutManager;
import com.belrifen.p2j.ui.client.model.ListModel;
import com.belrifen.p2j.ui.client.widget.BorderedPanel;
import com.belrifen.p2j.ui.client.widget.Container;
import com.belrifen.p2j.ui.client.widget.SensitiveScrollContainer;
import com.belrifen.p2j.ui.client.widget.Widget;
import com.belrifen.p2j.util.BaseDataType;
import com.belrifen.p2j.util.logical;

import java.util.function.Supplier;

/**
 * Creates the widgets of one kind of client (ChUI or GUI).
 *
 * @param   <O>
 *          The output manager of that client.
 */
public interface WidgetFactory<O extends OutputManager<?>>
{
   /**
    * Get the class this client instantiates for an abstract widget type.
    *
    * @param   type
    *          The abstract widget type.
    *
    * @return  The class, or {@code null} when the type is not known.
    */
   Class<?> getImplementation(Class<?> type);

   /**
    * Create a mnemonic, to be attached to a label.
    *
    * @return  The mnemonic.
    */
   MnemonicInfo createMnemonic();

   /**
    * Create a label from its text.
    *
    * @param   id
    *          The widget id.
    * @param   text
    *          The text.
    * @param   frameId
    *          The id of the frame showing it.
    *
    * @return  The label.
    */
   ClientDrivenLabel<O> createLabel(WidgetId id, String text, int frameId);

   /**
    * Create a button.
    *
    * @param   id
    *          The widget id.
    * @param   container
    *          The container the button is meant for.
    * @param   text
    *          The label.
    *
    * @return  The button.
    */
   Button<O> createButton(WidgetId id, Container<O> container, String text);

   /**
    * Create a toggle box.
    *
    * @param   id
    *          The widget id.
    * @param   container
    *          The container the toggle box is meant for.
    * @param   text
    *          The label.
    *
    * @return  The toggle box.
    */
   ToggleBox<O> createToggleBox(WidgetId id, Container<O> container, String text);

   /**
    * Create a rectangle.
    *
    * @param   id
    *          The widget id.
    * @param   container
    *          The container the rectangle is meant for.
    *
    * @return  The rectangle.
    */
   Rect<O> createRectangle(WidgetId id, Container<O> container);

   /**
    * Create the drop-down shown under a combo box.
    *
    * @param   parent
    *          The combo box.
    *
    * @return  The drop-down.
    */
   Widget<O> createDropDown(ComboBox<O> parent);

   /**
    * Create the list shown in the drop-down of a combo box.
    *
    * @param   parent
    *          The combo box.
    * @param   model
    *          The items.
    *
    * @return  The list.
    */
   ScrollableList<O> createScrollableList(ComboBox<O> parent, ListModel<String> model);

   /**
    * Create an empty scroll container.
    *
    * @return  The container.
    */
   SensitiveScrollContainer<O> createScrollContainer();

   /**
    * Create a scroll pane over a widget.
    *
    * @param   widget
    *          The scrolling widget.
    *
    * @return  The scroll pane.
    */
   ScrollPane<O> createScrollPane(ScrollableWidget<O> widget);

   /**
    * Create a scroll pane over a widget of a window.
    *
    * @param   widget
    *          The scrolling widget.
    * @param   wnd
    *          The window supplier, if any.
    *
    * @return  The scroll pane.
    */
   ScrollPane<O> createScrollPane(ScrollableWidget<O> widget,
                                  Supplier<TopLevelWindow<O>> wnd);

   /**
    * Create a label from an existing label.
    *
    * @param   id
    *          The widget id.
    * @param   labelInstance
    *          The label to copy.
    * @param   frameId
    *          The id of the frame showing it.
    *
    * @return  The label.
    */
   ClientDrivenLabel<O> createLabel(WidgetId id, ClientDrivenLabel<O> labelInstance, int frameId);

   /**
    * Create a button of a radio set.
    *
    * @param   config
    *          The configuration of the radio set.
    * @param   label
    *          The label.
    * @param   value
    *          The value of the set when it is chosen.
    *
    * @return  The radio button.
    */
   RadioButton<O> createRadioButton(RadioSetConfig config, String label, BaseDataType value);

   /**
    * Create a window.
    *
    * @param   id
    *          The window id.
    *
    * @return  The window.
    */
   Window<O> createWindow(WidgetId id);

   /**
    * Create a status line.
    *
    * @param   id
    *          The widget id.
    *
    * @return  The status line.
    */
   StatusLine<O> createStatusLine(WidgetId id);

   /**
    * Create a message area.
    *
    * @param   id
    *          The widget id.
    * @param   lines
    *          The number of message lines.
    *
    * @return  The message area.
    */
   MessageArea<O> createMessageArea(WidgetId id, int lines);

   /**
    * Create an alert box.
    *
    * @param   alertType
    *          The kind of alert (message, question, warning ...).
    * @param   content
    *          The message parts.
    * @param   buttonSet
    *          The buttons, a constant of {@link AlertBox}.
    * @param   logicalValue
    *          The initial result.
    * @param   title
    *          The title.
    * @param   color
    *          The colour.
    * @param   stack
    *          The stack trace, or {@code null}.
    *
    * @return  The alert box.
    */
   AlertBox<O> createAlertBox(int alertType,
                              Object[] content,
                              int buttonSet,
                              logical logicalValue,
                              String title,
                              Color color,
                              String[] stack);

   /**
    * Create a panel with no visible border.
    *
    * @return  The panel.
    */
   BorderedPanel<O> createBorderedPanel();

   /**
    * Create a panel with a line border.
    *
    * @return  The panel.
    */
   BorderedPanel<O> createLineBorderedPanel();

   /**
    * Create a panel with a layout manager and a border.
    *
    * @param   mgr
    *          The layout manager.
    * @param   border
    *          The border.
    *
    * @return  The panel.
    */
   BorderedPanel<O> createBorderedPanel(LayoutManager<O> mgr, Border<O> border);

   /**
    * Create a line border.
    *
    * @return  The border.
    */
   Border<O> createLineBorder();

   /**
    * Create the dialog that chooses a file or a directory.
    *
    * @param   title
    *          The title, or {@code null} for the default one.
    * @param   parentWindow
    *          The id of the parent window.
    * @param   dir
    *          {@code true} for the directory dialog.
    *
    * @return  The dialog.
    */
   AbstractFileChooserDialog<O> createFileSystemChooserDialog(String title,
                                                              int parentWindow,
                                                              boolean dir);
}
