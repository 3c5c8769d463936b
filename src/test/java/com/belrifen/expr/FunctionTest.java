/*
 * Checks Function.matchSignature, given parameter types, argument types, a count and a flag,
 * against concrete cases: wrapper arguments for primitive parameters, null arguments, widening
 * that depends on the flag, subtypes, and a trailing Object array parameter taking zero, several
 * or an array of extra arguments.
 */
package com.belrifen.expr;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The rules by which argument types are matched to parameter types.
 */
public class FunctionTest
{
   @Test
   public void wrappersNullsAndWidening()
   {
      Class<?>[] ints = { int.class, int.class };
      assertTrue(Function.matchSignature(ints, new Class<?>[] { Integer.class, Integer.class },
                                         -1, true));
      // null fits a reference, never a primitive
      assertTrue(Function.matchSignature(new Class<?>[] { String.class }, new Class<?>[1], -1,
                                         true));
      // Even with the flag false, a null second argument cannot fill an int parameter.
      assertFalse(Function.matchSignature(ints, new Class<?>[] { Integer.class, null }, -1,
                                          false));
      // an Integer widens to long only when not strict
      Class<?>[] longs = { long.class };
      assertFalse(Function.matchSignature(longs, new Class<?>[] { Integer.class }, -1, true));
      assertTrue(Function.matchSignature(longs, new Class<?>[] { Integer.class }, -1, false));
      // A Long never fits an int parameter, whatever the flag.
      assertFalse(Function.matchSignature(new Class<?>[] { int.class },
                                          new Class<?>[] { Long.class }, -1, false));
      // subtypes fit, counts must agree
      assertTrue(Function.matchSignature(new Class<?>[] { Number.class },
                                         new Class<?>[] { Integer.class }, -1, true));
      // One argument for two parameters fails.
      assertFalse(Function.matchSignature(ints, new Class<?>[] { Integer.class }, -1, false));
   }

   @Test
   public void varargsFlatAndMinimumCount()
   {
      // With Object[] last, a String alone, a String with extra arguments, or a String with an
      // array all match.
      Class<?>[] req = { String.class, Object[].class };
      assertTrue(Function.matchSignature(req, new Class<?>[] { String.class }, -1, true));
      assertTrue(Function.matchSignature(req, new Class<?>[] { String.class, Integer.class,
                                                               String.class }, -1, true));
      assertTrue(Function.matchSignature(req, new Class<?>[] { String.class, Object[].class },
                                         -1, true));
      // No arguments fails, since the leading String is still required.
      assertFalse(Function.matchSignature(req, new Class<?>[0], -1, true));
      // A String[] parameter refuses an Integer argument.
      assertFalse(Function.matchSignature(new Class<?>[] { String[].class },
                                          new Class<?>[] { Integer.class }, -1, false));
      // The same single String call that matched with -1 fails when the count is 2.
      assertFalse(Function.matchSignature(req, new Class<?>[] { String.class }, 2, true));
   }
}
