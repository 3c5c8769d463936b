package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.Color;
import com.belrifen.p2j.ui.FrameConfig;
import com.belrifen.p2j.ui.RadioSetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.AbstractFileChooserDialog;
import com.belrifen.p2j.ui.client.AlertBox;
import com.belrifen.p2j.ui.client.Browse;
import com.belrifen.p2j.ui.client.BrowseColumn;
import com.belrifen.p2j.ui.client.Button;
import com.belrifen.p2j.ui.client.ClientDrivenLabel;
import com.belrifen.p2j.ui.client.ComboBox;
import com.belrifen.p2j.ui.client.DirDialogImpl;
import com.belrifen.p2j.ui.client.Editor;
import com.belrifen.p2j.ui.client.FillIn;
import com.belrifen.p2j.ui.client.Frame;
import com.belrifen.p2j.ui.client.Menu;
import com.belrifen.p2j.ui.client.MenuItem;
import com.belrifen.p2j.ui.client.MnemonicInfo;
import com.belrifen.p2j.ui.client.RadioButton;
import com.belrifen.p2j.ui.client.RadioSet;
import com.belrifen.p2j.ui.client.Rect;
import com.belrifen.p2j.ui.client.ScrollPane;
import com.belrifen.p2j.ui.client.ScrollableList;
import com.belrifen.p2j.ui.client.ScrollableWidget;
import com.belrifen.p2j.ui.client.SelectionList;
import com.belrifen.p2j.ui.client.SelectionListBody;
import com.belrifen.p2j.ui.client.Separator;
import com.belrifen.p2j.ui.client.Skip;
import com.belrifen.p2j.ui.client.Space;
import com.belrifen.p2j.ui.client.StatusLine;
import com.belrifen.p2j.ui.client.SubMenu;
import com.belrifen.p2j.ui.client.Text;
import com.belrifen.p2j.ui.client.ToggleBox;
import com.belrifen.p2j.ui.client.TopLevelWindow;
import com.belrifen.p2j.ui.client.Window;
import com.belrifen.p2j.ui.client.border.Border;
import com.belrifen.p2j.ui.client.border.EmptyBorder;
import com.belrifen.p2j.ui.client.border.LineBorder;
import com.belrifen.p2j.ui.client.chui.FileDialogImpl;
import com.belrifen.p2j.ui.client.chui.FrameChuiImpl;
import com.belrifen.p2j.ui.client.chui.MenuChuiImpl;
import com.belrifen.p2j.ui.client.chui.MenuItemChuiImpl;
import com.belrifen.p2j.ui.client.chui.MessageAreaImpl;
import com.belrifen.p2j.ui.client.chui.SubMenuChuiImpl;
import com.belrifen.p2j.ui.client.chui.WindowChuiImpl;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.driver.WidgetFactoryAdapter;
import com.belrifen.p2j.ui.client.layout.BorderLayout;
import com.belrifen.p2j.ui.client.layout.LayoutManager;
import com.belrifen.p2j.ui.client.model.ListModel;
import com.belrifen.p2j.ui.client.widget.BorderedPanel;
import com.belrifen.p2j.ui.client.widget.BorderedPanelImpl;
import com.belrifen.p2j.ui.client.widget.Container;
import com.belrifen.p2j.ui.client.widget.SensitiveScrollContainer;
import com.belrifen.p2j.util.BaseDataType;
import com.belrifen.p2j.util.logical;

import java.util.function.Supplier;

/**
 * Widget factory class for CHUI widgets.
 */
public class ChuiWidgetFactory
extends WidgetFactoryAdapter<ChuiOutputManager>
{
   /**
    * Create a new factory instance and register the available
    * widget types.
    */
   public ChuiWidgetFactory()
   {
      // core widget implementations
      classMap.put(AlertBox.class,                          AlertBoxImpl.class);
      // Each abstract widget type maps to the class instantiated for it in CHUI. BrowseColumn,
      // RadioSet and Space map to themselves, so the shared class is used here with no CHUI
      // subclass.
      classMap.put(Browse.class,                            BrowseImpl.class);
      classMap.put(BrowseColumn.class,                      BrowseColumn.class);
      classMap.put(Button.class,                            ButtonImpl.class);
      classMap.put(ComboBox.class,                          ComboBoxImpl.class);
      classMap.put(Editor.class,                            EditorImpl.class);
      classMap.put(FillIn.class,                            FillInImpl.class);
      classMap.put(Frame.class,                             FrameChuiImpl.class);
      classMap.put(Menu.class,                              MenuChuiImpl.class);
      classMap.put(MenuItem.class,                          MenuItemChuiImpl.class);
      classMap.put(SubMenu.class,                           SubMenuChuiImpl.class);
      classMap.put(RadioButton.class,                       RadioButtonImpl.class);
      classMap.put(RadioSet.class,                          RadioSet.class);
      classMap.put(Rect.class,                              RectangleImpl.class);
      classMap.put(ScrollableList.class,                    ScrollableListImpl.class);
      classMap.put(ScrollPane.class,                        ScrollPaneImpl.class);
      classMap.put(SelectionListBody.class,                 SelectionListBodyImpl.class);
      classMap.put(SelectionList.class,                     SelectionListImpl.class);
      classMap.put(Separator.class,                         SeparatorImpl.class);
      classMap.put(Skip.class,                              SkipImpl.class);
      classMap.put(Space.class,                             Space.class);
      classMap.put(StatusLine.class,                        StatusLineImpl.class);
      classMap.put(Text.class,                              TextImpl.class);
      classMap.put(ToggleBox.class,                         ToggleBoxImpl.class);
      classMap.put(Window.class,                            WindowChuiImpl.class);

   }

   /**
    * Create a new mnemonic on demand, to be attached to a client driven label.
    *
    * @return  The <code>MnemonicInfo</code> object, which does not require
    *          a driver instance.
    */
   @Override
   public MnemonicInfo createMnemonic()
   {
      return new MnemonicInfo();
   }

   /**
    * This overload builds the label from text, while the one taking a label instance builds it
    * from an existing label.
    */
   @Override
   public ClientDrivenLabel createLabel(WidgetId id, String text, int frameId)
   {
      return new LabelImpl(id, text, frameId);
   }

   @Override
   public ButtonImpl createButton(WidgetId id, Container<ChuiOutputManager> container, String text)
   {
      return new ButtonImpl(id, container, text);
   }

   @Override
   public ToggleBoxImpl createToggleBox(WidgetId id, Container<ChuiOutputManager> container, String text)
   {
      return new ToggleBoxImpl(id, container, text);
   }

   @Override
   public RectangleImpl createRectangle(WidgetId id, Container<ChuiOutputManager> container)
   {
      return new RectangleImpl(id, container);
   }

   /**
    * Creates dropdown the instance that is displayed under the associated
    * {@link ComboBox} when it is use by the user.
    *
    * @param parent
    *           The {@link ComboBox} instance that owns this dropdown.
    *
    * @return An instance of {@link DropDownImpl}.
    */
   @Override
   public DropDownImpl createDropDown(ComboBox<ChuiOutputManager> parent)
   {
       return new DropDownImpl(parent);
   }

   /**
    * Creates scrollable list the instance that
    * displayed in the associated {@link ComboBox} when it is use by the user.
    *
    * @param parent
    *           The {@link ComboBox} instance that owns this list.
    * @param model the list model; the parent's model is used instead
    *
    * @return An instance of {@link ScrollableListImpl}.
    */
   @Override
   public ScrollableListImpl createScrollableList(ComboBox<ChuiOutputManager> parent, ListModel<String> model)
   {
       // The list is always built over the combo box's own model, so the model argument has no
       // effect in CHUI. Items must already be in the parent's model for the dropdown list to show
       // them.
       return new ScrollableListImpl(parent, parent.model());
   }
   
   /**
    * Creates an empty scroll container instance for internal use.
    *
    * @return An instance of {@link SensitiveScrollContainer}.
    */
   @Override
   public SensitiveScrollContainer<ChuiOutputManager> createScrollContainer()
   {
       // A new, empty container is returned on every call, and nothing is cached by the factory.
       return new SensitiveScrollContainer<>();
   }

   /**
    * Create the scroll pane instance.
    * 
    * @param widget The scrolling widget.
    * 
    * @return The new scroll pane instance.
    */
   @Override
   public ScrollPaneImpl createScrollPane(ScrollableWidget<ChuiOutputManager> widget)
   {
      return new ScrollPaneImpl(widget);
   }

   /**
    * Create the scroll pane instance.
    * <p>
    * <i>The window supplier is not used in CHUI.</i>
    * 
    * @param widget The scrolling widget.
    * @param wnd    The window supplier if any.
    * 
    * @return The new scroll pane instance.
    */
   @Override
   public ScrollPaneImpl createScrollPane(ScrollableWidget<ChuiOutputManager> widget, 
                                          Supplier<TopLevelWindow<ChuiOutputManager>> wnd)
   {
      return new ScrollPaneImpl(widget);
   }

   @Override
   public LabelImpl createLabel(WidgetId id, ClientDrivenLabel<ChuiOutputManager> labelInstance, int frameId)
   {
      return new LabelImpl(id, labelInstance, frameId);
   }

   @Override
   public RadioButtonImpl createRadioButton(RadioSetConfig config, String label, BaseDataType value)
   {
      return new RadioButtonImpl(config, label, value);
   }

   /**
    * Create the window implementation widget.
    *
    * @param   id
    *          The new widget id to use.
    * 
    * @return  The new widget implementation.
    */
   @Override
   public WindowChuiImpl createWindow(WidgetId id)
   {
      return new WindowChuiImpl(id);
   }

   /**
    * Create the status line implementation widget.
    *
    * @param   id
    *          The new widget ID to use.
    *
    * @return  The new widget implementation.
    */
   @Override
   public StatusLineImpl createStatusLine(WidgetId id)
   {
      return new StatusLineImpl(id);
   }

   @Override
   public MessageAreaImpl createMessageArea(WidgetId id, int lines)
   {
      return new MessageAreaImpl(id, lines);
   }

   @Override
   public AlertBoxImpl createAlertBox(int alertType, Object[] content, int buttonSet, logical logicalValue, String title, Color color, String[] stack)
   {
      // The alert type is not passed on, so the alert box built here depends only on content,
      // button set, logical value, title, color and stack.
      return new AlertBoxImpl(content, buttonSet, logicalValue, title, color, stack);
   }

   @Override
   public BorderedPanel<ChuiOutputManager> createBorderedPanel()
   {
      // The empty border gives a panel with no drawn edge. createLineBorderedPanel differs only in
      // using a LineBorder.
      return new BorderedPanelImpl(new BorderLayout(), new EmptyBorder());
   }

   @Override
   public BorderedPanel<ChuiOutputManager> createLineBorderedPanel()
   {
      return new BorderedPanelImpl(new BorderLayout(), new LineBorder());
   }

   @Override
   public BorderedPanel<ChuiOutputManager> createBorderedPanel(
         LayoutManager<ChuiOutputManager> mgr,
         Border<ChuiOutputManager> border)
   {
      // The given layout manager and border are passed through unchanged. Neither is replaced with
      // a default when null.
      return new BorderedPanelImpl(mgr, border);
   }

   @Override
   public LineBorder createLineBorder()
   {
      return new LineBorder();
   }

   /**
    * Creates the dialog instances for browse directory and
    * open file <code>chooseFile</code> operations.
    * 
    * @param title
    *           the title of the dialog
    * @param parentWindow
    *           the parent window
    * @param dir
    *           is <code>true</code> if the dialog is the browse directory one
    * @return The new instance of {@link AbstractFileChooserDialog}.
    */
   @Override
   public AbstractFileChooserDialog createFileSystemChooserDialog(String title, int parentWindow, boolean dir)
   {
       // Each call draws a fresh widget id, so every chooser dialog gets its own frame. The same
       // id is given to the config, the constructor and initialize().
       WidgetId frameId = WidgetId.nextID();

       FrameConfig frameConfig = new FrameConfig(frameId);
       frameConfig.dialog       = true;
       // The font and the 621x436 pixel size are fixed for both the directory and the file variant
       // and do not depend on the title or the parent window.
       frameConfig.font         = -1001;
       frameConfig.widthPixels  = 621;
       frameConfig.heightPixels = 436;
       // This ties the dialog frame to the caller's window. The value is stored as given and is
       // not checked here.
       frameConfig.windowID     = parentWindow;
       // Scrolling is switched off three ways here (scrollable, vertical scrollbar and a scroll
       // value of 0), so the dialog keeps its fixed size.
       frameConfig.scrollable   = false;
       frameConfig.scrollbarVertical = false;
       frameConfig.scroll       = 0;
       frameConfig.overlay      = false;
       // With neither side labels nor labels set, the frame lays out no field labels of its own.
       frameConfig.sideLabels   = false;
       frameConfig.labels       = false;
       frameConfig.threeD       = true;
       frameConfig.enabled      = true;
       
       // Both branches assign this, so it is never null when initialize() runs below.
       AbstractFileChooserDialog dlg = null; 
       
       if ( dir )
       {
           // A null or empty title falls back to the default folder caption. Any other string,
           // even blank spaces, is used as given.
           frameConfig.title = title == null || title.isEmpty() ? "Browse For Folder" : title;
           // creating dialog based on frame attributes
           dlg = new DirDialogImpl(frameId,frameConfig);
          
       }
       else
       {
           // A null or empty title falls back to the default open/save caption. As in the
           // directory branch, the title is set before the constructor receives the config.
           frameConfig.title = title == null || title.isEmpty() ? "Open/Save As" : title;
           // creating dialog based on frame attributes
           dlg = new FileDialogImpl(frameId,frameConfig);
           
       }
       
       // initialize() runs only after the subclass constructor, using the config that is now
       // complete. Moving config changes below this call would leave them out of the set-up.
       dlg.initialize(frameId, frameConfig);
       
       return dlg;
   }

}
