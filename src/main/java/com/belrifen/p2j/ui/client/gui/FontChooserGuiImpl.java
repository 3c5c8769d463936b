package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.BaseConfig;
import com.belrifen.p2j.ui.ComboBoxConfig;
import com.belrifen.p2j.ui.ConfigOwner;
import com.belrifen.p2j.ui.ControlSetItem;
import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.FontStyle;
import com.belrifen.p2j.ui.FrameConfig;
import com.belrifen.p2j.ui.RectangleConfig;
import com.belrifen.p2j.ui.ToggleBoxConfig;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.FontDetails;
import com.belrifen.p2j.ui.client.FontManager;
import com.belrifen.p2j.ui.client.IsModal;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.UiUtils;
import com.belrifen.p2j.ui.client.event.ActionEvent;
import com.belrifen.p2j.ui.client.event.EventManager;
import com.belrifen.p2j.ui.client.event.FocusEvent;
import com.belrifen.p2j.ui.client.event.listener.ActionListener;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.gui.driver.ImageWrapper;
import com.belrifen.p2j.ui.client.layout.LayoutManager;
import com.belrifen.p2j.ui.client.model.ComboBoxModel;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;
import com.belrifen.p2j.ui.client.widget.Container;
import com.belrifen.p2j.ui.client.widget.Widget;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.integer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

/**
 * GUI implementation of the font chooser dialog.
 */
public class FontChooserGuiImpl
   extends   FrameGuiImpl
   implements Container<GuiOutputManager>, IsModal, ActionListener
{
   /** The dialog width in pixels */
   private final int NATIVE_WIDTH  = 431;
   
   /** The dialog height in pixels */
   private final int NATIVE_HEIGHT = 319;
   
   /** Indicates if the user pressed 'Accept' */
   private boolean accepted = false;
   
   /** Indicates if the dialog is no longer needed */
   private boolean inputDone = false;
   
   /** The GUI driver */
   private GuiDriver gd = null;
   
   /** The native / client coordinates conversion object */
   private CoordinatesConversion cc = null;
   
   /** Font label */
   private SimpleLabel fontLabel = null;
   
   /** Font style label */
   private SimpleLabel styleLabel = null;
   
   /** Font size label */
   private SimpleLabel sizeLabel = null;
   
   /** Script label */
   private SimpleLabel scriptLabel = null;
   
   /** Effects label */
   private SimpleLabel effectsLabel = null;
   
   /** Sample label */
   private SimpleLabel sampleLabel = null;
   
   /** Effects group box surround */
   private RectangleGuiImpl effectsGroup = null;
   
   /** Sample group box surround */
   private RectangleGuiImpl sampleGroup = null;
   
   /** Font face combobox */
   private ComboBoxGuiImpl fontFaceCbx = null;
   
   /** Font style combobox */
   private ComboBoxGuiImpl fontStyleCbx = null;
   
   /** Font size combobox */
   private ComboBoxGuiImpl fontSizeCbx = null;
   
   /** Script combobox */
   private ComboBoxGuiImpl scriptCbx = null;
   
   /** Strikeout checkbox */
   private ToggleBoxGuiImpl strikeChk = null;
   
   /** Underline checkbox */
   private ToggleBoxGuiImpl underlineChk = null;
   
   /** Accept button */
   private ButtonGuiImpl accept = null;
   
   /** Reject button */
   private ButtonGuiImpl reject = null;
   
   /** The preview area */
   private Preview preview = null;
   
   /** Minimum font size (points) */
   private int minSize = 0;
   
   /** Maximum font size (points) */
   private int maxSize = 100;
   
   /** Default fonts */
   private static final String[] DEFAULT_FONTS = {"Courier New", "Fixedsys", 
                                                  "Microsoft Sans Serif", "MS Sans Serif", 
                                                  "Segoe UI", "Tahoma"};
   
   /** Default fixed fonts */
   private static final String[] FIXED_FONTS = {"Courier New", "Fixedsys"};
   
   /** Default ANSI fonts */
   private static final String[] ANSI_FONTS = {"Courier New", "Fixedsys", 
                                               "Microsoft Sans Serif", "MS Sans Serif", 
                                               "Segoe UI", "Tahoma"};
   
   /** Default fixed ANSI fonts */
   private static final String[] ANSI_FIXED_FONTS = {"Courier New", "Fixedsys"};
   
   /** Default sizes */
   private static final int[] DEFAULT_SIZES = {8, 9, 10, 11, 12, 14, 16, 18, 20, 24, 26, 28, 
                                               36, 48, 72};
   
   /** Default script values */
   private static final String[] DEFAULT_SCRIPTS = {"Western", "Hebrew", "Arabic", "Greek", 
                                                    "Turkish", "Baltic", "Central European", 
                                                    "Cyrillic", "Vietnamese"};
   
   /** Shared styles */
   private static final String[] STYLES = {"Regular", "Italic", "Bold", "Bold Italic"};
   
   /**
    * Create and initialize an instance of this class.
    * 
    * @param   windowId
    *          Window ID (currently not used, the dialog is always created as a top-level
    *          window).
    * @param   ansiOnly
    *          Only offer ANSI fonts.
    * @param   fixedOnly
    *          Only offer fixed fonts.
    * @param   minSize
    *          Minimum font size (points).
    * @param   maxSize
    *          Maximum font size (points).
    * 
    * @return  The new dialog.
    */
   public static FontChooserGuiImpl createInstance(int windowId,
                                                   boolean ansiOnly,
                                                   boolean fixedOnly,
                                                   int  minSize,
                                                   int  maxSize)
   {
      WidgetId id = WidgetId.nextID();
      FrameConfig cfg = new FrameConfig(id);
      cfg.dialog = true;
      cfg.font = -1001;
      // These sizes are 4 px smaller in each direction than NATIVE_WIDTH and NATIVE_HEIGHT. init
      // later resizes the frame to 431 x 319.
      cfg.widthPixels = 427;
      cfg.heightPixels = 315;
      // The windowId argument is ignored; the dialog is always created with this window ID.
      cfg.windowID = -1;
      cfg.scrollable = false;
      cfg.scrollbarVertical = false;
      cfg.scroll = 0;
      cfg.overlay = false;
      cfg.title = "Font";
      cfg.sideLabels = false;
      cfg.labels = false;
      cfg.threeD = true;

      FontChooserGuiImpl frame = new FontChooserGuiImpl(id, cfg);
      frame.initialize(id, cfg);
      // init runs last because it needs the built frame's title bar, screen and config.
      frame.init(ansiOnly, fixedOnly, minSize, maxSize);
      
      return frame;
   }
   
   /**
    * Standard constructor.
    * 
    * @param   id
    *          Frame ID.
    * @param   cfg
    *          Frame configuration.
    */
   private FontChooserGuiImpl(WidgetId  id,
                              FrameConfig cfg)
   {
      super(id, cfg);
      // doLayout dereferences the widgets created in init, so a layout pass must not run before
      // init has completed.
      setLayout(new FontChooserLayout());
   }
   
   protected void init(boolean ansiOnly,
                       boolean fixedOnly,
                       int  minSize,
                       int  maxSize)
   {
      // gd is assigned only after a successful setup, so it acts as the "already initialized"
      // marker and makes repeated calls no-ops.
      if (gd != null)
      {
         return;
      }
      
      WindowTitleBar tbar = topLevelWindow().getTitleBar();
      // Without a title bar nothing is built and gd stays null, so a later call will try again.
      if (tbar == null)
      {
         return;
      }
      // Closing through the caption button goes straight to dismiss, so accepted stays false and
      // getSelectedFont returns null.
      tbar.setClickHandler(CaptionButtonType.CLOSE, this::dismiss);
      
      gd = (GuiDriver) OutputManager.getDriver();
      cc = screen().coordinates();
      
      // font:
      fontLabel = UiUtils.createSimpleLabel(cc, "&Font:", 147, 13, false);
      addWidget(fontLabel);
      
      // font style:
      styleLabel = UiUtils.createSimpleLabel(cc, "Font st&yle:", 111, 13, false);
      addWidget(styleLabel);
      
      // size:
      sizeLabel = UiUtils.createSimpleLabel(cc, "&Size:", 54, 13, false);
      addWidget(sizeLabel);
      
      // effects:
      effectsGroup = createGroupbox(11, 164, 148, 112); 
      addWidget(effectsGroup);
      // The label is placed at y 158, over the top edge of the group box at y 164. Making it
      // opaque makes it cover the border line behind its text.
      effectsLabel = UiUtils.createSimpleLabel(cc, "Effects", 37, 13, false);
      effectsLabel.setOpaque();
      addWidget(effectsLabel);
      
      // sample:
      sampleGroup = createGroupbox(165, 164, 175, 65); 
      addWidget(sampleGroup);
      sampleLabel = UiUtils.createSimpleLabel(cc, "Sample", 39, 13, false);
      sampleLabel.setOpaque();
      addWidget(sampleLabel);
      
      // script:
      scriptLabel = UiUtils.createSimpleLabel(cc, "Sc&ript:", 174, 13, false);
      addWidget(scriptLabel);
      
      String[] fonts;
      if (ansiOnly)
      {
          fonts = (fixedOnly) ? ANSI_FIXED_FONTS : ANSI_FONTS; 
      }
      else
      {
          // The order of the system font families depends on the environment. Whichever comes
          // first becomes the initial selection, so the list must not be empty.
          fonts = (fixedOnly) ? FIXED_FONTS : getAvailableFonts(); 
      }
      ControlSetItem[] fontsCSI = new ControlSetItem[fonts.length];
      for (int i = 0; i < fontsCSI.length; i++)
      {
         // The value equals the label, so configure can select an entry by setting the face name
         // as a character.
         fontsCSI[i] = new ControlSetItem(i, new character(fonts[i]), new character(fonts[i]));
      }
      fontFaceCbx = createCombobox(ComboBoxConfig.Mode.SIMPLE, 
                                   11, 26, 147, 119, fontsCSI, fonts[0], "x(50)");
      addWidget(fontFaceCbx);
      fontFaceCbx.setVisible(true);
      
      // give the font face combobox the initial focus
      EventManager.postEvent(new FocusEvent(fontFaceCbx, FocusEvent.FOCUS_GAINED));
      
      ControlSetItem[] stylesCSI = new ControlSetItem[STYLES.length];
      for (int i = 0; i < STYLES.length; i++)
      {
         stylesCSI[i] = new ControlSetItem(i, new character(STYLES[i]), new character(STYLES[i]));
      }
      fontStyleCbx = createCombobox(ComboBoxConfig.Mode.SIMPLE, 
                                    165, 26, 111, 119, stylesCSI, STYLES[0], "x(50)");
      addWidget(fontStyleCbx);
      fontStyleCbx.setVisible(true);
      
      this.minSize = minSize;
      this.maxSize = maxSize;
      // At least one of DEFAULT_SIZES must lie inside [minSize, maxSize], because sizes[0] below
      // becomes the initial selection. For example, min 8 and max 100 keep all 15 sizes, while min
      // 30 and max 40 keep only 36.
      int[] sizes = Arrays.stream(DEFAULT_SIZES)
                          .filter(v -> v >= minSize)
                          .filter(v -> v <= maxSize)
                          .toArray();
      ControlSetItem[] sizesCSI = new ControlSetItem[sizes.length];
      for (int i = 0; i < sizesCSI.length; i++)
      {
         // The value here is an integer, not the label text, which is why configure sets the size
         // as an integer.
         sizesCSI[i] = new ControlSetItem(i, new character(String.valueOf(sizes[i])), new integer(sizes[i]));
      }
      fontSizeCbx = createCombobox(ComboBoxConfig.Mode.SIMPLE, 
                                   285, 26, 54, 119, sizesCSI, String.valueOf(sizes[0]), ">>9");
      addWidget(fontSizeCbx);
      fontSizeCbx.setVisible(true);
      
      ControlSetItem[] scriptCSI = new ControlSetItem[DEFAULT_SCRIPTS.length];
      for (int i = 0; i < scriptCSI.length; i++)
      {
         scriptCSI[i] = new ControlSetItem
            (i, new character(DEFAULT_SCRIPTS[i]), new character(DEFAULT_SCRIPTS[i]));
      }
      scriptCbx = createCombobox(ComboBoxConfig.Mode.DROP_DOWN_LIST, 
                                 165, 255, 174, 20, scriptCSI, DEFAULT_SCRIPTS[0], "x(50)");
      addWidget(scriptCbx);
      scriptCbx.setVisible(true);
      
      // strikeout:
      strikeChk = createTogglebox("Stri&keout", 20, 178, 130, 17);
      addWidget(strikeChk);
      
      // underline:
      underlineChk = createTogglebox("&Underline", 20, 199, 130, 17);
      addWidget(underlineChk);
      
      // preview area:
      preview = new Preview();
      addWidget(preview);
      
      // accept button:
      accept = UiUtils.createButton("OK", "OK", 68, 23, true, this);
      // Registers OK as the frame's default button by ID, so the button must already have its ID
      // at this point.
      config().defaultButtonId = accept.getId().asInt();
      addWidget(accept);
      
      // reject button:
      reject = UiUtils.createButton("Cancel", "CANCEL", 68, 23, false, this);
      // Registers Cancel as the cancel button by ID. Both buttons report through onAction with the
      // commands "OK" and "CANCEL".
      config().cancelButtonId = reject.getId().asInt();
      addWidget(reject);
      
      ((GuiOutputManager) screen()).getRegistry().addFrame(this);
      
      // set initial, fixed, non-resizable frame size:
      setSize(cc.dimensionFromNative(new NativeDimension(NATIVE_WIDTH, NATIVE_HEIGHT)));
   }
   
   /**
    * True only after OK was pressed with a size inside the allowed range.
    */
   public boolean isAccepted()
   {
      return accepted;
   }
   
   @Override
   public boolean isDismissed()
   {
      // Set both by OK and Cancel and by closing from the title bar.
      return inputDone;
   }
   
   /**
    * Close the dialog.
    */
   @Override
   public void dismiss()
   {
      inputDone = true;
      destroy();
   }
   
   @Override
   public void onAction(ActionEvent event)
   {
      final String cmd = event.command();
      // A null command is ignored, and any command other than OK or CANCEL falls through the
      // switch without effect.
      if (cmd == null) return;

      switch (cmd)
      {
         case "OK":

            final int size = getFontSize();
            // The range is inclusive at both ends. Text that does not parse counts as 8 points
            // (see getFontSize), so it is accepted whenever 8 lies inside the range.
            if (size >= minSize && size <= maxSize)
            {
               inputDone = true;
               accepted = true;
               // dismiss also sets inputDone and destroys the frame. accepted stays true
               // afterwards, so getSelectedFont still works after the dialog has closed.
               dismiss();
            }
            else
            {
               final String msg = "Size must be between " + minSize + " and " + maxSize + " points.";
               ThinClient.getInstance().messageBox
               (
                  new Object[]{msg}, null, 2, 2, "Font", null, -1, null
               );
            }
            break;

         case "CANCEL":

            inputDone = true;
            accepted = false;
            dismiss();
            break;
      }
   }
   
   /**
    * Set the initial font selection state.
    * 
    * @param   fontName
    *          Font name.
    * @param   fontSize
    *          Size in points.
    * @param   bold
    *          Bold flag.
    * @param   italic
    *          Italic flag.
    * @param   underline
    *          Underline flag.
    * @param   strikeout
    *          Strikeout flag.
    */
   public void configure(String fontName, int  fontSize, boolean bold, boolean italic, boolean underline, boolean strikeout)
   {
      ((ToggleBoxConfig) strikeChk.config()).checked = strikeout;
      ((ToggleBoxConfig) underlineChk.config()).checked = underline;
      // valueChangedCommon follows each setValue so that the combobox reflects the new value. The
      // toggle flags are written straight into their configs.
      fontFaceCbx.setValue(new character(fontName));
      fontFaceCbx.valueChangedCommon();
      
      // Builds one of the STYLES entries: bold and italic give "Bold Italic", italic alone gives "
      // Italic", which is trimmed to "Italic", and neither gives an empty string, which becomes
      // "Regular".
      String style = ((bold) ? "Bold" : "") + ((italic) ? " Italic": ""); 
      style = style.trim();
      style = (style.isEmpty()) ? "Regular" : style;
      fontStyleCbx.setValue(new character(style));
      fontStyleCbx.valueChangedCommon();
      
      fontSizeCbx.setValue(new integer(fontSize));
      fontSizeCbx.valueChangedCommon();
      
      repaint();
   }
   
   /**
    * Get the currently selected font size.
    * 
    * @return   The currently selected font size as an integer, 8 (points) if the value is invalid.
    */
   public int getFontSize()
   {
      String strSize = fontSizeCbx.getScreenValue().toStringMessage().toLowerCase();
      int size = 8;
      try
      {
         // Integer.parseInt rejects empty text, signs with no digits and values beyond int range.
         // All of these leave the 8-point default.
         size = Integer.parseInt(strSize);
      }
      catch (NumberFormatException e)
      {
         /*
          * Keep the default (8 points).  The user must have typed some junk into the 
          * combobox edit window.
          */
      }
      
      return size;
   }
   
   /**
    * Get the currently selected font information.  If the dialog was not accepted, return
    * null. 
    * 
    * @return   {@code FontDetails} describing the current selection, or null if the 
    *           dialog was not accepted.
    */
   public FontDetails<?> getSelectedFont() 
   {
      // A non-null result only exists after OK was pressed with an in-range size.
      if (!accepted)
      {
         return null;
      }
      
      String strFace = fontFaceCbx.getScreenValue().toStringMessage();
      String strStyle = fontStyleCbx.getScreenValue().toStringMessage().toLowerCase();
      int size = getFontSize();
      // Style flags are matched by substring on the lower-cased text, so "Bold Italic" sets both
      // flags.
      boolean isBold = strStyle.contains("bold");
      boolean isItalic = strStyle.contains("italic");
      boolean isUnderline = ((ToggleBoxConfig) underlineChk.config()).checked;
      boolean isStroke = ((ToggleBoxConfig) strikeChk.config()).checked;
      
      FontStyle style = FontStyle.createStyle(isBold, isItalic, isUnderline, isStroke); 
      // The cache key is built from face, size, bold, italic, underline and strikeout.
      String key = FontManager.getFontKey(strFace, size, isBold, isItalic, isUnderline, isStroke);
      return new FontDetails<>(key, strFace, style, size, -1, -1, -1, null, false);
   }
   
   @Override
   public void addWidget(Widget<GuiOutputManager> widget)
   {
      // The child is added first, then tagged with this dialog's frame ID; every widget in the
      // dialog goes through this path.
      super.addWidget(widget);
      widget.config().frameId = getId().asInt();
   }
   
   /**
    * Get the array of all available font family names.
    * 
    * @return The array of names.
    */
   private static String[] getAvailableFonts()
   {
      GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
      return env.getAvailableFontFamilyNames();
   }
   
   /**
    * Create a group box.
    * 
    * @param   x
    *          The x location
    * @param   y
    *          The y location
    * @param   w
    *          The width
    * @param   h
    *          The height
    *          
    * @return  The rectangle for the group box.
    */
   private RectangleGuiImpl createGroupbox(int x, int y, int w, int h)
   {
      WidgetId groupId = WidgetId.nextID();
      RectangleConfig groupCfg = new RectangleConfig(groupId);
      groupCfg.clientX = x;
      groupCfg.clientY = y;
      groupCfg.heightPixels = h;
      groupCfg.widthPixels = w;
      // The character-unit size is derived from the native pixel size with the screen's
      // conversion, so cc must be set before this is called.
      groupCfg.heightChars = cc.heightFromNative(h);
      groupCfg.widthChars = cc.widthFromNative(w);
      groupCfg.autoResize = false;
      groupCfg.groupBox = true;
      
      RectangleGuiImpl group = new RectangleGuiImpl(groupId, groupCfg);
      group.initialize(groupId, groupCfg);
      group.setVisible(true);
      group.setEnabled(true);
      
      return group;
   }
   
   /**
    * Commonly used function to create a combobox and set its value.
    * Note that the {@code items} array is not cloned, so any modifications made after
    * a call to this method will cause incorrect values to be posted to the screen.  
    * Only use this method if the incoming {@code items} array is purely internal.
    * 
    * @param   mode
    *          The combobox mode.
    * @param   x
    *          The x location
    * @param   y
    *          The y location
    * @param   w
    *          The width
    * @param   h
    *          The height
    * @param   items
    *          The internal, unshared array of items to add to the {@code combo}.
    * @param   selVal
    *          The value to set as selected.
    * @param   format
    *          Format to apply to the edit field.
    * 
    * @return   The combobox object.
    */
   private ComboBoxGuiImpl createCombobox(ComboBoxConfig.Mode  mode,
                                          int x,
                                          int y,
                                          int w,
                                          int h,
                                          ControlSetItem[] items,
                                          String selVal,
                                          String format)
   {
      WidgetId comboId = WidgetId.nextID();
      ComboBoxConfig comboCfg = new ComboBoxConfig();
      comboCfg.id = comboId;
      comboCfg.clientX = x;
      comboCfg.clientY = y;
      comboCfg.widthPixels = w;
      comboCfg.heightPixels = h;
      comboCfg.widthChars = cc.widthFromNative(w);
      comboCfg.heightChars = cc.heightFromNative(h);
      comboCfg.clientWidthChars = cc.widthFromNative(w);
      comboCfg.clientHeightChars = cc.heightFromNative(h);
      comboCfg.autoResize = false;
      comboCfg.fixedWidth = true;
      comboCfg.fixedHeight = true;
      comboCfg.mode = mode;
      comboCfg.items = items;
      comboCfg.format = format; 
      
      ComboBoxGuiImpl combo = new ComboBoxGuiImpl(comboId, comboCfg);
      combo.initialize(comboId, comboCfg);
      combo.setEnabled(true);
      // The location is given in native pixels relative to the dialog.
      combo.setPhysicalLocation(x, y);
     
      ComboBoxModel comboModel = combo.model();
      // The model is filled from the item labels, so the entries are shown in the order of the
      // items array.
      for (ControlSetItem it : items)
      {
         comboModel.add(it.getLabel().toStringMessage());
      }
      
      // The value is set first and then the model selection, so both point at the same entry.
      combo.setValue(new character(selVal));
      combo.valueChangedCommon();
      comboModel.select(selVal);
      
      return combo;
   }
   
   /**
    * Create a toggle box.
    * 
    * @param   text
    *          Label text.
    * @param   x
    *          The x location
    * @param   y
    *          The y location
    * @param   w
    *          The width
    * @param   h
    *          The height
    * 
    * @return   The togglebox object.
    */
   private ToggleBoxGuiImpl createTogglebox(String text, int x, int y, int w, int h)
   {
      WidgetId toggleId = WidgetId.nextID();
      ToggleBoxConfig toggleCfg = new ToggleBoxConfig();
      toggleCfg.id = toggleId;
      toggleCfg.clientX = x;
      toggleCfg.clientY = y;
      toggleCfg.widthPixels = w;
      toggleCfg.heightPixels = h;
      toggleCfg.autoResize = false;
      toggleCfg.fixedWidth = true;
      toggleCfg.fixedHeight = true;
      toggleCfg.label = text;
      
      // Width is pinned to the requested pixel width, converted to character units, rather than
      // being derived from the label text.
      ToggleBoxGuiImpl toggle = new ToggleBoxGuiImpl(toggleId, this, text)
      {
         @Override
         public double width()
         {
            return cc.widthFromNative(w);
         }
         
         // repaint the preview when the check state changes:
         @Override             
         protected void check(MouseEvent event)
         {
            super.check(event);
            
            // Toggling either effect redraws the sample so that it matches the checkbox state.
            preview.repaint();
         }
      };
      toggle.initialize(toggleId, toggleCfg);
      toggle.setVisible(true);
      toggle.setEnabled(true);
      toggle.setText(text);
      toggle.setTextLabel(text);
      toggle.setPhysicalLocation(x, y);
      
      return toggle;
   }
   
   /**
    * Standard inner class Layout manager.
    */
   private class FontChooserLayout
   implements LayoutManager<GuiOutputManager>
   {
      /**
       * Minimum size of the dialog, slightly below its fixed native size.
       *
       * @return  The minimum dimension.
       */
      @Override
      public Dimension minimumSize(Container<GuiOutputManager> container)
      {
         // The minimum is 5 px below the fixed size in each direction: 426 x 314.
         return cc.dimensionFromNative(new NativeDimension(NATIVE_WIDTH-5, NATIVE_HEIGHT-5));
      }
      
      @Override
      public void doLayout(Container<GuiOutputManager> container)
      {
         // font:
         fontLabel.setPhysicalLocation(11, 11);
      
         // font style:
         styleLabel.setPhysicalLocation(165, 11);
         
         // size:
         sizeLabel.setPhysicalLocation(284, 11);
         
         // effects:
         effectsLabel.setPhysicalLocation(20, 158);
         // The group boxes are positioned again on every layout pass, at the same coordinates used
         // when they were created.
         effectsGroup.setPhysicalLocation(11, 164);
         
         // sample:
         sampleLabel.setPhysicalLocation(174, 158);
         sampleGroup.setPhysicalLocation(165, 164);
         
         // script:
         scriptLabel.setPhysicalLocation(165, 239);
         
         // font face combobox:
         fontFaceCbx.setPhysicalLocation(11, 26);
     
         // font style combobox:
         fontStyleCbx.setPhysicalLocation(165, 26);
         
         // font size combobox:
         fontSizeCbx.setPhysicalLocation(285, 26);
         
         // preview
         preview.setPhysicalLocation(172, 172);
         
         // accept:
         accept.setPhysicalLocation(347, 26);
         
         // reject:
         reject.setPhysicalLocation(347, 52);
      }
   }
   
   /**
    * Implementation of the preview area widget.
    */
   private class Preview
   extends AbstractWidget
   implements ConfigOwner
   {
      /** Config for this widget */
      BaseConfig myConfig = new BaseConfig();
      
      /** The preview area width in native pixels */
      private final int NATIVE_WIDTH  = 160;
      
      /** The preview area height in native pixels */
      private final int NATIVE_HEIGHT = 49;
      
      /** Preview area string */
      private final static String PREVIEW_STRING = "AaBbYyZz";
      
      /**
       * Constructor.
       */
      private Preview()
      {
         // Preview has its own ID and config, because it implements ConfigOwner itself instead of
         // going through a widget config class.
         myConfig.id = WidgetId.nextID();
         
         myConfig.fixedHeight = true;
         myConfig.fixedWidth = true;
         myConfig.heightChars = cc.heightFromNative(NATIVE_HEIGHT);
         myConfig.widthChars = cc.widthFromNative(NATIVE_WIDTH);
         
         myConfig.name = "preview";
         
         // the preview area is an output-only widget:
         setEnabled(false);
      }
      
      /** 
       * Draw the preview area.
       */
      @Override
      public void draw()
      {
         // system color indexes: button face or entry background, and text
         int color = (isThreeD()) ? 15 : 32;
         // The background index depends on the 3D setting, while the text index is always 33.
         GuiColorResolver gc = new GuiColorResolver(gd, null, color, 33);
         gc.colors();
         
         NativePoint p = physicalLocation();
         NativeDimension dim = physicalDimension();
         NativeRectangle clip = clipRectangle(p, dim);
         
         gd.draw(getId(), p,  clip,
         () -> 
         {
            // The sample is rebuilt from the current screen values on every draw, so a repaint is
            // enough to reflect any change.
            String strFace = fontFaceCbx.getScreenValue().toStringMessage();
            String strStyle = fontStyleCbx.getScreenValue().toStringMessage().toLowerCase();
            int size = getFontSize();
            boolean bold = strStyle.contains("bold");
            boolean italic = strStyle.contains("italic");
            int style = (bold ? java.awt.Font.BOLD : 0) + (italic ? java.awt.Font.ITALIC : 0);
            boolean underline = ((ToggleBoxConfig) underlineChk.config()).checked;
            boolean stroke = ((ToggleBoxConfig) strikeChk.config()).checked;
            
            // The off-screen image has an alpha channel, so only the glyphs and lines cover the
            // background filled below.
            BufferedImage offImage = new BufferedImage(NATIVE_WIDTH, NATIVE_HEIGHT, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = offImage.createGraphics();
            // Converts points to pixels at a 4:3 ratio, using integer division: 12 pt gives 16 px,
            // 9 pt gives 12 px, 8 pt gives 32 / 3 = 10 px.
            g.setFont(new Font(strFace, style, (size * 4) / 3));
            g.setColor(Color.black);
            FontMetrics metrics = g.getFontMetrics();
            int textWidth = metrics.stringWidth(PREVIEW_STRING);
            int x = (NATIVE_WIDTH - textWidth) / 2;
            // Centers the line box vertically and then moves down to the baseline. For example,
            // with a metrics height of 19 and an ascent of 15, y = (49 - 19) / 2 + 15 = 30. If the
            // text is wider than 160 px, x goes negative and both ends are clipped.
            int y = ((NATIVE_HEIGHT - metrics.getHeight()) / 2) + metrics.getAscent();
            g.drawString(PREVIEW_STRING, x, y);
            if (underline)
            {
               // The underline sits one pixel below the baseline and spans the measured text
               // width.
               g.drawLine(x, y + 1, x + textWidth, y + 1);
            }
            if (stroke)
            {
               // The strike line is placed at the vertical middle of the image, not of the glyphs,
               // so it is drawn at y = 24 whatever the font size.
               g.drawLine(x, NATIVE_HEIGHT / 2, x + textWidth, NATIVE_HEIGHT / 2);
            }
      
            // The wrapper takes the height before the width.
            ImageWrapper offImg = new ImageWrapper<>(offImage, NATIVE_HEIGHT, NATIVE_WIDTH);
            gd.setColor(gc.bgColor);
            gd.fillRect(0, 0, dim.width, dim.height);
            // The image is drawn 5 px down inside the widget. The area around it is first filled
            // with the resolved background color.
            gd.drawImage(offImg, 0, 5, NATIVE_WIDTH, NATIVE_HEIGHT, 0, 0, false, false, true, false, false);
         });
      }
      
      @Override
      public double width()
      {
         // Width and height come from the fixed 160 x 49 pixel size, converted once in the
         // constructor.
         return myConfig.widthChars;
      }
      
      @Override
      public double  height()
      {
         return myConfig.heightChars;
      }
      
      @Override
      public Dimension dimension()
      {
         return cc.dimensionFromNative(new NativeDimension(NATIVE_WIDTH, NATIVE_HEIGHT));
      }
      
      @Override
      public Dimension minimumSize()
      {
         // The preview cannot shrink; its minimum size is its fixed size.
         return dimension();
      }
      
      @Override
      public WidgetConfig config() 
      {
         return myConfig;
      }

      @Override
      public void afterConfigUpdate(WidgetConfig beforeUpdate)
      {
      }
   }
}
