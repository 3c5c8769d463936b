package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.NumberType;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.decimal;
import com.belrifen.p2j.util.int64;
import com.belrifen.p2j.util.integer;
import com.belrifen.p2j.util.logical;

/**
 * The legacy attributes and methods of a spreadsheet control, as a converted 4GL program calls
 * them. {@link SpreadsheetWidget} implements them by forwarding each call to the sheet controller.
 */
public interface Spreadsheet
{
   /**
    * Gets the allow delete flag.
    *
    * @return
    *         The allow delete flag.
    */
   logical isAllowDelete();

   /**
    * Sets the allow delete flag.
    *
    * @param     value
    *            Value to set.
    */
   void setAllowDelete(logical value);

   /**
    * Gets the allow edit headers flag.
    *
    * @return
    *         The allow edit headers flag.
    */
   logical isAllowEditHeaders();

   /**
    * Sets the allow edit headers flag.
    *
    * @param     value
    *            Value to set.
    */
   void setAllowEditHeaders(logical value);

   /**
    * Gets the allow in cell editing flag.
    *
    * @return
    *         The allow in cell editing flag.
    */
   logical isAllowInCellEditing();

   /**
    * Sets the allow in cell editing flag.
    *
    * @param   value
    *          Flag to set.
    */
   void setAllowInCellEditing(logical value);

   /**
    * Gets the allow move range flag.
    *
    * @return
    *         The allow move range flag.
    */
   logical isAllowMoveRange();

   /**
    * Sets the allow move range flag.
    *
    * @param   value
    *          Flag to set.
    */
   void setAllowMoveRange(logical value);

   /**
    * Gets the allow resize flag.
    *
    * @return
    *         The allow resize flag.
    */
   logical isAllowResize();

   /**
    * Sets the allow resize flag.
    *
    * @param   value
    *          Flag to set.
    */
   void setAllowResize(logical value);

   /**
    * Gets the allow selections flag.
    *
    * @return  The flag.
    */
   logical isAllowSelections();

   /**
    * Sets the allow selections flag.
    *
    * @param   value
    *          Flag value.
    */
   void setAllowSelections(logical value);

   /**
    * Gets the auto recalc flag.
    *
    * @return
    *         The auto recalc flag.
    */
   logical isAutoRecalc();

   /**
    * Sets the auto recalc flag.
    *
    * @param   value
    *          Flag to set.
    */
   void setAutoRecalc(logical value);

   /**
    * Sets the spreadsheet's back color.
    *
    * @param     value
    *            The color to set.
    */
   void setBackColor(NumberType value);

   /**
    * Sets the item's extra color.
    *
    * @param   value
    *          Color to set.
    */
   void setExtraColor(NumberType value);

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
   void startEdit(logical clear, logical inCellEditFocus, logical arrowsExitEditMode);

   /**
    * Cancels a pending edit. For example, the text editor for a cell is active and the Escape key
    * is pressed. This method may be used to cancel the edit operation and discard any changes.
    */
   void cancelEdit();

   /**
    * Gets if copying or cutting data will copy/cut formulas.
    *
    * @return
    *         Whether formulas are copied or cut as well.
    */
   logical isCanEditPaste();

   /**
    * Clears the entire spreadsheet, deleting all contents, formatting, objects and sheets, leaving
    * just one empty sheet.
    */
   void clearBook();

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
   void clearRange(NumberType row,
                   NumberType column,
                   NumberType lastRow,
                   NumberType lastColumn,
                   NumberType clearType);

   /**
    * Gets the spreadsheet's clipboard area.
    *
    * @return
    *         The clipboard area.
    */
   character getClip();

   /**
    * Sets the spreadsheet's clipboard area.
    *
    * @param   value
    *          Specify valid range where sheet and locations are displayed in the formula bar.
    */
   void setClip(character value);

   /**
    * Gets the active column.
    *
    * @return
    *         The active column.
    */
   int64 getActiveColumn();

   /**
    * Sets the active column.
    *
    * @param   value
    *          The active column.
    */
   void setActiveColumn(NumberType value);

   /**
    * Gets whether the supplied column is hidden.
    *
    * @param   column
    *          The index of the column.
    *
    * @return
    *          The hidden state.
    */
   logical isColHidden(NumberType column);

   /**
    * Sets whether the supplied column is hidden.
    *
    * @param   column
    *          The index of the column.
    * @param   value
    *          The hidden state.
    */
   void setColHidden(NumberType column, logical value);

   /**
    * Gets the width of the supplied column.
    *
    * @param   column
    *          The index of the column.
    *
    * @return
    *          The width of the column.
    */
   integer getColWidth(NumberType column);

   /**
    * Sets the width of the supplied column.
    *
    * @param   column
    *          The index of the column.
    * @param   width
    *          The width value to set.
    */
   void setColWidth(NumberType column, NumberType width);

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
   void setColWidth(NumberType firstColumn,
                    NumberType lastColumn,
                    NumberType width,
                    logical defaultColumnWidth);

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
   void setColWidthAuto(NumberType row1,
                        NumberType col1,
                        NumberType row2,
                        NumberType col2,
                        logical setDefaults);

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
   void setColWidthTwips(NumberType firstColumn,
                         NumberType lastColumn,
                         NumberType width,
                         logical defaultColumnWidth);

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
   void setRowHeight(NumberType firstRow,
                     NumberType lastRow,
                     NumberType height,
                     logical defaultRowHeight);

   /**
    * Gets the column text for a column index.
    *
    * @param   column
    *          The column index.
    *
    * @return
    *          The column text.
    */
   character getColText(NumberType column);

   /**
    * Sets the column text for a column index.
    *
    * @param   column
    *          The column index.
    * @param   text
    *          The column text.
    */
   void setColText(NumberType column, character text);

   /**
    * Gets the row text for a row index.
    *
    * @param   row
    *          The row index.
    *
    * @return
    *          The row text.
    */
   character getRowText(NumberType row);

   /**
    * Sets the row text for a row index.
    *
    * @param   row
    *          The row index.
    * @param   text
    *          The row text.
    */
   void setRowText(NumberType row, character text);

   /**
    * Gets the range reference associated with the supplied name.
    *
    * @param   name
    *          The defined name.
    *
    * @return
    *          The range reference or unknown text if the defined name has not been set.
    */
   character getDefinedName(character name);

   /**
    * Sets the range reference that a named range refers to.
    *
    * @param   name
    *          The range name.
    * @param   areaRef
    *          The area to link the defined name to.
    */
   void setDefinedName(character name, character areaRef);

   /**
    * Deletes the named range.
    *
    * @param   name
    *          The range name.
    */
   void deleteDefinedName(character name);

   /**
    * Clears the selected cells in the spreadsheet, depending on the parameter ClearType.
    *
    * @param   clearType
    *          Clear options:
    *          0 = formulas, formatting and notes
    *          1 = formulas and notes
    *          2 = all formatting
    */
   void editClear(NumberType clearType);

   /**
    * Copies the selected cells to the clipboard. The selection is unchanged, there is no visual
    * or UI change, the method is simply called directly rather than using the UI.
    */
   void editCopy();

   /**
    * Copies the top row of the selection down through the rest of the selection.
    */
   void editCopyDown();

   /**
    * Pastes the contents of the clipboard into the spreadsheet at the current selection or the
    * active cell, depending on what the P2J program has previously defined.
    */
   void editPaste();

   /**
    * Gets the cell protection flag.
    *
    * @return
    *         The cell protection flag.
    */
   logical isEnableProtection();

   /**
    * Sets the cells protection flag.
    *
    * @param   value
    *          Flag to set.
    */
   void setEnableProtection(logical value);

   /**
    * Leaves edit mode, keeping any changes in the edit area.
    *
    * @return
    *          <code>0</code> if successful.
    */
   integer endEdit();

   /**
    * Gets the enter moves down flag.
    *
    * @return
    *         The enter moves down flag.
    */
   logical isEnterMovesDown();

   /**
    * Sets the enter moves down flag that specifies if the active cell position moves down when
    * using the keyboard ENTER key.
    *
    * @param   value
    *          The enter moves down flag.
    */
   void setEnterMovesDown(logical value);

   /**
    * Retrieve the contents of the in-cell edit field or formula bar, as appropriate depending on
    * which is currently displayed.
    *
    * @return  The text entry.
    */
   character getEntry();

   /**
    * Sets text into edit mode.
    *
    * @param   value
    *          The text value.
    */
   void setEntry(character value);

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
   character getEntryRC(NumberType row, NumberType col);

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
   void setEntryRC(NumberType row, NumberType col, character value);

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
   character getEntrySRC(NumberType sheet, NumberType row, NumberType col);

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
   void setEntrySRC(NumberType sheet, NumberType row, NumberType col, character value);

   /**
    * Prints the contents of the spreadsheet. This is identical to selecting Print from the File
    * menu. If the showPrintDlg flag is specified, it will display the Print dialog box from which
    * to choose options.
    *
    * @param   showPrintDlg
    *          If TRUE, displays a print dialog box. If FALSE, prints using the default settings.
    */
   void filePrint(logical showPrintDlg);

   /**
    * Display the Find/Replace dialog box.
    */
   void findDlg();

   /**
    * Gets the first frozen row in the worksheet.
    * @return
    *         The first frozen row.
    */
   int64 getFixedRow();

   /**
    * Gets the number of frozen rows.
    *
    * @return
    *         The number of frozen rows in the worksheet.
    */
   int64 getFixedRows();

   /**
    * Sets the number of frozen rows.
    *
    * @param   value
    *          The number of frozen rows to set.
    */
   void setFixedRows(NumberType value);

   /**
    * Gets the first frozen column in the worksheet.
    * @return
    *         The first frozen column.
    */
   int64 getFixedCol();

   /**
    * Gets the number of frozen columns.
    *
    * @return
    *         The number of frozen columns.
    */
   int64 getFixedCols();

   /**
    * Sets the number of frozen columns.
    *
    * @param   value
    *          The number of frozen columns to set.
    */
   void setFixedCols(NumberType value);

   /**
    * Sets the number format of the selected range to 2 decimal places.
    */
   void formatFixed2();

   /**
    * Displays a format borders dialog.
    */
   void formatBorderDlg();

   /**
    * Displays a format patterns dialog.
    */
   void formatPatternDlg();

   /**
    * Gets the formatted text in the active cell.
    *
    * @return
    *         The formatted text.
    */
   character getFormattedText();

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
   character getFormattedTextRC(NumberType row, NumberType col);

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
   character getFormattedTextSRC(NumberType sheet, NumberType row, NumberType col);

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
   void insertRange(NumberType row,
                    NumberType col,
                    NumberType lastRow,
                    NumberType lastCol,
                    NumberType shiftType);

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
   void copyRange(NumberType dstRow,
                  NumberType dstCol,
                  NumberType dstLastRow,
                  NumberType dstLastCol,
                  NumberType otherSheet,
                  NumberType srcRow,
                  NumberType srcCol,
                  NumberType srcLastRow,
                  NumberType srcLastCol);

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
   void deleteRange(NumberType row,
                    NumberType col,
                    NumberType lastRow,
                    NumberType lastCol,
                    NumberType shiftType);

   /**
    * Gets the properties of the active cell.
    *
    * @param   row
    *          The row location.
    * @param   col
    *          The column location.
    */
   void getActiveCell(NumberType row, NumberType col);

   /**
    * Gets the protection property of all cells in the selection.
    *
    * @param   locked
    *          TRUE if all cells are locked; FALSE if none of the cells are locked or if the
    *          selection contains a mixture of locked and unlocked cells. Unknown if spreadsheet
    *          has
    *          no selection.
    * @param   hidden
    *          TRUE if formulas hidden in all cells; FALSE if none of the cells have hidden
    *          formulas
    *          or if the selection contains a mixture of locked and unlocked cells. Unknown if
    *          spreadsheet has no selection.
    */
   void getProtection(logical locked, logical hidden);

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
   void getSelection(NumberType selection,
                     NumberType area1Row,
                     NumberType area1Col,
                     NumberType area2Row,
                     NumberType area2Col);

   /**
    * The number of disjoint ranges that compose the current selection.
    *
    * @return
    *         The number of disjoint ranges that compose the current selection.
    */
   integer getSelectionCount();

   /**
    * Gets the last populated column in the spreadsheet.
    *
    * @return
    *         The last populated column in the spreadsheet.
    */
   int64 getLastCol();

   /**
    * Gets the last populated row in the spreadsheet.
    *
    * @return
    *         The last populated row in the spreadsheet.
    */
   int64 getLastRow();

   /**
    * Gets the first visible row on the spreadsheet.
    *
    * @return
    *         The first visible row on the spreadsheet.
    */
   int64 getTopRow();

   /**
    * Sets the top row, starting row.
    *
    * @param   value
    *          The top row.
    */
   void setTopRow(NumberType value);

   /**
    * Gets which column is starting the view.
    *
    * @return
    *         Which column is starting the view.
    */
   int64 getLeftCol();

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
   void setInputDataRange(NumberType row,
                          NumberType col,
                          NumberType lastRow,
                          NumberType lastCol);

   /**
    * Clears the range of cells that are editable in edit mode previously defined with
    * setInputDataRange().
    */
   void clearInputDataRange();

   /**
    * Sets the column to show at the leftmost position in the spreadsheet.
    *
    * @param   value
    *          The column to show at the leftmost position.
    */
   void setLeftCol(NumberType value);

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
    *          The logical value, Unknown if the supplied row or column don't reference a valid
    *          cell, or the
    *          cell value is not of type logical.
    */
   logical getLogicalRC(NumberType row, NumberType col);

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
   void setLogicalRC(NumberType row, NumberType col, logical value);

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
    *          The logical value, Unknown if the supplied row or column don't reference a valid
    *          cell,
    *          or the cell value is not of type logical.
    */
   logical getLogicalSRC(NumberType sheet, NumberType row, NumberType col);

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
   void setLogicalSRC(NumberType sheet, NumberType row, NumberType col, logical value);

   /**
    * Gets the maximum populated column in the spreadsheet.
    *
    * @return
    *         The maximum populated column in the spreadsheet.
    */
   int64 getMaxCol();

   /**
    * Sets the max number of visible columns on the Spreadsheet grid.
    *
    * @param   value
    *          The number of columns.
    */
   void setMaxCol(NumberType value);

   /**
    * Gets the maximum populated row in the spreadsheet.
    *
    * @return
    *         The maximum populated row in the spreadsheet.
    */
   int64 getMaxRow();

   /**
    * Sets the max number of visible rows on the Spreadsheet grid.
    *
    * @param   value
    *          The number of rows.
    */
   void setMaxRow(NumberType value);

   /**
    * Gets if the spreadsheet was modified since last changed property.
    *
    * @return
    *         The modified flag.
    */
   logical getModified();

   /**
    * Sets the spreadsheet modified flag.
    *
    * @param   value
    *          The modified flag.
    */
   void setModified(logical value);

   /**
    * Gets the numeric value in the active cell.
    *
    * @return
    *          The number value, if the cell is not of type number, unknown is returned.
    */
   decimal getNumber();

   /**
    * Sets the value in the active cell. Changes the type of the cell to contain number value.
    *
    * @param   value
    *          The value to set.
    */
   void setNumber(NumberType value);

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
   decimal getNumberRC(NumberType row, NumberType col);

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
   void setNumberRC(NumberType row, NumberType col, NumberType value);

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
   decimal getNumberSRC(NumberType sheet, NumberType row, NumberType col);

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
   void setNumberSRC(NumberType sheet, NumberType row, NumberType col, NumberType value);

   /**
    * Gets the number format mask for the active cell.
    *
    * @return
    *         The number format mask.
    */
   character getNumberFormat();

   /**
    * Sets the number format mask for the active cell.
    *
    * @param   format
    *           The number format mask.
    */
   void setNumberFormat(character format);

   /**
    * Gets the number of sheets in the spreadsheet.
    *
    * @return
    *         The number of sheets.
    */
   int64 getNumSheets();

   /**
    * Sets the number of sheets in the spreadsheet.
    *
    * @param   value
    *          The number of sheets.
    */
   void setNumSheets(NumberType value);

   /**
    * Deletes one or more sheets from the spreadsheet.
    *
    * @param   index
    *          Specifies the index of the first sheet to delete.
    * @param   count
    *          Specifies how many sheets to delete.
    */
   void deleteSheets(NumberType index, NumberType count);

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
   void objGetCell(NumberType id, NumberType hasCell, NumberType row, NumberType col);

   /**
    * Gets the mapping name of a floating object on the spreadsheet.
    *
    * @param   id
    *          The identifier of the object.
    *
    * @return
    *          The name of the object.
    */
   character getObjName(NumberType id);

   /**
    * Sets the mapping name of a floating object on the spreadsheet. This allows a specific object
    * to be referenced in macro commands.
    *
    * @param   id
    *          The identifier of the object.
    * @param   name
    *          The name of the object.
    */
   void setObjName(NumberType id, character name);

   /**
    * Translates the name or caption of a control into its identifier.
    *
    * @param   name
    *          The name or caption of the control.
    *
    * @return
    *          The ID of the control.
    */
   int64 objNameToID(character name);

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
   void objNew(NumberType type,
               NumberType x1,
               NumberType y1,
               NumberType x2,
               NumberType y2,
               NumberType id);

   /**
    * Gets whether a floating object is visible.
    *
    * @param   id
    *          The identifier of the object.
    *
    * @return
    *          The visible flag.
    */
   logical getObjVisible(NumberType id);

   /**
    * Sets whether a floating object is visible.
    *
    * @param   id
    *          The identifier of the object.
    * @param   value
    *          The visibility state.
    */
   void setObjVisible(NumberType id, logical value);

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
   void objGetPos(NumberType id,
                  NumberType x1,
                  NumberType y1,
                  NumberType x2,
                  NumberType y2);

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
   void objSetPos(NumberType id,
                  NumberType x1,
                  NumberType y1,
                  NumberType x2,
                  NumberType y2);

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
   character getObjText(NumberType id);

   /**
    * Sets the text displayed in a menu or list object, or set the caption text of displayed in
    * a label object.
    *
    * @param   id
    *          The object's identifier.
    * @param   text
    *          The object's text.
    */
   void setObjText(NumberType id, character text);

   /**
    * Gets the value of a floating object.
    *
    * @param   id
    *          The object's identifier.
    *
    * @return
    *          The object's value.
    */
   integer getObjValue(NumberType id);

   /**
    * Sets the value of a floating object.
    *
    * @param   id
    *          The object's identifier.
    * @param   value
    *          The object's value.
    */
   void setObjValue(NumberType id, NumberType value);

   /**
    * Gets the current display setting of a floating object on the spreadsheet.
    *
    * @param   id
    *          The identifier of the object.
    * @return
    *          The current display setting of a floating object on the spreadsheet.
    */
   character getObjItems(NumberType id);

   /**
    * Sets the display setting of a floating object on the spreadsheet.
    *
    * @param   id
    *          The identifier of the object.
    * @param   items
    *          The new display setting of a floating object on the spreadsheet.
    */
   void setObjItems(NumberType id, character items);

   /**
    * Open a workbook.
    *
    * @param   filePath
    *          The file path to read from.
    * @param   fileType
    *          The workbook format.
    */
   void read(character filePath, NumberType fileType);

   /**
    * Recalculates all formulas in the active sheet of the spreadsheet.
    */
   void recalc();

   /**
    * Gets the active row.
    *
    * @return
    *         The active row.
    */
   int64 getActiveRow();

   /**
    * Sets the active row.
    *
    * @param   value
    *          Row to set.
    */
   void setActiveRow(NumberType value);

   /**
    * Gets whether the supplied row is hidden.
    *
    * @param   row
    *          The index of the row.
    *
    * @return
    *          The hidden state.
    */
   logical isRowHidden(NumberType row);

   /**
    * Sets whether the supplied row is hidden.
    *
    * @param   row
    *          The index of the row.
    * @param   value
    *          The hidden state.
    */
   void setRowHidden(NumberType row, logical value);

   /**
    * Gets whether the last hidden rows will be visible after pasting data.
    *
    * @return
    *         Whether the last hidden rows will be visible after pasting data.
    */
   logical isScrollToLastRC();

   /**
    * Sets whether the last hidden rows will be visible after pasting data.
    *
    * @param   value
    *          The new value.
    */
   void setScrollToLastRC(logical value);

   /**
    * Sets the active cell location.
    *
    * @param   row
    *          The row location.
    * @param   col
    *          The column location.
    */
   void setActiveCell(NumberType row, NumberType col);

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
   void setPattern(NumberType pattern, NumberType fgColor, NumberType bgColor);

   /**
    * Set the protection properties of cells.
    *
    * @param   locked
    *          TRUE to lock cells.
    * @param   hidden
    *          TRUE to hide formulas.
    */
   void setProtection(logical locked, logical hidden);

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
   void setSelection(NumberType row1, NumberType col1, NumberType row2, NumberType col2);

   /**
    * Gets the show selection property. If set to highlight, the selected cells are highlighted
    * when the spreadsheet loses focus.
    *
    * @return  The show selection property.
    */
   integer getShowSelections();

   /**
    * Sets the show selection property. If set to highlight, the selected cells are to be
    * highlighted when the spreadsheet loses focus. Only the value <code>1</code> is supported.
    *
    * @param   value
    *          The flag value to set.
    */
   void setShowSelections(NumberType value);

   /**
    * Gets the active sheet.
    *
    * @return
    *         The active sheet.
    */
   int64 getSheet();

   /**
    * Sets the active sheet.
    *
    * @param   value
    *          The active sheet to set
    */
   void setSheet(NumberType value);

   /**
    * Gets the sheet name for a sheet index.
    *
    * @param   sheet
    *          The sheet index.
    *
    * @return
    *          The sheet name.
    */
   character getSheetName(NumberType sheet);

   /**
    * Sets the sheet name for a sheet index.
    *
    * @param   sheet
    *          The sheet index.
    * @param   name
    *          The sheet name.
    */
   void setSheetName(NumberType sheet, character name);

   /**
    * Scrolls in the active sheet, if necessary, to make the active cell location to make it
    * visible in the spreadsheet view.
    */
   void showActiveCell();

   /**
    * Gets the show edit bar flag.
    *
    * @return
    *         The show edit bar flag.
    */
   logical isShowEditBar();

   /**
    * Sets the show edit bar flag.
    *
    * @param   value
    *          The flag to set.
    */
   void setShowEditBar(logical value);

   /**
    * Sets the show tool bar flag.
    *
    * @param   value
    *          The flag to set.
    */
   void setShowToolBar(logical value);

   /**
    * Gets the show zero values flag of the active sheet.
    *
    * @return
    *         The show zero values flag.
    */
   logical isShowZeroValues();

   /**
    * Sets the show zero values flag of the active sheet.
    *
    * @param   value
    *          The flag to set.
    */
   void setShowZeroValues(logical value);

   /**
    * Gets the show column heading flag of the active sheet.
    *
    * @return
    *         The show column heading flag.
    */
   logical isShowColHeading();

   /**
    * Sets the show column heading flag of the active sheet.
    *
    * @param   value
    *          The flag to set.
    */
   void setShowColHeading(logical value);

   /**
    * Gets the show row heading flag of the active sheet.
    * @return
    *         The show row heading flag.
    */
   logical isShowRowHeading();

   /**
    * Sets the show row heading flag of the active sheet.
    *
    * @param   value
    *          The flag to set.
    */
   void setShowRowHeading(logical value);

   /**
    * Sets the show grid lines flag of the active sheet.
    *
    * @param   value
    *          <code>TRUE</code> to show grid lines.
    */
   void setShowGridLines(logical value);

   /**
    * Sets the show tabs flag.
    *
    * @param   value
    *          <ul>
    *             <li><code>0</code> = No tabs or tab-sheet designer
    *             <li><code>1</code> = Nippage tab-sheet designer
    *             <li><code>2</code> = Regular tab-sheet
    *             <li><code>3</code> = Regular tab-sheet. Tabs are drawn on the bottom instead of
    *             top
    *          </ul>
    */
   void setShowTabs(NumberType value);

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
   void sort3(NumberType row1,
              NumberType col1,
              NumberType row2,
              NumberType col2,
              logical sortByRows,
              NumberType key1,
              NumberType key2,
              NumberType key3);

   /**
    * Gets the text for the active cell.
    *
    * @return
    *          The text in the active cell or unknown if the cell is not of type text.
    */
   character getText();

   /**
    * Sets the text for the active cell. Changes the type of the cell to contain text value.
    *
    * @param   value
    *           The string to set.
    */
   void setText(character value);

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
   character getTextRC(NumberType row, NumberType col);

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
   void setTextRC(NumberType row, NumberType col, character value);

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
   character getTextSRC(NumberType sheet, NumberType row, NumberType col);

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
   void setTextSRC(NumberType sheet, NumberType row, NumberType col, character value);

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
   character getFormulaRC(NumberType row, NumberType col);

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
   void setFormulaRC(NumberType row, NumberType col, character value);

   /**
    * Gets the type of the active cell.
    *
    * @return
    *         The type of the active cell.
    */
   integer getType();

   /**
    * Sets the type of the active cell.
    *
    * @param   value
    *           The type to set.
    */
   void setType(NumberType value);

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
   integer getTypeRC(NumberType row, NumberType col);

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
   void setTypeRC(NumberType row, NumberType col, NumberType type);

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
   integer getTypeSRC(NumberType sheet, NumberType row, NumberType col);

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
   void setTypeSRC(NumberType sheet, NumberType row, NumberType col, NumberType type);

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
   void setFont(character font,
                NumberType size,
                logical bold,
                logical italic,
                logical underline,
                logical strikeout,
                NumberType color,
                logical outline,
                logical shadow);

   /**
    * Dynamically sets the default font and font size of the spreadsheet.
    *
    * @param   font
    *          The font family name.
    * @param   size
    *          The size of the font.
    */
   void setDefaultFont(character font, NumberType size);

   /**
    * Dynamically set the bold character face of the font for a selected cell, range or column.
    *
    * @param   value
    *          Bold font flag.
    */
   void setFontBold(logical value);

   /**
    * Dynamically sets the size of the font for a selected cell, range or column.
    *
    * @param   value
    *          The font size.
    */
   void setFontSize(NumberType value);

   /**
    * Returns the border properties for the top left cell.
    *
    * @param    left
    *           The style of the left border of the cell (from the top left cell of the selection).
    * @param    right
    *           The style of the right border of the cell (from the top left cell of the
    *           selection).
    * @param    top
    *           The style of the top border of the cell (from the top left cell of the selection).
    * @param    bottom
    *           The style of the bottom border of the cell (from the top left cell of the
    *           selection).
    * @param    shade
    *           The top border line shade (from the top left cell of the selection).
    * @param    colorLeft
    *           The color of the left border of the cell (from the top left cell of the selection).
    * @param    colorRight
    *           The color of the right border of the cell (from the top left cell of the
    *           selection).
    * @param    colorTop
    *           The color of the top border of the cell (from the top left cell of the selection).
    * @param    colorBottom
    *           The color of the bottom border of the cell (from the top left cell of the
    *           selection).
    */
   void getBorder(NumberType left,
                  NumberType right,
                  NumberType top,
                  NumberType bottom,
                  NumberType shade,
                  NumberType colorLeft,
                  NumberType colorRight,
                  NumberType colorTop,
                  NumberType colorBottom);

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
   void setBorder(NumberType outline,
                  NumberType left,
                  NumberType right,
                  NumberType top,
                  NumberType bottom,
                  NumberType shade,
                  NumberType colorOutline,
                  NumberType colorLeft,
                  NumberType colorRight,
                  NumberType colorTop,
                  NumberType colorBottom);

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
   void getPattern(NumberType pattern, NumberType fgColor, NumberType bgColor);

   /**
    * Gets the left print margin, in inches.
    *
    * @return  The left print margin, in inches.
    */
   decimal getPrintLeftMargin();

   /**
    * Sets the left print margin, in inches.
    *
    * @param   value
    *          The left print margin to set.
    */
   void setPrintLeftMargin(NumberType value);

   /**
    * Gets the right margin, in inches.
    *
    * @return  The right margin, in inches.
    */
   decimal getPrintRightMargin();

   /**
    * Sets the right margin, in inches.
    *
    * @param   value
    *          The right margin.
    */
   void setPrintRightMargin(NumberType value);

   /**
    * Gets the top print margin, in inches.
    *
    * @return  The top print margin, in inches.
    */
   decimal getPrintTopMargin();

   /**
    * Sets the top print margin, in inches.
    *
    * @param   value
    *          The top print margin.
    */
   void setPrintTopMargin(NumberType value);

   /**
    * Gets the bottom print margin, in inches.
    *
    * @return  The bottom print margin, in inches.
    */
   decimal getPrintBottomMargin();

   /**
    * Sets the bottom print margin, in inches.
    *
    * @param   value
    *          The bottom print margin.
    */
   void setPrintBottomMargin(NumberType value);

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
   void setAlignment(NumberType hAlign,
                     logical wordWrap,
                     NumberType vAlign,
                     NumberType orientation);

   /**
    * Sets the text printed at the middle of the top of each sheet. This is done when the sheet is
    * printed.
    *
    * @param   value
    *          The print header to set.
    */
   void setPrintHeader(character value);

   /**
    * Sets the text printed at the middle of the bottom of each sheet.
    * This is done when the sheet is printed.
    *
    * @param   value
    *          The print footer to set.
    */
   void setPrintFooter(character value);

   /**
    * Gets an address specifying the active sheet print range. If no sheet print range has been
    * set, the address points to all the spreadsheet contents.
    *
    * @return  The print area.
    */
   character getPrintArea();

   /**
    * Sets an address specifying the active sheet print range in A1 reference style.
    * The address should be in the form of 'spreadsheet_name:Sheet[[sheet name:cell1:cell2]].'
    *
    * @param   formula
    *          The print area.
    */
   void setPrintArea(character formula);

   /**
    * Gets the printing orientation.
    *
    * @return
    *         The printing orientation.
    */
   logical getPrintLandscape();

   /**
    * Sets the printing orientation.
    *
    * @param   value
    *          The printing orientation to set.
    */
   void setPrintLandscape(logical value);

   /**
    * Gets the allow tabs flag.
    * <ul>
    *    <li><code>TRUE</code> - Allows adding tabs.
    *    <li><code>FALSE</code> - Disables adding tabs and hides the "+" button.
    * </ul>
    *
    * @return  The allow tabs flag.
    */
   logical getAllowTabs();

   /**
    * Sets the allow tabs flag.
    *
    * @param   value
    *          Flag value.
    */
   void setAllowTabs(logical value);

   /**
    * Sets allow tab edit flag.
    *
    * @param   value
    *          Flag value.
    */
   void setAllowTabEdit(logical value);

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
   void write(character fileName, NumberType format);

   /**
    * Starts an incremental repainting batch process
    */
   void startBatch();

   /**
    * Ends an incremental repainting batch process.
    */
   void endBatch();
}
