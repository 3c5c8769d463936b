package com.belrifen.p2j.ui;

import com.belrifen.p2j.comauto.ComEvent;
import com.belrifen.p2j.comauto.ComObject;
import com.belrifen.p2j.comauto.ComServer;
import com.belrifen.p2j.jmx.FwdServerJMX;
import com.belrifen.p2j.jmx.ValuesCounter;
import com.belrifen.p2j.main.SpreadsheetWebApp;
import com.belrifen.p2j.ui.client.event.ServerEvent;
import com.belrifen.p2j.util.BaseDataType;
import com.belrifen.p2j.util.ErrorManager;
import com.belrifen.p2j.util.NumberType;
import com.belrifen.p2j.util.UnimplementedFeature;
import com.belrifen.p2j.util.UserErrorException;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.decimal;
import com.belrifen.p2j.util.int64;
import com.belrifen.p2j.util.integer;
import com.belrifen.p2j.util.logging.CentralLogger;
import com.belrifen.p2j.util.logical;
import com.belrifen.util.BooleanConsumer;

import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static com.belrifen.p2j.util.BaseDataType.isAllKnown;

/**
 * FWD implementation of a Spreadsheet widget.
 */
public class SpreadsheetWidget
extends BaseEntity<SpreadsheetConfig>
implements EmitsComEvents, Spreadsheet
{
   /** The logger */
   private static CentralLogger LOG = CentralLogger.get(SpreadsheetWidget.class);
   
   /** JMX value counter */
   private static final ValuesCounter CMD_TIME_COUNTER = 
      ValuesCounter.getInstance(FwdServerJMX.MapCounter.SpreadsheetCmdNanos);

   /** Per session spreadsheet context */
   private final int contextId;
   
   /** COM object wrapper for this widget, used for firing COM events */
   private ComObject obj = new ComObject()
   {
      // The wrapper has no lifetime of its own. The widget's delete() does the teardown, so
      // deleting through the COM side does nothing.
      @Override
      public void delete()
      {
         // there is no delete so do nothing
      }
      
      // Validity follows the widget, so the wrapper becomes invalid together with it.
      @Override
      public boolean valid()
      {
         return SpreadsheetWidget.this.valid();
      }
      
      // The ActiveX name is the part after the last dot of the widget name; for example
      // "frame1.sheet1" gives "sheet1". A name without a dot yields the fixed "SPREADSHEET", and a
      // name ending in a dot yields an empty string.
      @Override
      public String getActivexName()
      {
         String name = SpreadsheetWidget.this.name().toStringMessage();
         
         int dot = name.lastIndexOf('.');
         if (dot >= 0) 
         {
            return name.substring(dot + 1, name.length());
         }
         else
         {
            return "SPREADSHEET";
         }
      }
      
      // Complement of getActivexName: the part before the last dot, so "frame1.sheet1" gives
      // "frame1". A name without a dot is returned whole.
      @Override
      public String getName()
      {
         String name = SpreadsheetWidget.this.name().toStringMessage();
         
         int dot = name.lastIndexOf('.');
         if (dot >= 0) 
         {
            return name.substring(0, dot);
         }
         else
         {
            return name;
         }
      }
   };
   
   /** The enter moves down flag, kept on the server and read by isEnterMovesDown. */
   private boolean enterMovesDown = true;
   /**
    * Cached on the server and returned by getAllowTabs without a controller round trip. It starts
    * as true and changes only through setAllowTabs.
    */
   private boolean allowTabs = true;
   
   /** Reference to witness sheet controller. Used internally to invoke spreadsheet API methods. */
   private SheetController sheetController;
   
   /** Spreadsheet syncUp lock. */
   private Object lock = new Object();
   
   /** Controls if attempting to further process commands after a timeout. */
   private boolean initTimeout;
   
   /** Controls if currently in batching mode. */
   private boolean inBatch;
   
   /** Client exports. */
   private final ClientExports client = LogicalTerminal.getClient();
   
   /** Config manager. */
   private final ConfigManager cm = ConfigManager.getInstance();
   
   /**
    * Creates a new Spreadsheet widget.
    * 
    * @param     dynamic
    *            Flag indicating a dynamic widget.
    */
   public SpreadsheetWidget(boolean dynamic)
   {
      this(dynamic, new SpreadsheetConfig());
   }

   /**
    * Creates a new Spreadsheet widget instance using a base {@link SpreadsheetConfig} that was
    * already initialized.
    * 
    * @param     dynamic
    *            Flag indicating a dynamic widget.
    * @param     base
    *            The Spreadsheet configuration.
    */
   public SpreadsheetWidget(boolean dynamic, SpreadsheetConfig base)
   {
      // No reference entity, so the widget is inserted without a position reference.
      this(dynamic, base, null, false);
   }
   
   /**
    * Creates a new Spreadsheet widget using the supplied config.
    * 
    * @param     base
    *            The Spreadsheet configuration.
    * @param     before
    *            Reference entity.
    * @param     firstAsLast
    *            If {@code before} is the first element and {@code firstAsLast} is true, the
    *            new widget will be inserted as last, otherwise will be inserted before the
    *            reference widget.
    */
   public SpreadsheetWidget(SpreadsheetConfig base, 
                       BaseEntity<SpreadsheetConfig> before, 
                       boolean firstAsLast)
   {
      // Widgets created with a reference entity are always dynamic.
      this(true, base, before, firstAsLast);
   }
   
   /**
    * Creates a new Spreadsheet widget.
    * 
    * @param     dynamic
    *            Flag indicating a dynamic widget.
    * @param     base
    *            The Spreadsheet configuration.
    * @param     before
    *            Reference entity.
    * @param     firstAsLast
    *            If {@code before} is the first element and {@code firstAsLast} is true, the
    *            new widget will be inserted as last, otherwise will be inserted before the
    *            reference widget.
    */
   public SpreadsheetWidget(boolean dynamic, 
                       SpreadsheetConfig base, 
                       BaseEntity<SpreadsheetConfig> before, 
                       boolean firstAsLast)
   {
      // Field initializers (the COM wrapper, the lock, the client and the config manager) run
      // after this call and before the registration below. They therefore exist before any sheet
      // event can reach the handler.
      super(dynamic, base, before, firstAsLast);
      
      // Registration passes the web app an event handler bound to this widget and returns the
      // per-session context id that events are later posted to. No controller is bound here, so
      // the first command may have to wait for setSheetController.
      contextId = SpreadsheetWebApp.onSpreadsheetWidgetCreated(this, new EventHandler());
   }

   /**
    * Destroys this widget and unregisters it from the resource manager. Once finished, the widget
    * will be removed from the parent container (if any).
    */
   @Override
   public void delete()
   {  
      // If resourceDelete() returns false, nothing is torn down and no command is sent.
      if  (!resourceDelete())
      {
         return;
      }
      
      // DESTROY is sent while the widget is still registered and not yet deleted by the
      // superclass. A lone null passed to the varargs parameter makes the argument array itself
      // null, not an array holding one null.
      invokeWidgetCommand(SpreadsheetCommands.DESTROY, null);
      // Unregistered only after DESTROY has been dispatched.
      SpreadsheetWebApp.onSpreadsheetWidgetDeleted(this);
      
      super.delete();
   }
   
   /**
    * Sets the spreadsheet controller.
    * 
    * @param     sheetController
    *            The controller.
    */
   public void setSheetController(SheetController sheetController)
   {
      // Assigned before notifying. A waiter checks the field again once it holds the lock, so
      // assigning outside the lock does not lose the wakeup.
      this.sheetController = sheetController;
      synchronized (lock)
      {
         // notify wakes one waiting thread. Any other waiter checks the field again when its 30
         // second wait runs out.
         lock.notify();
      }
   }

   /**
    * Send the supplied COM event notification to all COM client sinks registered on this
    * COM object.
    *  
    * @param    eventName
    *           The name of the event that occurred.
    * @param    args
    *           Variable number of parameters to delivered with the event notification.                
    */
   @Override
   public BaseDataType[] emitComEvent(String eventName, BaseDataType[] args)
   {
      // The event is raised on the COM wrapper, whose name and ActiveX name are derived from the
      // widget name.
      final ComEvent event = new ComEvent(obj, eventName, args);
      ErrorManager.nestedSilent(() -> ComServer.emit(event, true));
      // The caller's own array is returned, which is how event completions read back arguments set
      // during emission.
      return args;
   }

   /**
    * Gets the allow delete flag.
    *
    * @return
    *         The allow delete flag.
    */
   @Override
   public logical isAllowDelete()
   {
      Boolean res = (Boolean) invokeWidgetCommand(SpreadsheetCommands.GET_ALLOW_DELETE);
      return new logical(res);
   }
   
   /**
    * Sets the allow delete flag.
    *
    * @param     value
    *            Value to set.
    */
   @Override
   public void setAllowDelete(logical value)
   {
      // A null or unknown value leaves the setting unchanged and sends nothing. The same rule
      // holds for the other single-flag setters.
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_ALLOW_DELETE, value.booleanValue());
   }
   
   /**
    * Gets the allow edit headers flag.
    *
    * @return
    *         The allow edit headers flag.
    */
   @Override
   public logical isAllowEditHeaders()
   {
      // Fixed at FALSE; setAllowEditHeaders rejects TRUE.
      return new logical(false);
   }
   
   /**
    * Sets the allow edit headers flag.
    *
    * @param     value
    *            Value to set.
    */
   @Override
   public void setAllowEditHeaders(logical value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      // Header editing is always off: FALSE is accepted without a command, and TRUE is reported as
      // unsupported.
      if (value.booleanValue())
      {
         UnimplementedFeature.unsupported("Column and row headers editing is unsupported.");
      }
   }
   
   /**
    * Gets the allow in cell editing flag.
    * 
    * @return
    *         The allow in cell editing flag.
    */
   @Override
   public logical isAllowInCellEditing()
   {
      Boolean res = (Boolean) invokeWidgetCommand(SpreadsheetCommands.GET_ALLOW_IN_CELL_EDITING);
      return new logical(res);
   }

   /**
    * Sets the allow in cell editing flag.
    * 
    * @param   value
    *          Flag to set.
    */
   @Override
   public void setAllowInCellEditing(logical value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_ALLOW_IN_CELL_EDITING, value.booleanValue());
   }
   
   /**
    * Gets the allow move range flag.
    * 
    * @return
    *         The allow move range flag.
    */
   @Override
   public logical isAllowMoveRange()
   {
      // Fixed at TRUE; setAllowMoveRange rejects FALSE.
      return new logical(true);
   }

   /**
    * Sets the allow move range flag.
    * 
    * @param   value
    *          Flag to set.
    */
   @Override
   public void setAllowMoveRange(logical value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      // Moving ranges is always on: TRUE is accepted without a command, and FALSE is reported as
      // unsupported.
      if (!value.booleanValue())
      {
         UnimplementedFeature.unsupported("FALSE value is not allowed for AllowMoveRange.");
      }
   }
   
   /**
    * Gets the allow resize flag.
    * 
    * @return
    *         The allow resize flag.
    */
   @Override
   public logical isAllowResize()
   {
      // Fixed at TRUE; setAllowResize rejects FALSE.
      return new logical(true);
   }

   /**
    * Sets the allow resize flag.
    * 
    * @param   value
    *          Flag to set.
    */
   @Override
   public void setAllowResize(logical value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      // Resizing is always on: TRUE is accepted without a command, and FALSE is reported as
      // unsupported.
      if (!value.booleanValue())
      {
         UnimplementedFeature.unsupported("FALSE value is not allowed for AllowResize.");
      }
   }

   /**
    * Gets the allow selections flag.
    * 
    * @return  The flag.
    */
   @Override
   public logical isAllowSelections()
   {
      return new logical((Boolean) invokeWidgetCommand(SpreadsheetCommands.GET_ALLOW_SELECTIONS));
   }

   /**
    * Sets the allow selections flag.
    * 
    * @param   value
    *          Flag value.
    */
   @Override
   public void setAllowSelections(logical value)
   {
      // An unknown value leaves the flag unchanged.
      if (!value.isUnknown())
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_ALLOW_SELECTIONS, value.booleanValue());
      }
   }
   
   /**
    * Gets the auto recalc flag.
    * 
    * @return
    *         The auto recalc flag.
    */
   @Override
   public logical isAutoRecalc()
   {
      Boolean res = (Boolean) invokeWidgetCommand(SpreadsheetCommands.GET_AUTO_RECALC);
      return new logical(res);
   }

   /**
    * Sets the auto recalc flag.
    * 
    * @param   value
    *          Flag to set.
    */
   @Override
   public void setAutoRecalc(logical value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_AUTO_RECALC, value.booleanValue());
   }
   
   /**
    * Sets the spreadsheet's back color.
    * 
    * @param     value
    *            The color to set.
    */
   @Override
   public void setBackColor(NumberType value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_BACK_COLOR, value.intValue());
   }
   
   /**
    * Sets the item's extra color. 
    * 
    * @param   value
    *          Color to set.
    */
   @Override
   public void setExtraColor(NumberType value)
   {
      // Reported as unsupported for every value, including null and unknown.
      UnimplementedFeature.unsupported("ExtraColor is unsupported.");
   }

   /**
    * Tells the spreadsheet to enter edit mode in the active cell.
    * 
    * @param   clear
    *          Clears the cell contents before entering edit mode.
    * @param   inCellEditFocus
    *          Whether to focus on the in-cell edit area or the formula bar.
    * @param   arrowsExitEditMode
    *          Determine if arrow keys will exit edit mode.
    */
   @Override
   public void startEdit(logical clear, logical inCellEditFocus, logical arrowsExitEditMode)
   {
      invokeWidgetCommand(SpreadsheetCommands.START_EDIT);
   }
   
   /**
    * Set focus to the widget.
    */
   public void requestFocus()
   {
      invokeWidgetCommand(SpreadsheetCommands.REQUEST_FOCUS);
   }
   
   /**
    * Cancels a pending edit. For example, the text editor for a cell is active and the Escape key
    * is pressed. This method may be used to cancel the edit operation and discard any changes.
    */
   @Override
   public void cancelEdit()
   {
      // Sends the same STOP_EDIT command as endEdit.
      invokeWidgetCommand(SpreadsheetCommands.STOP_EDIT);
   }

   /**
    * Gets if copying or cutting data will copy/cut formulas.
    * 
    * @return
    *         Whether formulas are copied or cut as well.
    */
   @Override
   public logical isCanEditPaste()
   {
      Boolean res = (Boolean) invokeWidgetCommand(SpreadsheetCommands.GET_CAN_EDIT_PASTE);
      return new logical(res);
   }

   /**
    * Clears the entire spreadsheet, deleting all contents, formatting, objects and sheets, leaving
    * just one empty sheet.
    */
   @Override
   public void clearBook()
   {
      invokeWidgetCommand(SpreadsheetCommands.CLEAR_BOOK);
   }

   /**
    * Clears the contents of the supplied range.
    * 
    * @param   row
    *          The first row of the range to clear.
    * @param   column
    *          The first column of the range to clear.
    * @param   lastRow
    *          The last row of the range to clear.
    * @param   lastColumn
    *          The last column of the range to clear.
    * @param   clearType
    *          Indicates what to clear from the specified range.
    */
   @Override
   public void clearRange(NumberType row,
                          NumberType column,
                          NumberType lastRow,
                          NumberType lastColumn,
                          NumberType clearType)
   {
      if (isAllKnown(row, column, lastRow, lastColumn, clearType))
      {
         // The range is cleared on the active sheet, which is looked up only after all five
         // arguments are known.
         int64 sheet = getSheet();
         if (sheet.isUnknown())
         {
            return;
         }
         
         invokeWidgetCommand(SpreadsheetCommands.CLEAR_RANGE,
                             sheet.intValue(), 
                             row.intValue(), 
                             column.intValue(), 
                             lastRow.intValue(), 
                             lastColumn.intValue(),
                             clearType.intValue());
      }
   }

   /**
    * Gets the spreadsheet's clipboard area.
    * 
    * @return
    *         The clipboard area.
    */
   @Override
   public character getClip()
   {
      String res = (String) invokeWidgetCommand(SpreadsheetCommands.GET_CLIP);
      return new character(res);
   }
   
   /**
    * Sets the spreadsheet's clipboard area.
    * 
    * @param   value
    *          Specify valid range where sheet and locations are displayed in the formula bar.
    */
   @Override
   public void setClip(character value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_CLIP, value.toStringMessage());
   }

   /**
    * Gets the active column.
    * 
    * @return
    *         The active column.
    */
   @Override
   public int64 getActiveColumn()
   {
      Integer res = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_ACTIVE_COLUMN);
      return new int64(res);
   }
   
   /**
    * Sets the active column.
    * 
    * @param   value
    *          The active column.
    */
   @Override
   public void setActiveColumn(NumberType value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_ACTIVE_COLUMN, value.intValue());
   }
   
   /**
    * Gets whether the supplied column is hidden.
    * 
    * @param   column
    *          The index of the column.
    * 
    * @returns
    *          The hidden state.
    */
   @Override
   public logical isColHidden(NumberType column)
   {
      if (isAllKnown(column))
      {
         Boolean r = (Boolean) invokeWidgetCommand(SpreadsheetCommands.GET_COLUMN_HIDDEN, 
                                                   column.intValue());
         return new logical(r);
      }

      return new logical();
   }

   /**
    * Sets whether the supplied column is hidden.
    * 
    * @param   column
    *          The index of the column.
    * @param   value
    *          The hidden state.
    */
   @Override
   public void setColHidden(NumberType column, logical value)
   {
      if (isAllKnown(column, value))
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_COLUMN_HIDDEN,
                             column.intValue(),
                             value.booleanValue());
      }
   }

   /**
    * Gets the width of the supplied column.
    * 
    * @param   column
    *          The index of the column.
    * 
    * @return
    *          The width of the column.
    */
   @Override
   public integer getColWidth(NumberType column)
   {
      if (isAllKnown(column))
      {
         Integer res = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_COLUMN_WIDTH,
                                                     column.intValue());
         return new integer(res);
      }
      return new integer();
   }
   
   /**
    * Sets the width of the supplied column.
    * 
    * @param   column
    *          The index of the column.
    * @param   width
    *          The width value to set.
    */
   @Override
   public void setColWidth(NumberType column, NumberType width)
   {
      if (isAllKnown(column, width))
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_COLUMN_WIDTH, 
                             column.intValue(), 
                             width.intValue());
      }
   }
   
   /**
    * Sets the width to a range of columns to the specified value.
    * 
    * @param   firstColumn 
    *          The first index of the range of columns.
    * @param   lastColumn
    *          The last index of the range of columns.
    * @param   width
    *          The width value to set.
    * @param   defaultColumnWidth
    *          If TRUE, also sets the default column width, used by columns with no specific value.
    */
   @Override
   public void setColWidth(NumberType firstColumn, 
                           NumberType lastColumn, 
                           NumberType width, 
                           logical defaultColumnWidth)
   {
      if (isAllKnown(firstColumn, lastColumn, width, defaultColumnWidth))
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_COLUMNS_WIDTH,
                             firstColumn.intValue(),
                             lastColumn.intValue(),
                             width.intValue(),
                             defaultColumnWidth.booleanValue());
      }
   }
   
   /**
    * Sets the width for each column in the range automatically to the size that will fit the 
    * longest entry.
    * 
    * @param   row1
    *          The row origin.
    * @param   col1
    *          The column origin.
    * @param   row2
    *          The row end.
    * @param   col2
    *          The column end.
    * @param   setDefaults
    *          Unused
    */
   @Override
   public void setColWidthAuto(NumberType row1, 
                               NumberType col1, 
                               NumberType row2, 
                               NumberType col2, 
                               logical setDefaults)
   {
      if (isAllKnown(row1, col1, row2, col2))
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_COLUMNS_WIDTH_AUTO,
                             row1.intValue(),
                             col1.intValue(),
                             row2.intValue(),
                             col2.intValue());
      }
   }
   
   /**
    * Sets the width to a range of columns to the specified value.
    * 
    * @param   firstColumn 
    *          The first index of the range of columns.
    * @param   lastColumn
    *          The last index of the range of columns.
    * @param   width
    *          The width value to set.
    * @param   defaultColumnWidth
    *          If TRUE, also sets the default column width, used by columns with no specific value.
    */
   @Override
   public void setColWidthTwips(NumberType firstColumn, 
                             NumberType lastColumn, 
                             NumberType width, 
                             logical defaultColumnWidth)
   {
      if (isAllKnown(firstColumn, lastColumn, width, defaultColumnWidth))
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_COLUMNS_WIDTH_TWIPS,
                             firstColumn.intValue(),
                             lastColumn.intValue(),
                             width.intValue(),
                             defaultColumnWidth.booleanValue());
      }
   }
   
   /**
    * Sets the height for a range of rows to the specified value size in twips.
    * 
    * @param   firstRow
    *          Defines the starting row number.
    * @param   lastRow
    *          Defines the last row number.
    * @param   height
    *          The height in twips of the selected rows.
    * @param   defaultRowHeight
    *          Defines the default row height in twips of the selected rows. The default row size
    *          determines the height of rows with no assigned value.
    */
   @Override
   public void setRowHeight(NumberType firstRow, 
                             NumberType lastRow, 
                             NumberType height, 
                             logical defaultRowHeight)
   {
      if (isAllKnown(firstRow, lastRow, height, defaultRowHeight))
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_ROWS_HEIGHT_TWIPS,
                             firstRow.intValue(),
                             lastRow.intValue(),
                             height.intValue(),
                             defaultRowHeight.booleanValue());
      }
   }

   /**
    * Gets the column text for a column index.
    * 
    * @param   column
    *          The column index.
    * 
    * @return
    *          The column text.
    */
   @Override
   public character getColText(NumberType column)
   {
      if (isAllKnown(column))
      {
         String res = (String) invokeWidgetCommand(SpreadsheetCommands.GET_COLUMN_TEXT, 
                                                   column.intValue());
         return new character(res);
      }
      
      return new character();
   }

   /**
    * Sets the column text for a column index.
    * 
    * @param   column
    *          The column index.
    * @param   text
    *          The column text.
    */
   @Override
   public void setColText(NumberType column, character text)
   {
      if (isAllKnown(column, text))
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_COLUMN_TEXT, 
                             column.intValue(), 
                             text.toStringMessage());
      }
   }

   /**
    * Gets the row text for a row index.
    * 
    * @param   row
    *          The row index.
    * 
    * @return
    *          The row text.
    */
   @Override
   public character getRowText(NumberType row)
   {
      if (isAllKnown(row))
      {
         String res = (String) invokeWidgetCommand(SpreadsheetCommands.GET_ROW_TEXT, 
                                                   row.intValue());
         return new character(res);
      }
      
      return new character();
   }

   /**
    * Sets the row text for a row index.
    * 
    * @param   row
    *          The row index.
    * @param   text
    *          The row text.
    */
   @Override
   public void setRowText(NumberType row, character text)
   {
      if (isAllKnown(row, text))
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_ROW_TEXT, 
                             row.intValue(), 
                             text.toStringMessage());
      }
   }
   
   /**
    * Gets the range reference associated with the supplied name.
    * 
    * @param   name
    *          The defined name.
    * 
    * @return
    *          The range reference or unknown text if the defined name has not been set.
    */
   @Override
   public character getDefinedName(character name)
   {
      String res = null;
      // A null or unknown name sends nothing, and the result is built from a null string.
      if (name != null && !name.isUnknown())
      {
         res = (String) invokeWidgetCommand(SpreadsheetCommands.GET_DEFINED_NAME, 
                                            name.toStringMessage());
      }
      
      return new character(res);
   }
   
   /**
    * Sets the range reference that a named range refers to.
    * 
    * @param   name
    *          The range name.      
    * @param   areaRef
    *          The area to link the defined name to.
    */
   @Override
   public void setDefinedName(character name, character areaRef)
   {
      if (isAllKnown(name, areaRef))
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_DEFINED_NAME, 
                             name.toStringMessage(), 
                             areaRef.toStringMessage());
      }
   }
   
   /**
    * Deletes the named range.
    * 
    * @param   name
    *          The range name.
    */
   @Override
   public void deleteDefinedName(character name)
   {
      if (name != null && !name.isUnknown())
      {
         invokeWidgetCommand(SpreadsheetCommands.DELETE_DEFINED_NAME, name.toStringMessage());
      }
   }
   
   /**
    * Clears the selected cells in the spreadsheet, depending on the parameter ClearType.
    * 
    * @param   clearType
    *          Clear options:
    *          0 = formulas, formatting and notes
    *          1 = formulas and notes
    *          2 = all formatting
    */
   @Override
   public void editClear(NumberType clearType)
   {
      if (clearType == null || clearType.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.EDIT_CLEAR, clearType.intValue());
   }
   
   /**
    * Copies the selected cells to the clipboard. The selection is unchanged, there is no visual
    * or UI change, the method is simply called directly rather than using the UI.
    */
   @Override
   public void editCopy()
   {
      invokeWidgetCommand(SpreadsheetCommands.EDIT_COPY);
   }

   /**
    * Copies the top row of the selection down through the rest of the selection.
    */
   @Override
   public void editCopyDown()
   {
      invokeWidgetCommand(SpreadsheetCommands.EDIT_COPY_DOWN);
   }
   
   /**
    * Pastes the contents of the clipboard into the spreadsheet at the current selection or the
    * active cell, depending on what the P2J program has previously defined.
    */
   @Override
   public void editPaste()
   {
      invokeWidgetCommand(SpreadsheetCommands.EDIT_PASTE);
   }

   /**
    * Gets the cell protection flag.
    * 
    * @return
    *         The cell protection flag.
    */
   @Override
   public logical isEnableProtection() 
   {
      // Protection is per sheet, so the active sheet is resolved first; an unknown sheet gives an
      // unknown flag.
      int64 sheet = getSheet();
      if (isAllKnown(sheet))
      {
         Boolean r = (Boolean) invokeWidgetCommand(SpreadsheetCommands.GET_SHEET_PROTECTED, 
                                                   sheet.intValue());
         return new logical(r);
      }
      
      return new logical();
   }

   /**
    * Sets the cells protection flag.
    * 
    * @param   value
    *          Flag to set.
    */
   @Override
   public void setEnableProtection(logical value)
   {
      if (!isAllKnown(value))
      {
         return;
      }
      
      // The value is checked before the sheet is looked up, so an unknown flag costs no round
      // trip.
      int64 sheet = getSheet();
      if (isAllKnown(sheet))
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_SHEET_PROTECTED, 
                             sheet.intValue(),
                             value.booleanValue());
      }
   }

   /**
    * Leaves edit mode, keeping any changes in the edit area.
    * 
    * @return
    *          <code>0</code> if successful.
    */
   @Override
   public integer endEdit()
   {
      // The same STOP_EDIT command that cancelEdit sends.
      invokeWidgetCommand(SpreadsheetCommands.STOP_EDIT);
      // Always 0, whatever the outcome of STOP_EDIT.
      return new integer(0);
   }

   /**
    * Gets the enter moves down flag.
    * 
    * @return
    *         The enter moves down flag.
    */
   @Override
   public logical isEnterMovesDown()
   {
      // Read from the server-side cache, not from the controller. It holds the last known value
      // passed to setEnterMovesDown, and is true until then.
      return new logical(enterMovesDown);
   }

   /**
    * Sets the enter moves down flag that specifies if the active cell position moves down when
    * using the keyboard ENTER key.
    * 
    * @param   value
    *          The enter moves down flag.
    */
   @Override
   public void setEnterMovesDown(logical value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      // The command is sent before the cache is updated. A failed command is only logged, so the
      // cache changes either way.
      invokeWidgetCommand(SpreadsheetCommands.SET_ENTER_MOVES_DOWN, value.booleanValue());
      enterMovesDown = value.booleanValue();
   }

   /**
    * Retrieve the contents of the in-cell edit field or formula bar, as appropriate depending on 
    * which is currently displayed.
    * 
    * @return  The text entry.
    */
   @Override
   public character getEntry()
   {
      // Sheet, row and column are read with three separate commands before the cell command, so
      // this getter costs four round trips. If any of the three is unknown, the result is unknown
      // and no cell command is sent.
      int64 sheet = getSheet();
      int64 row = getActiveRow();
      int64 column = getActiveColumn();
      
      if (isAllKnown(sheet, row, column))
      {
         String text = (String) invokeWidgetCommand(SpreadsheetCommands.GET_CELL_EDIT_TEXT,
                                                  sheet.intValue(), 
                                                  row.intValue(), 
                                                  column.intValue());
         return new character(text);
      }
      
      return new character();
   }
   
   /**
    * Sets text into edit mode.
    * 
    * @param   value
    *          The text value.
    */
   @Override
   public void setEntry(character value)
   {
      if (!isAllKnown(value))
      {
         return;
      }
      
      // A null or unknown value returns before any lookup. The active cell is then resolved with
      // three commands, and the text is written only if all three are known.
      int64 sheet = getSheet();
      int64 row = getActiveRow();
      int64 column = getActiveColumn();

      if (isAllKnown(sheet, row, column))
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_CELL_EDIT_TEXT,
                             sheet.intValue(), 
                             row.intValue(), 
                             column.intValue(),
                             value.toStringMessage());
      }
   }
   
   /**
    * Retrieves the contents of the in-cell edit field or formula bar, as appropriate depending on 
    * which is currently displayed.
    * 
    * @param   row
    *          The row reference.
    * @param   col
    *          The column reference
    * 
    * @return  The text entry.
    */
   @Override
   public character getEntryRC(NumberType row, NumberType col)
   {
      if (!isAllKnown(row, col))
      {
         return new character();
      }
      
      // RC variants work on the active sheet. It is looked up only after row and column are known,
      // and an unknown sheet gives an unknown result with no cell command.
      int64 activeSheet = getSheet();
      if (!activeSheet.isUnknown())
      {
         String text = (String) invokeWidgetCommand(SpreadsheetCommands.GET_CELL_EDIT_TEXT,   
                                                    activeSheet.intValue(), 
                                                    row.intValue(), 
                                                    col.intValue());
         return new character(text);
      }
      
      return new character();
   }
   
   /**
    * Sets the contents of the in-cell edit field or formula bar, as appropriate depending on 
    * which is currently displayed.
    * 
    * @param   row
    *          The target cell row.
    * @param   col
    *          The target cell column.
    * @param   value
    *          The text value to set.
    */
   @Override
   public void setEntryRC(NumberType row, NumberType col, character value)
   {
      if (!isAllKnown(row, col, value))
      {
         return;
      }
      
      // The active sheet is looked up only after row, column and value are known.
      int64 activeSheet = getSheet();
      if (!activeSheet.isUnknown())
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_CELL_EDIT_TEXT,
                             activeSheet.intValue(), 
                             row.intValue(), 
                             col.intValue(),
                             value.toStringMessage());
      }
   }

   /**
    * Retrieves the contents of the in-cell edit field or formula bar, as appropriate depending on 
    * which is currently displayed.
    * 
    * @param   sheet
    *          The sheet reference.
    * @param   row
    *          The row reference.
    * @param   col
    *          The column reference.
    * 
    * @return  The text entry.
    */
   @Override
   public character getEntrySRC(NumberType sheet, NumberType row, NumberType col)
   {
      if (!isAllKnown(sheet, row, col))
      {
         return new character();
      }
      
      // The sheet comes from the caller, so no active-sheet lookup is made.
      String text = (String) invokeWidgetCommand(SpreadsheetCommands.GET_CELL_EDIT_TEXT,
                                                 sheet.intValue(), 
                                                 row.intValue(), 
                                                 col.intValue());
      return new character(text);
   }
   
   /**
    * Sets the contents of the in-cell edit field or formula bar, as appropriate depending on 
    * which is currently displayed.
    * 
    * @param   sheet
    *          The sheet reference.
    * @param   row
    *          The target cell row.
    * @param   col
    *          The target cell column.
    * @param   value
    *          The text value to set.
    */
   @Override
   public void setEntrySRC(NumberType sheet, NumberType row, NumberType col, character value)
   {
      if (!isAllKnown(sheet, row, col, value))
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_CELL_EDIT_TEXT,
                          sheet.intValue(), 
                          row.intValue(), 
                          col.intValue(),
                          value.toStringMessage());
   }

   /**
    * Prints the contents of the spreadsheet. This is identical to selecting Print from the File 
    * menu. If the showPrintDlg flag is specified, it will display the Print dialog box from which
    * to choose options.
    * 
    * @param   showPrintDlg
    *          If TRUE, displays a print dialog box. If FALSE, prints using the default settings.
    */
   @Override
   public void filePrint(logical showPrintDlg)
   {
      if (showPrintDlg == null || showPrintDlg.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.PRINT, showPrintDlg.booleanValue());
   }
   
   /**
    * Display the Find/Replace dialog box. 
    */
   @Override
   public void findDlg()
   {
      invokeWidgetCommand(SpreadsheetCommands.FIND_DIALOG);
   }

   /**
    * Gets the first frozen row in the worksheet.
    * @return
    *         The first frozen row.
    */
   @Override
   public int64 getFixedRow()
   {
      // The first frozen row is always 1; only the number of frozen rows is read from the sheet.
      return new integer(1);
   }

   /**
    * Gets the number of frozen rows.
    * 
    * @return
    *         The number of frozen rows in the worksheet.
    */
   @Override
   public int64 getFixedRows()
   {
      // Frozen rows are per sheet; an unknown active sheet gives an unknown count.
      int64 sheet = getSheet();
      if (!sheet.isUnknown())
      {
         Integer res = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_ROWS_FROZEN, 
                                                     sheet.intValue());
         return new int64(res);
      }
      
      return new int64();
   }

   /**
    * Sets the number of frozen rows.
    * 
    * @param   value
    *          The number of frozen rows to set.
    */
   @Override
   public void setFixedRows(NumberType value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      // The active sheet is looked up only after the count is known.
      int64 sheet = getSheet();
      if (!sheet.isUnknown())
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_ROWS_FROZEN, 
                             sheet.intValue(), 
                             value.intValue());
      }
   }

   /**
    * Gets the first frozen column in the worksheet.
    * @return
    *         The first frozen column.
    */
   @Override
   public int64 getFixedCol()
   {
      // The first frozen column is always 1; only the number of frozen columns is read from the
      // sheet.
      return new integer(1);
   }

   /**
    * Gets the number of frozen columns.
    * 
    * @return
    *         The number of frozen columns.
    */
   @Override
   public int64 getFixedCols()
   {
      // Frozen columns are per sheet; an unknown active sheet gives an unknown count.
      int64 sheet = getSheet();
      if (!sheet.isUnknown())
      {
         Integer res = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_COLUMNS_FROZEN, 
                                                     sheet.intValue());
         return new int64(res);
      }
      
      return new int64();
   }

   /**
    * Sets the number of frozen columns.
    * 
    * @param   value
    *          The number of frozen columns to set.
    */
   @Override
   public void setFixedCols(NumberType value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      // The active sheet is looked up only after the count is known.
      int64 sheet = getSheet();
      if (!sheet.isUnknown())
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_COLUMNS_FROZEN, 
                             sheet.intValue(), 
                             value.intValue());
      }
   }
   
   /**
    * Sets the number format of the selected range to 2 decimal places.
    */
   @Override
   public void formatFixed2()
   {
      invokeWidgetCommand(SpreadsheetCommands.FORMAT_FIXED_2);
   }

   /**
    * Displays a format borders dialog.
    */
   @Override
   public void formatBorderDlg()
   {
      invokeWidgetCommand(SpreadsheetCommands.FORMAT_BORDER_DLG);
   }

   /**
    * Displays a format patterns dialog.
    */
   @Override
   public void formatPatternDlg()
   {
      invokeWidgetCommand(SpreadsheetCommands.FORMAT_PATTERN_DLG);
   }

   /**
    * Gets the formatted text in the active cell.
    * 
    * @return
    *         The formatted text.
    */
   @Override
   public character getFormattedText()
   {
      // Same resolution as getEntry: sheet, row and column must all be known before the formatted
      // text is requested.
      int64 sheet = getSheet();
      int64 row = getActiveRow();
      int64 column = getActiveColumn();
      
      if (isAllKnown(sheet, row, column))
      {
         String text = (String) invokeWidgetCommand(SpreadsheetCommands.GET_FORMATTED_CELL_TEXT, 
                                                    sheet.intValue(), 
                                                    row.intValue(), 
                                                    column.intValue());
         return new character(text);
      }
      
      return new character();
   }
   
   /**
    * Gets the formatted text in a cell.
    *
    * @param   row
    *          The row index.
    * @param   col
    *          The column index.
    *
    * @return  The formatted text.
    */
   @Override
   public character getFormattedTextRC(NumberType row, NumberType col)
   {
      if (!isAllKnown(row, col))
      {
         return new character();
      }
      
      int64 activeSheet = getSheet();
      if (!activeSheet.isUnknown())
      {
         String text = (String) invokeWidgetCommand(SpreadsheetCommands.GET_FORMATTED_CELL_TEXT, 
                                                    activeSheet.intValue(), 
                                                    row.intValue(),
                                                    col.intValue());
         return new character(text);
      }
      
      return new character();
   }
   
   /**
    * Gets the formatted text in a cell.
    *
    * @param   sheet
    *          The sheet index.
    * @param   row
    *          The row index.
    * @param   col
    *          The column index.
    *
    * @return  The formatted text.
    */
   @Override
   public character getFormattedTextSRC(NumberType sheet, NumberType row, NumberType col)
   {
      if (!isAllKnown(sheet, row, col))
      {
         return new character();
      }
      
      String text = (String) invokeWidgetCommand(SpreadsheetCommands.GET_FORMATTED_CELL_TEXT, 
                                                 sheet.intValue(), 
                                                 row.intValue(),
                                                 col.intValue());
      return new character(text);
   }

   /**
    * Inserts a range of cells in the spreadsheet, at the range specified by the Top, Left, Bottom 
    * and Right borders of the range. Any existing cells are shifted down or to the right, 
    * depending on the shift type parameter.
    * 
    * @param   row
    *          The first row of the range to insert.
    * @param   col
    *          The first column of the range to insert.
    * @param   lastRow
    *          The last row of the range to insert.
    * @param   lastCol
    *          The last column of the range to insert.
    * @param   shiftType
    *          Indicates what to insert. Shift right: <code>0</code>, shift down: <code>1</code>.
    */
   @Override
   public void insertRange(NumberType row, 
                           NumberType col, 
                           NumberType lastRow, 
                           NumberType lastCol, 
                           NumberType shiftType)
   {
      if (isAllKnown(row, col, lastRow, lastCol, shiftType))
      {
         invokeWidgetCommand(SpreadsheetCommands.INSERT_RANGE, 
                             row.intValue(),
                             col.intValue(),
                             lastRow.intValue(),
                             lastCol.intValue(),
                             shiftType.intValue());
      }
   }
   
   /**
    * Copies a range of cells from one area to another.
    * 
    * @param dstRow
    *           The target first row.
    * @param dstCol
    *           The target first column.
    * @param dstLastRow
    *           The target last row.
    * @param dstLastCol
    *           The target last column.
    * @param otherSheet
    *           The source view. This parameter is not used.
    * @param srcRow
    *           The source first row.
    * @param srcCol
    *           The source first column.
    * @param srcLastRow
    *           The source last row.
    * @param srcLastCol
    *           The source last column.
    */
   @Override
   public void copyRange(NumberType dstRow,
                         NumberType dstCol,
                         NumberType dstLastRow,
                         NumberType dstLastCol,
                         NumberType otherSheet,
                         NumberType srcRow,
                         NumberType srcCol,
                         NumberType srcLastRow,
                         NumberType srcLastCol)
   {
      if (isAllKnown(dstRow, 
               dstCol, 
               dstLastRow, 
               dstLastCol, 
               srcRow, 
               srcCol, 
               srcLastRow, 
               srcLastCol))
      {
         invokeWidgetCommand(SpreadsheetCommands.COPY_RANGE,
                             dstRow.intValue(),
                             dstCol.intValue(),
                             dstLastRow.intValue(),
                             dstLastCol.intValue(),
                             srcRow.intValue(),
                             srcCol.intValue(),
                             srcLastRow.intValue(),
                             srcLastCol.intValue());
      }
   }
   
   /**
    * Deletes the specified range from the spreadsheet.
    *  
    * @param   row
    *          The first row of the range to delete.
    * @param   col
    *          The first column of the range to delete.
    * @param   lastRow
    *          The last row of the range to delete.
    * @param   lastCol
    *          The last column of the range to delete.
    * @param   shiftType
    *          Indicates what to delete: Shift right: <code>0</code>, shift down: <code>1</code>.
    */
   @Override
   public void deleteRange(NumberType row, 
                           NumberType col, 
                           NumberType lastRow, 
                           NumberType lastCol, 
                           NumberType shiftType)
   {
      if (isAllKnown(row, col, lastRow, lastCol, shiftType))
      {
         invokeWidgetCommand(SpreadsheetCommands.DELETE_RANGE, 
                             row.intValue(),
                             col.intValue(),
                             lastRow.intValue(),
                             lastCol.intValue(),
                             shiftType.intValue());
      }
   }
   
   /**
    * Gets the properties of the active cell.
    * 
    * @param   row
    *          The row location.
    * @param   col
    *          The column location.
    */
   @Override
   public void getActiveCell(NumberType row, NumberType col)
   {
      // Row and column are output parameters and must be non-null.
      if (row == null || col == null)
      {
         return;
      }
            
      int[] res = (int[]) invokeWidgetCommand(SpreadsheetCommands.GET_ACTIVE_CELL);
      // The controller answers with [row, column]. A missing result or any other length leaves
      // both outputs unchanged.
      if (res != null && res.length == 2)
      {
         row.assign(res[0]);
         col.assign(res[1]);
      }
   }
   
   /**
    * Gets the protection property of all cells in the selection.
    * 
    * @param   locked
    *          TRUE if all cells are locked; FALSE if none of the cells are locked or if the 
    *          selection contains a mixture of locked and unlocked cells. Unknown if spreadsheet has
    *          no selection.
    * @param   hidden
    *          TRUE if formulas hidden in all cells; FALSE if none of the cells have hidden formulas
    *          or if the selection contains a mixture of locked and unlocked cells. Unknown if
    *          spreadsheet has no selection.
    */
   @Override
   public void getProtection(logical locked, logical hidden)
   {
      // Both are output parameters and must be non-null.
      if (locked == null || hidden == null)
      {
         return;
      }
      
      boolean[] res = (boolean[]) invokeWidgetCommand(SpreadsheetCommands.GET_CELLS_PROTECTED);
      // The controller answers with [locked, hidden]. Any other shape leaves both outputs
      // unchanged.
      if (res != null && res.length == 2)
      {
         locked.assign(res[0]);
         hidden.assign(res[1]);
      }
   }
   
   /**
    * Gets the top left and bottom right selected areas. Note: If there is no selection, 
    * <code>area1Row</code> and <code>area1Col</code> will contain the active cell, and
    * <code>area2Row</code> and <code>area2Col</code> will be unknown.
    * 
    * @param   selection
    *          The selected range.
    * @param   area1Row
    *          The row of the top-left cell.
    * @param   area1Col
    *          The column of the top-left cell.
    * @param   area2Row
    *          The row of the bottom-right cell.
    * @param   area2Col
    *          The column of the bottom-right cell.
    */
   @Override
   public void getSelection(NumberType selection, 
                            NumberType area1Row, 
                            NumberType area1Col, 
                            NumberType area2Row, 
                            NumberType area2Col)
   {
      // The four area arguments are outputs and must all be non-null.
      if (area1Row == null || area1Col == null || area2Row == null || area2Col == null)
      {
         return;
      }
      
      int[] sel = (int[]) invokeWidgetCommand(SpreadsheetCommands.GET_SELECTION);
      // The order is area1Row, area1Col, area2Row, area2Col. Any length other than four leaves all
      // outputs unchanged.
      if (sel != null && sel.length == 4)
      {
         area1Row.assign(sel[0]);
         area1Col.assign(sel[1]);
         area2Row.assign(sel[2]);
         area2Col.assign(sel[3]);
      }
   }

   /**
    * The number of disjoint ranges that compose the current selection.
    * 
    * @return
    *         The number of disjoint ranges that compose the current selection.
    */
   @Override
   public integer getSelectionCount()
   {
      // Always 1, so a selection is always treated as a single range.
      return new integer(1);
   }

   /**
    * Gets the last populated column in the spreadsheet.
    * 
    * @return
    *         The last populated column in the spreadsheet.
    */
   @Override
   public int64 getLastCol()
   {
      Integer num = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_LAST_COLUMN);
      return new int64(num);
   }

   /**
    * Gets the last populated row in the spreadsheet.
    * 
    * @return
    *         The last populated row in the spreadsheet.
    */
   @Override
   public int64 getLastRow()
   {
      Integer num = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_LAST_ROW);
      return new int64(num);
   }

   /**
    * Gets the first visible row on the spreadsheet.
    * 
    * @return
    *         The first visible row on the spreadsheet.
    */
   @Override
   public int64 getTopRow()
   {
      Integer num = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_TOP_ROW);
      return new int64(num);
   }

   /**
    * Sets the top row, starting row.
    * 
    * @param   value
    *          The top row.
    */
   @Override
   public void setTopRow(NumberType value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_TOP_ROW, value.intValue());
   }
   
   /**
    * Gets which column is starting the view.
    * 
    * @return
    *         Which column is starting the view.
    */
   @Override
   public int64 getLeftCol()
   {
      Integer num = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_LEFT_COLUMN);
      return new int64(num);
   }
   
   /**
    * Sets a range of cells that will become editable in edit mode.
    * 
    * @param   row
    *          Defines the starting row number.
    * @param   col
    *          Defines the starting column number.
    * @param   lastRow
    *          Defines the last row number.
    * @param   lastCol
    *          Defines the last column number.
    */
   @Override
   public void setInputDataRange(NumberType row, 
                                 NumberType col, 
                                 NumberType lastRow, 
                                 NumberType lastCol)
   {
      if (isAllKnown(row, col, lastRow, lastCol))
      {
         // Rows and columns arrive 1-based and are sent 0-based. Row 1, column 1 through row 10,
         // column 3 becomes 0,0 through 9,2. The other range methods here pass their values
         // unchanged.
         invokeWidgetCommand(SpreadsheetCommands.SET_INPUT_DATA_RANGE,
                             row.intValue() - 1,
                             col.intValue() - 1,
                             lastRow.intValue() - 1,
                             lastCol.intValue() - 1);
      }
   }
   
   /**
    * Clears the range of cells that are editable in edit mode previously defined with 
    * setInputDataRange().
    */
   @Override
   public void clearInputDataRange()
   {
      invokeWidgetCommand(SpreadsheetCommands.CLEAR_INPUT_DATA_RANGE);
   }

   /**
    * Sets the column to show at the leftmost position in the spreadsheet.
    * 
    * @param   value
    *          The column to show at the leftmost position.
    */
   @Override
   public void setLeftCol(NumberType value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_LEFT_COL, value.intValue());
   }

   /**
    * Gets a logical value in the cell (row, column) of the active sheet. The row and column 
    * parameters specify the cell address in the current, active sheet of the workbook.
    * 
    * @param   row
    *          The number of row for the cell.
    * @param   col
    *          The number of column for the cell
    * 
    * @return
    *          The logical value, Unknown if the supplied row or column don't reference a valid cell, or the 
    *          cell value is not of type logical.
    */
   @Override
   public logical getLogicalRC(NumberType row, NumberType col)
   {
      if (!isAllKnown(row, col))
      {
         return new logical();
      }
      
      // The row and column address a cell of the active sheet, which is looked up after both are
      // known.
      int64 activeSheet = getSheet();
      if (!activeSheet.isUnknown())
      {
         Object val = invokeWidgetCommand(SpreadsheetCommands.GET_CELL_BOOL,   
                                          activeSheet.intValue(),
                                          row.intValue(), 
                                          col.intValue());
         return new logical(SheetTypes.getBool(val));
      }
      
      return new logical();
   }
   
   /**
    * Sets a logical value in the cell (row, column) of the active sheet. Changes the type of the
    * cell to contain a logical value.
    * 
    * @param   row
    *          The number of row for the cell.
    * @param   col
    *          The number of column for the cell.
    * @param   value
    *          The logical value to set.
    */
   @Override
   public void setLogicalRC(NumberType row, NumberType col, logical value)
   {
      if (!isAllKnown(row, col, value))
      {
         return;
      }
      
      int64 activeSheet = getSheet();
      if (!activeSheet.isUnknown())
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_CELL_BOOL,   
                             activeSheet.intValue(),
                             row.intValue(), 
                             col.intValue(),
                             value.booleanValue());
      }
   }

   /**
    * Gets a logical value in the cell (row, column) of the supplied sheet.
    * 
    * @param    sheet
    *           The sheet number.
    * @param    row
    *           The number of row for the cell.
    * @param    col
    *           The number of column for the cell
    * 
    * @return
    *          The logical value, Unknown if the supplied row or column don't reference a valid cell, 
    *          or the cell value is not of type logical.
    */
   @Override
   public logical getLogicalSRC(NumberType sheet, NumberType row, NumberType col)
   {
      if (!isAllKnown(sheet, row, col))
      {
         return new logical();
      }
      
      Object val = invokeWidgetCommand(SpreadsheetCommands.GET_CELL_BOOL,   
                                       sheet.intValue(),
                                       row.intValue(), 
                                       col.intValue());
      return new logical(SheetTypes.getBool(val));
   }
   
   /**
    * Sets a logical value in the cell (row, column) of the supplied sheet.
    * 
    * @param    sheet
    *           The sheet number.
    * @param   row
    *          The number of row for the cell.
    * @param   col
    *          The number of column for the cell.
    * @param   value
    *          The logical value to set.
    */
   @Override
   public void setLogicalSRC(NumberType sheet, NumberType row, NumberType col, logical value)
   {
      if (!isAllKnown(sheet, row, col, value))
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_CELL_BOOL,   
                          sheet.intValue(),
                          row.intValue(), 
                          col.intValue(),
                          value.booleanValue());
   }
   
   /**
    * Gets the maximum populated column in the spreadsheet.
    * 
    * @return
    *         The maximum populated column in the spreadsheet.
    */
   @Override
   public int64 getMaxCol()
   {
      Integer num = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_MAX_COLUMN);
      return new int64(num);
   }
   
   /**
    * Sets the max number of visible columns on the Spreadsheet grid.
    * 
    * @param   value
    *          The number of columns.
    */
   @Override
   public void setMaxCol(NumberType value)
   {
      if (isAllKnown(value))
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_MAX_COLUMN, value.intValue());
      }
   }

   /**
    * Gets the maximum populated row in the spreadsheet.
    * 
    * @return
    *         The maximum populated row in the spreadsheet.
    */
   @Override
   public int64 getMaxRow()
   {
      Integer num = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_MAX_ROW);
      return new int64(num);
   }
   
   /**
    * Sets the max number of visible rows on the Spreadsheet grid.
    * 
    * @param   value
    *          The number of rows.
    */
   @Override
   public void setMaxRow(NumberType value)
   {
      if (isAllKnown(value))
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_MAX_ROW, value.intValue());
      }
   }

   /**
    * Gets if the spreadsheet was modified since last changed property.
    * 
    * @return
    *         The modified flag.
    */
   @Override
   public logical getModified()
   {
      // Read from config.dirty through the "dirty" attribute. EndEdit sets the same flag.
      return new logical(getAttr("dirty", (BooleanSupplier) () -> config.dirty));
   }
   
   /**
    * Sets the spreadsheet modified flag.
    * 
    * @param   value
    *          The modified flag.
    */
   @Override
   public void setModified(logical value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      // Stored through setAttr under "dirty", together with the current value and a setter for
      // config.dirty. Setting it to FALSE lets the next completed edit emit "Modified" again.
      setAttr("dirty",
              config.dirty,
              value.booleanValue(),
              (BooleanConsumer) (v) -> { this.config.dirty = v; });
   }

   /**
    * Gets the numeric value in the active cell.
    * 
    * @return
    *          The number value, if the cell is not of type number, unknown is returned.
    */
   @Override
   public decimal getNumber()
   {
      // The active cell is resolved with three commands, and an unknown part yields an unknown
      // decimal without a cell command.
      int64 sheet = getSheet();
      int64 row = getActiveRow();
      int64 column = getActiveColumn();
      
      if (isAllKnown(sheet, row, column))
      {
         Object val = invokeWidgetCommand(SpreadsheetCommands.GET_CELL_NUMBER,   
                                          sheet.intValue(),
                                          row.intValue(), 
                                          column.intValue());
         return new decimal(SheetTypes.getNumber(val));
      }
      
      return new decimal();
   }

   /**
    * Sets the value in the active cell. Changes the type of the cell to contain number value.
    * 
    * @param   value
    *          The value to set.
    */
   @Override
   public void setNumber(NumberType value)
   {
      if (!isAllKnown(value))
      {
         return;
      }
      
      // The value is checked before the active cell is resolved, so an unknown value costs no
      // round trip.
      int64 sheet = getSheet();
      int64 row = getActiveRow();
      int64 column = getActiveColumn();
   
      if (isAllKnown(sheet, row, column))
      {
         // Sent as a double, so a decimal with more significant digits than a double can hold is
         // rounded on the way.
         invokeWidgetCommand(SpreadsheetCommands.SET_CELL_NUMBER,   
                             sheet.intValue(),
                             row.intValue(), 
                             column.intValue(),
                             value.doubleValue());
      }
   }
   
   /**
    * Gets the numeric value in the cell (row, column) of the active sheet. The row and column 
    * parameters specify the cell address in the current, active sheet of the workbook.
    * 
    * @param   row
    *          The row reference.
    * @param   col
    *          The column reference.
    * 
    * @return  The numeric value in the specified cell. If the cell is not of type number, unknown
    *          is returned.
    */
   @Override
   public decimal getNumberRC(NumberType row, NumberType col)
   {
      if (!isAllKnown(row, col))
      {
         return new decimal();
      }
      
      // The active sheet is looked up only when row and column are known.
      int64 activeSheet = getSheet();
      if (!activeSheet.isUnknown())
      {
         Object val = invokeWidgetCommand(SpreadsheetCommands.GET_CELL_NUMBER,   
                                               activeSheet.intValue(),
                                               row.intValue(), 
                                               col.intValue());
         return new decimal(SheetTypes.getNumber(val));
      }
      
      return new decimal();
   }
   
   /**
    * Sets the value in the cell (row, column) of the active sheet . Changes the type of the cell 
    * to contain number value.
    * 
    * @param   row
    *          The row reference.
    * @param   col
    *          The column reference.
    * @param   value
    *          The value to set.
    */
   @Override
   public void setNumberRC(NumberType row, NumberType col, NumberType value)
   {
      if (!isAllKnown(row, col, value))
      {
         return;
      }
      
      int64 activeSheet = getSheet();
      if (!activeSheet.isUnknown())
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_CELL_NUMBER,   
                             activeSheet.intValue(),
                             row.intValue(), 
                             col.intValue(),
                             value.doubleValue());
      }
   }

   /**
    * Gets the numeric value in the cell (row, column) of the supplied sheet. The row and 
    * column parameters specify the cell address in the target sheet of the workbook.
    * 
    * @param   sheet
    *          The sheet reference.
    * @param   row
    *          The row reference.
    * @param   col
    *          The column reference.
    * 
    * @return  The numeric value in the specified cell. If the cell is not of type number, unknown
    *          is returned.
    */
   @Override
   public decimal getNumberSRC(NumberType sheet, NumberType row, NumberType col)
   {
      if (!isAllKnown(sheet, row, col))
      {
         return new decimal();
      }
      
      Object val = invokeWidgetCommand(SpreadsheetCommands.GET_CELL_NUMBER,   
                                            sheet.intValue(),
                                            row.intValue(), 
                                            col.intValue());
      return new decimal(SheetTypes.getNumber(val));
   }
   
   /**
    * Sets the value in the cell (row, column) of the supplied sheet. Changes the type of the 
    * cell to contain number value.
    * 
    * @param   sheet
    *          The sheet reference.
    * @param   row
    *          The row reference.
    * @param   col
    *          The column reference.
    * @param   value
    *          The value to set.
    */
   @Override
   public void setNumberSRC(NumberType sheet, NumberType row, NumberType col, NumberType value)
   {
      if (!isAllKnown(sheet, row, col, value))
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_CELL_NUMBER,   
                          sheet.intValue(),
                          row.intValue(), 
                          col.intValue(),
                          value.doubleValue());
   }

   /**
    * Gets the number format mask for the active cell.
    * 
    * @return
    *         The number format mask.
    */
   @Override
   public character getNumberFormat()
   {
      String res = (String) invokeWidgetCommand(SpreadsheetCommands.GET_NUM_FORMAT);
      return new character(res);
   }
   
   /**
    * Sets the number format mask for the active cell.
    * 
    * @param   format
    *           The number format mask.
    */
   @Override
   public void setNumberFormat(character format)
   {  
      if (format == null || format.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_NUM_FORMAT, format.toStringMessage());
   }

   /**
    * Gets the number of sheets in the spreadsheet.
    * 
    * @return
    *         The number of sheets.
    */
   @Override
   public int64 getNumSheets()
   {
      Integer num = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_NUM_SHEETS);
      return new int64(num);
   }
   
   /**
    * Sets the number of sheets in the spreadsheet.
    * 
    * @param   value
    *          The number of sheets.
    */
   @Override
   public void setNumSheets(NumberType value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_NUM_SHEETS, value.intValue());
   }

   /**
    * Deletes one or more sheets from the spreadsheet.
    * 
    * @param   index
    *          Specifies the index of the first sheet to delete.
    * @param   count
    *          Specifies how many sheets to delete.
    */
   @Override
   public void deleteSheets(NumberType index, NumberType count)
   {
      if (isAllKnown(index, count))
      {
         // The first sheet index is 1-based and converted to 0-based; the count is passed as is.
         // Index 2 with count 3 sends 1 and 3.
         invokeWidgetCommand(SpreadsheetCommands.DELETE_SHEETS, index.intValue() - 1, count.intValue());
      }
   }
   
   /**
    * Gets the (row,column) location of a floating object (picture or control).
    * 
    * @param   id
    *          The identifier of the object.
    * @param   hasCell
    *          Reserved, for compatibility only. Type of placement of the picture. 
    * @param   row
    *          The vertical top-position of the picture.
    * @param   col
    *          The horizontal left-position of the picture.
    */
   @Override
   public void objGetCell(NumberType id, NumberType hasCell, NumberType row, NumberType col)
   {
      // Row and column are outputs. The id and hasCell must be known before the controller is
      // asked.
      if (row == null || col == null || !isAllKnown(id, hasCell))
      { 
         return;
      }
      
      int[] res = (int[]) invokeWidgetCommand(SpreadsheetCommands.OBJ_GET_CELL, id.intValue());
      if (res != null)
      {
         // res[0] is the row and res[1] the column.
         row.assign(res[0]);
         col.assign(res[1]);
      }
   }

   /**
    * Gets the mapping name of a floating object on the spreadsheet.
    * 
    * @param   id
    *          The identifier of the object.
    * 
    * @return
    *          The name of the object.
    */
   @Override
   public character getObjName(NumberType id)
   {
      if (!isAllKnown(id))
      {
         return new character();
      }
      
      String name = (String) invokeWidgetCommand(SpreadsheetCommands.OBJ_GET_NAME, id.intValue());
      return new character(name);
   }

   /**
    * Sets the mapping name of a floating object on the spreadsheet. This allows a specific object 
    * to be referenced in macro commands.
    * 
    * @param   id
    *          The identifier of the object.
    * @param   name
    *          The name of the object.
    */
   @Override
   public void setObjName(NumberType id, character name)
   {
      if (!isAllKnown(id, name))
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.OBJ_SET_NAME, id.intValue(), name.toStringMessage());
   }
   
   /**
    * Translates the name or caption of a control into its identifier.
    * 
    * @param   name
    *          The name or caption of the control.
    * 
    * @return
    *          The ID of the control.
    */
   @Override
   public int64 objNameToID(character name)
   {
      if (!isAllKnown(name))
      {
         return new int64();
      }
      
      Integer res = (Integer) invokeWidgetCommand(SpreadsheetCommands.OBJ_NAME_TO_ID, name.toStringMessage());
      return new int64(res);
   }

   /**
    * Creates a new floating object for the spreadsheet.
    * 
    * @param   type
    *          The floating object type.
    * @param   x1
    *          The X-coordinate, in pixels, of the top-left position of the floating object.
    * @param   y1
    *          The Y-coordinate, in pixels, of the top-left position of the floating object.
    * @param   x2
    *          The X-coordinate, in pixels, of the bottom-right position of the floating object.
    * @param   y2
    *          The Y-coordinate, in pixels, of the bottom-right position of the floating object.
    * @param   id
    *          Receives the identifier of the new object.
    */
   @Override
   public void objNew(NumberType type, 
                      NumberType x1, 
                      NumberType y1, 
                      NumberType x2, 
                      NumberType y2, 
                      NumberType id)
   {
      // id is an output that receives the new object's identifier. The type and all four
      // coordinates must be known.
      if (id == null || !isAllKnown(type, x1, y1, x2, y2))
      {
         return;
      }
      
      Integer newId = (Integer) invokeWidgetCommand(SpreadsheetCommands.OBJ_NEW, 
                                                    type.intValue(),
                                                    x1.intValue(),
                                                    y1.intValue(),
                                                    x2.intValue(),
                                                    y2.intValue());
      // The identifier returned by the controller is assigned to the output.
      id.assign(newId);
   }
   
   /**
    * Gets whether a floating object is visible.
    * 
    * @param   id
    *          The identifier of the object.
    * 
    * @return
    *          The visible flag.
    */
   @Override
   public logical getObjVisible(NumberType id)
   {
      if (!id.isUnknown())
      {
         Boolean res = (Boolean) invokeWidgetCommand(SpreadsheetCommands.OBJ_GET_VISIBLE, id.intValue());
         return new logical(res);
      }
      
      return new logical();
   }
   
   /**
    * Sets whether a floating object is visible.
    * 
    * @param   id
    *          The identifier of the object.
    * @param   value
    *          The visibility state.
    */
   @Override
   public void setObjVisible(NumberType id, logical value)
   {
      if (isAllKnown(id, value))
      {
         invokeWidgetCommand(SpreadsheetCommands.OBJ_SET_VISIBLE, id.intValue(), value.booleanValue());
      }
   }
   
   /**
    * Gets the position of a floating object (picture or control) on the spreadsheet.
    * 
    * @param   id
    *          The identifier of the object.
    * @param   x1
    *          The X-coordinate, in pixels, of the top-left position of the floating object.
    * @param   y1
    *          The Y-coordinate, in pixels, of the top-left position of the floating object.
    * @param   x2
    *          The X-coordinate, in pixels, of the bottom-right position of the floating object.
    * @param   y2
    *          The Y-coordinate, in pixels, of the bottom-right position of the floating object.
    */
   @Override
   public void objGetPos(NumberType id, 
                         NumberType x1, 
                         NumberType y1, 
                         NumberType x2, 
                         NumberType y2)
   {
      if (isAllKnown(id))
      {
         int[] res = (int[]) invokeWidgetCommand(SpreadsheetCommands.OBJ_GET_POSITION, 
                                                 id.intValue());
         if (res == null)
         {
            return;
         }
         
         x1.assign(res[0]);
         y1.assign(res[1]);
         x2.assign(res[2]);
         y2.assign(res[3]);
      }
   }
   
   /**
    * Sets the position of a floating object (picture) on the spreadsheet.
    * 
    * @param id
    *           The identifier of the object.
    * @param x1
    *           The X-coordinate, in pixels, of the top-left position of the floating object.
    * @param y1
    *           The Y-coordinate, in pixels, of the top-left position of the floating object.
    * @param x2
    *           The X-coordinate, in pixels, of the bottom-right position of the floating object.
    * @param y2
    *           The Y-coordinate, in pixels, of the bottom-right position of the floating object.
    */
   @Override
   public void objSetPos(NumberType id, 
                         NumberType x1, 
                         NumberType y1, 
                         NumberType x2, 
                         NumberType y2)
   {
      if (isAllKnown(id, x1, y1, x2, y2))
      {
         invokeWidgetCommand(SpreadsheetCommands.OBJ_SET_POSITION,
                             id.intValue(),
                             x1.intValue(),
                             y1.intValue(),
                             x2.intValue(),
                             y2.intValue());
      }
   }
   
   /**
    * Gets the text displayed in a menu or list object, or set the caption text of displayed in 
    * a label object.
    * 
    * @param   id
    *          The object's identifier.
    * 
    * @return
    *          The object's text.
    */
   @Override
   public character getObjText(NumberType id)
   {
      if (!isAllKnown(id))
      {
         return new character();
      }
      
      String val = (String) invokeWidgetCommand(SpreadsheetCommands.OBJ_GET_TEXT, id.intValue());
      return new character(val);
   }

   /**
    * Sets the text displayed in a menu or list object, or set the caption text of displayed in 
    * a label object.
    * 
    * @param   id
    *          The object's identifier.
    * @param   text
    *          The object's text.
    */
   @Override
   public void setObjText(NumberType id, character text)
   {
      if (!isAllKnown(id, text))
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.OBJ_SET_TEXT, id.intValue(), text.toStringMessage());
   }

   /**
    * Gets the value of a floating object.
    * 
    * @param   id
    *          The object's identifier.
    * 
    * @return
    *          The object's value.
    */
   @Override
   public integer getObjValue(NumberType id)
   {
      if (!isAllKnown(id))
      {
         return new integer();
      }
      
      Integer val = (Integer) invokeWidgetCommand(SpreadsheetCommands.OBJ_GET_VALUE, id.intValue());
      return new integer(val);
   }

   /**
    * Sets the value of a floating object.
    * 
    * @param   id
    *          The object's identifier.
    * @param   value
    *          The object's value.
    */
   @Override
   public void setObjValue(NumberType id, NumberType value)
   {
      if (!isAllKnown(id, value))
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.OBJ_SET_VALUE, id.intValue(), value.intValue());
   }

   /**
    * Gets the current display setting of a floating object on the spreadsheet.
    * 
    * @param   id
    *          The identifier of the object.
    * @return
    *          The current display setting of a floating object on the spreadsheet.
    */
   @Override
   public character getObjItems(NumberType id)
   {
      if (!isAllKnown(id))
      {
         return new character();
      }
      
      String res = (String) invokeWidgetCommand(SpreadsheetCommands.OBJ_GET_ITEMS, id.intValue());
      return new character(res);
   }
   
   /**
    * Sets the display setting of a floating object on the spreadsheet.
    * 
    * @param   id
    *          The identifier of the object.
    * @param   items
    *          The new display setting of a floating object on the spreadsheet.
    */
   @Override
   public void setObjItems(NumberType id, character items)
   {
      if (isAllKnown(id, items))
      {
         invokeWidgetCommand(SpreadsheetCommands.OBJ_SET_ITEMS, id.intValue(), items.toStringMessage());
      }
   }

   /**
    * Open a workbook.
    * 
    * @param   filePath
    *          The file path to read from.
    * @param   fileType
    *          The workbook format.
    */
   @Override
   public void read(character filePath, NumberType fileType)
   {
      if (!isAllKnown(filePath))
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.READ, filePath.toStringMessage());
   }
   
   /**
    * Recalculates all formulas in the active sheet of the spreadsheet.
    */
   @Override
   public void recalc()
   {
      // Only the active sheet is recalculated, and nothing happens when it is unknown.
      int64 sheet = getSheet();
      if (isAllKnown(sheet))
      {
         invokeWidgetCommand(SpreadsheetCommands.RECALC_SHEET, sheet.intValue());
      }
   }

   /**
    * Gets the active row.
    * 
    * @return
    *         The active row.
    */
   @Override
   public int64 getActiveRow()
   {
      Integer res = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_ACTIVE_ROW);
      return new int64(res);
   }
   
   /**
    * Sets the active row.
    * 
    * @param   value
    *          Row to set.
    */
   @Override
   public void setActiveRow(NumberType value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_ACTIVE_ROW, value.intValue());
   }

   /**
    * Gets whether the supplied row is hidden.
    * 
    * @param   row
    *          The index of the row.
    * 
    * @returns
    *          The hidden state.
    */
   @Override
   public logical isRowHidden(NumberType row)
   {
      if (!row.isUnknown())
      {
         Boolean res = (Boolean) invokeWidgetCommand(SpreadsheetCommands.GET_ROW_HIDDEN, row.intValue());
         return new logical(res);
      }

      return new logical();
   }

   /**
    * Sets whether the supplied row is hidden.
    * 
    * @param   row
    *          The index of the row.
    * @param   value
    *          The hidden state.
    */
   @Override
   public void setRowHidden(NumberType row, logical value)
   {
      if (isAllKnown(row, value))
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_ROW_HIDDEN, row.intValue(), value.booleanValue());
      }
   }

   /**
    * Gets whether the last hidden rows will be visible after pasting data.
    * 
    * @return
    *         Whether the last hidden rows will be visible after pasting data.
    */
   @Override
   public logical isScrollToLastRC()
   {
      // Fixed at TRUE; setScrollToLastRC rejects FALSE.
      return new logical(true);
   }
   
   /**
    * Sets whether the last hidden rows will be visible after pasting data.
    * 
    * @param   value
    *          The new value.
    */
   @Override
   public void setScrollToLastRC(logical value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      // TRUE is the fixed behaviour and sends nothing; FALSE is reported as unsupported.
      if (!value.booleanValue())
      {
         UnimplementedFeature.unsupported("ScrollToLastRC doesn't support FALSE value.");
      }
   }

   /**
    * Sets the active cell location.
    * 
    * @param   row
    *          The row location.
    * @param   col
    *          The column location.
    */
   @Override
   public void setActiveCell(NumberType row, NumberType col)
   {
      // Both coordinates must be non-null; otherwise nothing is sent.
      if (row == null || col == null)
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_ACTIVE_CELL, row.intValue(), col.intValue());
   }
   
   /**
    * Sets the cell patterns of the selected range.
    * 
    * @param   pattern
    *          The type of pattern pattern.
    * @param   fgColor
    *          Foreground color.
    * @param   bgColor
    *          Background color. Reserved, for compatibility only.
    */
   @Override
   public void setPattern(NumberType pattern, NumberType fgColor, NumberType bgColor)
   {
      if (!isAllKnown(pattern, fgColor))
      {
         return;
      }
      
      // Only patterns 0 and 1 are forwarded. Any other value returns silently with no error, so
      // pattern 2 does nothing.
      int pat = pattern.intValue();
      if (pat != 0 && pat != 1)
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_PATTERN, pattern.intValue(), fgColor.intValue());
   }
   
   /**
    * Set the protection properties of cells.
    * 
    * @param   locked
    *          TRUE to lock cells.
    * @param   hidden
    *          TRUE to hide formulas.
    */
   @Override
   public void setProtection(logical locked, logical hidden)
   {
      if (!isAllKnown(locked, hidden))
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_CELLS_PROTECTED, 
                          locked.booleanValue(),
                          hidden.booleanValue());
   }

   /**
    * Selects a range in the current spreadsheet.
    * 
    * @param   row1
    *          The row location of the first cell.
    * @param   col1
    *          The column location of the first cell.
    * @param   row2
    *          The row location of the last cell.
    * @param   col2
    *          The column location of the last cell.
    */
   @Override
   public void setSelection(NumberType row1, NumberType col1, NumberType row2, NumberType col2)
   {
      if (!isAllKnown(row1, col1, row2, col2))
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_SELECTION,
                          row1.intValue(),
                          col1.intValue(),
                          row2.intValue(),
                          col2.intValue());
   }
   
   /**
    * Gets the show selection property. If set to highlight, the selected cells are highlighted 
    * when the spreadsheet loses focus.
    * 
    * @return  The show selection property.
    */
   @Override
   public integer getShowSelections()
   {
      // Fixed at 1, the only mode setShowSelections accepts.
      return new integer(1);
   }
   
   /**
    * Sets the show selection property. If set to highlight, the selected cells are to be 
    * highlighted when the spreadsheet loses focus. Only the value <code>1</code> is supported.
    * 
    * @param   value
    *          The flag value to set.
    */
   @Override
   public void setShowSelections(NumberType value)
   {
      // 1 is the only supported mode and is already the behaviour, since getShowSelections always
      // returns 1. A known 1 is accepted without sending anything; null, unknown and every other
      // number are reported as unsupported.
      if (value == null || value.isUnknown() || value.intValue() != 1)
      {
         UnimplementedFeature.unsupported("The supplied value is not supported, " + 
                                          (value == null ? "<null>" : value.toStringMessage()) + ".");
      }
   }

   /**
    * Gets the active sheet.
    * 
    * @return
    *         The active sheet.
    */
   @Override
   public int64 getSheet()
   {
      Integer res = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_ACTIVE_SHEET);
      return new int64(res);
   }

   /**
    * Sets the active sheet.
    * 
    * @param   value
    *          The active sheet to set
    */
   @Override
   public void setSheet(NumberType value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_ACTIVE_SHEET, value.intValue());
   }

   /**
    * Gets the sheet name for a sheet index.
    * 
    * @param   sheet
    *          The sheet index.
    * 
    * @return
    *          The sheet name.
    */
   @Override
   public character getSheetName(NumberType sheet)
   {
      if (!isAllKnown(sheet))
      {
         return new character();
      }
      
      String res = (String) invokeWidgetCommand(SpreadsheetCommands.GET_SHEET_NAME, sheet.intValue());
      return new character(res);
   }

   /**
    * Sets the sheet name for a sheet index.
    * 
    * @param   sheet
    *          The sheet index.
    * @param   name
    *          The sheet name.
    */
   @Override
   public void setSheetName(NumberType sheet, character name)
   {
      if (isAllKnown(sheet, name))
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_SHEET_NAME, sheet.intValue(), name.toStringMessage());
      }
   }
   
   /**
    * Scrolls in the active sheet, if necessary, to make the active cell location to make it 
    * visible in the spreadsheet view.
    */
   @Override
   public void showActiveCell()
   {
      // Two commands resolve the active row and column before the scroll command.
      int64 row = getActiveRow();
      int64 column = getActiveColumn();
      
      invokeWidgetCommand(SpreadsheetCommands.SCROLL_CELL_TO_VIEW,
                          row.intValue(), 
                          column.intValue());
   }

   /**
    * Gets the show edit bar flag.
    * 
    * @return
    *         The show edit bar flag.
    */
   @Override
   public logical isShowEditBar()
   {
      Boolean res = (Boolean) invokeWidgetCommand(SpreadsheetCommands.GET_SHOW_FORMULA_BAR);
      return new logical(res);
   }
   
   /**
    * Sets the show edit bar flag.
    * 
    * @param   value
    *          The flag to set.
    */
   @Override
   public void setShowEditBar(logical value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_SHOW_FORMULA_BAR, value.booleanValue());
   }

   /**
    * Sets the show tool bar flag.
    * 
    * @param   value
    *          The flag to set.
    */
   @Override
   public void setShowToolBar(logical value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_SHOW_TOOL_BAR, value.booleanValue());
   }
   
   /**
    * Gets the show zero values flag of the active sheet.
    * 
    * @return
    *         The show zero values flag.
    */
   @Override
   public logical isShowZeroValues()
   {
      Boolean res = (Boolean) invokeWidgetCommand(SpreadsheetCommands.GET_SHOW_ZERO_VALUES);
      return new logical(res);
   }
   
   /**
    * Sets the show zero values flag of the active sheet.
    * 
    * @param   value
    *          The flag to set.
    */
   @Override
   public void setShowZeroValues(logical value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_SHOW_ZERO_VALUES, value.booleanValue());
   }

   /**
    * Gets the show column heading flag of the active sheet.
    * 
    * @return
    *         The show column heading flag.
    */
   @Override
   public logical isShowColHeading()
   {
      Boolean res = (Boolean) invokeWidgetCommand(SpreadsheetCommands.GET_SHOW_COL_HEADING);
      return new logical(res);
   }

   /**
    * Sets the show column heading flag of the active sheet.
    * 
    * @param   value
    *          The flag to set.
    */
   @Override
   public void setShowColHeading(logical value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_SHOW_COL_HEADING, value.booleanValue());
   }

   /**
    * Gets the show row heading flag of the active sheet.
    * @return
    *         The show row heading flag.
    */
   @Override
   public logical isShowRowHeading()
   {
      Boolean res = (Boolean) invokeWidgetCommand(SpreadsheetCommands.GET_SHOW_ROW_HEADING);
      return new logical(res);
   }

   /**
    * Sets the show row heading flag of the active sheet.
    * 
    * @param   value
    *          The flag to set.
    */
   @Override
   public void setShowRowHeading(logical value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_SHOW_ROW_HEADING, value.booleanValue());
   }
   
   /**
    * Sets the show grid lines flag of the active sheet.
    * 
    * @param   value
    *          <code>TRUE</code> to show grid lines.
    */
   @Override
   public void setShowGridLines(logical value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_SHOW_GRID_LINES, value.booleanValue());
   }

   /**
    * Sets the show tabs flag.
    * 
    * @param   value
    *          <ul>
    *             <li><code>0</code> = No tabs or tab-sheet designer
    *             <li><code>1</code> = Nippage tab-sheet designer
    *             <li><code>2</code> = Regular tab-sheet
    *             <li><code>3</code> = Regular tab-sheet. Tabs are drawn on the bottom instead of top
    *          </ul>
    */
   @Override
   public void setShowTabs(NumberType value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_SHOW_TABS, value.intValue());
   }

   /**
    * Sorts data in a specified area of the spreadsheet.
    * 
    * @param   row1
    *          The top row of the area to sort.
    * @param   col1
    *          The left column of the area to sort.
    * @param   row2
    *          The bottom row of the area to sort.
    * @param   col2
    *          The right column of the area to sort.
    * @param   sortByRows
    *          If TRUE, sorting is performed by row; otherwise sorting is performed by column.
    * @param   key1
    *          Specifies the first sort key, as an offset from rangeRow1 or rangeCol1, depending 
    *          on whether sort options is set to by row or column, respectively.
    * @param   key2
    *          Specifies the second sort key, as an offset from rangeRow1 or rangeCol1, depending 
    *          on whether sort options is set to by row or column, respectively.
    * @param   key3
    *          Specifies the third sort key, as an offset from rangeRow1 or rangeCol1, depending 
    *          on whether sort options is set to by row or column, respectively.
    */
   @Override
   public void sort3(NumberType row1, 
                     NumberType col1, 
                     NumberType row2, 
                     NumberType col2, 
                     logical sortByRows, 
                     NumberType key1, 
                     NumberType key2, 
                     NumberType key3)
   {
      if (isAllKnown(row1, col1, row2, col2, sortByRows, key1, key2, key3))
      {
         invokeWidgetCommand(SpreadsheetCommands.SORT3,
                             row1.intValue(),
                             col1.intValue(),
                             row2.intValue(),
                             col2.intValue(),
                             sortByRows.booleanValue(),
                             key1.intValue(),
                             key2.intValue(),
                             key3.intValue());
      }
   }

   /**
    * Gets the text for the active cell.
    * 
    * @return
    *          The text in the active cell or unknown if the cell is not of type text.
    */
   @Override
   public character getText()
   {
      // The active cell is resolved with three commands, and an unknown part yields unknown text
      // without a cell command.
      int64 sheet = getSheet();
      int64 row = getActiveRow();
      int64 column = getActiveColumn();
      
      if (isAllKnown(sheet, row, column))
      {
         Object val = invokeWidgetCommand(SpreadsheetCommands.GET_CELL_TEXT,   
                                          sheet.intValue(),
                                          row.intValue(), 
                                          column.intValue());
         return new character(SheetTypes.getText(val));
      }
      
      return new character();
   }

   /**
    * Sets the text for the active cell. Changes the type of the cell to contain text value.
    * 
    * @param   value
    *           The string to set.
    */
   @Override
   public void setText(character value)
   {
      if (!isAllKnown(value))
      {
         return;
      }
      
      // The value is checked first, then the active cell is resolved. Nothing is written unless
      // sheet, row and column are all known.
      int64 sheet = getSheet();
      int64 row = getActiveRow();
      int64 column = getActiveColumn();
   
      if (isAllKnown(sheet, row, column))
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_CELL_TEXT,   
                             sheet.intValue(),
                             row.intValue(), 
                             column.intValue(),
                             value.toStringMessage());
      }
   }
   
   /**
    * Gets the text in a cell (row, column) of the active sheet. 
    * 
    * @param   row
    *          The row reference.
    * @param   col
    *          The column reference.
    * 
    * @return
    *          The text entry.
    */
   @Override
   public character getTextRC(NumberType row, NumberType col)
   {
      if (!isAllKnown(row, col))
      {
         return new character();
      }
      
      // The active sheet is looked up only when row and column are known.
      int64 activeSheet = getSheet();
      if (!activeSheet.isUnknown())
      {
         Object val = invokeWidgetCommand(SpreadsheetCommands.GET_CELL_TEXT,   
                                          activeSheet.intValue(),
                                          row.intValue(), 
                                          col.intValue());
         return new character(SheetTypes.getText(val));
      }
      
      return new character();
   }
   
   /**
    * Sets the text in a cell (row, column) of the active sheet. Changes the type of the cell to
    * contain text value.
    * 
    * @param   row
    *          The row reference.
    * @param   col
    *          The column reference.
    * @param   value
    *          The string to set.
    */
   @Override
   public void setTextRC(NumberType row, NumberType col, character value)
   {
      if (!isAllKnown(row, col, value))
      {
         return;
      }
      
      int64 activeSheet = getSheet();
      if (!activeSheet.isUnknown())
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_CELL_TEXT,   
                             activeSheet.intValue(),
                             row.intValue(), 
                             col.intValue(),
                             value.toStringMessage());
      }
   }

   /**
    * Gets the text in a cell (row, column) of the supplied sheet. 
    * 
    * @param   sheet
    *          The sheet reference.
    * @param   row
    *          The row reference.
    * @param   col
    *          The column reference.
    * 
    * @return
    *          The text value in the specified cell. If the cell is not of type text, unknown is 
    *          returned.
    */
   @Override
   public character getTextSRC(NumberType sheet, NumberType row, NumberType col)
   {
      if (!isAllKnown(sheet, row, col))
      {
         return new character();
      }
      
      Object val = invokeWidgetCommand(SpreadsheetCommands.GET_CELL_TEXT,   
                                            sheet.intValue(),
                                            row.intValue(), 
                                            col.intValue());
      return new character(SheetTypes.getText(val));
   }
   
   /**
    * Sets the text in a cell (row, column) of the supplied sheet. Changes the type of the 
    * cell to contain text value.
    * 
    * @param   sheet
    *          The sheet reference.
    * @param   row
    *          The row reference.
    * @param   col
    *          The column reference.
    * @param   value
    *          The string to set.
    */
   @Override
   public void setTextSRC(NumberType sheet, NumberType row, NumberType col, character value)
   {
      if (!isAllKnown(sheet, row, col, value))
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_CELL_TEXT,   
                          sheet.intValue(),
                          row.intValue(), 
                          col.intValue(),
                          value.toStringMessage());
   }
   
   /**
    * Gets the formula in a cell (row, column) of the active sheet. 
    * 
    * @param   row
    *          The row reference.
    * @param   col
    *          The column reference.
    * 
    * @return
    *          The formula in the specified cell. If the cell is not of type formula, unknown is 
    *          returned.
    */
   @Override
   public character getFormulaRC(NumberType row, NumberType col)
   {
      if (!isAllKnown(row, col))
      {
         return new character();
      }
      
      // The active sheet is looked up only when row and column are known.
      int64 activeSheet = getSheet();
      if (!activeSheet.isUnknown())
      {
         Object val = invokeWidgetCommand(SpreadsheetCommands.GET_CELL_FORMULA,   
                                          activeSheet.intValue(),
                                          row.intValue(), 
                                          col.intValue());
         return new character(SheetTypes.getFormula(val));
      }
      
      return new character();
   }
   
   /**
    * Sets the formula in a cell (row, column) of the active sheet. Changes the type of the cell to
    * contain formula value.
    * 
    * @param   row
    *          The row reference.
    * @param   col
    *          The column reference.
    * @param   value
    *          The formula string to set.
    */
   @Override
   public void setFormulaRC(NumberType row, NumberType col, character value)
   {
      if (!isAllKnown(row, col, value))
      {
         return;
      }
      
      int64 activeSheet = getSheet();
      if (!activeSheet.isUnknown())
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_CELL_FORMULA,   
                             activeSheet.intValue(),
                             row.intValue(), 
                             col.intValue(),
                             value.toStringMessage());
      }
   }
   
   /**
    * Gets the type of the active cell.
    * 
    * @return
    *         The type of the active cell.
    */
   @Override
   public integer getType()
   {
      // The cell type is requested only when sheet, row and column of the active cell are all
      // known.
      int64 sheet = getSheet();
      int64 row = getActiveRow();
      int64 column = getActiveColumn();
      
      if (isAllKnown(sheet, row, column))
      {
         Integer type = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_CELL_TYPE,   
                                                      sheet.intValue(),
                                                      row.intValue(), 
                                                      column.intValue());
         return new integer(type);
      }
      
      return new integer();
   }
   
   /**
    * Sets the type of the active cell.
    * 
    * @param   value
    *           The type to set.
    */
   @Override
   public void setType(NumberType value)
   {
      if (isAllKnown(value))
      {
         setTypeSRC(getSheet(), getActiveRow(), getActiveColumn(), value);
      }
   }
   
   /**
    * Gets the type of the cell in the given location.
    * 
    * @param row
    *          The row number.
    * @param col
    *          The column number.
    * 
    * @return
    *          The type of the cell in the given location.
    */
   @Override
   public integer getTypeRC(NumberType row, NumberType col)
   {
      if (!isAllKnown(row, col))
      {
         return new integer();
      }
      
      // The active sheet is looked up only when row and column are known.
      int64 activeSheet = getSheet();
      if (!activeSheet.isUnknown())
      {
         Integer type = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_CELL_TYPE,  
                                                           activeSheet.intValue(),
                                                           row.intValue(), 
                                                           col.intValue());
         return new integer(type);
      }
      
      return new integer();
   }
   
   /**
    * Sets the type of the cell in the given location.
    * 
    * @param row
    *          The row number.
    * @param col
    *          The column number.
    * @param type
    *          The type of the cell in the given location.
    */
   @Override
   public void setTypeRC(NumberType row, NumberType col, NumberType type)
   {
      if (!isAllKnown(row, col, type))
      {
         return;
      }
      
      int64 activeSheet = getSheet();
      if (!activeSheet.isUnknown())
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_CELL_TYPE,  
                             activeSheet.intValue(),
                             row.intValue(), 
                             col.intValue(),
                             type.intValue());
      }
   }
   
   /**
    * Gets the type of the cell in the given location.
    * 
    * @param sheet
    *          The sheet number.
    * @param row
    *          The row number.
    * @param col
    *          The column number.
    * 
    * @return
    *          The type of the cell in the given location.
    */
   @Override
   public integer getTypeSRC(NumberType sheet, NumberType row, NumberType col)
   {
      if (!isAllKnown(sheet, row, col))
      {
         return new integer();
      }
      
      Integer type = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_CELL_TYPE,  
                                                        sheet.intValue(),
                                                        row.intValue(), 
                                                        col.intValue());
      return new integer(type);
   }
   
   /**
    * Sets the type of the cell in the given location.
    * 
    * @param sheet
    *          The sheet number.
    * @param row
    *          The row number.
    * @param col
    *          The column number.
    * @param type
    *          The type of the cell in the given location.
    */
   @Override
   public void setTypeSRC(NumberType sheet, NumberType row, NumberType col, NumberType type)
   {
      if (!isAllKnown(sheet, row, col, type))
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_CELL_TYPE,  
                          sheet.intValue(),
                          row.intValue(), 
                          col.intValue(),
                          type.intValue());
   }

   /**
    * Dynamically sets the font properties of a cell, range or a selection.
    * 
    * @param   font
    *          The font family name. 
    * @param   size
    *          The size of the font. 
    * @param   bold
    *          TRUE to set bold characters. 
    * @param   italic
    *          TRUE to set italic characters. 
    * @param   underline
    *          TRUE to set underline characters. 
    * @param   strikeout
    *          TRUE to set strike-out characters. 
    * @param   color
    *          The color of the font. 
    * @param   outline
    *          TRUE to set outline characters. 
    * @param   shadow
    *          TRUE to set shadow characters. 
    */
   @Override
   public void setFont(character font,
                       NumberType size,
                       logical bold,
                       logical italic,
                       logical underline,
                       logical strikeout,
                       NumberType color,
                       logical outline,
                       logical shadow)
   {
      if (!isAllKnown(font, size, bold, italic, underline, strikeout, color))
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_FONT,
                          font.toStringMessage(),
                          size.intValue(),
                          bold.booleanValue(),
                          italic.booleanValue(),
                          underline.booleanValue(),
                          strikeout.booleanValue(),
                          color.intValue());
   }

   /**
    * Dynamically sets the default font and font size of the spreadsheet.
    * 
    * @param   font
    *          The font family name. 
    * @param   size
    *          The size of the font. 
    */
   @Override
   public void setDefaultFont(character font, NumberType size)
   {
      if (!isAllKnown(font, size))
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_DEFAULT_FONT,
                          font.toStringMessage(),
                          size.intValue());
   }
   
   /**
    * Dynamically set the bold character face of the font for a selected cell, range or column.
    * 
    * @param   value
    *          Bold font flag.
    */
   @Override
   public void setFontBold(logical value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_FONT_BOLD, value.booleanValue());
   }

   /**
    * Dynamically sets the size of the font for a selected cell, range or column.
    * 
    * @param   value
    *          The font size.
    */
   @Override
   public void setFontSize(NumberType value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_FONT_SIZE, value.intValue());
   }

   /**
    * Returns the border properties for the top left cell.
    *
    * @param    left
    *           The style of the left border of the cell (from the top left cell of the selection).
    * @param    right
    *           The style of the right border of the cell (from the top left cell of the selection).
    * @param    top
    *           The style of the top border of the cell (from the top left cell of the selection).
    * @param    bottom
    *           The style of the bottom border of the cell (from the top left cell of the selection).
    * @param    shade
    *           The top border line shade (from the top left cell of the selection).
    * @param    colorLeft
    *           The color of the left border of the cell (from the top left cell of the selection).
    * @param    colorRight
    *           The color of the right border of the cell (from the top left cell of the selection).
    * @param    colorTop
    *           The color of the top border of the cell (from the top left cell of the selection).
    * @param    colorBottom
    *           The color of the bottom border of the cell (from the top left cell of the selection).
    */
   @Override
   public void getBorder(NumberType left, 
                              NumberType right, 
                              NumberType top, 
                              NumberType bottom, 
                              NumberType shade, 
                              NumberType colorLeft, 
                              NumberType colorRight, 
                              NumberType colorTop, 
                              NumberType colorBottom)
   {
      // All eight style and color outputs must be non-null.
      if (left == null || right == null || top == null || bottom == null || 
            colorLeft == null || colorRight == null || colorTop == null || colorBottom == null)
      {
         return;
      }
      
      int[] res = (int[]) invokeWidgetCommand(SpreadsheetCommands.GET_BORDER);
      if (res != null)
      {
         // The result holds left, right, top and bottom styles, followed by the four colors in the
         // same order.
         left.assign(res[0]);
         right.assign(res[1]);
         top.assign(res[2]);
         bottom.assign(res[3]);
         colorLeft.assign(res[4]);
         colorRight.assign(res[5]);
         colorTop.assign(res[6]);
         colorBottom.assign(res[7]);
      }
   }

   /**
    * Sets the border properties of the selected cells.
    * 
    * @param   outline
    *          The outline border.
    * @param   left
    *          The left border.
    * @param   right
    *          The right border.
    * @param   top
    *          The top border.
    * @param   bottom
    *          The bottom border.
    * @param   shade
    *          The borders shade.
    * @param   colorOutline
    *          The outline border color.
    * @param   colorLeft
    *          The left border color.
    * @param   colorRight
    *          The right border color.
    * @param   colorTop
    *          The top border color.
    * @param   colorBottom
    *          The bottom border color.
    */
   @Override
   public void setBorder(NumberType outline,
                         NumberType left, 
                         NumberType right, 
                         NumberType top, 
                         NumberType bottom, 
                         NumberType shade, 
                         NumberType colorOutline, 
                         NumberType colorLeft, 
                         NumberType colorRight, 
                         NumberType colorTop, 
                         NumberType colorBottom)
   {
      if (!isAllKnown(outline, left, right, top, bottom, colorOutline, colorLeft, 
            colorRight, colorTop, colorBottom))
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_BORDER,
                          outline.intValue(),
                          left.intValue(),
                          right.intValue(),
                          top.intValue(),
                          bottom.intValue(),
                          colorOutline.intValue(),
                          colorLeft.intValue(),
                          colorRight.intValue(),
                          colorTop.intValue(),
                          colorBottom.intValue());
   }

   /**
    * Gets the pattern of the selected cells.
    * 
    * @param   pattern
    *          The pattern in the top-left cell of the selection.
    * @param   fgColor
    *          The foreground color in the top-left cell of the selection.
    * @param   bgColor
    *          The background color in the top-left cell of the selection.
    */
   @Override
   public void getPattern(NumberType pattern, NumberType fgColor, NumberType bgColor)
   {
      // All three are outputs and must be non-null.
      if (pattern == null || fgColor == null || bgColor == null)
      {
         return;
      }
      
      int[] res = (int[]) invokeWidgetCommand(SpreadsheetCommands.GET_PATTERN);
      if (res != null)
      {
         // The result holds pattern, foreground color and background color, in that order.
         pattern.assign(res[0]);
         fgColor.assign(res[1]);
         bgColor.assign(res[2]);
      }
   }
   
   /**
    * Gets the left print margin, in inches.
    * 
    * @return  The left print margin, in inches.
    */
   @Override
   public decimal getPrintLeftMargin()
   {
      Integer res = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_PRINT_MARGIN_LEFT);
      // The controller reports margins as Integer, and the value is widened to decimal.
      return new decimal(res);
   }

   /**
    * Sets the left print margin, in inches.
    * 
    * @param   value
    *          The left print margin to set.
    */
   @Override
   public void setPrintLeftMargin(NumberType value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      // Sent as a double, in inches.
      invokeWidgetCommand(SpreadsheetCommands.SET_PRINT_MARGIN_LEFT, value.doubleValue());
   }
   
   /**
    * Gets the right margin, in inches.
    * 
    * @return  The right margin, in inches.
    */
   @Override
   public decimal getPrintRightMargin()
   {
      Integer res = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_PRINT_MARGIN_RIGHT);
      return new decimal(res);
   }

   /**
    * Sets the right margin, in inches.
    * 
    * @param   value
    *          The right margin.
    */
   @Override
   public void setPrintRightMargin(NumberType value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_PRINT_MARGIN_RIGHT, value.doubleValue());
   }

   /**
    * Gets the top print margin, in inches.
    * 
    * @return  The top print margin, in inches.
    */
   @Override
   public decimal getPrintTopMargin()
   {
      Integer res = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_PRINT_MARGIN_TOP);
      return new decimal(res);
   }

   /**
    * Sets the top print margin, in inches.
    * 
    * @param   value
    *          The top print margin.
    */
   @Override
   public void setPrintTopMargin(NumberType value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_PRINT_MARGIN_TOP, value.doubleValue());
   }

   /**
    * Gets the bottom print margin, in inches.
    * 
    * @return  The bottom print margin, in inches.
    */
   @Override
   public decimal getPrintBottomMargin()
   {
      Integer res = (Integer) invokeWidgetCommand(SpreadsheetCommands.GET_PRINT_MARGIN_BOTTOM);
      return new decimal(res);
   }

   /**
    * Sets the bottom print margin, in inches.
    * 
    * @param   value
    *          The bottom print margin.
    */
   @Override
   public void setPrintBottomMargin(NumberType value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_PRINT_MARGIN_BOTTOM, value.doubleValue());
   }

   /**
    * Sets the text alignment of the selected cells.
    * 
    * @param   hAlign
    *          Specifies the required alignment in the horizontal axis.
    * @param   wordWrap
    *          Specifies if word wrapping is used.
    * @param   vAlign
    *          Specifies the required alignment in the vertical axis.
    * @param   orientation
    *          Reserved, for compatibility only. The orientation of the italic text of the cells.
    */
   @Override
   public void setAlignment(NumberType hAlign, 
                               logical wordWrap, 
                               NumberType vAlign, 
                               NumberType orientation)
   {
      if (isAllKnown(hAlign, wordWrap, vAlign))
      {
         invokeWidgetCommand(SpreadsheetCommands.SET_ALIGN,
                             hAlign.intValue(),
                             wordWrap.booleanValue(),
                             vAlign.intValue());
      }
   }

   /**
    * Sets the text printed at the middle of the top of each sheet. This is done when the sheet is
    * printed.
    * 
    * @param   value
    *          The print header to set.
    */
   @Override
   public void setPrintHeader(character value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_PRINT_HEADER, value.toStringMessage());
   }

   /**
    * Sets the text printed at the middle of the bottom of each sheet.
    * This is done when the sheet is printed.
    * 
    * @param   value
    *          The print footer to set.
    */
   @Override
   public void setPrintFooter(character value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_PRINT_FOOTER, value.toStringMessage());
   }

   /**
    * Gets an address specifying the active sheet print range. If no sheet print range has been
    * set, the address points to all the spreadsheet contents.
    * 
    * @return  The print area.
    */
   @Override
   public character getPrintArea()
   {
      String res = (String) invokeWidgetCommand(SpreadsheetCommands.GET_PRINT_AREA);
      return new character(res);
   }

   /**
    * Sets an address specifying the active sheet print range in A1 reference style. 
    * The address should be in the form of 'spreadsheet_name:Sheet[[sheet name:cell1:cell2]].'
    * 
    * @param   formula
    *          The print area.
    */
   @Override
   public void setPrintArea(character formula)
   {
      if (formula == null || formula.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_PRINT_AREA, formula.toStringMessage());
   }

   /**
    * Gets the printing orientation.
    * 
    * @return
    *         The printing orientation.
    */
   @Override
   public logical getPrintLandscape()
   {
      Boolean res = (Boolean) invokeWidgetCommand(SpreadsheetCommands.GET_PRINT_LANDSCAPE);
      return new logical(res);
   }

   /**
    * Sets the printing orientation.
    * 
    * @param   value
    *          The printing orientation to set.
    */
   @Override
   public void setPrintLandscape(logical value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_PRINT_LANDSCAPE, value.booleanValue());
   }

   /**
    * Gets the allow tabs flag.
    * <ul>
    *    <li><code>TRUE</code> - Allows adding tabs.
    *    <li><code>FALSE</code> - Disables adding tabs and hides the "+" button.
    * </ul>
    * 
    * @return  The allow tabs flag.
    */
   @Override
   public logical getAllowTabs()
   {
      return new logical(allowTabs);
   }

   /**
    * Sets the allow tabs flag.
    * 
    * @param   value
    *          Flag value.
    */
   @Override
   public void setAllowTabs(logical value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_ALLOW_TABS, value.booleanValue());
      // Cached after sending, so a failed command still changes what getAllowTabs reports.
      allowTabs = value.booleanValue();
   }

   /**
    * Sets allow tab edit flag.
    * 
    * @param   value
    *          Flag value.
    */
   @Override
   public void setAllowTabEdit(logical value)
   {
      if (value == null || value.isUnknown())
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.SET_ALLOW_TAB_EDIT, value.booleanValue());
   }

   /**
    * Writes the contents of the spreadsheet control with formatting, formulas and objects to a 
    * workbook file on disk.
    * 
    * @param   fileName
    *          The name of the file to create.
    * @param   format
    *          The file format to use to save the file. It must be known, but is not otherwise
    *          used.
    */
   @Override
   public void write(character fileName, NumberType format)
   {
      if (!isAllKnown(fileName, format))
      {
         return;
      }
      
      invokeWidgetCommand(SpreadsheetCommands.WRITE, fileName.toStringMessage());
   }

   /**
    * Starts an incremental repainting batch process
    */
   @Override
   public void startBatch()
   {
      // Opens a batch only when none is open. Inside an open batch this does nothing, since
      // START_BATCH is never forwarded; any other command would also have opened the batch
      // implicitly.
      invokeWidgetCommand(SpreadsheetCommands.START_BATCH);
   }

   /**
    * Ends an incremental repainting batch process.
    */
   @Override
   public void endBatch()
   {
      // Forwarded only while a batch is open; otherwise it is dropped without a round trip.
      invokeWidgetCommand(SpreadsheetCommands.END_BATCH);
   }
   
   /**
    * Sets the visible flag.
    *
    * @param   visible
    *          The flag to set.
    */
   @Override
   protected void _setVisible(boolean visible)
   {
      // An unchanged visibility sends nothing to the controller.
      if (this.config.visible == visible)
      {
         return;
      }
      
      // The superclass updates the config first, and only then is the controller told.
      super._setVisible(visible);
      invokeWidgetCommand(SpreadsheetCommands.SET_VISIBLE, visible);
   }

   /**
    * Invokes the supplied command on the {@code sheetController} and returns the returned result.
    * <p>
    * This method also holds the thread, if required, until the {@code sheetController} is set.
    *
    * @param   command
    *          The command to execute.
    * @param   args
    *          The command arguments.
    * @return
    *          The invoked command's result.
    */
   private Object invokeWidgetCommandImpl(final SpreadsheetCommands command, final Object... args)
   {
      // END_BATCH is only processed while batching and when the backend has initialized
      if ((!inBatch || initTimeout) && command == SpreadsheetCommands.END_BATCH)
      {
         // END_BATCH is dropped when no batch is open, because the batch it would close was never
         // started. It is also dropped after an initialization timeout, so closing a batch never
         // raises the initialization error.
         return null;
      }
      
      // Once the wait for a controller has timed out, every later command fails fast here instead
      // of waiting another 30 seconds. The exception is caught in invokeWidgetCommand, shown to
      // the user, and the command yields null.
      if (initTimeout)
      {
         LOG.warning("Cannot process command " + command.name() + 
               ". Spreadsheet backend failed to initialize.");
         throw new UserErrorException("Spreadsheet backend failed to initialize!");
      }
      
      // Commands can arrive before setSheetController has bound a controller, and such a caller
      // blocks below. The unlocked check keeps the usual, already-bound path free of locking.
      if (sheetController == null)
      {
         synchronized (lock)
         {
            // Checked again under the lock because setSheetController may have assigned the field
            // between the first check and taking the lock. Without this check the caller would
            // wait for a notify that has already happened and block for the full timeout.
            if (sheetController == null)
            {
               // wait releases the lock so setSheetController can enter and notify. The wait is
               // bounded at 30000 ms.
               try
               {
                  // wait until witness is initialized and binded to widget
                  lock.wait(30000);
                  // Still null means the 30 second limit passed, or the thread woke without a
                  // controller being bound.
                  if (sheetController == null)
                  {
                     LOG.severe("Failed to process widget command! " + 
                                "Spreadsheet backend has not initialized."); 
                     
                     // Set once and never cleared by this class, so every later command takes the
                     // fast-failure path above.
                     initTimeout = true;
                     // Only this first timed-out command logs and returns null. Every command
                     // after it raises the user error instead.
                     return null;
                  }
               }
               catch (InterruptedException exc)
               {
                  // An interrupt ends the wait early, and the interrupt flag is restored so
                  // callers further up still see it. Execution then continues into the dispatch
                  // below with whatever controller is bound at that moment.
                  LOG.warning("Failed to process widget command! Thread interrupted.");
                  Thread.currentThread().interrupt();
               }
            }
         }
      }
      
      // From here on, runtime failures while dispatching are logged and turned into a null result;
      // they never reach the caller.
      try 
      {
         // The first command after a batch has closed opens a new batch implicitly. The client is
         // first asked to repaint the widget, then START_BATCH is sent. All commands up to the
         // next END_BATCH share one repaint on the controller side instead of one repaint each.
         if (!inBatch && command != SpreadsheetCommands.END_BATCH)
         {
            // batch the commands to prevent repaint on witness side for each command
            client.repaintWidget(getId());
            // The flag is set before START_BATCH is sent. If sending fails, the flag still records
            // an open batch, so a later END_BATCH is forwarded rather than dropped.
            inBatch = true;
            sheetController.invokeCommand(SpreadsheetCommands.START_BATCH);
         }
         
         // END_BATCH clears the flag before it is forwarded, so the next command after it opens a
         // fresh batch.
         if (command == SpreadsheetCommands.END_BATCH)
         {
            inBatch = false;
         }
         
         // START_BATCH itself is never forwarded: the batch was already opened above or is still
         // open, and forwarding it would start a second batch. Every other command, END_BATCH
         // included, goes to the controller together with its arguments.
         return command != SpreadsheetCommands.START_BATCH ? 
            sheetController.invokeCommand(command, args) : null;
      }
      catch (final RuntimeException ex)
      {
         // The failure is logged with its exception and the caller receives null.
         LOG.warning("Error dispatching spreadsheet command!", ex);
      } 
      
      return null;
   }
   
   /**
    * Dispatches a spreadsheet command and records its execution time. If a user error is
    * raised, it is displayed and <code>null</code> is returned.
    * Calls {@link #invokeWidgetCommandImpl(SpreadsheetCommands, Object...)}.
    * 
    * @param   command
    *          The command to execute.
    * @param   args
    *          The command arguments.
    * @return
    *          The invoked command's result.
    */
   private Object invokeWidgetCommand(final SpreadsheetCommands command, final Object... args)
   {
      // Every public operation passes through here, so the counter times each command, including
      // those the implementation ends early.
      try
      {
         // The elapsed time in nanoseconds is recorded under the command name. For example, a
         // GET_ACTIVE_SHEET that takes 150000 ns adds 150000 under "GET_ACTIVE_SHEET".
         final long t1 = System.nanoTime();
         final Object res = invokeWidgetCommandImpl(command, args);
         // Skipped when a UserErrorException escapes, so commands rejected after an initialization
         // timeout are not timed.
         CMD_TIME_COUNTER.update(command.name(), System.nanoTime() - t1);
         return res;
      }
      catch (final UserErrorException ex)
      {
         // The initialization-timeout error raised by the implementation ends up here. It is
         // displayed, and the command yields null instead of aborting the caller.
         ErrorManager.displayError(ex.getMessage());
      }
      
      return null;
   }
   
   /**
    * Calls {@link #emitComEvent(String, BaseDataType[])} from the {@link #contextId} server
    * session thread.
    * 
    * @param   name
    *          Method name.
    * @param   args
    *          The args forwarded to {@link #emitComEvent(String, BaseDataType[])}.
    */
   private void emitEvent(final String name, final BaseDataType... args)
   {
      // Fire and forget: no initiation or completion, and the posting result is discarded.
      emitEvent(name, null, null, args);
   }
   
   /**
    * Calls {@link #emitComEvent(String, BaseDataType[])} from the {@link #contextId} server
    * session thread.
    * 
    * @param   name
    *          Method name.
    * @param   initiation
    *          Initiation logic run before the event is emitted.
    * @param   completion
    *          Completion logic run once the event finishes executing on the server.
    * @param   args
    *          The args forwarded to {@link #emitComEvent(String, BaseDataType[])}.
    * @return  Whether the event was successfully posted to the session.
    */
   private boolean emitEvent(final String name, 
                             final Runnable initiation, 
                             final Consumer<BaseDataType[]> completion, 
                             final BaseDataType... args)
   {
      // The event runs on the server session identified by the context id, not on the calling
      // thread. The boolean only says whether it was queued. Inside the task the order is fixed:
      // initiation, then the COM event, then completion with the argument array.
      return SpreadsheetWebApp.postServerEvent(contextId, () -> 
      {
         if (initiation != null)
         {
            initiation.run();
         }
         
         // emitComEvent hands back the same array it was given, so completion inspects the very
         // argument objects the event was emitted with.
         BaseDataType[] ret = emitComEvent(name, args);
         if (completion != null)
         {
            completion.accept(ret);
         }
      });
   }
   
   /**
    * Calls {@link #emitComEvent(String, BaseDataType[])} from the {@link #contextId} server
    * session thread and waits for the event processing to finish.
    * 
    * @param   name
    *          Method name.
    * @param   args
    *          The args forwarded to {@link #emitComEvent(String, BaseDataType[])}.
    */
   private void emitEventAndWait(final String name, final BaseDataType... args)
   {
      // No initiation or completion logic; only blocks until the event has been processed.
      emitEventAndWait(name, null, null, args);
   }
   
   /**
    * Calls {@link #emitComEvent(String, BaseDataType[])} from the {@link #contextId} server
    * session thread and waits for the event processing to finish.
    * 
    * @param   name
    *          Method name.
    * @param   initiation
    *          Initiation logic run before the event is emitted.
    * @param   completion
    *          Completion logic run once the event finishes executing on the server.
    * @param   args
    *          The args forwarded to {@link #emitComEvent(String, BaseDataType[])}.
    */
   private void emitEventAndWait(final String name, 
                                 final Runnable initiation, 
                                 final Consumer<BaseDataType[]> completion, 
                                 final BaseDataType... args)
   {
      // The monitor is private to this call, so concurrent waits cannot wake each other.
      Object sync = new Object();
      try
      {
         // The lock is taken before the event is posted. The completion has to acquire the same
         // lock to notify, so it cannot notify until this thread has reached wait, which releases
         // the lock. Without this order a fast completion could notify first, and the wait would
         // never end.
         synchronized (sync)
         {
            // The caller's completion runs before the notify, so its effects are in place by the
            // time this method returns.
            boolean emitted = emitEvent(name, initiation, res -> 
            {
               if (completion != null)
               {
                  completion.accept(res);
               }
               
               synchronized (sync)
               {
                  sync.notify();
               }
            }, args);
            
            // If posting fails, no completion will ever run and waiting would block forever, so
            // the method returns at once.
            if (emitted)
            {
               sync.wait();
            }
         }
      }
      catch (InterruptedException e)
      {
         // An interrupt ends the wait and is rethrown as an unchecked exception that wraps the
         // InterruptedException.
         throw new RuntimeException(e);
      }
   }

   /**
    * Implementation of sheet event handler.
    */
   class EventHandler 
   implements SheetEventHandler
   {
      /** Currently editing value. */
      private Object editingValue;
      
      /**
       * Row and column become the integer arguments of the "Click" COM event, posted without
       * waiting.
       */
      @Override
      public void onCellClick(int row, int column)
      {
         emitEvent("Click", new integer(row), new integer(column));
      }

      @Override
      public void onCellDoubleClick(int row, int column)
      {
         emitEvent("DoubleClick", new integer(row), new integer(column));
      }

      @Override
      public void onCellRightClick(int row, int column)
      {
         emitEvent("RClick", new integer(row), new integer(column));
      }
      
      @Override
      public void onStartEditing(Object editingValue, Runnable initiation)
      {
         // Remembers the value at edit start. onStopEditing compares against it to tell a
         // cancelled edit from a change, and a rejected EndEdit restores it.
         this.editingValue = editingValue;
         // The initiation runs on the session thread just before StartEdit is emitted. The
         // arguments are the value as text and, at index 1, a cancel flag that starts at 0.
         emitEvent("StartEdit",
                   () -> initiation.run(),
                   (res) -> { 
                      boolean cancel = false;
                      // Index 1 may hold a logical or a number. TRUE or any known non-zero number
                      // cancels, and unknown never does; 0 keeps editing while -1 cancels.
                      if (res[1] instanceof logical)
                      {
                         logical logCancel = (logical) res[1];
                         cancel = !logCancel.isUnknown() && logCancel.booleanValue();
                      }
                      else if (res[1] instanceof NumberType)
                      {
                         NumberType numCancel = (NumberType) res[1];
                         cancel = !numCancel.isUnknown() && numCancel.intValue() != 0;
                      }
                      
                      // only cancel cell editing if this is a cell
                      // NOTE: due to corresponding EndEdit stopping client's editor, do not stop 
                      // processing synchronously, queue as await message if necessary
                      if (cancel)
                      {
                         // A null object id is taken to mean the edit is in a cell. Edits on
                         // floating objects are not stopped.
                         Integer id = 
                            (Integer) invokeWidgetCommand(SpreadsheetCommands.OBJ_GET_ID);
                         if (id == null)
                         {
                            // STOP_EDIT is posted back as a server event instead of being called
                            // here, because this completion runs inside StartEdit processing.
                            // editingValue is cleared when that event runs, not when it is posted.
                            client.postServerEvent(new ServerEvent(getId(), null, () -> 
                            {
                               invokeWidgetCommand(SpreadsheetCommands.STOP_EDIT);
                               // this is the EventHandler here, since a lambda does not rebind it.
                               this.editingValue = null;
                            }));
                         }
                      }
                   },
                   new character(editingValue.toString()), new integer(0));
      }
      
      @Override
      public void onStopEditing(Object editingValue, Runnable completion)
      {
         // Objects.equals also treats two nulls as unchanged. An unchanged value emits CancelEdit,
         // ignores any cancel flag, and releases the completion after the event.
         if (Objects.equals(this.editingValue, editingValue))
         {
            // value unchanged, the edit was cancelled
            emitEvent("CancelEdit", null, (res) -> completion.run());
         }
         else
         {
            // A changed value emits EndEdit with the value as text and, at index 1, a cancel flag
            // that starts at 0.
            emitEvent("EndEdit", 
                      null, // nothing to run before event initiation
                      res -> { 
                         // The completion is released before the cancel flag is examined, so it
                         // runs even when the edit is rejected.
                         completion.run();
                         boolean cancel = false;
                         // Same cancel rule as StartEdit: TRUE or a known non-zero number rejects
                         // the edit.
                         if (res[1] instanceof logical)
                         {
                            logical logCancel = (logical) res[1];
                            cancel = !logCancel.isUnknown() && logCancel.booleanValue();
                         }
                         else if (res[1] instanceof NumberType)
                         {
                            NumberType numCancel = (NumberType) res[1];
                            cancel = !numCancel.isUnknown() && numCancel.intValue() != 0;
                         }
                         
                         // NOTE: SET_CELL_VALUE and START_EDIT are awaited on the receiver side
                         // of the ServerEvent(if cell editor is present on the client side)
                         if (cancel)
                         {
                            // cell editor was stopped, revert the new value before restarting
                            // editing
                            client.postServerEvent(new ServerEvent(getId(), null, () -> 
                            {
                               // Restores the value captured at edit start, read when the posted
                               // event runs, and then restarts editing on the same cell. Both
                               // commands run on the receiving side of the server event.
                               invokeWidgetCommand(SpreadsheetCommands.SET_CELL_VALUE, this.editingValue);
                               // keep editing on the same cell
                               invokeWidgetCommand(SpreadsheetCommands.START_EDIT);
                            }));
                         }
                         else
                         {
                            // mark the spreadsheet as modified once a cell edit completes
                            SpreadsheetConfig c = config();
                            // Only the first completed edit after the flag was cleared marks the
                            // config dirty, registers it with the config manager and emits
                            // "Modified". Later edits stay silent until setModified(FALSE).
                            if (!c.dirty)
                            {
                               c.dirty = true;
                               cm.addDirtyConfig(c, "dirty");
                               emitEvent("Modified");
                            }
                         }
                      },
                      new character(editingValue.toString()), new integer(0));
         }
      }

      /**
       * Focus changes raise no COM event.
       */
      @Override
      public void onCellFocus(String sheetName, int sheetIdx, String cellRef, int cellColumn, int cellRow)
      {
         // no event is emitted
      }
      

      @Override
      public void onCellSelection()
      {
         // Emitted without arguments; the handler reads the selection itself if it needs it.
         emitEvent("SelChange");
      }

      @Override
      public void onObjClick(String name, int objId)
      {
         // Object name and id are passed as the event arguments.
         emitEvent("ObjClick", new character(name), new int64(objId));
      }

      @Override
      public void onObjValueChanged(String objName, int objId)
      {
         emitEvent("ObjValueChanged", new character(objName), new integer(objId));
      }

      @Override
      public void onKeyDown(int keyCode, int keyState, Runnable completion)
      {
         // The completion is released after the KeyDown handlers have run, and may be null.
         emitEvent("KeyDown", 
                   null,
                   (res) -> 
                   {
                      if (completion != null)
                      {
                         completion.run();
                      }
                   },
                   new integer(keyCode), 
                   new integer(keyState));
      }

      @Override
      public void onKeyUp(int keyCode, int keyState, Runnable completion)
      {
         // tab key
         if (keyCode == 9)
         {
            // Tab is also turned into a focus-traversal key event for the client, run on the
            // context's dispatcher rather than this thread. KeyUp is still emitted afterwards.
            SpreadsheetWebApp.getContext(contextId).dispatcher.execute(() ->
            {
               // bit 1 is shift pressed
               boolean shift = (keyState & 1) == 1;
               // Shift+Tab maps to back-tab and plain Tab to tab. A keyState of 1 or 3 gives
               // KA_BACK_TAB, and 0 or 2 gives KA_TAB.
               int key = shift ? Keyboard.KA_BACK_TAB : Keyboard.KA_TAB;
               client.postKeyEvent(getId(), 3, key);   
            });
         }
         
         emitEvent("KeyUp", 
                   null,
                   (res) -> 
                   {
                      if (completion != null)
                      {
                         completion.run();
                      }
                   },
                   new integer(keyCode), 
                   new integer(keyState));
      }

      @Override
      public void onKeyPress(int keyAscii, Runnable completion)
      {
         // Only the key character is passed. The completion is released after the handlers have
         // run, and may be null.
         emitEvent("KeyPress", 
                   null,
                   (res) -> 
                   {
                      if (completion != null)
                      {
                         completion.run();
                      }
                   },
                   new integer(keyAscii));
      }
   }
}
