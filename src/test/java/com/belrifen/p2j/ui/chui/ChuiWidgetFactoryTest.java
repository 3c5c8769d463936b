/*
 * Tests the ChUI widget factory against a fresh client on an 80x24 terminal, built before each
 * test, whose output manager supplies both the factory and the widget registry. One test calls the
 * create methods and checks that the label, id, model, border or layout passed in shows up on the
 * widget made. Another checks the configs of the directory and file chooser dialogs, including the
 * titles used when none is given. The last rebuilds buttons, frames and skips from their configs
 * through the registry, looks them up again by the config's id, and expects a config subclass of
 * no known widget type to be refused.
 */
package com.belrifen.p2j.ui.chui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrifen.p2j.ui.ButtonConfig;
import com.belrifen.p2j.ui.FrameConfig;
import com.belrifen.p2j.ui.RadioSetConfig;
import com.belrifen.p2j.ui.SkipConfig;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.AbstractFileChooserDialog;
import com.belrifen.p2j.ui.client.AlertBox;
import com.belrifen.p2j.ui.client.ClientDrivenLabel;
import com.belrifen.p2j.ui.client.DirDialogImpl;
import com.belrifen.p2j.ui.client.Insets;
import com.belrifen.p2j.ui.client.WidgetRegistry;
import com.belrifen.p2j.ui.client.border.LineBorder;
import com.belrifen.p2j.ui.client.chui.FileDialogImpl;
import com.belrifen.p2j.ui.client.chui.FrameChuiImpl;
import com.belrifen.p2j.ui.client.chui.MessageAreaImpl;
import com.belrifen.p2j.ui.client.chui.WindowChuiImpl;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.layout.BorderLayout;
import com.belrifen.p2j.ui.client.model.ListModel;
import com.belrifen.p2j.ui.client.widget.BorderedPanelImpl;
import com.belrifen.p2j.util.logical;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The ChUI widget factory: each kind it creates, and widgets rebuilt from their configs through
 * its class map.
 */
class ChuiWidgetFactoryTest
{
   /** The output manager of the client under test. */
   private ChuiOutputManager screen;

   /** The factory under test. */
   private ChuiWidgetFactory factory;

   /**
    * Start a ChUI client on an 80x24 terminal.
    */
   @BeforeEach
   void startClient()
   {
      // The client is initialized with this output manager before the factory is taken from it, so
      // each test works on a client and registry of its own.
      screen = new ChuiOutputManager(new BasePrimitives(80, 24, null, false));
      ThinClient.initialize(screen);
      factory = screen.getFactory();
   }

   /**
    * Each create method gives the ChUI widget with the state it was given.
    */
   @Test
   void createsEachKind()
   {
      WidgetId id = WidgetId.nextID();
      ButtonImpl button = factory.createButton(id, null, "Go");
      assertEquals("Go", button.getTextLabel());
      assertSame(id, button.getId());
      // With the two-character label "Go" the button is 4 cells wide, two more than its text.
      assertEquals(4, button.width());
      assertEquals("Go", factory.createToggleBox(WidgetId.nextID(), null, "Go").getText());
      assertTrue(factory.createRectangle(WidgetId.nextID(), null) instanceof RectangleImpl);

      ClientDrivenLabel<ChuiOutputManager> label;
      label = factory.createLabel(WidgetId.nextID(), "Name", 7);
      assertEquals("Name", factory.createLabel(WidgetId.nextID(), label, 8).getText());
      // A mnemonic made with no arguments holds the NUL character.
      assertEquals('\0', factory.createMnemonic().getMnemonic());

      ComboBoxImpl combo = new ComboBoxImpl(WidgetId.nextID(), null);
      // A one-item model that differs from the combo box's, so the check below can tell which
      // model the list ends up with.
      ListModel<String> other = new ListModel<String>()
      {
         /** @return One item. */
         public int size()
         {
            return 1;
         }

         /** @return The item. */
         public String get(int index)
         {
            return "x";
         }
      };
      // the list is always built over the combo box's own model
      assertSame(combo.model(), factory.createScrollableList(combo, other).model());
      // Two calls give two distinct containers, so the factory makes a new one on each call.
      assertNotSame(factory.createScrollContainer(), factory.createScrollContainer());

      RadioSetConfig rs = new RadioSetConfig(WidgetId.nextID());
      RadioButtonImpl radio = factory.createRadioButton(rs, "Portrait", new logical(true));
      assertEquals("Portrait", radio.getLabel());

      assertTrue(factory.createWindow(WidgetId.nextID()) instanceof WindowChuiImpl);
      assertTrue(factory.createStatusLine(WidgetId.nextID()) instanceof StatusLineImpl);
      MessageAreaImpl area = factory.createMessageArea(WidgetId.nextID(), 2);
      // A message area created for 2 lines holds 2 message texts.
      assertEquals(2, area.getMessageTexts().length);
      AlertBoxImpl alert = factory.createAlertBox(0, new Object[] { "Hi" }, AlertBox.OK_ONLY,
                                                  new logical(true), "T", null, null);
      assertEquals("Hi", alert.getCommons().buildMessageText());

      // The plain bordered panel has no top inset, while the line border takes one cell on each
      // side checked here.
      assertEquals(0, ((BorderedPanelImpl<?>) factory.createBorderedPanel()).getBorder()
                                                                          .insets().top);
      Insets line = ((BorderedPanelImpl<?>) factory.createLineBorderedPanel()).getBorder().insets();
      assertEquals(1, line.left);
      LineBorder<ChuiOutputManager> border = factory.createLineBorder();
      assertEquals(1, border.insets().bottom);
      BorderLayout<ChuiOutputManager> layout = new BorderLayout<>();
      // The two-argument form keeps the very layout and border objects it was given.
      BorderedPanelImpl<?> panel = (BorderedPanelImpl<?>) factory.createBorderedPanel(layout, border);
      assertSame(border, panel.getBorder());
      assertSame(layout, panel.getLayout());
   }

   /**
    * The file and directory choosers are fixed-size dialog frames, with default titles when none
    * is given.
    */
   @Test
   void fileChoosers()
   {
      // A null title with the directory flag set gives a directory dialog with its default title,
      // a 621x436 pixel frame, and the window ID 5 passed through.
      AbstractFileChooserDialog<?> dir = factory.createFileSystemChooserDialog(null, 5, true);
      assertTrue(dir instanceof DirDialogImpl);
      FrameConfig dc = dir.config();
      assertEquals("Browse For Folder", dc.title);
      assertEquals(621, dc.widthPixels);
      assertEquals(436, dc.heightPixels);
      assertEquals(5, dc.windowID);
      assertTrue(dc.dialog);
      assertSame(dc.id, dir.getId());

      // An empty title also takes the default, but a title of one space is kept as it is.
      AbstractFileChooserDialog<?> file = factory.createFileSystemChooserDialog("", 5, false);
      assertTrue(file instanceof FileDialogImpl);
      assertEquals("Open/Save As", file.config().title);
      assertEquals(" ", factory.createFileSystemChooserDialog(" ", 5, false).config().title);
      // Each chooser gets an id of its own.
      assertNotSame(file.getId(), dir.getId());
   }

   /**
    * A widget is rebuilt from its config through the class map, registered under the config's
    * id, and a config with no widget type is refused.
    */
   @Test
   void reconstructsFromConfig()
   {
      WidgetRegistry<ChuiOutputManager> registry = screen.getRegistry();
      ButtonConfig bc = new ButtonConfig(WidgetId.nextID());
      bc.label = "OK";
      bc.enabled = true;
      // Rebuilding registers the widget, so it can be found by the config's id, and the button
      // keeps the same config object.
      registry.reconstructWidget(bc);
      ButtonImpl button = (ButtonImpl) registry.getComponent(bc.id);
      assertEquals("OK", button.getTextLabel());
      assertTrue(button.isEnabled());
      assertSame(bc, button.config());

      FrameConfig fc = new FrameConfig(WidgetId.nextID());
      fc.widthChars = 30;
      fc.heightChars = 5;
      assertTrue(registry.reconstructWidget(fc) instanceof FrameChuiImpl);
      // A width of 30 characters gives a component 30 cells wide; the registry is also queried
      // here by the id's int form.
      assertEquals(30, registry.getComponent(fc.id.asInt()).width());

      SkipConfig sc = new SkipConfig(WidgetId.nextID());
      sc.vertical = true;
      sc.length = 3;
      // A vertical skip of length 3 is rebuilt as a widget 3 rows high.
      assertEquals(3, registry.reconstructWidget(sc).height());

      /** A config of no widget type. */
      WidgetConfig unknown = new WidgetConfig(WidgetId.nextID())
      {
      };
      // The registry refuses this config with IllegalArgumentException instead of building a
      // widget for it.
      assertThrows(IllegalArgumentException.class, () -> registry.reconstructWidget(unknown));
   }
}
