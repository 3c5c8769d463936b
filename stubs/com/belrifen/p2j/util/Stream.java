// Stand-in for the 4GL stream of the run-time (a named input or output stream, such as a file or
// a printer, that frame statements read from or write to). Here it reads lines from a reader and
// writes lines to a writer.
package com.belrifen.p2j.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * A 4GL stream: lines of input, lines of output, or both.
 */
public class Stream
{
   /** The input, or {@code null} for an output stream. */
   private final BufferedReader in;

   /** The output, or {@code null} for an input stream. */
   private final Writer out;

   /**
    * Create a stream.
    *
    * @param   in
    *          The input, or {@code null} for an output stream.
    * @param   out
    *          The output, or {@code null} for an input stream.
    */
   public Stream(Reader in, Writer out)
   {
      this.in = in == null ? null : new BufferedReader(in);
      this.out = out;
   }

   /**
    * Read the next line of input.
    *
    * @return  The line, or {@code null} at the end of the input.
    */
   public String readLine()
   {
      try
      {
         return in.readLine();
      }
      catch (IOException e)
      {
         throw new UncheckedIOException(e);
      }
   }

   /**
    * Write a line of output.
    *
    * @param   line
    *          The line, without its end.
    */
   public void writeLine(String line)
   {
      try
      {
         out.write(line);
         out.write(System.lineSeparator());
         out.flush();
      }
      catch (IOException e)
      {
         throw new UncheckedIOException(e);
      }
   }
}
