package com.belrifen.p2j.preproc;

import antlr.CharScanner;
import antlr.CharStreamException;
import antlr.InputBuffer;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The state of one preprocessor run: the input with push-back, the expand-braces flag, the
 * preprocessor variables, and the arguments of each include file being read.
 *
 * <p>The input is a stack of sources, the main file at the bottom and the include file read now
 * on top; each source keeps the arguments its own brace references read.</p>
 */
public class Environment
{
   /** The sources being read, the current one first. */
   private final Deque<Source> sources = new ArrayDeque<>();

   /** The preprocessor variables, by name. */
   private final Map<String, String> variables;

   /** Whether include references are expanded. */
   private final boolean expandBraces;

   /** The rest of the current source, as the lexer reads it (it ends where the source does). */
   private final Reader input = new Reader()
   {
      /**
       * Reads characters of the current source.
       *
       * @param   buf
       *          The buffer to fill.
       * @param   off
       *          Where to start in the buffer.
       * @param   len
       *          The most characters to read.
       *
       * @return  The number of characters read, or -1 at the end of the current source.
       */
      @Override
      public int read(char[] buf, int off, int len)
      {
         Source source = sources.peek();
         int count = Math.min(len, source.text.length() - source.pos);
         
         if (count <= 0)
         {
            return -1;
         }
         
         source.text.getChars(source.pos, source.pos + count, buf, off);
         source.pos += count;
         return count;
      }

      /**
       * Nothing to release.
       */
      @Override
      public void close()
      {
      }
   };

   /**
    * Creates the environment of a main file.
    *
    * @param   file
    *          The main file's name; include files are found beside it.
    * @param   text
    *          The main file's text.
    * @param   variables
    *          The preprocessor variables, by name.
    * @param   expandBraces
    *          <code>true</code> to read include files, <code>false</code> to drop include
    *          references.
    */
   public Environment(String file,
                      String text,
                      Map<String, String> variables,
                      boolean expandBraces)
   {
      this.variables = variables;
      this.expandBraces = expandBraces;
      sources.push(new Source(file, text, new LinkedHashMap<>()));
   }

   /**
    * Reads the next character of the input; an include file that is read to its end is left
    * and its arguments with it.
    *
    * @return  The character, or -1 at the end of the main file.
    */
   public int read()
   {
      Source source = sources.peek();
      
      while (source.pos >= source.text.length() && sources.size() > 1)
      {
         sources.pop();
         source = sources.peek();
      }
      
      return source.pos < source.text.length() ? source.text.charAt(source.pos++) : -1;
   }

   /**
    * Gives the rest of the current source as a reader, for a {@link BracesLexer}.
    *
    * @return  The reader.
    */
   public Reader getInput()
   {
      return input;
   }

   /**
    * Returns the text the lexer has not consumed yet: what it has read ahead and the rest of the
    * current source. The lexer is left at the end of it.
    *
    * @param   lexer
    *          The lexer.
    *
    * @return  The text.
    *
    * @throws  IOException
    *          When the lexer's buffer cannot be read.
    */
   public String lookahead(BracesLexer lexer)
   throws IOException
   {
      InputBuffer buffer = lexer.getInputBuffer();
      StringBuilder text = new StringBuilder();
      
      try
      {
         for (char c = buffer.LA(1); c != CharScanner.EOF_CHAR; c = buffer.LA(1))
         {
            text.append(c);
            buffer.consume();
         }
      }
      catch (CharStreamException e)
      {
         throw new IOException(e.getMessage(), e);
      }
      
      return text.toString();
   }

   /**
    * Puts text in front of the rest of the current source, to be read next.
    *
    * @param   text
    *          The text.
    */
   public void pushBack(String text)
   {
      Source source = sources.peek();
      source.text.insert(source.pos, text);
   }

   /**
    * Turns text collected by the parser into input text.
    *
    * @param   text
    *          The text.
    * @param   trim
    *          <code>true</code> to drop its leading and trailing white space.
    *
    * @return  The input text.
    */
   public String filter(StringBuffer text, boolean trim)
   {
      return trim ? text.toString().trim() : text.toString();
   }

   /**
    * Tells whether include references are expanded.
    *
    * @return  <code>true</code> when include files are read.
    */
   public boolean isExpandBraces()
   {
      return expandBraces;
   }

   /**
    * Reports a problem in the current source on the standard error stream.
    *
    * @param   message
    *          The message.
    * @param   severity
    *          0 for a warning, any other value for an error.
    */
   public void eprint(String message, int severity)
   {
      String kind = (severity == 0) ? "warning" : "error";
      System.err.println(sources.peek().file + ": " + kind + ": " + message);
   }

   /**
    * Gives the preprocessor variables.
    *
    * @return  The variables, by name.
    */
   public Map<String, String> getVariables()
   {
      return variables;
   }

   /**
    * Gives the arguments of the current source: named ones under their names, positional ones
    * under "{1", "{2" ...
    *
    * @return  The arguments, in the order they were written.
    */
   public Map<String, String> getArguments()
   {
      return sources.peek().args;
   }

   /**
    * Makes an include file the current source, read before the rest of the one that names it.
    *
    * @param   filename
    *          The include file's name, found beside the current source.
    * @param   args
    *          The include file's arguments.
    *
    * @throws  IOException
    *          When the file cannot be read.
    */
   public void include(String filename, Map<String, String> args)
   throws IOException
   {
      Path path = Path.of(sources.peek().file).resolveSibling(filename);
      sources.push(new Source(path.toString(), Files.readString(path), args));
   }

   /**
    * One file being read.
    */
   private static class Source
   {
      /** The file's name. */
      private final String file;

      /** The file's text, with what was pushed back. */
      private final StringBuilder text;

      /** The arguments the file's brace references read. */
      private final Map<String, String> args;

      /** The position of the next character to read. */
      private int pos = 0;

      /**
       * Creates a source.
       *
       * @param   file
       *          The file's name.
       * @param   text
       *          The file's text.
       * @param   args
       *          The arguments the file's brace references read.
       */
      private Source(String file, String text, Map<String, String> args)
      {
         this.file = file;
         this.text = new StringBuilder(text);
         this.args = args;
      }
   }
}
