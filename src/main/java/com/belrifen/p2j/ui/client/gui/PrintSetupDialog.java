package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.aspects.ui.ConfigFieldSetterAspect;
import com.belrifen.p2j.aspects.ui.LocationCacheAspect;
import com.belrifen.p2j.aspects.ui.SyncConfigChangesAspect;
import com.belrifen.p2j.aspects.ui.SyncCoordinatesAspect;
import com.belrifen.p2j.ui.BaseConfig;
import com.belrifen.p2j.ui.ButtonConfig;
import com.belrifen.p2j.ui.ComboBoxConfig;
import com.belrifen.p2j.ui.ConfigHelper;
import com.belrifen.p2j.ui.ControlSetItem;
import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.FillInConfig;
import com.belrifen.p2j.ui.FrameConfig;
import com.belrifen.p2j.ui.RadioSetConfig;
import com.belrifen.p2j.ui.ScreenBuffer;
import com.belrifen.p2j.ui.SkipConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.Button;
import com.belrifen.p2j.ui.client.ComboBox;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.FillIn;
import com.belrifen.p2j.ui.client.Frame;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.RadioSet;
import com.belrifen.p2j.ui.client.Skip;
import com.belrifen.p2j.ui.client.WidgetRegistry;
import com.belrifen.p2j.ui.client.event.ActionEvent;
import com.belrifen.p2j.ui.client.event.listener.ActionListener;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.layout.StackLayout;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;
import com.belrifen.p2j.ui.client.widget.Container;
import com.belrifen.p2j.ui.client.widget.Widget;
import com.belrifen.p2j.util.PrintOptions;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.integer;
import com.belrifen.p2j.util.logical;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Print Setup dialog.
 * <p>
 * Shows the FWD built-in PDF printer, the page orientation and the page size in a frame,
 * with OK and Cancel buttons below it. Button sizes are given in chars.
 */
public class PrintSetupDialog
extends DialogBoxWindow
{
   /** Button width in chars */
   private static double BUTTONS_CHAR_WIDTH  = 15;
   
   /** Button height in chars */
   private static double BUTTONS_CHAR_HEIGHT = 1.04;
   
   /** Widget factory for typed client-widget construction. */
   private final GuiWidgetFactory widgetFactory = screen().getFactory();
   
   /** Copy of the print options passed to the dialog */
   private PrintOptions printOptions;
   
   /** GUI driver; set once the dialog contents are built */
   private GuiDriver gd;
   
   /** Buttons panel. */
   private ButtonsPanel buttonsPanel;
   
   /** Screen buffer for the settings frame */
   private ScreenBuffer sb;
   
   /** Orientation selector widget. */
   private RadioSet orientationWidget;
   
   /** Page size selector widget. */
   private ComboBox sizeWidget;
   
   /**
    * Constructor.
    * 
    * @param printOptions  Options to setup.
    */
   public PrintSetupDialog(PrintOptions printOptions)
   {
      super("Print");
      // Works on a new PrintOptions built from the argument. saveOptions() writes into this
      // instance, and Cancel replaces it with null.
      this.printOptions = new PrintOptions(printOptions);
   }
   
   /**
    * Performs layout of the settings frame and the button panel at the bottom, through the
    * location cache advice.
    */
   @Override
   public void doLayout()
   {
      // Layout goes through doLayoutAdvice, so the location cache depth tracking wraps
      // doLayoutBody. Calling doLayoutBody directly would bypass the location refresh and the
      // depth count.
      JoinPoint jp = Factory.makeJP(jpDoLayout, this, this);
      doLayoutAdvice(this, jp, LocationCacheAspect.aspectOf(), (ProceedingJoinPoint) jp);
   }
   
   /**
    * Resizes the content pane to the new frame size plus the buttons panel, lays the dialog out
    * again and updates the frame's client size where it differs from the effective virtual size.
    * 
    * @param   dimension
    *          New frame dimension.
    */
   @Override
   public void onFrameDimensionChanged(Dimension dimension)
   {
      // buttonsPanel is only created by build(), which runs from realize(), so nothing is resized
      // before the dialog is realized.
      if (!isRealized())
      {
         return;
      }
      
      FrameGuiImpl frame = getFrame();
      FrameConfig fcfg = frame.config();
      
      // The frame and the buttons panel are stacked vertically, so the content height is the new
      // frame height plus the panel height.
      getContentPane().setSize(new Dimension(dimension.width, dimension.height + buttonsPanel.height()));
      doLayout();

      Dimension decorDim = frame.getDialogDecorationCharSize();
      
      // update the client size only where it differs from the effective virtual size
      
      if (!fcfg.fixedHeight && 
          fcfg.clientHeightChars != ConfigHelper.getEffectiveVirtualHeight(fcfg))
      {
         // New client height is the decoration height plus the frame height in chars, e.g. 1.5 +
         // 10 = 11.5.
         double newClientHeightChars = decorDim.height + fcfg.heightChars;
         // The write is preceded by the setter and sync hooks. The coordinate hook sits in
         // finally, so it also runs if the write throws, keeping the pixel values in step with the
         // char value.
         ConfigFieldSetterAspect.aspectOf().beforeSetField(fcfg, jpSetClientHeight);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(fcfg);
         try
         {
            fcfg.clientHeightChars = newClientHeightChars;
         }
         finally
         {
            SyncCoordinatesAspect.aspectOf().afterSetClientHeightChars(fcfg);
         }
      }
      
      if (!fcfg.fixedWidth && 
          fcfg.clientWidthChars != ConfigHelper.getEffectiveVirtualWidth(fcfg))
      {
         // Same rule for the width, e.g. a decoration width of 0.5 plus 40 chars gives 40.5.
         double newClientWidthChars = decorDim.width + fcfg.widthChars;
         ConfigFieldSetterAspect.aspectOf().beforeSetField(fcfg, jpSetClientWidth);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(fcfg);
         try
         {
            fcfg.clientWidthChars = newClientWidthChars;
         }
         finally
         {
            SyncCoordinatesAspect.aspectOf().afterSetClientWidthChars(fcfg);
         }
      }

   }
   
   /**
    * Realizes the window and builds its contents.
    */
   @Override
   public void realize()
   {
      // The window is realized before build(), which needs the title bar and content pane.
      super.realize();
      
      build();
   }
   
   /**
    * Closes this dialog.
    */
   @Override
   public void close()
   {
      // Close, dismiss and the title bar close button all end in destroy().
      dismiss();
   }
   
   /**
    * Dismisses the dialog by destroying it.
    */
   @Override
   public void dismiss()
   {
      destroy();
   }
   
   /**
    * Check if this dialog has been dismissed.
    * 
    * @return  <code>true</code> if was dismissed.
    */
   @Override
   public boolean isDismissed()
   {
      // Being dismissed is derived from visibility; there is no separate flag.
      return !isVisible();
   }
   
   /**
    * Returns print setup options changed by the user in the dialog.
    * 
    * @return  Options set by the user or <code>null</code>.
    */
   public PrintOptions getOptions()
   {
      // Holds the user's choices after OK and null after Cancel. Closing through the title bar
      // close button changes nothing, so the options given to the constructor are returned.
      return printOptions;
   }

   /**
    * Destroys the dialog and removes its settings frame from the widget registry.
    */
   @Override
   public void destroy()
   {
      super.destroy();
      
      // gd is only set by build(), so null means the settings frame was never registered. Clearing
      // it below also makes a second destroy() return here.
      if (gd == null)
      {
         return;
      }
      
      screen().getRegistry().removeFrame(getFrame());

      gd = null;
   }
   
   /**
    * This dialog has no top frame.
    * 
    * @return  Always <code>null</code>.
    */
   @Override
   public Frame<?> getTopFrame(boolean ignoreState)
   {
      return null;
   }
   
   /**
    * Builds the widget tree consisting of the settings frame and the button panel.
    */
   private void build()
   {
      // object is already built
      if (gd != null)
      {
         return;
      }

      WindowTitleBar tbar = getTitleBar();
      
      // Without a title bar nothing is built and gd stays null, so a later realize() can try
      // again.
      if (tbar == null)
      {
         return;
      }
      
      tbar.setClickHandler(CaptionButtonType.CLOSE, this::dismiss);

      // The dialog requires the GUI driver; the cast fails for any other driver.
      gd = (GuiDriver) OutputManager.getDriver();
      
      int wndId = getId().asInt();
      
      // stack the settings frame and the buttons panel vertically
      BorderedPanelGuiImpl content = (BorderedPanelGuiImpl) getContentPane();
      // Vertical stacking puts the widgets in the order they are added to the content pane.
      content.setLayout(new StackLayout<>(StackLayout.Direction.VERTICAL));
            
      // create the buttons panel
      buttonsPanel = new ButtonsPanel();
      
      // settings frame
      
      FrameConfig frameConfig = new FrameConfig(WidgetId.nextID());
      // Every config field write is bracketed by the field setter and config sync hooks, each with
      // its own static join point. A new field assignment here needs its own join point declared
      // and set in initJoinPoints.
      ConfigFieldSetterAspect.aspectOf().beforeSetField(frameConfig, jpSetBox);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(frameConfig);
      frameConfig.box = false;
      ConfigFieldSetterAspect.aspectOf().beforeSetField(frameConfig, jpSetOverlay);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(frameConfig);
      frameConfig.overlay = true;
      ConfigFieldSetterAspect.aspectOf().beforeSetField(frameConfig, jpSetLabels);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(frameConfig);
      frameConfig.labels = false;
      ConfigFieldSetterAspect.aspectOf().beforeSetField(frameConfig, jpSetSideLabelsFalse);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(frameConfig);
      frameConfig.sideLabels = false;
      ConfigFieldSetterAspect.aspectOf().beforeSetField(frameConfig, jpSetWindowId);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(frameConfig);
      // Ties the settings frame to this dialog's window.
      frameConfig.windowID = wndId;
      ConfigFieldSetterAspect.aspectOf().beforeSetField(frameConfig, jpSetDialog);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(frameConfig);
      frameConfig.dialog = true;
      ConfigFieldSetterAspect.aspectOf().beforeSetField(frameConfig, jpSetSideLabelsTrue);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(frameConfig);
      frameConfig.sideLabels = true;
      ConfigFieldSetterAspect.aspectOf().beforeSetField(frameConfig, jpSetVisible);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(frameConfig);
      frameConfig.visible = true;
      // Every child config gets this frame id, which attaches it to the settings frame when it is
      // reconstructed.
      int frameId = frameConfig.id.asInt();
      
      FillInConfig printerCfg = new FillInConfig(WidgetId.nextID());
      ConfigFieldSetterAspect.aspectOf().beforeSetField(printerCfg, jpSetPrinterFrameId);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(printerCfg);
      printerCfg.frameId = frameId;
      ConfigFieldSetterAspect.aspectOf().beforeSetField(printerCfg, jpSetPrinterLabel);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(printerCfg);
      printerCfg.label = "Printer";
      ConfigFieldSetterAspect.aspectOf().beforeSetField(printerCfg, jpSetPrinterForceLabel);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(printerCfg);
      printerCfg.forceLabel = true;
      ConfigFieldSetterAspect.aspectOf().beforeSetField(printerCfg, jpSetPrinterReadOnly);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(printerCfg);
      printerCfg.readOnly = true;
      ConfigFieldSetterAspect.aspectOf().beforeSetField(printerCfg, jpSetPrinterWidth);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(printerCfg);
      try
      {
         printerCfg.widthChars = 30.0;
      }
      finally
      {
         SyncCoordinatesAspect.aspectOf().afterSetWidthChars(printerCfg);
      }
      
      RadioSetConfig orientationCfg = new RadioSetConfig(WidgetId.nextID());
      ConfigFieldSetterAspect.aspectOf().beforeSetField(orientationCfg, jpSetOrientationFrameId);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(orientationCfg);
      orientationCfg.frameId = frameId;
      ConfigFieldSetterAspect.aspectOf().beforeSetField(orientationCfg, jpSetOrientationLabel);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(orientationCfg);
      orientationCfg.label = "Page Orientation";
      ConfigFieldSetterAspect.aspectOf().beforeSetField(orientationCfg, jpSetOrientationForceLabel);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(orientationCfg);
      orientationCfg.forceLabel = true;
      ConfigFieldSetterAspect.aspectOf().beforeSetField(orientationCfg, jpSetOrientationHorizontal);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(orientationCfg);
      orientationCfg.horizontal = true;
      ControlSetItem[] orientationItems = new ControlSetItem[2];
      ConfigFieldSetterAspect.aspectOf().beforeSetField(orientationCfg, jpSetOrientationItems);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(orientationCfg);
      orientationCfg.items = orientationItems;
      // Portrait carries true and Landscape false. The screen buffer value and saveOptions() both
      // use the same mapping.
      orientationCfg.items[0] = new ControlSetItem(1, new character("Portrait"),  new logical(true));
      orientationCfg.items[1] = new ControlSetItem(2, new character("Landscape"), new logical(false));
      
      ComboBoxConfig sizeCfg = new ComboBoxConfig(WidgetId.nextID());
      ConfigFieldSetterAspect.aspectOf().beforeSetField(sizeCfg, jpSetSizeFrameId);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(sizeCfg);
      sizeCfg.frameId = frameId;
      ConfigFieldSetterAspect.aspectOf().beforeSetField(sizeCfg, jpSetSizeLabel);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(sizeCfg);
      sizeCfg.label = "Page Size";
      ConfigFieldSetterAspect.aspectOf().beforeSetField(sizeCfg, jpSetSizeForceLabel);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(sizeCfg);
      sizeCfg.forceLabel = true;
      // Each item's value is the enum ordinal, so the integer put in the screen buffer selects the
      // matching item.
      ControlSetItem[] sizeItems = buildPageSizeComboItems();
      ConfigFieldSetterAspect.aspectOf().beforeSetField(sizeCfg, jpSetSizeItems);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(sizeCfg);
      sizeCfg.items = sizeItems;
      
      // vertical skips between the rows
      SkipConfig skip1 = new SkipConfig(WidgetId.nextID());
      ConfigFieldSetterAspect.aspectOf().beforeSetField(skip1, jpSetSkip1FrameId);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(skip1);
      skip1.frameId = frameId;
      ConfigFieldSetterAspect.aspectOf().beforeSetField(skip1, jpSetSkip1Vertical);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(skip1);
      skip1.vertical = true;
      
      SkipConfig skip2 = new SkipConfig(WidgetId.nextID());
      ConfigFieldSetterAspect.aspectOf().beforeSetField(skip2, jpSetSkip2FrameId);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(skip2);
      skip2.frameId = frameId;
      ConfigFieldSetterAspect.aspectOf().beforeSetField(skip2, jpSetSkip2Vertical);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(skip2);
      skip2.vertical = true;
      
      // reconstruct widget instances based on their configs
      
      GuiOutputManager screen = screen();
      WidgetRegistry wr = screen.getRegistry();
      
      // Each call creates the client widget for a config. The widgets are fetched back from the
      // registry by config id below.
      wr.reconstructWidget(frameConfig);
      wr.reconstructWidget(printerCfg);
      wr.reconstructWidget(orientationCfg);
      wr.reconstructWidget(sizeCfg);
      wr.reconstructWidget(skip1);
      wr.reconstructWidget(skip2);
      
      // setup local content panel and layout
      
      FrameGuiImpl frame = (FrameGuiImpl) screen.getRegistry().getComponent(frameConfig.id);
      
      FillIn printerFin = (FillIn) screen.getRegistry().getComponent(printerCfg.id);
      // Left alignment is forced for the read-only printer name.
      printerFin.setForceLeft(true);
      
      orientationWidget = (RadioSet) screen.getRegistry().getComponent(orientationCfg.id);
      sizeWidget = (ComboBox) screen.getRegistry().getComponent(sizeCfg.id);
      // The page size combo is enabled explicitly so it can be changed, while the printer field
      // stays read-only.
      sizeWidget.setEnabled(true);
      
      Skip skip1Widget = (Skip) screen.getRegistry().getComponent(skip1.id);
      Skip skip2Widget = (Skip) screen.getRegistry().getComponent(skip2.id);
      
      // Adding order sets the row order: printer, gap, orientation, gap, page size.
      frame.addWidget(printerFin);
      frame.addWidget(skip1Widget);
      frame.addWidget(orientationWidget);
      frame.addWidget(skip2Widget);
      frame.addWidget(sizeWidget);
      
      frame.setProtected(true);
      
      // place the frame near the top-left corner of the dialog
      frame.setLocation(1.0, 0.5);
      
      // set data by initial screen buffer for the frame
      sb = new ScreenBuffer(frameId, 3);
      // The buffer holds three values, one each for the printer, orientation and size widgets. The
      // skips carry no data.
      sb.putWidgetValue(printerCfg.id.asInt(), new character("FWD built-in PDF printer"));
      // true selects the Portrait item and false the Landscape one.
      sb.putWidgetValue(orientationCfg.id.asInt(),    new logical(printOptions.pageOrientation == PrintOptions.PageOrientation.PORTRAIT));
      // The ordinal matches the value of the combo item built for that page size.
      sb.putWidgetValue(sizeCfg.id.asInt(),           new integer(printOptions.pageSize.ordinal()));
      
      // push the screen buffer to the client
      // Enables the settings frame in this window with the initial screen buffer.
      ThinClient.getInstance().enable(frameId, null, new ScreenBuffer[] { sb }, true, wndId, null);
      // Clears the buffer's change marks once the initial values have been sent.
      sb.resetChanged();
      
      // Adding order is stacking order: the frame on top and the buttons panel below it.
      // doLayoutBody places the panel at the frame's height to match this.
      content.add(frame);
      content.add(buttonsPanel);
      
      // initialize button panel
      buttonsPanel.init();
      frame.doLayout();
      
      // setup correct frame and buttons panels color resolver
      
      // frame color resolver based on frame's config 
      setColorResolver(frame.getColorResolver());
      
      // just default dialog GUI theme colors
      buttonsPanel.setColorResolver(new GuiColorResolver(gd, new BaseConfig(), 15, 8));
   }
   
   /**
    * Returns maximal size of the dialog, the work area of the display.
    * 
    * @return  Maximum workspace size.
    */
   @Override
   public Dimension getMaxWorkspaceSize() 
   {
      // The work area is queried in native pixels for this window and converted to the screen's
      // coordinate units.
      NativeRectangle nrect = gd.getDisplayWorkArea(getId().asInt());
      return screen().coordinates().dimensionFromNative(new NativeDimension(nrect.width(), nrect.height()));
   }
   
   /**
    * Initializes page size combo widget with data based on PrintOptions.PageSize enum.
    * 
    * @return  Items array.
    */
   private ControlSetItem[] buildPageSizeComboItems()
   {
      PrintOptions.PageSize[] sizes = PrintOptions.PageSize.values();
      ControlSetItem[] result = new ControlSetItem[sizes.length];
      
      // Item i gets id i+1, the constant's name as label and i as value, e.g. the third constant
      // gets id 3 and value 2.
      for (int i = 0; i < sizes.length; i++)
      {
         result[i] = new ControlSetItem(i+1, new character(sizes[i].name()), new integer(i));
      }
      
      return result;
   }
   
   /**
    * Save local combo and radio values to print options data if OK button pressed.
    */
   private void saveOptions()
   {
      boolean portrait = ((logical) orientationWidget.getValue()).booleanValue(); 
      printOptions.pageOrientation = portrait ? PrintOptions.PageOrientation.PORTRAIT : PrintOptions.PageOrientation.LANDSCAPE;
      
      // The first selection entry is used directly as an index into PageSize.values(). This
      // matches the enum order used to build the combo items.
      int i = sizeWidget.getSelection()[0];
      printOptions.pageSize = PrintOptions.PageSize.values()[i];
   }

   /**
    * Lays out the Print dialog.  Buttons are placed at the bottom of this dialog and the
    * dialog is centered on the display.
    * 
    * @param joinPoint
    *        AspectJ join point information.
    */
   @SuppressWarnings({"rawtypes"})
   private void doLayoutBody(JoinPoint joinPoint)
   {
      Frame frame = getFrame();
      Container content = getContentPane();

      double frameWidth = frame.width();
      
      // buttons panel goes right below the frame
      buttonsPanel.setLocation(0, frame.height());
      buttonsPanel.setWidth(frameWidth);
      buttonsPanel.doLayout();
      
      // The panel may be wider than the frame, so the content takes the larger of the two widths.
      double contentWidth = Math.max(frame.width(), buttonsPanel.width());
      content.setSize(new Dimension(contentWidth, frame.height() + buttonsPanel.height()));
      
      super.doLayout();
      
      NativeRectangle bounds = ThinClient.getInstance().getDisplayBounds(getId().asInt());
      NativeDimension dim = physicalDimension();
      
      // Centers the dialog in the display bounds, e.g. left 0, width 1920 and dialog width 400
      // give x = 760.
      setPhysicalLocation(bounds.left() + ((bounds.width() - dim.width) / 2),
                          bounds.top() + ((bounds.height() - dim.height) / 2));
   }

   /**
    * Container for the bottom panel of the dialog that contains OK and Cancel buttons.
    */
   private class ButtonsPanel
   extends BorderedPanelGuiImpl
   implements ActionListener
   {
      /** Padding in pixels above and below the buttons. */
      private static final int PADDING = 10;
      
      /** Button spacing in chars. */
      private static final double SPACING = 10D;
      
      /** Left border margin for buttons panel in screen pixels. */
      private static final int LEFT_BORDER_PADDING = 40;

      /** Right border margin for buttons panel in screen pixels. */
      private static final int RIGHT_BORDER_PADDING = 40;
      
      /** Method execution join point */
      private static JoinPoint.StaticPart jpDoLayout;
      
      /** Field set join points */
      private static JoinPoint.StaticPart jpSetAutoResize;
      private static JoinPoint.StaticPart jpSetButtonWidth;
      private static JoinPoint.StaticPart jpSetButtonHeight;
      
      /**
       * Initializes button panel.
       */
      public void init()
      {
         // Creation order matters: layout places the last button rightmost and treats the first as
         // default.
         createButton("OK");
         createButton("Cancel");
      }

      /**
       * Performs layout to the current size of this {@code ButtonPanel}, through the location
       * cache advice.
       */
      @Override
      public void doLayout()
      {
         // Same routing as the dialog's doLayout: the advice wraps doLayoutBody with the location
         // cache depth handling.
         JoinPoint jp = Factory.makeJP(jpDoLayout, this, this);
         doLayoutAdvice(this, jp, LocationCacheAspect.aspectOf(), (ProceedingJoinPoint) jp);
      }

      /**
       * Handle an action.
       *
       * @param   evt
       *          Action event for OK or Cancel button.
       */
      @Override
      public void onAction(ActionEvent evt)
      {
         // Any command other than "OK", including Cancel, discards the options.
         if (evt.command().equals("OK"))
         {
            saveOptions();
         }
         else
         {
            printOptions = null;
         }
         
         // Both buttons end in dismiss(), which destroys the dialog.
         PrintSetupDialog.this.dismiss();
      }

      /**
       * Creates a new {@code ButtonGuiImpl} instance.
       *
       * @param label
       *        The button's initial label.
       *
       * @return  The new button.
       */
      private ButtonGuiImpl createButton(String label)
      {
         // The buttons are parented to buttonsPanel, which is this panel, since init() runs after
         // the field is assigned.
         ButtonGuiImpl button = widgetFactory.createButton(WidgetId.nextID(), buttonsPanel, label);

         button.initialize(button.getId(), null);
         button.setTextLabel(label);
         // The command equals the label, which onAction compares against "OK".
         button.setCommand(label);
         button.setEnabled(true);
         // The panel listens to its own buttons so onAction receives both.
         button.addListener(this);

         return button;
      }

      /**
       * Set the button size and align them flush right.
       */
      private void doLayoutBody()
      {
         CoordinatesConversion cc = screen().coordinates();
         List<Button> buttons = new ArrayList<>(2);
         
         // collect the buttons
         for (Widget w : widgets())
         {
            if (w instanceof Button)
            {
               buttons.add((Button) w);
            }
         }

         int buttonNativeWidth = cc.widthToNative(BUTTONS_CHAR_WIDTH);
         int buttonNativeHeight = cc.heightToNative(BUTTONS_CHAR_HEIGHT);
         
         int buttonSpacing = cc.widthToNative(SPACING);

         NativeDimension dim = physicalDimension();

         // minimum width to fit all buttons and the borders
         int minWidth =
            buttons.size() * buttonNativeWidth + (buttons.size() - 1) * buttonSpacing + LEFT_BORDER_PADDING + RIGHT_BORDER_PADDING;

         // we don't shrink the panel
         dim.width = Math.max(dim.width, minWidth);
         // The height is always recomputed: the button height plus padding above and below, e.g.
         // 26 + 2*10 = 46 pixels.
         dim.height = buttonNativeHeight + 2 * PADDING;

         // With 120-pixel buttons and 80-pixel spacing, two buttons need 2*120 + 80 + 40 + 40 =
         // 400 pixels.
         setSize(cc.dimensionFromNative(dim));

         // Rightmost button position, e.g. a 400-pixel panel with 120-pixel buttons gives 240.
         // With 80-pixel spacing the next button lands at 40.
         int buttonX = dim.width - LEFT_BORDER_PADDING - buttonNativeWidth;
         // Centers the buttons vertically, e.g. 46/2 - 26/2 = 10 pixels, equal to PADDING.
         int buttonY = (dim.height / 2) - (buttonNativeHeight / 2);

         // Walks from the last button to the first, each placed left of the previous one. Cancel
         // therefore ends up rightmost with OK to its left.
         ListIterator<Button> it = buttons.listIterator(buttons.size()); // start at end
         while (it.hasPrevious())
         {
            Button button = it.previous();

            ButtonConfig config = (ButtonConfig) button.config();
            ConfigFieldSetterAspect.aspectOf().beforeSetField(config, jpSetAutoResize);
            SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(config);
            // Auto resize is turned off so the fixed char size set below is kept.
            config.autoResize = false;
            // fixed button size
            ConfigFieldSetterAspect.aspectOf().beforeSetField(config, jpSetButtonWidth);
            SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(config);
            try
            {
               config.widthChars = BUTTONS_CHAR_WIDTH;
            }
            finally
            {
               SyncCoordinatesAspect.aspectOf().afterSetWidthChars(config);
            }
            ConfigFieldSetterAspect.aspectOf().beforeSetField(config, jpSetButtonHeight);
            SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(config);
            try
            {
               config.heightChars = BUTTONS_CHAR_HEIGHT;
            }
            finally
            {
               SyncCoordinatesAspect.aspectOf().afterSetHeightChars(config);
            }
            
            button.setPhysicalLocation(buttonX, buttonY);
            buttonX -= buttonNativeWidth + buttonSpacing;
         }
         
         // Guards against a panel with no buttons. Otherwise the first button added, OK, gets
         // focus and the default highlight.
         if (!buttons.isEmpty())
         {
            // the first button is the default one
            Button defaultButton = buttons.get(0);
            defaultButton.parent().setFocus(defaultButton);
            defaultButton.setHighlighted(true);
         }
      }

      /**
       * Replacement execution advice for <code>doLayout</code> of the buttons panel.
       * 
       * @param   _this
       *          The buttons panel.
       * @param   jp
       *          AspectJ join point.
       * @param   locCache
       *          The location cache aspect.
       * @param   pjp
       *          AspectJ proceeding join point.
       *
       * @return  Always <code>null</code>.
       */
      private static final Object doLayoutAdvice(final ButtonsPanel _this,
                                                 final JoinPoint jp,
                                                 final LocationCacheAspect locCache,
                                                 final ProceedingJoinPoint pjp)
      {
         AbstractWidget<?> aw = (AbstractWidget<?>) pjp.getThis();
         
         // refresh the cached location only at the outermost layout
         if (LocationCacheAspect.ajc$inlineAccessFieldGet$com_belrifen_p2j_aspects_ui_LocationCacheAspect$com_belrifen_p2j_aspects_ui_LocationCacheAspect$layoutDepth() == 0)
         {
            aw.reflectLocationChanged();
         }
         
         // Raising the shared layout depth before the body runs makes any nested doLayout skip the
         // location refresh. The finally block lowers it again even when the body throws;
         // otherwise the depth would stay above zero and later outermost layouts would never
         // refresh.
         LocationCacheAspect.ajc$inlineAccessFieldSet$com_belrifen_p2j_aspects_ui_LocationCacheAspect$com_belrifen_p2j_aspects_ui_LocationCacheAspect$layoutDepth(
            LocationCacheAspect.ajc$inlineAccessFieldGet$com_belrifen_p2j_aspects_ui_LocationCacheAspect$com_belrifen_p2j_aspects_ui_LocationCacheAspect$layoutDepth() + 1);
         try
         {
            _this.doLayoutBody();
            return null;
         }
         finally
         {
            LocationCacheAspect.ajc$inlineAccessFieldSet$com_belrifen_p2j_aspects_ui_LocationCacheAspect$com_belrifen_p2j_aspects_ui_LocationCacheAspect$layoutDepth(
               LocationCacheAspect.ajc$inlineAccessFieldGet$com_belrifen_p2j_aspects_ui_LocationCacheAspect$com_belrifen_p2j_aspects_ui_LocationCacheAspect$layoutDepth() - 1);
         }
      }
      
      /**
       * Initialize all static AspectJ join points.
       */
      private static void initJoinPoints()
      {
         // Join points are registered for the panel class. The button field writes in doLayoutBody
         // and the panel's doLayout use them.
         final Factory fact = new Factory("PrintSetupDialog.java", ButtonsPanel.class);
         jpSetAutoResize = fact.makeSJP("field-set",
            fact.makeFieldSig("1", "autoResize", "com.belrifen.p2j.ui.ControlConfig", "boolean"), 509);
         jpSetButtonWidth = fact.makeSJP("field-set",
            fact.makeFieldSig("1", "widthChars", "com.belrifen.p2j.ui.BaseConfig", "double"), 510);
         jpSetButtonHeight = fact.makeSJP("field-set",
            fact.makeFieldSig("1", "heightChars", "com.belrifen.p2j.ui.BaseConfig", "double"), 511);
         jpDoLayout = fact.makeSJP("method-execution",
            fact.makeMethodSig("1", "doLayout", "com.belrifen.p2j.ui.client.gui.PrintSetupDialog$ButtonsPanel", "", "", "", "void"),
            474);
      }

      static
      {
         // Runs when the class is loaded, so the join points exist before any panel is laid out.
         initJoinPoints();
      }
   }
   
   // AspectJ handling
   
   /** Method execution join point */
   private static JoinPoint.StaticPart jpDoLayout;
   
   /** Field set join points */
   private static JoinPoint.StaticPart jpSetClientHeight;
   private static JoinPoint.StaticPart jpSetClientWidth;
   private static JoinPoint.StaticPart jpSetBox;
   private static JoinPoint.StaticPart jpSetOverlay;
   private static JoinPoint.StaticPart jpSetLabels;
   private static JoinPoint.StaticPart jpSetSideLabelsFalse;
   private static JoinPoint.StaticPart jpSetWindowId;
   private static JoinPoint.StaticPart jpSetDialog;
   private static JoinPoint.StaticPart jpSetSideLabelsTrue;
   private static JoinPoint.StaticPart jpSetVisible;
   private static JoinPoint.StaticPart jpSetPrinterFrameId;
   private static JoinPoint.StaticPart jpSetPrinterLabel;
   private static JoinPoint.StaticPart jpSetPrinterForceLabel;
   private static JoinPoint.StaticPart jpSetPrinterReadOnly;
   private static JoinPoint.StaticPart jpSetPrinterWidth;
   private static JoinPoint.StaticPart jpSetOrientationFrameId;
   private static JoinPoint.StaticPart jpSetOrientationLabel;
   private static JoinPoint.StaticPart jpSetOrientationForceLabel;
   private static JoinPoint.StaticPart jpSetOrientationHorizontal;
   private static JoinPoint.StaticPart jpSetOrientationItems;
   private static JoinPoint.StaticPart jpSetSizeFrameId;
   private static JoinPoint.StaticPart jpSetSizeLabel;
   private static JoinPoint.StaticPart jpSetSizeForceLabel;
   private static JoinPoint.StaticPart jpSetSizeItems;
   private static JoinPoint.StaticPart jpSetSkip1FrameId;
   private static JoinPoint.StaticPart jpSetSkip1Vertical;
   private static JoinPoint.StaticPart jpSetSkip2FrameId;
   private static JoinPoint.StaticPart jpSetSkip2Vertical;
   
   /**
    * Initialize all static AspectJ join points.
    */
   private static void initJoinPoints()
   {
      final Factory fact = new Factory("PrintSetupDialog.java", PrintSetupDialog.class);
      
      // method execution join points
      jpDoLayout = fact.makeSJP("method-execution",
         fact.makeMethodSig("1", "doLayout", "com.belrifen.p2j.ui.client.gui.PrintSetupDialog", "", "", "", "void"), 136);
   
      // field set join points
      jpSetClientHeight = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "clientHeightChars", "com.belrifen.p2j.ui.BaseConfig", "double"), 179);
      
      jpSetClientWidth = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "clientWidthChars", "com.belrifen.p2j.ui.BaseConfig", "double"), 183);

      jpSetBox = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "box", "com.belrifen.p2j.ui.FrameConfig", "boolean"), 305);
      
      jpSetOverlay = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "overlay", "com.belrifen.p2j.ui.FrameConfig", "boolean"), 306);
      
      jpSetLabels = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "labels", "com.belrifen.p2j.ui.FrameConfig", "boolean"), 307);
      
      jpSetSideLabelsFalse = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "sideLabels", "com.belrifen.p2j.ui.FrameConfig", "boolean"), 308);
      
      jpSetWindowId = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "windowID", "com.belrifen.p2j.ui.FrameConfig", "int"), 309);
      
      jpSetDialog = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "dialog", "com.belrifen.p2j.ui.FrameConfig", "boolean"), 310);
      
      jpSetSideLabelsTrue = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "sideLabels", "com.belrifen.p2j.ui.FrameConfig", "boolean"), 311);
      
      jpSetVisible = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "visible", "com.belrifen.p2j.ui.WidgetConfig", "boolean"), 312);
      
      jpSetPrinterFrameId = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "frameId", "com.belrifen.p2j.ui.WidgetConfig", "int"), 317);
      
      jpSetPrinterLabel = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "label", "com.belrifen.p2j.ui.ControlConfig", "java.lang.String"), 318);
      
      jpSetPrinterForceLabel = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "forceLabel", "com.belrifen.p2j.ui.ControlConfig", "boolean"), 319);
      
      jpSetPrinterReadOnly = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "readOnly", "com.belrifen.p2j.ui.ControlTextConfig", "boolean"), 320);
      
      jpSetPrinterWidth = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "widthChars", "com.belrifen.p2j.ui.BaseConfig", "double"), 321);
     
      jpSetOrientationFrameId = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "frameId", "com.belrifen.p2j.ui.WidgetConfig", "int"), 324);
      
      jpSetOrientationLabel = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "label", "com.belrifen.p2j.ui.ControlConfig", "java.lang.String"), 325);
      
      jpSetOrientationForceLabel = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "forceLabel", "com.belrifen.p2j.ui.ControlConfig", "boolean"), 326);
      
      jpSetOrientationHorizontal = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "horizontal", "com.belrifen.p2j.ui.RadioSetConfig", "boolean"), 327);
      
      jpSetOrientationItems = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "items", "com.belrifen.p2j.ui.ControlSetConfig", "[Lcom.belrifen.p2j.ui.ControlSetItem;"), 328);
    
      jpSetSizeFrameId = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "frameId", "com.belrifen.p2j.ui.WidgetConfig", "int"), 333);
      
      jpSetSizeLabel = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "label", "com.belrifen.p2j.ui.ControlConfig", "java.lang.String"), 334);
      
      jpSetSizeForceLabel = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "forceLabel", "com.belrifen.p2j.ui.ControlConfig", "boolean"), 335);
      
      jpSetSizeItems = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "items", "com.belrifen.p2j.ui.ControlSetConfig", "[Lcom.belrifen.p2j.ui.ControlSetItem;"), 336);
    
      jpSetSkip1FrameId = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "frameId", "com.belrifen.p2j.ui.WidgetConfig", "int"), 339);
      
      jpSetSkip1Vertical = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "vertical", "com.belrifen.p2j.ui.SkipConfig", "boolean"), 340);
      
      jpSetSkip2FrameId = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "frameId", "com.belrifen.p2j.ui.WidgetConfig", "int"), 342);
      
      jpSetSkip2Vertical = fact.makeSJP("field-set",
         fact.makeFieldSig("1", "vertical", "com.belrifen.p2j.ui.SkipConfig", "boolean"), 343);
   }
   
   static
   {
      // Runs when the class is loaded, so every join point used by the field writes and doLayout
      // is set before first use.
      initJoinPoints();
   }
   
   /**
    * Replacement execution advice for <code>doLayout</code>.
    * 
    * @param   _this
    *          The dialog.
    * @param   jp
    *          AspectJ join point.
    * @param   locCache
    *          The location cache aspect.
    * @param   pjp
    *          AspectJ proceeding join point.
    *
    * @return  Always <code>null</code>.
    */
   private static final Object doLayoutAdvice(final PrintSetupDialog _this, 
                                              final JoinPoint jp, 
                                              final LocationCacheAspect locCache,
                                              final ProceedingJoinPoint pjp)
   {
      AbstractWidget<?> aw = (AbstractWidget<?>) pjp.getThis();
   
      // refresh the cached location only at the outermost layout
      if (LocationCacheAspect.ajc$inlineAccessFieldGet$com_belrifen_p2j_aspects_ui_LocationCacheAspect$com_belrifen_p2j_aspects_ui_LocationCacheAspect$layoutDepth() == 0)
      {
         aw.reflectLocationChanged();
      }
   
      // Same depth bracket as in the buttons panel: the body runs one level deeper, and the
      // finally block restores the level whatever happens.
      LocationCacheAspect.ajc$inlineAccessFieldSet$com_belrifen_p2j_aspects_ui_LocationCacheAspect$com_belrifen_p2j_aspects_ui_LocationCacheAspect$layoutDepth(
         LocationCacheAspect.ajc$inlineAccessFieldGet$com_belrifen_p2j_aspects_ui_LocationCacheAspect$com_belrifen_p2j_aspects_ui_LocationCacheAspect$layoutDepth() + 1);
      try
      {
         // The body gets the proceeding join point; the advice itself always returns null because
         // doLayout returns nothing.
         _this.doLayoutBody(pjp);
      }
      finally
      {
         LocationCacheAspect.ajc$inlineAccessFieldSet$com_belrifen_p2j_aspects_ui_LocationCacheAspect$com_belrifen_p2j_aspects_ui_LocationCacheAspect$layoutDepth(
            LocationCacheAspect.ajc$inlineAccessFieldGet$com_belrifen_p2j_aspects_ui_LocationCacheAspect$com_belrifen_p2j_aspects_ui_LocationCacheAspect$layoutDepth() - 1);
      }
      
      return null;
   }
}
