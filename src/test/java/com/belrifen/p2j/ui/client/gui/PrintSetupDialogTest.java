package com.belrifen.p2j.ui.client.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrifen.p2j.aspects.ui.LocationCacheAspect;
import com.belrifen.p2j.main.ClientDriver;
import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.FrameConfig;
import com.belrifen.p2j.ui.Keyboard;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.Button;
import com.belrifen.p2j.ui.client.ComboBox;
import com.belrifen.p2j.ui.client.DataContainer;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.RadioSet;
import com.belrifen.p2j.ui.client.WindowManager;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;
import com.belrifen.p2j.ui.client.widget.Widget;
import com.belrifen.p2j.util.PrintOptions;
import com.belrifen.p2j.util.integer;
import com.belrifen.p2j.util.logical;

import java.awt.Canvas;
import java.awt.event.MouseEvent;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The print setup dialog: built, laid out and centred, answered with OK, Cancel or the close
 * box.
 */
class PrintSetupDialogTest
{
   /** The options the dialog is opened with: landscape A5. */
   private PrintOptions options;

   /** The dialog, realized and laid out. */
   private PrintSetupDialog dialog;

   /**
    * Start the GUI client and open the dialog as its host does.
    */
   @BeforeEach
   void open()
   {
      ClientDriver.startGui(1280, 1000);
      options = new PrintOptions();
      options.pageOrientation = PrintOptions.PageOrientation.LANDSCAPE;
      options.pageSize = PrintOptions.PageSize.A5;
      dialog = new PrintSetupDialog(options);
      dialog.realize();
      dialog.doLayout();
   }

   /**
    * @return  The OK and Cancel buttons.
    */
   private Button<?>[] buttons()
   {
      Widget<?> panel = dialog.getContentPane().widgets()[1];
      Widget<?>[] w = ((BorderedPanelGuiImpl) panel).widgets();
      return new Button<?>[] { (Button<?>) w[0], (Button<?>) w[1] };
   }

   /**
    * The frame shows the options given, each on a row of its own; the buttons sit right-aligned
    * below it with OK focused and highlighted; the dialog is centred. Answered with Portrait
    * and LETTER through OK, the copy holds them and the given options stay.
    */
   @Test
   void laidOutAndAnsweredWithOk()
   {
      Widget<?>[] rows = dialog.getFrame().widgets();
      assertTrue(((DataContainer) rows[0]).getValue().toStringMessage()
                                           .endsWith(" built-in PDF printer"));
      RadioSet<?> orientation = (RadioSet<?>) rows[2];
      ComboBox<?> size = (ComboBox<?>) rows[4];
      assertTrue(orientation.config().horizontal);
      assertEquals(false, ((logical) orientation.getValue()).booleanValue());
      assertArrayEquals(new int[] { 2 }, size.getSelection());
      assertTrue(IntStream.of(0, 2, 4).allMatch(i -> rows[i].width() > 0 &&
                    rows[i].height() > 0 && (i == 0 || rows[i].location().y >=
                                             rows[i - 2].location().y + rows[i - 2].height())),
                 "each setting has a size and a row of its own");
      assertEquals(0, LocationCacheAspect.ajc$inlineAccessFieldGet$com_belrifen_p2j_aspects_ui_LocationCacheAspect$com_belrifen_p2j_aspects_ui_LocationCacheAspect$layoutDepth());

      CoordinatesConversion cc = dialog.screen().coordinates();
      Button<?>[] b = buttons();
      AbstractWidget<?> panel = (AbstractWidget<?>) b[0].parent();
      int w = cc.widthToNative(15);
      NativeDimension pd = panel.physicalDimension();
      assertEquals(new NativePoint(pd.width - 40 - w, 10), b[1].physicalLocation());
      assertEquals(new NativePoint(pd.width - 40 - 2 * w - cc.widthToNative(10), 10),
                   b[0].physicalLocation());
      assertEquals(cc.heightToNative(1.04) + 20, pd.height);
      assertEquals(dialog.getFrame().height(), panel.location().y);
      assertTrue(b[0].hasFocus());
      assertTrue(b[0].isHighlighted());

      NativeRectangle display = ThinClient.getInstance().getDisplayBounds(dialog.getId().asInt());
      NativeDimension dd = dialog.physicalDimension();
      assertEquals(new NativePoint((display.width() - dd.width) / 2,
                                   (display.height() - dd.height) / 2),
                   dialog.physicalLocation());

      orientation.setValue(new logical(true));
      ((DataContainer) size).setValue(new integer(PrintOptions.PageSize.LETTER.ordinal()));
      b[0].fireAction();
      assertTrue(dialog.isDismissed());
      assertFalse(WindowManager.windowList().contains(dialog));
      assertEquals(PrintOptions.PageOrientation.PORTRAIT, dialog.getOptions().pageOrientation);
      assertEquals(PrintOptions.PageSize.LETTER, dialog.getOptions().pageSize);
      assertEquals(PrintOptions.PageOrientation.LANDSCAPE, options.pageOrientation);
   }

   /**
    * From OK, Tab goes round through Cancel and the printer to the orientation, where a cursor
    * key chooses Portrait; on the page size, cursor down chooses LETTER. Back-Tab goes back round
    * to OK and Enter returns them.
    */
   @Test
   void changedByKeys()
   {
      Widget<?>[] rows = dialog.getFrame().widgets();
      RadioSet<?> orientation = (RadioSet<?>) rows[2];
      ComboBox<?> size = (ComboBox<?>) rows[4];
      InputDialogTest.type(Keyboard.KA_TAB, Keyboard.KA_TAB, Keyboard.KA_TAB, 504,
                           Keyboard.KA_TAB, 502);
      assertEquals(true, ((logical) orientation.getValue()).booleanValue());
      assertArrayEquals(new int[] { 3 }, size.getSelection());
      InputDialogTest.type(Keyboard.KA_BACK_TAB, Keyboard.KA_BACK_TAB, Keyboard.KA_BACK_TAB,
                           Keyboard.KA_BACK_TAB, Button.KEY_RETURN);
      assertTrue(dialog.isDismissed());
      assertEquals(PrintOptions.PageOrientation.PORTRAIT, dialog.getOptions().pageOrientation);
      assertEquals(PrintOptions.PageSize.LETTER, dialog.getOptions().pageSize);
   }

   /**
    * With the mouse alone: a click on the Portrait button, one on the size field and one on the
    * first item of its dropped list, then one on OK, return Portrait and A3.
    */
   @Test
   void finishedByClicks()
   {
      Widget<?>[] rows = dialog.getFrame().widgets();
      AbstractWidget<?> size = (AbstractWidget<?>) rows[4];
      click(rows[2], 5, 5);
      click(size, 5, 5);
      click(size, 5, size.physicalDimension().height + 2);
      click(buttons()[0], 5, 5);
      assertTrue(dialog.isDismissed());
      assertEquals(PrintOptions.PageOrientation.PORTRAIT, dialog.getOptions().pageOrientation);
      assertEquals(PrintOptions.PageSize.A3, dialog.getOptions().pageSize);
   }

   /**
    * Click a widget.
    *
    * @param   w
    *          The widget.
    * @param   x
    *          The left offset of the click in the widget, in pixels.
    * @param   y
    *          The top offset, in pixels.
    */
   static void click(Widget<?> w, int x, int y)
   {
      NativePoint p = ((AbstractWidget<?>) w).screenPhysicalLocation();
      ((AbstractWidget<?>) w).processMouseEvent(new MouseEvent(new Canvas(),
                                                MouseEvent.MOUSE_CLICKED, 0L, 0, p.x + x,
                                                p.y + y, 1, false, MouseEvent.BUTTON1));
   }

   /**
    * A resized frame resizes the dialog and its client size follows the frame's; Cancel, clicked,
    * then gives no options; the close box of another dialog leaves its copy unchanged.
    */
   @Test
   void resizedThenCancelledOrClosed()
   {
      FrameGuiImpl frame = dialog.getFrame();
      FrameConfig fcfg = frame.config();
      fcfg.widthChars = 70;
      fcfg.heightChars = 8;
      frame.setSize(70, 8);
      dialog.onFrameDimensionChanged(frame.dimension());
      Dimension decor = frame.getDialogDecorationCharSize();
      assertEquals(decor.height + 8, fcfg.clientHeightChars, 0.001);
      assertEquals(decor.width + 70, fcfg.clientWidthChars, 0.001);
      Button<?>[] b = buttons();
      assertEquals(8, b[0].parent().location().y, 0.001);
      assertEquals(70, dialog.getContentPane().width(), 0.001);

      click(b[1], 5, 5);
      assertTrue(dialog.isDismissed());
      assertNull(dialog.getOptions());

      PrintSetupDialog closed = new PrintSetupDialog(options);
      closed.realize();
      closed.doLayout();
      closed.getTitleBar().click(CaptionButtonType.CLOSE);
      assertTrue(closed.isDismissed());
      assertNotSame(options, closed.getOptions());
      assertEquals(PrintOptions.PageSize.A5, closed.getOptions().pageSize);
   }
}
