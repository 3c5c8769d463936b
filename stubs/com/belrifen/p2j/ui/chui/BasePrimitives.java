// Stand-in for the character terminal driver of the ChUI client (the native layer that puts
// characters on a real terminal). This one keeps the screen as rows of characters and writes
// them as text to a stream.
package com.belrifen.p2j.ui.chui;

import com.belrifen.p2j.ui.client.driver.ScreenDriver;

import java.io.PrintStream;
import java.util.Arrays;

/**
 * A character screen of a fixed size, written as text rows to a stream when flushed.
 */
public class BasePrimitives
implements ScreenDriver
{
   /** ANSI sequence that moves the cursor home and clears the terminal. */
   private static final String ANSI_CLEAR = "\033[H\033[2J";

   /** The number of columns. */
   private final int width;

   /** The number of rows. */
   private final int height;

   /** The characters, by row and column. */
   private final char[][] cells;

   /** Where the rows are written, or {@code null}. */
   private final PrintStream out;

   /** {@code true} to redraw in place with ANSI sequences (on a real terminal). */
   private final boolean ansi;

   /** The cursor row, or -1. */
   private int cursorRow = -1;

   /** The cursor column, or -1. */
   private int cursorColumn = -1;

   /** Set while the client's widgets control the display. */
   private boolean control = false;

   /**
    * Create a blank screen.
    *
    * @param   width
    *          The number of columns.
    * @param   height
    *          The number of rows.
    * @param   out
    *          Where the rows are written, or {@code null} to keep them only in memory.
    * @param   ansi
    *          {@code true} to redraw in place with ANSI sequences.
    */
   public BasePrimitives(int width, int height, PrintStream out, boolean ansi)
   {
      this.width = width;
      this.height = height;
      this.out = out;
      this.ansi = ansi;
      this.cells = new char[height][width];
      for (char[] row : cells)
      {
         Arrays.fill(row, ' ');
      }
   }

   /**
    * @return  The number of columns.
    */
   public int screenWidth()
   {
      return width;
   }

   /**
    * @return  The number of rows.
    */
   public int screenHeight()
   {
      return height;
   }

   /**
    * Write text; what falls outside the screen is cut.
    *
    * @param   row
    *          The row.
    * @param   column
    *          The first column.
    * @param   text
    *          The text.
    */
   public synchronized void putString(int row, int column, String text)
   {
      if (row < 0 || row >= height)
      {
         return;
      }
      for (int i = 0; i < text.length(); i++)
      {
         int c = column + i;
         if (c >= 0 && c < width)
         {
            cells[row][c] = text.charAt(i);
         }
      }
   }

   /**
    * Fill an area with a character.
    *
    * @param   top
    *          The top row.
    * @param   left
    *          The left column.
    * @param   bottom
    *          The bottom row (inclusive).
    * @param   right
    *          The right column (inclusive).
    * @param   ch
    *          The character.
    */
   public synchronized void fill(int top, int left, int bottom, int right, char ch)
   {
      for (int r = Math.max(top, 0); r <= Math.min(bottom, height - 1); r++)
      {
         for (int c = Math.max(left, 0); c <= Math.min(right, width - 1); c++)
         {
            cells[r][c] = ch;
         }
      }
   }

   /**
    * Draw a box with '+' corners, '-' and '|' edges.
    *
    * @param   top
    *          The top row.
    * @param   left
    *          The left column.
    * @param   bottom
    *          The bottom row (inclusive).
    * @param   right
    *          The right column (inclusive).
    */
   public synchronized void drawBox(int top, int left, int bottom, int right)
   {
      fill(top, left, top, right, '-');
      fill(bottom, left, bottom, right, '-');
      fill(top, left, bottom, left, '|');
      fill(top, right, bottom, right, '|');
      for (int[] c : new int[][] { {top, left}, {top, right}, {bottom, left}, {bottom, right} })
      {
         fill(c[0], c[1], c[0], c[1], '+');
      }
   }

   /**
    * Place the cursor.
    *
    * @param   row
    *          The row.
    * @param   column
    *          The column.
    */
   public synchronized void setCursor(int row, int column)
   {
      cursorRow = row;
      cursorColumn = column;
   }

   /**
    * @return  The cursor row and column, or -1s when it was never placed.
    */
   public synchronized int[] getCursor()
   {
      return new int[] { cursorRow, cursorColumn };
   }

   /**
    * @return  The screen rows as text.
    */
   public synchronized String[] rows()
   {
      String[] rows = new String[height];
      for (int r = 0; r < height; r++)
      {
         rows[r] = new String(cells[r]);
      }
      return rows;
   }

   /**
    * Write the screen rows to the stream: redrawn in place on a terminal, else one screen after
    * another, each followed by an empty line.
    */
   public synchronized void flush()
   {
      if (out == null)
      {
         return;
      }
      StringBuilder sb = new StringBuilder(ansi ? ANSI_CLEAR : "");
      String nl = ansi ? "\r\n" : "\n";
      String[] rows = rows();
      for (int r = 0; r < rows.length; r++)
      {
         sb.append(rows[r]);
         if (r < rows.length - 1 || !ansi)
         {
            sb.append(nl);
         }
      }
      if (ansi && cursorRow >= 0)
      {
         sb.append("\033[").append(cursorRow + 1).append(';').append(cursorColumn + 1).append('H');
      }
      else if (!ansi)
      {
         sb.append(nl);
      }
      out.print(sb);
      out.flush();
   }

   /**
    * Hand the display to the client's widgets, or give it back.
    *
    * @param   on
    *          {@code true} while the client's widgets control the display.
    */
   @Override
   public synchronized void setControl(boolean on)
   {
      control = on;
   }
}
