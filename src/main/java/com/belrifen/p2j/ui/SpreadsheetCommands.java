package com.belrifen.p2j.ui;

/**
 * The commands a {@link SpreadsheetWidget} sends to its {@link SheetController}. The arguments a
 * command takes, in order, and the form of its answer are named with each constant; a command
 * with no answer named answers {@code null}, and a GET command answers the value its SET command
 * set (Boolean, Integer, Double or String).
 */
public enum SpreadsheetCommands
{
   /** Clears the whole workbook, leaving one empty sheet. */
   CLEAR_BOOK,

   /** Clears the range editable in edit mode. */
   CLEAR_INPUT_DATA_RANGE,

   /** Clears a range: sheet, row, column, last row, last column, clear type. */
   CLEAR_RANGE,

   /** Copies a range: target row, column, last row, last column, then the same of the source. */
   COPY_RANGE,

   /** Deletes a defined name: the name. */
   DELETE_DEFINED_NAME,

   /** Deletes a range: row, column, last row, last column, shift type. */
   DELETE_RANGE,

   /** Deletes sheets: the 0-based index of the first one and their count. */
   DELETE_SHEETS,

   /** Destroys the sheet of a deleted widget. */
   DESTROY,

   /** Clears the selected cells: the clear type. */
   EDIT_CLEAR,

   /** Copies the selected cells to the clipboard. */
   EDIT_COPY,

   /** Copies the top row of the selection down through the selection. */
   EDIT_COPY_DOWN,

   /** Pastes the clipboard at the selection. */
   EDIT_PASTE,

   /** Ends a repaint batch. */
   END_BATCH,

   /** Shows the find/replace dialog. */
   FIND_DIALOG,

   /** Shows the format borders dialog. */
   FORMAT_BORDER_DLG,

   /** Formats the selected numbers with 2 decimal places. */
   FORMAT_FIXED_2,

   /** Shows the format patterns dialog. */
   FORMAT_PATTERN_DLG,

   /** Reads the active cell as an int array: row, column. */
   GET_ACTIVE_CELL,

   /** Reads the active column. */
   GET_ACTIVE_COLUMN,

   /** Reads the active row. */
   GET_ACTIVE_ROW,

   /** Reads the active sheet. */
   GET_ACTIVE_SHEET,

   /** Reads the allow delete. */
   GET_ALLOW_DELETE,

   /** Reads the allow in cell editing. */
   GET_ALLOW_IN_CELL_EDITING,

   /** Reads the allow selections. */
   GET_ALLOW_SELECTIONS,

   /** Reads the auto recalc. */
   GET_AUTO_RECALC,

   /**
    * Reads the border of the selection's top left cell as an int array: four styles (left, right,
    * top, bottom), then their four colors.
    */
   GET_BORDER,

   /** Reads the can edit paste. */
   GET_CAN_EDIT_PASTE,

   /** Reads the protection of the selection as a boolean array: locked, hidden. */
   GET_CELLS_PROTECTED,

   /** Reads the logical value of a cell: sheet, row, column. */
   GET_CELL_BOOL,

   /** Reads the edit text of a cell: sheet, row, column. */
   GET_CELL_EDIT_TEXT,

   /** Reads the formula of a cell: sheet, row, column. */
   GET_CELL_FORMULA,

   /** Reads the number of a cell: sheet, row, column. */
   GET_CELL_NUMBER,

   /** Reads the text of a cell: sheet, row, column. */
   GET_CELL_TEXT,

   /** Reads the type of a cell: sheet, row, column. */
   GET_CELL_TYPE,

   /** Reads the clip. */
   GET_CLIP,

   /** Reads the number of frozen columns of a sheet: the sheet. */
   GET_COLUMNS_FROZEN,

   /** Reads whether a column is hidden: the column. */
   GET_COLUMN_HIDDEN,

   /** Reads the heading text of a column: the column. */
   GET_COLUMN_TEXT,

   /** Reads the width of a column: the column. */
   GET_COLUMN_WIDTH,

   /** Reads the range a defined name refers to: the name. */
   GET_DEFINED_NAME,

   /** Reads the formatted text of a cell: sheet, row, column. */
   GET_FORMATTED_CELL_TEXT,

   /** Reads the last populated column. */
   GET_LAST_COLUMN,

   /** Reads the last populated row. */
   GET_LAST_ROW,

   /** Reads the left column. */
   GET_LEFT_COLUMN,

   /** Reads the max column. */
   GET_MAX_COLUMN,

   /** Reads the max row. */
   GET_MAX_ROW,

   /** Reads the num format. */
   GET_NUM_FORMAT,

   /** Reads the num sheets. */
   GET_NUM_SHEETS,

   /**
    * Reads the pattern of the selection's top left cell as an int array: pattern, foreground
    * color, background color.
    */
   GET_PATTERN,

   /** Reads the print area. */
   GET_PRINT_AREA,

   /** Reads the print landscape. */
   GET_PRINT_LANDSCAPE,

   /** Reads the bottom print margin in inches, as an Integer. */
   GET_PRINT_MARGIN_BOTTOM,

   /** Reads the left print margin in inches, as an Integer. */
   GET_PRINT_MARGIN_LEFT,

   /** Reads the right print margin in inches, as an Integer. */
   GET_PRINT_MARGIN_RIGHT,

   /** Reads the top print margin in inches, as an Integer. */
   GET_PRINT_MARGIN_TOP,

   /** Reads the number of frozen rows of a sheet: the sheet. */
   GET_ROWS_FROZEN,

   /** Reads whether a row is hidden: the row. */
   GET_ROW_HIDDEN,

   /** Reads the heading text of a row: the row. */
   GET_ROW_TEXT,

   /** Reads the selection as an int array: first row, first column, last row, last column. */
   GET_SELECTION,

   /** Reads the name of a sheet: the sheet. */
   GET_SHEET_NAME,

   /** Reads whether a sheet is protected: the sheet. */
   GET_SHEET_PROTECTED,

   /** Reads the show col heading. */
   GET_SHOW_COL_HEADING,

   /** Reads the show formula bar. */
   GET_SHOW_FORMULA_BAR,

   /** Reads the show row heading. */
   GET_SHOW_ROW_HEADING,

   /** Reads the show zero values. */
   GET_SHOW_ZERO_VALUES,

   /** Reads the top row. */
   GET_TOP_ROW,

   /** Inserts a range: row, column, last row, last column, shift type. */
   INSERT_RANGE,

   /**
    * Reads the cell of a floating object as an int array: row, column; argument: the object id.
    */
   OBJ_GET_CELL,

   /** Reads the id of the selected floating object (null when a cell is selected). */
   OBJ_GET_ID,

   /** Reads the items of a floating object: the object id. */
   OBJ_GET_ITEMS,

   /** Reads the name of a floating object: the object id. */
   OBJ_GET_NAME,

   /**
    * Reads the position of a floating object as an int array: x1, y1, x2, y2; argument: the object
    * id.
    */
   OBJ_GET_POSITION,

   /** Reads the text of a floating object: the object id. */
   OBJ_GET_TEXT,

   /** Reads the value of a floating object: the object id. */
   OBJ_GET_VALUE,

   /** Reads whether a floating object is visible: the object id. */
   OBJ_GET_VISIBLE,

   /** Finds the id of a floating object: its name. */
   OBJ_NAME_TO_ID,

   /** Creates a floating object and answers its id: type, x1, y1, x2, y2. */
   OBJ_NEW,

   /** Sets the items of a floating object: the object id and the items. */
   OBJ_SET_ITEMS,

   /** Sets the name of a floating object: the object id and the name. */
   OBJ_SET_NAME,

   /** Sets the position of a floating object: the object id, x1, y1, x2, y2. */
   OBJ_SET_POSITION,

   /** Sets the text of a floating object: the object id and the text. */
   OBJ_SET_TEXT,

   /** Sets the value of a floating object: the object id and the value. */
   OBJ_SET_VALUE,

   /** Shows or hides a floating object: the object id and the flag. */
   OBJ_SET_VISIBLE,

   /** Prints the workbook: whether to show the print dialog. */
   PRINT,

   /** Reads the workbook from a file: the file name. */
   READ,

   /** Recalculates the formulas of a sheet: the sheet. */
   RECALC_SHEET,

   /** Gives the sheet the focus. */
   REQUEST_FOCUS,

   /** Scrolls a cell into view: row, column. */
   SCROLL_CELL_TO_VIEW,

   /** Sets the active cell: row, column. */
   SET_ACTIVE_CELL,

   /** Sets the active column: the value. */
   SET_ACTIVE_COLUMN,

   /** Sets the active row: the value. */
   SET_ACTIVE_ROW,

   /** Sets the active sheet: the value. */
   SET_ACTIVE_SHEET,

   /** Aligns the selected cells: horizontal alignment, word wrap, vertical alignment. */
   SET_ALIGN,

   /** Sets the allow delete: the value. */
   SET_ALLOW_DELETE,

   /** Sets the allow in cell editing: the value. */
   SET_ALLOW_IN_CELL_EDITING,

   /** Sets the allow selections: the value. */
   SET_ALLOW_SELECTIONS,

   /** Sets the allow tabs: the value. */
   SET_ALLOW_TABS,

   /** Sets the allow tab edit: the value. */
   SET_ALLOW_TAB_EDIT,

   /** Sets the auto recalc: the value. */
   SET_AUTO_RECALC,

   /** Sets the back color: the value. */
   SET_BACK_COLOR,

   /**
    * Sets the borders of the selection: outline, left, right, top, bottom, then their five colors.
    */
   SET_BORDER,

   /** Protects the selected cells: locked, hidden. */
   SET_CELLS_PROTECTED,

   /** Sets a logical value in a cell: sheet, row, column, value. */
   SET_CELL_BOOL,

   /** Sets the edit text of a cell: sheet, row, column, text. */
   SET_CELL_EDIT_TEXT,

   /** Sets a formula in a cell: sheet, row, column, formula. */
   SET_CELL_FORMULA,

   /** Sets a number in a cell: sheet, row, column, value (a double). */
   SET_CELL_NUMBER,

   /** Sets a text in a cell: sheet, row, column, text. */
   SET_CELL_TEXT,

   /** Sets the type of a cell: sheet, row, column, type. */
   SET_CELL_TYPE,

   /** Sets the value of the cell being edited: the value. */
   SET_CELL_VALUE,

   /** Sets the clip: the value. */
   SET_CLIP,

   /** Sets the number of frozen columns of a sheet: the sheet and the count. */
   SET_COLUMNS_FROZEN,

   /** Sets the width of a range of columns: first, last, width, whether it is the default too. */
   SET_COLUMNS_WIDTH,

   /** Fits the columns of a range to their contents: row, column, last row, last column. */
   SET_COLUMNS_WIDTH_AUTO,

   /**
    * Sets the width of a range of columns in twips: first, last, width, whether it is the default
    * too.
    */
   SET_COLUMNS_WIDTH_TWIPS,

   /** Hides or shows a column: the column and the flag. */
   SET_COLUMN_HIDDEN,

   /** Sets the heading text of a column: the column and the text. */
   SET_COLUMN_TEXT,

   /** Sets the width of a column: the column and the width. */
   SET_COLUMN_WIDTH,

   /** Sets the default font: name, size. */
   SET_DEFAULT_FONT,

   /** Defines a name: the name and the range it refers to. */
   SET_DEFINED_NAME,

   /** Sets the enter moves down: the value. */
   SET_ENTER_MOVES_DOWN,

   /** Sets the font of the selection: name, size, bold, italic, underline, strikeout, color. */
   SET_FONT,

   /** Sets the font bold: the value. */
   SET_FONT_BOLD,

   /** Sets the font size: the value. */
   SET_FONT_SIZE,

   /** Sets the range editable in edit mode, 0-based: row, column, last row, last column. */
   SET_INPUT_DATA_RANGE,

   /** Sets the leftmost visible column (read with GET_LEFT_COLUMN). */
   SET_LEFT_COL,

   /** Sets the max column: the value. */
   SET_MAX_COLUMN,

   /** Sets the max row: the value. */
   SET_MAX_ROW,

   /** Sets the num format: the value. */
   SET_NUM_FORMAT,

   /** Sets the num sheets: the value. */
   SET_NUM_SHEETS,

   /** Sets the pattern of the selection: pattern, foreground color. */
   SET_PATTERN,

   /** Sets the print area: the value. */
   SET_PRINT_AREA,

   /** Sets the print footer: the value. */
   SET_PRINT_FOOTER,

   /** Sets the print header: the value. */
   SET_PRINT_HEADER,

   /** Sets the print landscape: the value. */
   SET_PRINT_LANDSCAPE,

   /** Sets the bottom print margin: inches, as a double. */
   SET_PRINT_MARGIN_BOTTOM,

   /** Sets the left print margin: inches, as a double. */
   SET_PRINT_MARGIN_LEFT,

   /** Sets the right print margin: inches, as a double. */
   SET_PRINT_MARGIN_RIGHT,

   /** Sets the top print margin: inches, as a double. */
   SET_PRINT_MARGIN_TOP,

   /** Sets the number of frozen rows of a sheet: the sheet and the count. */
   SET_ROWS_FROZEN,

   /**
    * Sets the height of a range of rows in twips: first, last, height, whether it is the default
    * too.
    */
   SET_ROWS_HEIGHT_TWIPS,

   /** Hides or shows a row: the row and the flag. */
   SET_ROW_HIDDEN,

   /** Sets the heading text of a row: the row and the text. */
   SET_ROW_TEXT,

   /** Selects a range: row, column, last row, last column. */
   SET_SELECTION,

   /** Sets the name of a sheet: the sheet and the name. */
   SET_SHEET_NAME,

   /** Protects a sheet: the sheet and the flag. */
   SET_SHEET_PROTECTED,

   /** Sets the show col heading: the value. */
   SET_SHOW_COL_HEADING,

   /** Sets the show formula bar: the value. */
   SET_SHOW_FORMULA_BAR,

   /** Sets the show grid lines: the value. */
   SET_SHOW_GRID_LINES,

   /** Sets the show row heading: the value. */
   SET_SHOW_ROW_HEADING,

   /** Sets the show tabs: the value. */
   SET_SHOW_TABS,

   /** Sets the show tool bar: the value. */
   SET_SHOW_TOOL_BAR,

   /** Sets the show zero values: the value. */
   SET_SHOW_ZERO_VALUES,

   /** Sets the top row: the value. */
   SET_TOP_ROW,

   /** Sets the visible: the value. */
   SET_VISIBLE,

   /** Sorts a range: row, column, last row, last column, by rows, three keys. */
   SORT3,

   /** Starts a repaint batch. */
   START_BATCH,

   /** Opens the editor on the active cell. */
   START_EDIT,

   /** Closes the editor. */
   STOP_EDIT,

   /** Writes the workbook to a file: the file name. */
   WRITE;
}
