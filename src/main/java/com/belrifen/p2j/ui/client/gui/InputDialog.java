package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.ComboBoxConfig;
import com.belrifen.p2j.ui.ControlSetItem;
import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.FillInConfig;
import com.belrifen.p2j.ui.FrameConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.DataContainer;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.IsModal;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.UiUtils;
import com.belrifen.p2j.ui.client.event.ActionEvent;
import com.belrifen.p2j.ui.client.event.listener.ActionListener;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.layout.LayoutManager;
import com.belrifen.p2j.ui.client.model.ComboBoxModel;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;
import com.belrifen.p2j.ui.client.widget.Container;
import com.belrifen.p2j.ui.client.widget.Widget;
import com.belrifen.p2j.util.ErrorConditionException;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.logging.CentralLogger;

import java.util.function.Supplier;

/**
 * A modal input dialog with a single input field (a fill-in or a combo-box) and the 'OK' and
 * 'Cancel' buttons. The client code can ask the dialog's return status via {@link #isAccepted()}
 * and the entered value via {@link #getValue()}.
 *
 * @see WindowTitleBar
 */
public class InputDialog<T extends AbstractWidget<GuiOutputManager> & DataContainer>
   extends FrameGuiImpl
   implements ActionListener,
              IsModal,
              Container<GuiOutputManager>
{
   /** The object for all logging in this class. */
   private static final CentralLogger LOG = CentralLogger.get(InputDialog.class.getName());

   /** Space between dialog elements and its borders. */
   private static int SPACING = 5;

   /** Height of all dialog elements. */
   private static int ELEMENT_HEIGHT = 23;

   /** Width of the buttons. */
   private static int BUTTON_WIDTH = 66;

   /** Width of the editing field. */
   private int fieldWidth;

   /** Driver. */
   private GuiDriver gd = null;

   /** Coordinates conversion helper. */
   private CoordinatesConversion cc = null;

   /** Flag indicating the result of the interaction. */
   private boolean accepted = false;

   /** The 'Ok' button. */
   private ButtonGuiImpl okButton;

   /** The 'Cancel' button. */
   private ButtonGuiImpl cancelButton;

   /** The input field this dialog is made for. */
   private T inputField;

   /** Flag indicating that the dialog is dismissed. */
   private boolean dismissed = false;
   
   /**
    * Create a single-line entry field instance.
    *
    * @param   fieldWidth
    *          Width the modifiable field in pixels.
    * @param   fieldFormat
    *          Field format, according to 4GL documentation.
    * @param   initialValue
    *          Optional initial value to place in the field. Can be {@code null} to just omit it.
    * @param   title
    *          Dialog title.
    *
    * @return  The dialog.
    */
   public static InputDialog<LineEditor> createTextInstance(int fieldWidth,
                                                            String fieldFormat,
                                                            String initialValue,
                                                            String title)
   {
      WidgetId id = WidgetId.nextID();

      FrameConfig config = createDialogConfig(id, title);
      InputDialog dialog = new InputDialog<LineEditor>(id, config);

      WidgetId fid = WidgetId.nextID();
      FillInConfig fcfg = new FillInConfig(fid);
      fcfg.autoResize = false;

      Supplier<LineEditor> provider = () ->
      {
         LineEditor widget = new LineEditor(fid, fcfg);
         widget.initialize(fid, fcfg);
         widget.setDataType("character");
         widget.setEnabled(true);
         widget.setForceLeft(true);
         // The dialog listens to the field's actions, so commands raised inside the field also
         // reach onAction.
         widget.addListener(dialog);
         widget.setValidateOnFocusLost(false);

         // Converts the pixel size into the dialog's coordinate units. This depends on cc, which
         // is set in initialize before the provider runs.
         widget.setSize(dialog.cc.dimensionFromNative(new NativeDimension(fieldWidth,
                                                                          ELEMENT_HEIGHT)));

         // A format that raises an error is only logged, and the dialog is still built.
         try
         {
            widget.setAttrFormat(fieldFormat);
         }
         catch (ErrorConditionException e)
         {
            LOG.severe("Invalid text field format " + fieldFormat);
         }

         if (initialValue != null)
         {
            widget.setValue(new character(initialValue));
         }

         return widget;
      };

      // The field itself is created inside initialize by the provider, not here.
      dialog.initialize(id, config, fieldWidth, fieldFormat, initialValue, provider);

      return dialog;
   }

   /**
    * Create a combo-box entry field instance.
    *
    * @param   fieldWidth
    *          Width the modifiable field in pixels.
    * @param   fieldFormat
    *          Field format, according to 4GL documentation.
    * @param   initialValue
    *          Optional initial value to place in the field. Can be {@code null} to just omit it.
    * @param   title
    *          Dialog title.
    * @param   items
    *          The list of values to select from.
    *
    * @return  The dialog.
    */
   public static InputDialog<ComboBoxGuiImpl> createComboBoxInstance(
      int fieldWidth,
      String fieldFormat,
      String initialValue,
      String title,
      ControlSetItem[] items)
   {
      WidgetId id = WidgetId.nextID();

      FrameConfig config = createDialogConfig(id, title);
      InputDialog dialog = new InputDialog<ComboBoxGuiImpl>(id, config);
      
      WidgetId cid = WidgetId.nextID();
      ComboBoxConfig ccfg = new ComboBoxConfig(cid);
      ccfg.autoResize = false;
      ccfg.dataType = "character";
      ccfg.widthPixels = fieldWidth;
      ccfg.heightPixels = ELEMENT_HEIGHT;
      ccfg.autoResize = false;
      ccfg.fixedWidth = true;
      ccfg.fixedHeight = true;
      ccfg.items = items;
      ccfg.format = fieldFormat;
      
      Supplier<ComboBoxGuiImpl> provider = () ->
      {
         ComboBoxGuiImpl combo = new ComboBoxGuiImpl(cid, ccfg);
         combo.initialize(cid, ccfg);
         combo.setEnabled(true);
         
         ComboBoxModel comboModel = combo.model();
         
         // Each item's label becomes one entry in the list. A null items array throws a
         // NullPointerException when the provider runs.
         for(ControlSetItem it : items)
         {
            comboModel.add(it.getLabel().toStringMessage());
         }
         
         if (initialValue != null)
         {
            combo.setValue(new character(initialValue));
            // Only applied when an initial value is given. Otherwise the combo-box starts with no
            // selection pushed through.
            combo.valueChangedCommon();
         }
         
         return combo;
      };

      dialog.initialize(id, config, fieldWidth, fieldFormat, initialValue, provider);

      return dialog;
   }
   
   /**
    * Creates dialog configuration object.
    * 
    * @param    id
    *           Dialog ID.
    * @param    title
    *           Dialog title.
    *
    * @return   Dialog configuration.
    */
   private static FrameConfig createDialogConfig(WidgetId id, String title)
   {
      FrameConfig cfg = new FrameConfig(id);
      cfg.dialog = true;
      cfg.font = -1002;
      cfg.windowID = -1;
      cfg.scrollable = false;
      cfg.scrollbarVertical = false;
      cfg.scroll = 0;
      cfg.overlay = false;
      cfg.title = title;
      cfg.sideLabels = false;
      cfg.labels = false;
      cfg.threeD = true;
      return cfg;
   }
   
   /**
    * Creates dialog instance.
    *
    * @param    id
    *           Dialog ID.
    * @param    cfg
    *           Dialog configuration.
    */
   public InputDialog(WidgetId id, FrameConfig cfg)
   {
      super(id, cfg);

      setLayout(new TextDialogLayout());
   }

   /**
    * Whether this input was accepted by the user or dismissed.
    *
    * @return  <code>true</code> if this input was accepted by the user.
    */
   public boolean isAccepted()
   {
      return accepted;
   }

   /**
    * Indicates whether this dialog was closed by the user.
    * 
    * @return true if the dialog is dismissed.
    */
   @Override
   public boolean isDismissed()
   {
      return dismissed;
   }

   /**
    * Get the value of the input field.
    *
    * @return  value of the input field or {@code null} if the field has no value.
    */
   public String getValue()
   {
      character res = (character) inputField.getValue();

      // Returns null when the field holds no value.
      return res != null ? res.getValue() : null;
   }

   /**
    * Initialize this dialog with the given configuration and the common control set of 'OK' and
    * 'Cancel' buttons and one of the fill-in or combo-box input fields. This method is called
    * by the static factory method, not directly.
    * 
    * @param    id
    *           Dialog ID.
    * @param    cfg
    *           Dialog configuration.
    * @param    fieldWidth
    *           Width the modifiable field in pixels.
    * @param    fieldFormat
    *           Field format, according to 4GL documentation.
    * @param    initialValue
    *           Optional initial value to place in the field. Can be {@code null} to just omit it.
    * @param    supplier
    *           Input field provider.
    */
   public void initialize(WidgetId id,
                          FrameConfig cfg,
                          int fieldWidth,
                          String fieldFormat,
                          String initialValue,
                          Supplier<T> supplier)
   {
      // Guards against repeated initialization, since gd is set only once the widgets are about to
      // be built. If the title bar check below returns early, gd stays null and a later call runs
      // the whole setup again.
      if (gd != null)
      {
         return;
      }

      initialize(id, cfg);
      this.fieldWidth = fieldWidth;

      WindowTitleBar titleBar = topLevelWindow().getTitleBar();

      // Without a title bar the dialog ends up with no input field, no buttons and no size.
      // getValue() and the layout both read inputField, which then stays null.
      if (titleBar == null)
      {
         return;
      }

      // Closing through the caption 'x' counts as a cancel, so isAccepted() reports false
      // afterwards.
      titleBar.setClickHandler(CaptionButtonType.CLOSE,
                               () ->
                               {
                                  // user clicked close 'x' - similar to pressing Escape
                                  dismiss(false);
                               });

      gd = (GuiDriver) OutputManager.getDriver();
      cc = ((GuiOutputManager) screen()).coordinates();

      // The provider lambdas read dialog.cc, so the supplier must run only after cc is assigned
      // above. Calling it earlier would throw a NullPointerException.
      inputField = supplier.get();
      addWidget(inputField);

      okButton = UiUtils.createButton("OK", "OK", BUTTON_WIDTH, ELEMENT_HEIGHT, true, this);
      // Storing the OK and Cancel ids in the frame config lets Enter and Escape act on these
      // buttons, as described for onAction.
      config().defaultButtonId = okButton.getId().asInt();
      addWidget(okButton);

      cancelButton = UiUtils.createButton("Cancel", "CANCEL", BUTTON_WIDTH, ELEMENT_HEIGHT,
                                          true, this);
      config().cancelButtonId = cancelButton.getId().asInt();
      addWidget(cancelButton);

      ((GuiOutputManager) screen()).getRegistry().addFrame(this);

      // The frame size is computed in native pixels and then converted into the frame's own
      // coordinate units.
      setSize(cc.dimensionFromNative(new NativeDimension(getFrameWidth(), getFrameHeight())));

      // Focus starts in the input field so the user can type immediately.
      inputField.requestFocus();
   }

   /**
    * Handles press on 'OK' and 'Cancel' (including Enter and Escape) here.
    *
    * @param    event
    *           action event.
    */
   @Override
   public void onAction(ActionEvent event)
   {
      String cmd = event.command();

      // A null command is ignored. Any command other than OK, CANCEL or CANCEL_EDIT falls through
      // the switch and leaves the dialog open.
      if (cmd == null)
      {
         return;
      }

      switch (cmd)
      {
         case "OK":
            dismiss(true);
         break;

         case "CANCEL":
         // CANCEL_EDIT closes the dialog the same way the Cancel button does.
         case "CANCEL_EDIT":
            dismiss(false);
         break;
      }
   }

   /**
    * Adds widget to the frame.
    *
    * @param    widget
    *           Widget.
    *
    */
   @Override
   public void addWidget(Widget<GuiOutputManager> widget)
   {
      super.addWidget(widget);

      // Runs after the parent adds the widget, so every child's config records this dialog as its
      // frame.
      widget.config().frameId = getId().asInt();
   }

   /**
    * Gets preferred frame width.
    *
    * @return   Preferred width.
    */
   private int getFrameWidth()
   {
      // One SPACING on each side of the field. A 200 pixel field gives 210.
      return fieldWidth + SPACING * 2;
   }

   /**
    * Gets preferred frame height.
    *
    * @return   Preferred height.
    */
   private int getFrameHeight()
   {
      // Two rows (field and buttons) and three gaps: 23 * 2 + 5 * 3 = 61.
      return ELEMENT_HEIGHT * 2 + SPACING * 3;
   }

   /**
    * Close the dialog and dispose all its resources.
    * 
    * @param    accepted
    *           If the result was accepted (via 'OK' button or Enter key) of not accepted (via
    *           'Cancel' or 'Escape').
    */
   private void dismiss(boolean accepted)
   {
      // Both flags are set before destroy(), so callers can read the result once the dialog is
      // gone.
      this.accepted = accepted;
      this.dismissed = true;

      destroy();
   }

   /**
    * Layout for the single-line text entry dialog.
    */
   private class TextDialogLayout
   implements LayoutManager<GuiOutputManager>
   {
      /**
       * Get minimum size required to show this dialog.
       * 
       * @param   container
       *          Reference to the frame.
       *          
       * @return minimum size of this frame.
       */
      @Override
      public Dimension minimumSize(Container<GuiOutputManager> container)
      {
         return cc.dimensionFromNative(new NativeDimension(getFrameWidth(),
                                                           getFrameHeight()));
      }

      /**
       * Init layout of the frame.
       * 
       * @param container
       *        Reference to the frame.
       */
      @Override
      public void doLayout(final Container<GuiOutputManager> container)
      {
         inputField.setPhysicalLocation(SPACING, SPACING);

         // center the pair of buttons below the input field
         int y = ELEMENT_HEIGHT + SPACING * 2;
         // Centers the two buttons and their gap under the field. For a 200 pixel field and 66
         // pixel buttons: (200 - (66 + 5 + 66)) / 2 = 31, so x = 36. A field narrower than 137
         // pixels gives a negative offset, and x then falls left of SPACING.
         int x = SPACING + (inputField.physicalDimension().width - (okButton.physicalDimension().width + SPACING + cancelButton.physicalDimension().width)) / 2;
         okButton.setPhysicalLocation(x, y);
         // Cancel sits one SPACING to the right of OK. In the example above that is 36 + 66 + 5 =
         // 107.
         cancelButton.setPhysicalLocation(okButton.physicalLocation().x + okButton.physicalDimension().width + SPACING, y);
      }
   }
}
