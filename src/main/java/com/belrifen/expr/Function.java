package com.belrifen.expr;

import java.util.Map;

/**
 * A function of the expression engine. Here it gives the rule by which a call's argument types
 * are matched against a method's or constructor's parameter types.
 */
public final class Function
{
   /** The primitive types that each primitive widens to, as Java method calls allow. */
   private static final Map<Class<?>, Class<?>[]> WIDENING = Map.of(
      byte.class, new Class<?>[] { short.class, int.class, long.class, float.class, double.class },
      short.class, new Class<?>[] { int.class, long.class, float.class, double.class },
      char.class, new Class<?>[] { int.class, long.class, float.class, double.class },
      int.class, new Class<?>[] { long.class, float.class, double.class },
      long.class, new Class<?>[] { float.class, double.class },
      float.class, new Class<?>[] { double.class });

   /** The wrapper class of each primitive type. */
   private static final Map<Class<?>, Class<?>> WRAPPERS = Map.of(
      boolean.class, Boolean.class, byte.class, Byte.class, short.class, Short.class,
      char.class, Character.class, int.class, Integer.class, long.class, Long.class,
      float.class, Float.class, double.class, Double.class);

   /**
    * No instances: only the signature matching is used.
    */
   private Function()
   {
   }

   /**
    * Check if the types of the given arguments fit the required parameter types.
    * <p>
    * A {@code null} given type (a {@code null} argument) fits any reference type. A given type
    * fits a required type it can be assigned to. A wrapper fits its own primitive; when not
    * strict, it also fits every primitive that its primitive widens to (for example an
    * {@code Integer} fits {@code long}). When the last required type is an array, the
    * arguments from that position on may also be given flat, each fitting the array's
    * component type, and may be none at all.
    *
    * @param   required
    *          The parameter types.
    * @param   given
    *          The argument types; an entry is {@code null} for a {@code null} argument.
    * @param   minargs
    *          The least count of arguments, or -1 for no such limit.
    * @param   strict
    *          {@code true} to match a wrapper only to its own primitive.
    *
    * @return  {@code true} if the arguments fit.
    */
   public static boolean matchSignature(Class<?>[] required,
                                        Class<?>[] given,
                                        int minargs,
                                        boolean strict)
   {
      if (minargs >= 0 && given.length < minargs)
      {
         return false;
      }

      int n = required.length;
      if (given.length == n && fits(required, given, n, strict))
      {
         return true;
      }

      // trailing varargs given flat
      if (n == 0 || !required[n - 1].isArray() || given.length < n - 1 ||
          !fits(required, given, n - 1, strict))
      {
         return false;
      }
      Class<?> component = required[n - 1].getComponentType();
      for (int i = n - 1; i < given.length; i++)
      {
         if (!fits(component, given[i], strict))
         {
            return false;
         }
      }
      return true;
   }

   /**
    * Check the first arguments against the first parameters.
    *
    * @param   required
    *          The parameter types.
    * @param   given
    *          The argument types.
    * @param   count
    *          How many to check.
    * @param   strict
    *          {@code true} to match a wrapper only to its own primitive.
    *
    * @return  {@code true} if they all fit.
    */
   private static boolean fits(Class<?>[] required, Class<?>[] given, int count, boolean strict)
   {
      for (int i = 0; i < count; i++)
      {
         if (!fits(required[i], given[i], strict))
         {
            return false;
         }
      }
      return true;
   }

   /**
    * Check one argument type against one parameter type.
    *
    * @param   required
    *          The parameter type.
    * @param   given
    *          The argument type, {@code null} for a {@code null} argument.
    * @param   strict
    *          {@code true} to match a wrapper only to its own primitive.
    *
    * @return  {@code true} if it fits.
    */
   private static boolean fits(Class<?> required, Class<?> given, boolean strict)
   {
      if (given == null)
      {
         return !required.isPrimitive();
      }
      if (required.isAssignableFrom(given))
      {
         return true;
      }
      if (!required.isPrimitive())
      {
         return false;
      }
      if (given.equals(WRAPPERS.get(required)))
      {
         return true;
      }
      if (strict)
      {
         return false;
      }
      for (Map.Entry<Class<?>, Class<?>[]> e : WIDENING.entrySet())
      {
         if (given.equals(WRAPPERS.get(e.getKey())))
         {
            for (Class<?> wider : e.getValue())
            {
               if (wider.equals(required))
               {
                  return true;
               }
            }
         }
      }
      return false;
   }
}
