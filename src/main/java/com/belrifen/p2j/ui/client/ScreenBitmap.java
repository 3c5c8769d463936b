package com.belrifen.p2j.ui.client;

/**
 * Marks the cells of a window's screen that have been drawn, one flag per cell.
 */
public class ScreenBitmap
{
   /** The flags, by row and column. */
   private final boolean[][] cells;

   /**
    * Create an empty bitmap.
    *
    * @param   height
    *          The number of rows.
    * @param   width
    *          The number of columns.
    */
   public ScreenBitmap(int height, int width)
   {
      cells = new boolean[Math.max(height, 0)][Math.max(width, 0)];
   }

   /**
    * Mark a cell as drawn; cells outside the bitmap are ignored.
    *
    * @param   row
    *          The row.
    * @param   column
    *          The column.
    */
   public void mark(int row, int column)
   {
      if (row >= 0 && row < cells.length && column >= 0 && column < cells[row].length)
      {
         cells[row][column] = true;
      }
   }
}
