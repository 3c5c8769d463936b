package com.belrifen.p2j.preproc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests the expansion of brace references by {@link Preprocessor} and {@link BracesParser}.
 */
class PreprocessorTest
{
   /** The folder of the main file and its include files. */
   @TempDir
   Path dir;

   /**
    * Expands a main file's text, with the variable "who" set to "world".
    *
    * @param   text
    *          The main file's text.
    * @param   expand
    *          Whether include files are read.
    *
    * @return  The expanded text.
    *
    * @throws  Exception
    *          When the text cannot be expanded.
    */
   private String expand(String text, boolean expand)
   throws Exception
   {
      Environment env = new Environment(dir.resolve("main.p").toString(),
                                        text,
                                        Map.of("who", "world"),
                                        expand);
      StringWriter out = new StringWriter();
      Preprocessor.preprocess(env, out);
      return out.toString();
   }

   /**
    * A variable reference gives its value, extra words in it are ignored, an empty reference
    * gives nothing, and a value is read again as input.
    */
   @Test
   void variableReference()
   throws Exception
   {
      assertEquals("a world, b|world|c", expand("a {&who}, b|{&who extra}{}{ }|c", true));
      
      Environment env = new Environment(dir.resolve("main.p").toString(),
                                        "[{&ref}]",
                                        Map.of("ref", "{&who}!", "who", "world"),
                                        true);
      StringWriter out = new StringWriter();
      Preprocessor.preprocess(env, out);
      assertEquals("[world!]", out.toString());
   }

   /**
    * An include's positional arguments, a quoted one among them, are read by position and all
    * together; the text after the reference follows the include's text, out of their scope.
    */
   @Test
   void includeWithPositionalArguments()
   throws Exception
   {
      Files.writeString(dir.resolve("inc.i"), "[{1}|{2}|{*}|{3}]");
      
      assertEquals("x[one|two words|one two words|]after |",
                   expand("x{inc.i one \"two words\"}after {1}|", true));
   }

   /**
    * An include's named arguments are read by name and all together, and hide a variable of the
    * same name; the text after the reference, which the parser has read ahead, is kept whole.
    */
   @Test
   void includeWithNamedArguments()
   throws Exception
   {
      Files.writeString(dir.resolve("inc.i"), "[{&x}|{&who}|{&flag}|{&*}]");
      
      assertEquals("[y|you||&x=y &who=you &flag=] more",
                   expand("{inc.i &x=y &who=you &flag} more", true));
   }

   /**
    * With brace expansion off an include reference is dropped and the text after it kept.
    */
   @Test
   void includeDroppedWhenExpansionOff()
   throws Exception
   {
      assertEquals("a|after more|world", expand("a|{inc.i &flag}after more|{&who}", false));
      assertEquals("b|tail", expand("b|{inc.i one two}tail", false));
   }

   /**
    * A reference with a space after its ampersand is reported and gives nothing; a reference
    * that misses its closing brace goes to the conversion log.
    */
   @Test
   void misformedReferencesAreReported()
   throws Exception
   {
      PrintStream err = System.err;
      ByteArrayOutputStream captured = new ByteArrayOutputStream();
      System.setErr(new PrintStream(captured, true));
      
      try
      {
         assertEquals("ab", expand("a{& who}b", true));
      }
      finally
      {
         System.setErr(err);
      }
      assertTrue(captured.toString().contains("misformed variable reference ignored"));
      
      List<LogRecord> records = new ArrayList<>();
      Logger logger = Logger.getLogger(BracesParser.class.getName());
      Handler handler = new Handler()
      {
         /** Keeps the record. */
         @Override
         public void publish(LogRecord record)
         {
            records.add(record);
         }

         /** Nothing to flush. */
         @Override
         public void flush()
         {
         }

         /** Nothing to release. */
         @Override
         public void close()
         {
         }
      };
      logger.addHandler(handler);
      logger.setUseParentHandlers(false);
      
      try
      {
         assertEquals("c", expand("c{&who", true));
      }
      finally
      {
         logger.removeHandler(handler);
         logger.setUseParentHandlers(true);
      }
      assertEquals(1, records.size());
      assertEquals(Level.SEVERE, records.get(0).getLevel());
   }

   /**
    * The start writes a file with its references and include expanded to the standard output.
    */
   @Test
   void mainExpandsFile()
   throws Exception
   {
      Files.writeString(dir.resolve("main.p"), "display {&greet}.\n{lib.i hello} done\n");
      Files.writeString(dir.resolve("lib.i"), "message \"{1}, {&who}\".");
      
      PrintStream out = System.out;
      ByteArrayOutputStream captured = new ByteArrayOutputStream();
      System.setOut(new PrintStream(captured, true));
      
      try
      {
         Preprocessor.main(new String[] {dir.resolve("main.p").toString(), "greet=hi", "who=x"});
      }
      finally
      {
         System.setOut(out);
      }
      assertEquals("display hi.\nmessage \"hello, x\". done\n", captured.toString());
   }
}
