// Stand-in for the procedure run-time's control flow (the 4GL DYNAMIC-FUNCTION call of a
// user-defined function by name). Here it runs the functions the program has handed to it.
package com.belrifen.p2j.util;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Runs the user-defined functions of the running 4GL program by name.
 */
public final class ControlFlowOps
{
   /** The program's functions, by lower-case name. */
   private static final Map<String, Function<Object[], ?>> FUNCTIONS = new ConcurrentHashMap<>();

   /**
    * Hand over a function of the program, replacing one of the same name.
    *
    * @param   name
    *          The function name (4GL names ignore case).
    * @param   body
    *          The function: takes the arguments, gives the result.
    */
   public static void defineFunction(String name, Function<Object[], ?> body)
   {
      FUNCTIONS.put(name.toLowerCase(Locale.ROOT), body);
   }

   /**
    * Run a user-defined function by name (DYNAMIC-FUNCTION).
    *
    * @param   name
    *          The function name.
    * @param   args
    *          The arguments.
    *
    * @return  The function's result; the unknown value if the function is not known and the
    *          error was only recorded.
    *
    * @throws  ErrorConditionException
    *          If no function of that name was handed over, outside silent mode.
    */
   public static Object invokeDynamicFunction(String name, Object... args)
   {
      Function<Object[], ?> body = FUNCTIONS.get(name.toLowerCase(Locale.ROOT));
      if (body == null)
      {
         ErrorManager.recordOrThrowError(0, "Function " + name + " is not defined");
         return new unknown();
      }
      return body.apply(args);
   }
}
