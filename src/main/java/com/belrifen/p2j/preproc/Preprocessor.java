package com.belrifen.p2j.preproc;

import antlr.ANTLRException;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Expands the brace references of a 4GL source file: the values of preprocessor variables and
 * include arguments, and the text of include files.
 */
public class Preprocessor
{
   /**
    * Writes a source file with its brace references expanded to the standard output.
    *
    * @param   args
    *          The source file's name, then preprocessor variables as <code>name=value</code>;
    *          otherwise a usage line goes to the standard error and the exit status is 2.
    *
    * @throws  Exception
    *          When the file cannot be read or a reference cannot be parsed.
    */
   public static void main(String[] args)
   throws Exception
   {
      if (args.length == 0 || Arrays.stream(args).skip(1).anyMatch(a -> !a.contains("=")))
      {
         System.err.println("usage: Preprocessor file [name=value ...]");
         System.exit(2);
      }
      Map<String, String> variables = new HashMap<>();
      
      for (int i = 1; i < args.length; i++)
      {
         int eq = args[i].indexOf('=');
         variables.put(args[i].substring(0, eq), args[i].substring(eq + 1));
      }
      
      Environment env = new Environment(args[0],
                                        Files.readString(Path.of(args[0])),
                                        variables,
                                        true);
      Writer out = new OutputStreamWriter(System.out);
      preprocess(env, out);
      out.flush();
   }

   /**
    * Copies the input of an environment to a writer, up to each opening brace, and lets
    * {@link BracesParser} expand the reference that follows it.
    *
    * @param   env
    *          The environment.
    * @param   out
    *          Where the expanded text goes.
    *
    * @throws  IOException
    *          When the text cannot be read or written.
    * @throws  ANTLRException
    *          When a reference cannot be parsed.
    */
   public static void preprocess(Environment env, Writer out)
   throws IOException,
          ANTLRException
   {
      for (int c = env.read(); c != -1; c = env.read())
      {
         if (c == '{')
         {
            new BracesParser(env, new BracesLexer(env.getInput())).braces();
         }
         else
         {
            out.write(c);
         }
      }
   }

   /**
    * Gives the value of a preprocessor name: a named argument of the current include file, else
    * a preprocessor variable.
    *
    * @param   env
    *          The environment.
    * @param   name
    *          The name, without the ampersand.
    *
    * @return  The value, or "" when the name is not defined.
    */
   public static String getVariable(Environment env, String name)
   {
      String value = env.getArguments().get(name);
      return (value != null) ? value : env.getVariables().getOrDefault(name, "");
   }

   /**
    * Gives a positional argument of the current include file.
    *
    * @param   env
    *          The environment.
    * @param   pos
    *          The position's digits.
    *
    * @return  The argument, or "" when there is none.
    */
   public static String getPosArg(Environment env, String pos)
   {
      return env.getArguments().getOrDefault("{" + pos, "");
   }

   /**
    * Gives all positional arguments of the current include file, separated by spaces.
    *
    * @param   env
    *          The environment.
    *
    * @return  The arguments.
    */
   public static String getAllPos(Environment env)
   {
      StringJoiner all = new StringJoiner(" ");
      
      for (Map.Entry<String, String> arg : env.getArguments().entrySet())
      {
         if (arg.getKey().startsWith("{"))
         {
            all.add(arg.getValue());
         }
      }
      
      return all.toString();
   }

   /**
    * Gives all named arguments of the current include file, as <code>&amp;name=value</code>
    * separated by spaces.
    *
    * @param   env
    *          The environment.
    *
    * @return  The arguments.
    */
   public static String getAllNamed(Environment env)
   {
      StringJoiner all = new StringJoiner(" ");
      
      for (Map.Entry<String, String> arg : env.getArguments().entrySet())
      {
         if (!arg.getKey().startsWith("{"))
         {
            all.add("&" + arg.getKey() + "=" + arg.getValue());
         }
      }
      
      return all.toString();
   }

   /**
    * Reads an include file in place of its reference: its text is read next, with the arguments
    * as the scope of its own references, and then the text that followed the reference.
    *
    * @param   env
    *          The environment.
    * @param   filename
    *          The include file's name.
    * @param   args
    *          Its arguments, named ones under their names, positional ones under "{1", "{2" ...
    * @param   lookahead
    *          The text that followed the reference, or <code>null</code> when it was lost.
    */
   public static void includeFile(Environment env,
                                  String filename,
                                  Map<String, String> args,
                                  String lookahead)
   {
      if (lookahead != null)
      {
         env.pushBack(lookahead);
      }
      
      try
      {
         env.include(filename, args);
      }
      catch (IOException e)
      {
         env.eprint("cannot read include file " + filename + ": " + e, 1);
      }
   }
}
