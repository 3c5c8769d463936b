package com.belrifen.p2j.ui;

/**
 * Receives what the user does in the browser-side sheet of a {@link SpreadsheetWidget}. The
 * spreadsheet web application calls it; rows and columns are those of the active sheet.
 */
public interface SheetEventHandler
{
   /**
    * A cell was clicked.
    *
    * @param   row
    *          The cell's row.
    * @param   column
    *          The cell's column.
    */
   void onCellClick(int row, int column);

   /**
    * A cell was double-clicked.
    *
    * @param   row
    *          The cell's row.
    * @param   column
    *          The cell's column.
    */
   void onCellDoubleClick(int row, int column);

   /**
    * A cell was clicked with the right mouse button.
    *
    * @param   row
    *          The cell's row.
    * @param   column
    *          The cell's column.
    */
   void onCellRightClick(int row, int column);

   /**
    * The user opened the editor on the active cell.
    *
    * @param   editingValue
    *          The cell's value when the edit starts (never {@code null}).
    * @param   initiation
    *          Run just before the program is told.
    */
   void onStartEditing(Object editingValue, Runnable initiation);

   /**
    * The user closed the editor of the active cell.
    *
    * @param   editingValue
    *          The value the edit leaves in the cell (never {@code null}).
    * @param   completion
    *          Run once the program has been told; the sheet waits for it.
    */
   void onStopEditing(Object editingValue, Runnable completion);

   /**
    * A cell got the focus.
    *
    * @param   sheetName
    *          The name of the cell's sheet.
    * @param   sheetIdx
    *          The index of the cell's sheet.
    * @param   cellRef
    *          The cell's reference, such as "B3".
    * @param   cellColumn
    *          The cell's column.
    * @param   cellRow
    *          The cell's row.
    */
   void onCellFocus(String sheetName, int sheetIdx, String cellRef, int cellColumn, int cellRow);

   /**
    * The selection changed.
    */
   void onCellSelection();

   /**
    * A floating object was clicked.
    *
    * @param   name
    *          The object's name.
    * @param   objId
    *          The object's id.
    */
   void onObjClick(String name, int objId);

   /**
    * The value of a floating object changed.
    *
    * @param   objName
    *          The object's name.
    * @param   objId
    *          The object's id.
    */
   void onObjValueChanged(String objName, int objId);

   /**
    * A key was pressed.
    *
    * @param   keyCode
    *          The key's code.
    * @param   keyState
    *          The modifiers: bit 0 shift, bit 1 control, bit 2 alt.
    * @param   completion
    *          Run once the program has been told, or {@code null}.
    */
   void onKeyDown(int keyCode, int keyState, Runnable completion);

   /**
    * A key was released.
    *
    * @param   keyCode
    *          The key's code.
    * @param   keyState
    *          The modifiers: bit 0 shift, bit 1 control, bit 2 alt.
    * @param   completion
    *          Run once the program has been told, or {@code null}.
    */
   void onKeyUp(int keyCode, int keyState, Runnable completion);

   /**
    * A character was typed.
    *
    * @param   keyAscii
    *          The character's code.
    * @param   completion
    *          Run once the program has been told, or {@code null}.
    */
   void onKeyPress(int keyAscii, Runnable completion);
}
