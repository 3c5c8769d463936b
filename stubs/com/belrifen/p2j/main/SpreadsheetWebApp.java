// Stand-in for the spreadsheet web application, which hosts the browser-side sheet of each
// spreadsheet widget and connects it to the widget. Here each widget gets a context with its own
// event dispatcher thread and a sheet kept in memory (BrowserSheet), which answers the widget's
// commands from the cells and properties set before and tells the widget what the user does.
package com.belrifen.p2j.main;

import com.belrifen.p2j.ui.SheetController;
import com.belrifen.p2j.ui.SheetEventHandler;
import com.belrifen.p2j.ui.SpreadsheetCommands;
import com.belrifen.p2j.ui.SpreadsheetWidget;
import com.belrifen.p2j.util.logging.CentralLogger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The spreadsheet web application: the contexts of the spreadsheet widgets and their sheets.
 */
public final class SpreadsheetWebApp
{
   /** The logger. */
   private static final CentralLogger LOG = CentralLogger.get(SpreadsheetWebApp.class);

   /** The contexts, by id. */
   private static final Map<Integer, Context> CONTEXTS = new ConcurrentHashMap<>();

   /** The last context id given. */
   private static final AtomicInteger LAST_ID = new AtomicInteger();

   /** Whether the application runs, so that the sheets of the widgets connect. */
   private static boolean started;

   /**
    * No instances.
    */
   private SpreadsheetWebApp()
   {
   }

   /**
    * The context of one spreadsheet widget.
    */
   public static final class Context
   {
      /** The context id. */
      public final int id;

      /** The widget. */
      public final SpreadsheetWidget widget;

      /** The widget's receiver of the user's actions. */
      public final SheetEventHandler handler;

      /** Runs the events posted to the context, one after the other. */
      public final ExecutorService dispatcher;

      /** The browser-side sheet. */
      public final BrowserSheet sheet;

      /** Whether the sheet was bound to the widget. */
      private boolean connected;

      /**
       * Creates a context.
       *
       * @param   id
       *          The context id.
       * @param   widget
       *          The widget.
       * @param   handler
       *          The widget's receiver of the user's actions.
       */
      private Context(int id, SpreadsheetWidget widget, SheetEventHandler handler)
      {
         this.id = id;
         this.widget = widget;
         this.handler = handler;
         this.sheet = new BrowserSheet(handler);
         this.dispatcher = Executors.newSingleThreadExecutor(r ->
         {
            Thread thread = new Thread(r, "spreadsheet-context-" + id);
            thread.setDaemon(true);
            return thread;
         });
      }
   }

   /**
    * Starts the application: the sheets of the widgets made so far, and of those made later,
    * connect to their widgets.
    */
   public static synchronized void start()
   {
      started = true;
      CONTEXTS.values().forEach(SpreadsheetWebApp::connect);
   }

   /**
    * Stops the application: the sheets of widgets made from now on do not connect.
    */
   public static synchronized void stop()
   {
      started = false;
   }

   /**
    * Registers a new widget under a new context; its sheet connects once the application runs.
    *
    * @param   widget
    *          The widget.
    * @param   handler
    *          The widget's receiver of the user's actions.
    *
    * @return  The context id.
    */
   public static synchronized int onSpreadsheetWidgetCreated(SpreadsheetWidget widget,
                                                             SheetEventHandler handler)
   {
      Context context = new Context(LAST_ID.incrementAndGet(), widget, handler);
      CONTEXTS.put(context.id, context);
      if (started)
      {
         connect(context);
      }
      return context.id;
   }

   /**
    * Unregisters a deleted widget and ends its context.
    *
    * @param   widget
    *          The widget.
    */
   public static synchronized void onSpreadsheetWidgetDeleted(SpreadsheetWidget widget)
   {
      CONTEXTS.values().removeIf(context ->
      {
         if (context.widget != widget)
         {
            return false;
         }
         context.dispatcher.shutdown();
         return true;
      });
   }

   /**
    * Runs a task on the dispatcher of a context, after the tasks posted before it.
    *
    * @param   contextId
    *          The context id.
    * @param   task
    *          The task.
    *
    * @return  {@code false} when the context is gone, so that the task will not run.
    */
   public static boolean postServerEvent(int contextId, Runnable task)
   {
      Context context = CONTEXTS.get(contextId);
      if (context == null)
      {
         return false;
      }
      try
      {
         context.dispatcher.execute(() ->
         {
            try
            {
               task.run();
            }
            catch (RuntimeException e)
            {
               LOG.warning("Spreadsheet event failed.", e);
            }
         });
         return true;
      }
      catch (RejectedExecutionException e)
      {
         return false;
      }
   }

   /**
    * Gets a context.
    *
    * @param   contextId
    *          The context id.
    *
    * @return  The context, or {@code null} when it is gone.
    */
   public static Context getContext(int contextId)
   {
      return CONTEXTS.get(contextId);
   }

   /**
    * Gets the context of a widget.
    *
    * @param   widget
    *          The widget.
    *
    * @return  Its context, or {@code null} when it has none.
    */
   public static Context getContext(SpreadsheetWidget widget)
   {
      return CONTEXTS.values().stream().filter(c -> c.widget == widget).findFirst().orElse(null);
   }

   /**
    * Binds the sheet of a context to its widget, as the browser page does once it has loaded.
    *
    * @param   context
    *          The context.
    */
   private static void connect(Context context)
   {
      if (!context.connected)
      {
         context.connected = true;
         context.dispatcher.execute(() -> context.widget.setSheetController(context.sheet));
      }
   }

   /**
    * The browser-side sheet of a widget, kept in memory: a workbook of sheets of cells, the
    * properties set through the commands, and floating objects. Rows, columns and sheets count
    * from 1. The methods {@link #click}, {@link #beginEdit} and {@link #endEdit} are what the
    * user does in the browser.
    */
   public static final class BrowserSheet
   implements SheetController
   {
      /** Cell type of an empty cell. */
      public static final int EMPTY = 0;

      /** Cell type of a number. */
      public static final int NUMBER = 1;

      /** Cell type of a text. */
      public static final int TEXT = 2;

      /** Cell type of a logical value. */
      public static final int LOGICAL = 3;

      /** Cell type of a formula. */
      public static final int FORMULA = 4;

      /** Width of a column, in pixels. */
      private static final int COLUMN_PIXELS = 64;

      /** Height of a row, in pixels. */
      private static final int ROW_PIXELS = 20;

      /** The widget's receiver of the user's actions. */
      private final SheetEventHandler handler;

      /** The commands received, in order. */
      private final List<SpreadsheetCommands> commands = new CopyOnWriteArrayList<>();

      /** The workbook. */
      private Book book = new Book();

      /** The cells copied by EDIT_COPY, by their place relative to the copied range. */
      private Map<Long, Cell> clipboard = new HashMap<>();

      /** The active cell: sheet, row, column. */
      private int activeSheet = 1;

      /** The active row. */
      private int activeRow = 1;

      /** The active column. */
      private int activeColumn = 1;

      /** The selected range (first row, column, last row, column), or {@code null}. */
      private int[] selection;

      /** The id of the selected floating object, or {@code null} when a cell is selected. */
      private Integer selectedObject;

      /** Whether the cell editor is open. */
      private boolean editing;

      /**
       * Creates an empty sheet.
       *
       * @param   handler
       *          The widget's receiver of the user's actions.
       */
      private BrowserSheet(SheetEventHandler handler)
      {
         this.handler = handler;
      }

      /**
       * Gets the commands received so far, in order.
       *
       * @return  The commands.
       */
      public List<SpreadsheetCommands> commands()
      {
         return new ArrayList<>(commands);
      }

      /**
       * The user clicks a cell of the active sheet: it becomes the active cell.
       *
       * @param   row
       *          The row.
       * @param   column
       *          The column.
       */
      public void click(int row, int column)
      {
         synchronized (this)
         {
            activeRow = row;
            activeColumn = column;
            selection = null;
            selectedObject = null;
         }
         handler.onCellClick(row, column);
      }

      /**
       * The user opens the editor on the active cell, which shows the cell's edit text.
       */
      public void beginEdit()
      {
         String value;
         synchronized (this)
         {
            value = editValue(cell(activeSheet, activeRow, activeColumn));
         }
         handler.onStartEditing(value, () ->
         {
            synchronized (this)
            {
               editing = true;
            }
         });
      }

      /**
       * The user types an entry into the editor of the active cell and leaves it: the cell takes
       * the entry, the widget is handed the entry as typed, and the sheet waits (up to 30
       * seconds) until the widget has told the program.
       *
       * @param   entry
       *          The entry: a number, TRUE or FALSE, a formula ("=..."), or text.
       */
      public void endEdit(String entry)
      {
         Object value = parseEntry(entry);
         synchronized (this)
         {
            put(activeSheet, activeRow, activeColumn, value);
            editing = false;
         }
         CountDownLatch done = new CountDownLatch(1);
         handler.onStopEditing(entry, done::countDown);
         try
         {
            done.await(30, TimeUnit.SECONDS);
         }
         catch (InterruptedException e)
         {
            Thread.currentThread().interrupt();
         }
      }

      /**
       * Tells whether the cell editor is open.
       *
       * @return  {@code true} while the editor is open.
       */
      public synchronized boolean isEditing()
      {
         return editing;
      }

      /**
       * Runs a command on the sheet.
       *
       * @param   command
       *          The command.
       * @param   args
       *          Its arguments, or {@code null}.
       *
       * @return  Its answer, or {@code null}.
       */
      @Override
      public synchronized Object invokeCommand(SpreadsheetCommands command, Object... args)
      {
         commands.add(command);
         Object[] a = args == null ? new Object[0] : args;
         switch (command)
         {
            case START_BATCH:
            case END_BATCH:
            case REQUEST_FOCUS:
            case FIND_DIALOG:
            case FORMAT_BORDER_DLG:
            case FORMAT_PATTERN_DLG:
            case PRINT:
            case SCROLL_CELL_TO_VIEW:
            case RECALC_SHEET:
               // the drawing, dialogs and printing are the browser's; nothing is kept
               return null;
            case DESTROY:
            case CLEAR_BOOK:
               book = new Book();
               reset();
               return null;
            case GET_ACTIVE_SHEET:
               return activeSheet;
            case GET_ACTIVE_ROW:
               return activeRow;
            case GET_ACTIVE_COLUMN:
               return activeColumn;
            case GET_ACTIVE_CELL:
               return new int[] { activeRow, activeColumn };
            case SET_ACTIVE_SHEET:
               activeSheet = Math.max(1, Math.min(book.sheets.size(), i(a, 0)));
               return null;
            case SET_ACTIVE_ROW:
               activeRow = i(a, 0);
               selection = null;
               return null;
            case SET_ACTIVE_COLUMN:
               activeColumn = i(a, 0);
               selection = null;
               return null;
            case SET_ACTIVE_CELL:
               activeRow = i(a, 0);
               activeColumn = i(a, 1);
               selection = null;
               return null;
            case GET_SELECTION:
               return selected();
            case SET_SELECTION:
               selection = new int[] { i(a, 0), i(a, 1), i(a, 2), i(a, 3) };
               activeRow = selection[0];
               activeColumn = selection[1];
               return null;
            case GET_CELL_NUMBER:
            case GET_CELL_BOOL:
            {
               Cell cell = cell(i(a, 0), i(a, 1), i(a, 2));
               return cell == null ? null : cell.value;
            }
            case GET_CELL_FORMULA:
            {
               Cell cell = cell(i(a, 0), i(a, 1), i(a, 2));
               return cell == null ? null : cell.formula;
            }
            case GET_CELL_TYPE:
               return type(cell(i(a, 0), i(a, 1), i(a, 2)));
            case GET_CELL_EDIT_TEXT:
               return editValue(cell(i(a, 0), i(a, 1), i(a, 2)));
            case GET_CELL_TEXT:
            case GET_FORMATTED_CELL_TEXT:
            {
               Cell cell = cell(i(a, 0), i(a, 1), i(a, 2));
               return cell == null ? "" : display(cell.value);
            }
            case SET_CELL_TEXT:
               put(i(a, 0), i(a, 1), i(a, 2), (String) a[3]);
               return null;
            case SET_CELL_NUMBER:
               put(i(a, 0), i(a, 1), i(a, 2), ((Number) a[3]).doubleValue());
               return null;
            case SET_CELL_BOOL:
               put(i(a, 0), i(a, 1), i(a, 2), (Boolean) a[3]);
               return null;
            case SET_CELL_FORMULA:
               sheet(i(a, 0)).cells.put(key(i(a, 1), i(a, 2)), new Cell(null, (String) a[3]));
               return null;
            case SET_CELL_EDIT_TEXT:
               put(i(a, 0), i(a, 1), i(a, 2), parseEntry((String) a[3]));
               return null;
            case SET_CELL_TYPE:
               setType(i(a, 0), i(a, 1), i(a, 2), i(a, 3));
               return null;
            case SET_CELL_VALUE:
               // the edit text the editor was opened with, put back as if typed
               put(activeSheet, activeRow, activeColumn, parseEntry((String) a[0]));
               return null;
            case START_EDIT:
               editing = true;
               return null;
            case STOP_EDIT:
               editing = false;
               return null;
            case CLEAR_RANGE:
               if (i(a, 5) != 2)
               {
                  sheet(i(a, 0)).clear(i(a, 1), i(a, 2), i(a, 3), i(a, 4));
               }
               return null;
            case EDIT_CLEAR:
            {
               int[] sel = selected();
               if (i(a, 0) != 2)
               {
                  sheet(activeSheet).clear(sel[0], sel[1], sel[2], sel[3]);
               }
               return null;
            }
            case INSERT_RANGE:
               insertRange(i(a, 0), i(a, 1), i(a, 2), i(a, 3), i(a, 4) == 1);
               return null;
            case DELETE_RANGE:
               deleteRange(i(a, 0), i(a, 1), i(a, 2), i(a, 3), i(a, 4) == 1);
               return null;
            case COPY_RANGE:
            {
               Map<Long, Cell> block = sheet(activeSheet).copy(i(a, 4), i(a, 5), i(a, 6), i(a, 7));
               sheet(activeSheet).paste(block, i(a, 0), i(a, 1), i(a, 2), i(a, 3));
               return null;
            }
            case EDIT_COPY:
            {
               int[] sel = selected();
               clipboard = sheet(activeSheet).copy(sel[0], sel[1], sel[2], sel[3]);
               return null;
            }
            case EDIT_PASTE:
               sheet(activeSheet).paste(clipboard, activeRow, activeColumn,
                                        Integer.MAX_VALUE, Integer.MAX_VALUE);
               return null;
            case EDIT_COPY_DOWN:
            {
               int[] sel = selected();
               Map<Long, Cell> top = sheet(activeSheet).copy(sel[0], sel[1], sel[0], sel[3]);
               for (int row = sel[0] + 1; row <= sel[2]; row++)
               {
                  sheet(activeSheet).paste(top, row, sel[1], row, sel[3]);
               }
               return null;
            }
            case SORT3:
               sort(i(a, 0), i(a, 1), i(a, 2), i(a, 3), (Boolean) a[4],
                    new int[] { i(a, 5), i(a, 6), i(a, 7) });
               return null;
            case GET_LAST_ROW:
               return sheet(activeSheet).cells.keySet().stream()
                                     .mapToInt(k -> (int) (k >> 32)).max().orElse(0);
            case GET_LAST_COLUMN:
               return sheet(activeSheet).cells.keySet().stream()
                                     .mapToInt(k -> (int) (long) k).max().orElse(0);
            case GET_NUM_SHEETS:
               return book.sheets.size();
            case SET_NUM_SHEETS:
               while (book.sheets.size() < i(a, 0))
               {
                  book.sheets.add(new Sheet("Sheet" + (book.sheets.size() + 1)));
               }
               while (book.sheets.size() > Math.max(1, i(a, 0)))
               {
                  book.sheets.remove(book.sheets.size() - 1);
               }
               activeSheet = Math.min(activeSheet, book.sheets.size());
               return null;
            case DELETE_SHEETS:
               // the first sheet comes 0-based; one sheet always stays
               for (int n = 0; n < i(a, 1) && book.sheets.size() > 1; n++)
               {
                  book.sheets.remove(i(a, 0));
               }
               activeSheet = Math.min(activeSheet, book.sheets.size());
               return null;
            case GET_SHEET_NAME:
               return sheet(i(a, 0)).name;
            case SET_SHEET_NAME:
               sheet(i(a, 0)).name = (String) a[1];
               return null;
            case SET_LEFT_COL:
               book.properties.put("LEFT_COLUMN", a[0]);
               return null;
            case GET_PRINT_MARGIN_LEFT:
            case GET_PRINT_MARGIN_RIGHT:
            case GET_PRINT_MARGIN_TOP:
            case GET_PRINT_MARGIN_BOTTOM:
            {
               // the sheet keeps margins in inches and answers them as whole inches
               Object margin = book.properties.get(command.name().substring(4));
               return margin == null ? null : (int) Math.round(((Number) margin).doubleValue());
            }
            case SET_COLUMNS_WIDTH:
               for (int column = i(a, 0); column <= i(a, 1); column++)
               {
                  book.properties.put("COLUMN_WIDTH:" + column, a[2]);
               }
               return null;
            case SET_COLUMNS_WIDTH_AUTO:
               for (int column = i(a, 1); column <= i(a, 3); column++)
               {
                  book.properties.put("COLUMN_WIDTH:" + column,
                                      sheet(activeSheet).widest(i(a, 0), column, i(a, 2)));
               }
               return null;
            case SET_BORDER:
               book.properties.put("BORDER", new int[] { i(a, 1), i(a, 2), i(a, 3), i(a, 4),
                                                          i(a, 6), i(a, 7), i(a, 8), i(a, 9) });
               return null;
            case SET_PATTERN:
               book.properties.put("PATTERN", new int[] { i(a, 0), i(a, 1), 0 });
               return null;
            case SET_CELLS_PROTECTED:
               book.properties.put("CELLS_PROTECTED",
                                   new boolean[] { (Boolean) a[0], (Boolean) a[1] });
               return null;
            case OBJ_NEW:
            {
               int id = book.objects.isEmpty() ? 1 : book.objects.lastKey() + 1;
               Map<String, Object> object = new HashMap<>();
               object.put("TYPE", a[0]);
               object.put("POSITION", new int[] { i(a, 1), i(a, 2), i(a, 3), i(a, 4) });
               object.put("VISIBLE", true);
               book.objects.put(id, object);
               return id;
            }
            case OBJ_SET_POSITION:
               object(i(a, 0)).put("POSITION", new int[] { i(a, 1), i(a, 2), i(a, 3), i(a, 4) });
               return null;
            case OBJ_GET_POSITION:
               return ((int[]) object(i(a, 0)).get("POSITION")).clone();
            case OBJ_GET_CELL:
            {
               int[] position = (int[]) object(i(a, 0)).get("POSITION");
               return new int[] { position[1] / ROW_PIXELS + 1, position[0] / COLUMN_PIXELS + 1 };
            }
            case OBJ_GET_ID:
               return selectedObject;
            case OBJ_NAME_TO_ID:
               return book.objects.entrySet().stream()
                  .filter(e -> ((String) a[0]).equalsIgnoreCase((String) e.getValue().get("NAME")))
                  .map(Map.Entry::getKey).findFirst().orElse(null);
            case READ:
               read((String) a[0]);
               return null;
            case WRITE:
               write((String) a[0]);
               return null;
            default:
               return property(command.name(), a);
         }
      }

      /**
       * Runs the commands that set or read one property: SET_X (keys..., value) keeps the value
       * under X and the keys, GET_X (keys...) answers it, and OBJ_SET_X / OBJ_GET_X do the same
       * for the floating object whose id comes first.
       *
       * @param   name
       *          The command's name.
       * @param   a
       *          Its arguments.
       *
       * @return  The answer of a GET command, else {@code null}.
       */
      private Object property(String name, Object[] a)
      {
         boolean object = name.startsWith("OBJ_");
         String base = object ? name.substring(4) : name;
         if (!base.startsWith("SET_") && !base.startsWith("GET_"))
         {
            LOG.fine("spreadsheet command " + name + " kept no state");
            return null;
         }
         boolean set = base.startsWith("SET_");
         Map<String, Object> target = object ? object(i(a, 0)) : book.properties;
         int first = object ? 1 : 0;
         int keys = set ? a.length - 1 : a.length;
         StringBuilder key = new StringBuilder(base.substring(4));
         for (int n = first; n < keys; n++)
         {
            key.append(':').append(a[n]);
         }
         if (set)
         {
            target.put(key.toString(), a[a.length - 1]);
            return null;
         }
         return target.get(key.toString());
      }

      /**
       * Gets the selected range, the active cell when there is no selection.
       *
       * @return  The first row, column, last row, column.
       */
      private int[] selected()
      {
         return selection != null ? selection.clone()
                                  : new int[] { activeRow, activeColumn, activeRow, activeColumn };
      }

      /**
       * Makes the first cell of the first sheet active, after the workbook was replaced.
       */
      private void reset()
      {
         selectedObject = null;
         activeSheet = 1;
         activeRow = 1;
         activeColumn = 1;
         selection = null;
      }

      /**
       * Gets a floating object's properties.
       *
       * @param   id
       *          The object's id.
       *
       * @return  Its properties.
       *
       * @throws  IllegalArgumentException
       *          When there is no such object.
       */
      private Map<String, Object> object(int id)
      {
         Map<String, Object> object = book.objects.get(id);
         if (object == null)
         {
            throw new IllegalArgumentException("No floating object " + id);
         }
         return object;
      }

      /**
       * Gets a sheet.
       *
       * @param   sheet
       *          The sheet's number.
       *
       * @return  The sheet.
       *
       * @throws  IllegalArgumentException
       *          When there is no such sheet.
       */
      private Sheet sheet(int sheet)
      {
         if (sheet < 1 || sheet > book.sheets.size())
         {
            throw new IllegalArgumentException("No sheet " + sheet);
         }
         return book.sheets.get(sheet - 1);
      }

      /**
       * Gets a cell.
       *
       * @param   sheet
       *          The sheet.
       * @param   row
       *          The row.
       * @param   column
       *          The column.
       *
       * @return  The cell, or {@code null} when it is empty.
       */
      private Cell cell(int sheet, int row, int column)
      {
         return sheet(sheet).cells.get(key(row, column));
      }

      /**
       * Puts a value into a cell: a text starting with "=" as a formula, an empty text or
       * {@code null} empties the cell.
       *
       * @param   sheet
       *          The sheet.
       * @param   row
       *          The row.
       * @param   column
       *          The column.
       * @param   value
       *          The value.
       */
      private void put(int sheet, int row, int column, Object value)
      {
         Map<Long, Cell> cells = sheet(sheet).cells;
         if (value == null || "".equals(value))
         {
            cells.remove(key(row, column));
         }
         else if (value instanceof String && ((String) value).startsWith("="))
         {
            cells.put(key(row, column), new Cell(null, (String) value));
         }
         else
         {
            cells.put(key(row, column), new Cell(value, null));
         }
      }

      /**
       * Changes the type of a cell, converting its value.
       *
       * @param   sheet
       *          The sheet.
       * @param   row
       *          The row.
       * @param   column
       *          The column.
       * @param   type
       *          The new type.
       */
      private void setType(int sheet, int row, int column, int type)
      {
         Cell cell = cell(sheet, row, column);
         Object value = cell == null ? null : cell.value;
         String text = cell == null ? "" : cell.formula != null ? cell.formula : display(value);
         switch (type)
         {
            case NUMBER:
               Object number = parseEntry(text);
               put(sheet, row, column, number instanceof Double ? number : 0.0);
               break;
            case TEXT:
               sheet(sheet).cells.put(key(row, column), new Cell(text, null));
               break;
            case LOGICAL:
               boolean flag = value instanceof Number ? ((Number) value).doubleValue() != 0
                                                      : "TRUE".equalsIgnoreCase(text);
               put(sheet, row, column, flag);
               break;
            case FORMULA:
               put(sheet, row, column, text.startsWith("=") ? text : "=" + text);
               break;
            default:
               put(sheet, row, column, null);
         }
      }

      /**
       * Inserts empty cells, moving the cells in their way to the right or down.
       *
       * @param   row1
       *          The first row.
       * @param   column1
       *          The first column.
       * @param   row2
       *          The last row.
       * @param   column2
       *          The last column.
       * @param   down
       *          {@code true} to move cells down, {@code false} to the right.
       */
      private void insertRange(int row1, int column1, int row2, int column2, boolean down)
      {
         Sheet sheet = sheet(activeSheet);
         if (down)
         {
            sheet.move(column1, column2, row1, row2 - row1 + 1, true);
         }
         else
         {
            sheet.move(row1, row2, column1, column2 - column1 + 1, false);
         }
      }

      /**
       * Deletes cells, moving the cells after them up or to the left into their place.
       *
       * @param   row1
       *          The first row.
       * @param   column1
       *          The first column.
       * @param   row2
       *          The last row.
       * @param   column2
       *          The last column.
       * @param   up
       *          {@code true} to move cells up, {@code false} to the left.
       */
      private void deleteRange(int row1, int column1, int row2, int column2, boolean up)
      {
         Sheet sheet = sheet(activeSheet);
         sheet.clear(row1, column1, row2, column2);
         if (up)
         {
            sheet.move(column1, column2, row2 + 1, row1 - row2 - 1, true);
         }
         else
         {
            sheet.move(row1, row2, column2 + 1, column1 - column2 - 1, false);
         }
      }

      /**
       * Sorts the rows (or the columns) of a range of the active sheet by up to three keys.
       *
       * @param   row1
       *          The first row.
       * @param   column1
       *          The first column.
       * @param   row2
       *          The last row.
       * @param   column2
       *          The last column.
       * @param   byRows
       *          {@code true} to reorder rows, compared by the columns of the keys.
       * @param   keys
       *          Offsets of the key columns (or rows) from the range's first; negative sorts
       *          descending.
       */
      private void sort(int row1, int column1, int row2, int column2, boolean byRows, int[] keys)
      {
         Sheet sheet = sheet(activeSheet);
         int first = byRows ? row1 : column1;
         int last = byRows ? row2 : column2;
         List<Map<Integer, Cell>> lines = new ArrayList<>();
         for (int line = first; line <= last; line++)
         {
            Map<Integer, Cell> cells = new HashMap<>();
            for (int n = byRows ? column1 : row1; n <= (byRows ? column2 : row2); n++)
            {
               Cell cell = sheet.cells.remove(byRows ? key(line, n) : key(n, line));
               if (cell != null)
               {
                  cells.put(n, cell);
               }
            }
            lines.add(cells);
         }
         Comparator<Map<Integer, Cell>> order = (x, y) -> 0;
         for (int k : keys)
         {
            int at = (byRows ? column1 : row1) + Math.abs(k);
            Comparator<Map<Integer, Cell>> byKey =
               Comparator.comparing(m -> m.get(at), BrowserSheet::compare);
            order = order.thenComparing(k < 0 ? byKey.reversed() : byKey);
         }
         lines.sort(order);
         for (int line = first; line <= last; line++)
         {
            for (Map.Entry<Integer, Cell> e : lines.get(line - first).entrySet())
            {
               int n = e.getKey();
               sheet.cells.put(byRows ? key(line, n) : key(n, line), e.getValue());
            }
         }
      }

      /**
       * Compares two cells for sorting: numbers before texts, empty cells last.
       *
       * @param   x
       *          A cell, or {@code null}.
       * @param   y
       *          A cell, or {@code null}.
       *
       * @return  The order.
       */
      private static int compare(Cell x, Cell y)
      {
         Object a = x == null ? null : x.value;
         Object b = y == null ? null : y.value;
         if (a == null || b == null)
         {
            return a == null ? (b == null ? 0 : 1) : -1;
         }
         if (a instanceof Number && b instanceof Number)
         {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
         }
         if (a instanceof Number || b instanceof Number)
         {
            return a instanceof Number ? -1 : 1;
         }
         return display(a).compareToIgnoreCase(display(b));
      }

      /**
       * Writes the workbook to a file.
       *
       * @param   file
       *          The file's name.
       */
      private void write(String file)
      {
         try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file)))
         {
            out.writeObject(book);
         }
         catch (IOException e)
         {
            throw new IllegalStateException("Cannot write " + file, e);
         }
      }

      /**
       * Reads the workbook from a file written by {@link #write}.
       *
       * @param   file
       *          The file's name.
       */
      private void read(String file)
      {
         try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)))
         {
            book = (Book) in.readObject();
            reset();
         }
         catch (IOException | ClassNotFoundException e)
         {
            throw new IllegalStateException("Cannot read " + file, e);
         }
      }

      /**
       * Gets a cell's type.
       *
       * @param   cell
       *          The cell, or {@code null}.
       *
       * @return  The type.
       */
      private static int type(Cell cell)
      {
         if (cell == null)
         {
            return EMPTY;
         }
         if (cell.formula != null)
         {
            return FORMULA;
         }
         return cell.value instanceof Number ? NUMBER
                                             : cell.value instanceof Boolean ? LOGICAL : TEXT;
      }

      /**
       * Gets the text the editor shows for a cell: its formula, else its value as shown.
       *
       * @param   cell
       *          The cell, or {@code null}.
       *
       * @return  The text; an empty text for an empty cell.
       */
      private static String editValue(Cell cell)
      {
         return cell == null ? "" : cell.formula != null ? cell.formula : display(cell.value);
      }

      /**
       * Turns what the user typed into a value: a number, a logical value, a formula or a text.
       *
       * @param   entry
       *          The entry.
       *
       * @return  The value.
       */
      private static Object parseEntry(String entry)
      {
         String text = entry.trim();
         if (text.equalsIgnoreCase("TRUE") || text.equalsIgnoreCase("FALSE"))
         {
            return Boolean.valueOf(text);
         }
         try
         {
            return Double.valueOf(new BigDecimal(text).doubleValue());
         }
         catch (NumberFormatException e)
         {
            return entry;
         }
      }

      /**
       * Shows a value as the sheet displays it.
       *
       * @param   value
       *          The value, or {@code null}.
       *
       * @return  The text.
       */
      private static String display(Object value)
      {
         if (value == null)
         {
            return "";
         }
         if (value instanceof Number)
         {
            return BigDecimal.valueOf(((Number) value).doubleValue()).stripTrailingZeros()
                             .toPlainString();
         }
         return value instanceof Boolean ? value.toString().toUpperCase() : value.toString();
      }

      /**
       * Gets an int argument.
       *
       * @param   a
       *          The arguments.
       * @param   n
       *          The argument's index.
       *
       * @return  The argument.
       */
      private static int i(Object[] a, int n)
      {
         return ((Number) a[n]).intValue();
      }

      /**
       * Gets the key of a cell.
       *
       * @param   row
       *          The row.
       * @param   column
       *          The column.
       *
       * @return  The key: the row in the high half, the column in the low half.
       */
      private static long key(int row, int column)
      {
         return ((long) row << 32) | (column & 0xFFFFFFFFL);
      }
   }

   /**
    * A workbook: its sheets, its properties and its floating objects.
    */
   private static final class Book
   implements Serializable
   {
      /** The sheets, the first at index 0. */
      private final List<Sheet> sheets = new ArrayList<>(Arrays.asList(new Sheet("Sheet1")));

      /** The properties, by name and key. */
      private final Map<String, Object> properties = new HashMap<>();

      /** The floating objects' properties, by id. */
      private final TreeMap<Integer, Map<String, Object>> objects = new TreeMap<>();

      /**
       * Creates a workbook of one empty sheet, with the sheet's default settings.
       */
      private Book()
      {
         for (String flag : new String[] { "ALLOW_DELETE", "ALLOW_IN_CELL_EDITING",
                                           "ALLOW_SELECTIONS", "AUTO_RECALC", "CAN_EDIT_PASTE",
                                           "SHOW_COL_HEADING", "SHOW_ROW_HEADING",
                                           "SHOW_FORMULA_BAR", "SHOW_ZERO_VALUES" })
         {
            properties.put(flag, true);
         }
         properties.put("PRINT_LANDSCAPE", false);
         properties.put("TOP_ROW", 1);
         properties.put("LEFT_COLUMN", 1);
      }
   }

   /**
    * A sheet: its name and its cells.
    */
   private static final class Sheet
   implements Serializable
   {
      /** The cells, by key. */
      private final Map<Long, Cell> cells = new HashMap<>();

      /** The name. */
      private String name;

      /**
       * Creates an empty sheet.
       *
       * @param   name
       *          The name.
       */
      private Sheet(String name)
      {
         this.name = name;
      }

      /**
       * Empties a range.
       *
       * @param   row1
       *          The first row.
       * @param   column1
       *          The first column.
       * @param   row2
       *          The last row.
       * @param   column2
       *          The last column.
       */
      private void clear(int row1, int column1, int row2, int column2)
      {
         cells.keySet().removeIf(k -> inside(k, row1, column1, row2, column2));
      }

      /**
       * Copies a range.
       *
       * @param   row1
       *          The first row.
       * @param   column1
       *          The first column.
       * @param   row2
       *          The last row.
       * @param   column2
       *          The last column.
       *
       * @return  The cells, keyed by their place relative to the range's first cell.
       */
      private Map<Long, Cell> copy(int row1, int column1, int row2, int column2)
      {
         Map<Long, Cell> block = new HashMap<>();
         cells.forEach((k, cell) ->
         {
            if (inside(k, row1, column1, row2, column2))
            {
               block.put(BrowserSheet.key((int) (k >> 32) - row1, (int) (long) k - column1), cell);
            }
         });
         return block;
      }

      /**
       * Pastes copied cells at a place, within a range.
       *
       * @param   block
       *          The copied cells.
       * @param   row1
       *          The first row.
       * @param   column1
       *          The first column.
       * @param   row2
       *          The last row.
       * @param   column2
       *          The last column.
       */
      private void paste(Map<Long, Cell> block, int row1, int column1, int row2, int column2)
      {
         block.forEach((k, cell) ->
         {
            long to = BrowserSheet.key((int) (k >> 32) + row1, (int) (long) k + column1);
            if (inside(to, row1, column1, row2, column2))
            {
               cells.put(to, cell);
            }
         });
      }

      /**
       * Moves the cells of a band of rows to the right (or of a band of columns down).
       *
       * @param   band1
       *          The band's first row (or column).
       * @param   band2
       *          The band's last row (or column).
       * @param   from
       *          The first column (or row) that moves.
       * @param   by
       *          How far the cells move; negative moves them left (or up).
       * @param   down
       *          {@code true} when the band is of columns and the cells move down.
       */
      private void move(int band1, int band2, int from, int by, boolean down)
      {
         Map<Long, Cell> moved = new HashMap<>();
         cells.entrySet().removeIf(e ->
         {
            int row = (int) (e.getKey() >> 32);
            int column = (int) (long) e.getKey();
            int band = down ? column : row;
            int along = down ? row : column;
            if (band < band1 || band > band2 || along < from)
            {
               return false;
            }
            moved.put(down ? BrowserSheet.key(row + by, column)
                           : BrowserSheet.key(row, column + by), e.getValue());
            return true;
         });
         cells.putAll(moved);
      }

      /**
       * Gets the width of the widest value of a column, in characters.
       *
       * @param   row1
       *          The first row.
       * @param   column
       *          The column.
       * @param   row2
       *          The last row.
       *
       * @return  The width, at least 1.
       */
      private int widest(int row1, int column, int row2)
      {
         int width = 1;
         for (Map.Entry<Long, Cell> e : cells.entrySet())
         {
            if (inside(e.getKey(), row1, column, row2, column))
            {
               Cell cell = e.getValue();
               Object shown = cell.formula != null ? cell.formula : cell.value;
               width = Math.max(width, BrowserSheet.display(shown).length());
            }
         }
         return width;
      }

      /**
       * Tells whether a cell lies in a range.
       *
       * @param   k
       *          The cell's key.
       * @param   row1
       *          The first row.
       * @param   column1
       *          The first column.
       * @param   row2
       *          The last row.
       * @param   column2
       *          The last column.
       *
       * @return  {@code true} inside the range.
       */
      private static boolean inside(long k, int row1, int column1, int row2, int column2)
      {
         int row = (int) (k >> 32);
         int column = (int) k;
         return row >= row1 && row <= row2 && column >= column1 && column <= column2;
      }
   }

   /**
    * A cell: a value (a Double, Boolean or String) or a formula.
    */
   private static final class Cell
   implements Serializable
   {
      /** The value, or {@code null} for a formula. */
      private final Object value;

      /** The formula, or {@code null}. */
      private final String formula;

      /**
       * Creates a cell.
       *
       * @param   value
       *          The value, or {@code null}.
       * @param   formula
       *          The formula, or {@code null}.
       */
      private Cell(Object value, String formula)
      {
         this.value = value;
         this.formula = formula;
      }
   }
}
