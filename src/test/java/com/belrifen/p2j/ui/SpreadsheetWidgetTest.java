package com.belrifen.p2j.ui;

import com.belrifen.p2j.comauto.ComEvent;
import com.belrifen.p2j.comauto.ComServer;
import com.belrifen.p2j.jmx.FwdServerJMX;
import com.belrifen.p2j.jmx.ValuesCounter;
import com.belrifen.p2j.main.SpreadsheetWebApp;
import com.belrifen.p2j.main.SpreadsheetWebApp.BrowserSheet;
import com.belrifen.p2j.ui.client.event.ServerEvent;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.decimal;
import com.belrifen.p2j.util.integer;
import com.belrifen.p2j.util.logical;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import static com.belrifen.p2j.ui.SpreadsheetCommands.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Tests of the spreadsheet widget, bound to its sheet by the spreadsheet web application.
 */
public class SpreadsheetWidgetTest
{
   /** Numbers the control frames, so that listeners of earlier tests hear nothing. */
   private static int frames;

   /** The widget. */
   private SpreadsheetWidget widget;

   /** The browser-side sheet. */
   private BrowserSheet sheet;

   /** The COM events the program received. */
   private final List<ComEvent> events = new CopyOnWriteArrayList<>();

   /** Changes the events' arguments as an event procedure does; {@code null} for none. */
   private volatile Consumer<ComEvent> procedure;

   /** Records the events and runs the procedure. */
   private final Consumer<ComEvent> listener = e ->
   {
      events.add(e);
      if (procedure != null)
      {
         procedure.accept(e);
      }
   };

   /**
    * Makes a widget named "frameN.sheet1" while the web application runs.
    */
   @BeforeEach
   public void setUp()
   {
      SpreadsheetWebApp.start();
      String frame = "frame" + (++frames);
      SpreadsheetConfig config = new SpreadsheetConfig();
      config.name = frame + ".sheet1";
      widget = new SpreadsheetWidget(true, config);
      sheet = SpreadsheetWebApp.getContext(widget).sheet;
      ComServer.addListener(frame, "sheet1", listener);
   }

   /**
    * What is set in cells and sheet properties reads back, in each cell form.
    */
   @Test
   public void cellsAndPropertiesReadBack()
   {
      widget.setTextRC(new integer(2), new integer(3), new character("abc"));
      widget.setNumberSRC(new integer(1), new integer(1), new integer(1), new decimal(12.5));
      widget.setFormulaRC(new integer(3), new integer(1), new character("=A1*2"));

      assertEquals("abc", widget.getTextSRC(new integer(1), new integer(2), new integer(3))
                                .toStringMessage());
      assertEquals(12.5, widget.getNumberRC(new integer(1), new integer(1)).doubleValue());
      assertEquals("12.5", widget.getTextRC(new integer(1), new integer(1)).toStringMessage());
      assertEquals("=A1*2", widget.getFormulaRC(new integer(3), new integer(1))
                                  .toStringMessage());

      // the active-cell forms follow the active cell
      widget.setActiveCell(new integer(2), new integer(3));
      assertEquals("abc", widget.getText().toStringMessage());
      widget.setNumber(new integer(7));
      assertEquals(7, widget.getNumber().intValue());
      assertEquals(3, widget.getLastCol().intValue());

      widget.setSheetName(new integer(1), new character("Data"));
      widget.setFixedRows(new integer(2));
      widget.setPrintLeftMargin(new decimal(1.0));
      widget.setShowEditBar(new logical(false));
      assertEquals("Data", widget.getSheetName(new integer(1)).toStringMessage());
      assertEquals(2, widget.getFixedRows().intValue());
      assertEquals(1, widget.getPrintLeftMargin().intValue());
      assertFalse(widget.isShowEditBar().booleanValue());
   }

   /**
    * A cell's logical value, a cell's type and a floating object's position: each value set reads
    * back.
    */
   @Test
   public void logicalTypeAndObjectPositionReadBack()
   {
      widget.setLogicalSRC(new integer(1), new integer(4), new integer(4), new logical(true));
      logical flag = widget.getLogicalSRC(new integer(1), new integer(4), new integer(4));
      assertFalse(flag.isUnknown());
      assertTrue(flag.booleanValue());

      widget.setActiveCell(new integer(5), new integer(5));
      widget.setText(new character("42"));
      widget.setType(new integer(BrowserSheet.NUMBER));
      assertEquals(BrowserSheet.NUMBER, widget.getType().intValue());
      assertEquals(42, widget.getNumber().intValue());

      integer id = new integer();
      widget.objNew(new integer(1), new integer(10), new integer(20), new integer(110),
                    new integer(60), id);
      widget.objNew(new integer(1), new integer(0), new integer(0), new integer(5),
                    new integer(5), new integer());
      integer x1 = new integer();
      integer y1 = new integer();
      integer x2 = new integer();
      integer y2 = new integer();
      widget.objGetPos(id, x1, y1, x2, y2);
      assertEquals(List.of(10, 20, 110, 60),
                   List.of(x1.intValue(), y1.intValue(), x2.intValue(), y2.intValue()));
   }

   /**
    * The first command opens a batch after a repaint request; END_BATCH closes it and is sent
    * only while one is open; the next command opens a new one.
    */
   @Test
   public void batchOpensBeforeFirstCommandAndClosesOnce()
   {
      widget.setAllowDelete(new logical(false));
      widget.endBatch();
      widget.endBatch();
      widget.startBatch();
      assertFalse(widget.isAllowDelete().booleanValue());

      assertEquals(List.of(START_BATCH, SET_ALLOW_DELETE, END_BATCH, START_BATCH,
                           GET_ALLOW_DELETE),
                   sheet.commands());
   }

   /**
    * Each command's time is recorded under the command's name.
    */
   @Test
   public void commandTimeRecordedByName()
   {
      ValuesCounter counter =
         ValuesCounter.getInstance(FwdServerJMX.MapCounter.SpreadsheetCmdNanos);
      long before = counter.getCount("GET_MAX_ROW");
      widget.getMaxRow();
      widget.getMaxRow();
      assertEquals(before + 2, counter.getCount("GET_MAX_ROW"));
      assertTrue(counter.getTotal("GET_MAX_ROW") > 0);
   }

   /**
    * An edit that ends with a new value marks the sheet modified once, with a Modified event;
    * clearing the flag lets the next edit raise it again.
    */
   @Test
   public void modifiedAfterEditEnds() throws Exception
   {
      assertFalse(widget.getModified().booleanValue());
      edit(2, 2, "10");
      assertTrue(widget.getModified().booleanValue());
      assertTrue(widget.config().dirty);
      edit(2, 2, "11");
      assertEquals(1, count("Modified"));

      widget.setModified(new logical(false));
      assertFalse(widget.getModified().booleanValue());
      edit(2, 2, "12");
      assertEquals(2, count("Modified"));
   }

   /**
    * A click and an unchanged edit arrive as Click and CancelEdit; an edit the program rejects
    * is reverted and edited again; a start the program cancels closes the editor.
    */
   @Test
   public void userActionsArriveAsComEvents() throws Exception
   {
      sheet.click(4, 2);
      flush();
      ComEvent click = events.get(0);
      assertEquals("Click", click.getName());
      assertEquals(4, ((integer) click.getArgs()[0]).intValue());
      assertEquals(2, ((integer) click.getArgs()[1]).intValue());

      widget.setTextRC(new integer(4), new integer(2), new character("old"));
      edit(4, 2, "old");
      assertEquals(List.of("Click", "StartEdit", "CancelEdit"), names());
      assertFalse(widget.getModified().booleanValue());

      procedure = e ->
      {
         if (e.getName().equals("EndEdit"))
         {
            e.getArgs()[1] = new logical(true);
         }
      };
      edit(4, 2, "new");
      assertEquals("old", widget.getTextRC(new integer(4), new integer(2)).toStringMessage());
      assertTrue(sheet.isEditing());
      assertFalse(widget.getModified().booleanValue());

      procedure = e ->
      {
         if (e.getName().equals("StartEdit"))
         {
            ((integer) e.getArgs()[1]).assign(-1);
         }
      };
      sheet.beginEdit();
      flush();
      assertFalse(sheet.isEditing());
      assertTrue(sheet.commands().contains(STOP_EDIT));
   }

   /**
    * delete() sends DESTROY last and unregisters the widget.
    */
   @Test
   public void deleteDestroysAndUnregisters()
   {
      widget.getSheet();
      widget.delete();
      List<SpreadsheetCommands> commands = sheet.commands();
      assertEquals(DESTROY, commands.get(commands.size() - 1));
      assertNull(SpreadsheetWebApp.getContext(widget));
      assertFalse(widget.valid());
   }

   /**
    * With no sheet bound within 30 seconds, the first command answers unknown and every later
    * one shows the initialization error; closing a batch shows nothing.
    */
   @Test
   public void noControllerInTimeShowsError()
   {
      SpreadsheetWebApp.stop();
      PrintStream err = System.err;
      ByteArrayOutputStream shown = new ByteArrayOutputStream();
      try
      {
         SpreadsheetWidget lonely = new SpreadsheetWidget(true);
         System.setErr(new PrintStream(shown, true));
         assertTrue(lonely.getSheet().isUnknown());
         lonely.endBatch();
         assertFalse(shown.toString().contains("** "));
         assertTrue(lonely.getActiveRow().isUnknown());
         assertTrue(shown.toString().contains("** Spreadsheet backend failed to initialize!"));
      }
      finally
      {
         System.setErr(err);
         SpreadsheetWebApp.start();
      }
   }

   /**
    * The user edits a cell: it is made active, the editor opens, the entry is typed and the
    * editor left; then the posted events run.
    *
    * @param   row
    *          The row.
    * @param   column
    *          The column.
    * @param   entry
    *          The entry.
    */
   private void edit(int row, int column, String entry) throws Exception
   {
      widget.setActiveCell(new integer(row), new integer(column));
      sheet.beginEdit();
      flush();
      sheet.endEdit(entry);
      flush();
   }

   /**
    * Waits until the events posted to the widget's context, and the server events posted to the
    * client, have run.
    */
   private void flush() throws Exception
   {
      for (int n = 0; n < 2; n++)
      {
         CountDownLatch context = new CountDownLatch(1);
         SpreadsheetWebApp.getContext(widget).dispatcher.execute(context::countDown);
         assertTrue(context.await(10, TimeUnit.SECONDS));
         CountDownLatch client = new CountDownLatch(1);
         LogicalTerminal.getClient().postServerEvent(new ServerEvent(widget.getId(), null,
                                                                     client::countDown));
         assertTrue(client.await(10, TimeUnit.SECONDS));
      }
   }

   /**
    * Gets the names of the events received.
    *
    * @return  The names, in order.
    */
   private List<String> names()
   {
      return events.stream().map(ComEvent::getName).toList();
   }

   /**
    * Counts the events of a name.
    *
    * @param   name
    *          The name.
    *
    * @return  The count.
    */
   private long count(String name)
   {
      return events.stream().filter(e -> e.getName().equals(name)).count();
   }
}
