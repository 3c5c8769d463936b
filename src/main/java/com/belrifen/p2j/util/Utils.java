package com.belrifen.p2j.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Miscellaneous run-time helpers.
 */
public final class Utils
{
   /**
    * No instances.
    */
   private Utils()
   {
   }

   /**
    * Invoke a method by reflection. A method that is not accessible from here (for example a
    * public method of a class that is not public) is made accessible first.
    *
    * @param   method
    *          The method.
    * @param   target
    *          The object to invoke it on, {@code null} for a static method.
    * @param   args
    *          The arguments, already packed as the method's parameters need them.
    *
    * @return  The method's result, {@code null} for a {@code void} method.
    *
    * @throws  IllegalAccessException
    *          If the method cannot be made accessible.
    * @throws  InvocationTargetException
    *          If the method throws; the method's exception is its cause.
    */
   public static Object invoke(Method method, Object target, Object... args)
   throws IllegalAccessException,
          InvocationTargetException
   {
      if (!method.canAccess(java.lang.reflect.Modifier.isStatic(method.getModifiers()) ?
                            null : target))
      {
         method.trySetAccessible();
      }
      return method.invoke(target, args);
   }

   /**
    * Get the character of a key code: a code of one byte is decoded in a code page, a larger one
    * is the character's own code.
    *
    * @param   code
    *          The key code.
    * @param   codePage
    *          The Java name of the code page.
    *
    * @return  The character.
    */
   public static char toChar(int code, String codePage)
   {
      if (code < 0 || code > 255)
      {
         return (char) code;
      }
      return new String(new byte[] { (byte) code }, java.nio.charset.Charset.forName(codePage))
                .charAt(0);
   }
}
