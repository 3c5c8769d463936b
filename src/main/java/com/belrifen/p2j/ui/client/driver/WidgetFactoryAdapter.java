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

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The base of the widget factories: the map from abstract widget types to the classes a client
 * instantiates for them, which the subclasses fill, and widgets a client can't make, which fail
 * with {@link UnsupportedOperationException} until a subclass makes them.
 *
 * @param   <O>
 *          The output manager of the client.
 */
public abstract class WidgetFactoryAdapter<O extends OutputManager<?>>
implements WidgetFactory<O>
{
   /** The class instantiated for each abstract widget type. */
   protected final Map<Class<?>, Class<?>> classMap = new HashMap<>();

   /**
    * Get the class this client instantiates for an abstract widget type.
    *
    * @param   type
    *          The abstract widget type.
    *
    * @return  The class, or {@code null} when the type is not known.
    */
   @Override
   public Class<?> getImplementation(Class<?> type)
   {
      return classMap.get(type);
   }

   /**
    * Fail for a widget this client can't make.
    *
    * @param   <T>
    *          The type the caller expects.
    * @param   what
    *          The kind of widget.
    *
    * @return  Never returns.
    */
   private static <T> T unsupported(String what)
   {
      throw new UnsupportedOperationException(what + " is not available in this client");
   }

   /**
    * Create a mnemonic, to be attached to a label. Not available here.
    *
    * @return  The mnemonic.
    */
   @Override
   public MnemonicInfo createMnemonic()
   {
      return unsupported("createMnemonic");
   }

   /**
    * Create a label from its text. Not available here.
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
   @Override
   public ClientDrivenLabel<O> createLabel(WidgetId id, String text, int frameId)
   {
      return unsupported("createLabel");
   }

   /**
    * Create a button. Not available here.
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
   @Override
   public Button<O> createButton(WidgetId id, Container<O> container, String text)
   {
      return unsupported("createButton");
   }

   /**
    * Create a toggle box. Not available here.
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
   @Override
   public ToggleBox<O> createToggleBox(WidgetId id, Container<O> container, String text)
   {
      return unsupported("createToggleBox");
   }

   /**
    * Create a rectangle. Not available here.
    *
    * @param   id
    *          The widget id.
    * @param   container
    *          The container the rectangle is meant for.
    *
    * @return  The rectangle.
    */
   @Override
   public Rect<O> createRectangle(WidgetId id, Container<O> container)
   {
      return unsupported("createRectangle");
   }

   /**
    * Create the drop-down shown under a combo box. Not available here.
    *
    * @param   parent
    *          The combo box.
    *
    * @return  The drop-down.
    */
   @Override
   public Widget<O> createDropDown(ComboBox<O> parent)
   {
      return unsupported("createDropDown");
   }

   /**
    * Create the list shown in the drop-down of a combo box. Not available here.
    *
    * @param   parent
    *          The combo box.
    * @param   model
    *          The items.
    *
    * @return  The list.
    */
   @Override
   public ScrollableList<O> createScrollableList(ComboBox<O> parent, ListModel<String> model)
   {
      return unsupported("createScrollableList");
   }

   /**
    * Create an empty scroll container. Not available here.
    *
    * @return  The container.
    */
   @Override
   public SensitiveScrollContainer<O> createScrollContainer()
   {
      return unsupported("createScrollContainer");
   }

   /**
    * Create a scroll pane over a widget. Not available here.
    *
    * @param   widget
    *          The scrolling widget.
    *
    * @return  The scroll pane.
    */
   @Override
   public ScrollPane<O> createScrollPane(ScrollableWidget<O> widget)
   {
      return unsupported("createScrollPane");
   }

   /**
    * Create a scroll pane over a widget of a window. Not available here.
    *
    * @param   widget
    *          The scrolling widget.
    * @param   wnd
    *          The window supplier, if any.
    *
    * @return  The scroll pane.
    */
   @Override
   public ScrollPane<O> createScrollPane(ScrollableWidget<O> widget,
                                         Supplier<TopLevelWindow<O>> wnd)
   {
      return unsupported("createScrollPane");
   }

   /**
    * Create a label from an existing label. Not available here.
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
   @Override
   public ClientDrivenLabel<O> createLabel(WidgetId id,
                                           ClientDrivenLabel<O> labelInstance,
                                           int frameId)
   {
      return unsupported("createLabel");
   }

   /**
    * Create a button of a radio set. Not available here.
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
   @Override
   public RadioButton<O> createRadioButton(RadioSetConfig config, String label, BaseDataType value)
   {
      return unsupported("createRadioButton");
   }

   /**
    * Create a window. Not available here.
    *
    * @param   id
    *          The window id.
    *
    * @return  The window.
    */
   @Override
   public Window<O> createWindow(WidgetId id)
   {
      return unsupported("createWindow");
   }

   /**
    * Create a status line. Not available here.
    *
    * @param   id
    *          The widget id.
    *
    * @return  The status line.
    */
   @Override
   public StatusLine<O> createStatusLine(WidgetId id)
   {
      return unsupported("createStatusLine");
   }

   /**
    * Create a message area. Not available here.
    *
    * @param   id
    *          The widget id.
    * @param   lines
    *          The number of message lines.
    *
    * @return  The message area.
    */
   @Override
   public MessageArea<O> createMessageArea(WidgetId id, int lines)
   {
      return unsupported("createMessageArea");
   }

   /**
    * Create an alert box. Not available here.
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
   @Override
   public AlertBox<O> createAlertBox(int alertType,
                                     Object[] content,
                                     int buttonSet,
                                     logical logicalValue,
                                     String title,
                                     Color color,
                                     String[] stack)
   {
      return unsupported("createAlertBox");
   }

   /**
    * Create a panel with no visible border. Not available here.
    *
    * @return  The panel.
    */
   @Override
   public BorderedPanel<O> createBorderedPanel()
   {
      return unsupported("createBorderedPanel");
   }

   /**
    * Create a panel with a line border. Not available here.
    *
    * @return  The panel.
    */
   @Override
   public BorderedPanel<O> createLineBorderedPanel()
   {
      return unsupported("createLineBorderedPanel");
   }

   /**
    * Create a panel with a layout manager and a border. Not available here.
    *
    * @param   mgr
    *          The layout manager.
    * @param   border
    *          The border.
    *
    * @return  The panel.
    */
   @Override
   public BorderedPanel<O> createBorderedPanel(LayoutManager<O> mgr, Border<O> border)
   {
      return unsupported("createBorderedPanel");
   }

   /**
    * Create a line border. Not available here.
    *
    * @return  The border.
    */
   @Override
   public Border<O> createLineBorder()
   {
      return unsupported("createLineBorder");
   }

   /**
    * Create the dialog that chooses a file or a directory. Not available here.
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
   @Override
   public AbstractFileChooserDialog<O> createFileSystemChooserDialog(String title,
                                                                     int parentWindow,
                                                                     boolean dir)
   {
      return unsupported("createFileSystemChooserDialog");
   }
}
