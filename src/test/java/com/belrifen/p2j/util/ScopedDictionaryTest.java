package com.belrifen.p2j.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The scoping rules of the dictionary that holds method arguments.
 */
public class ScopedDictionaryTest
{
   @Test
   public void innerScopeHidesOuterUntilDeleted()
   {
      ScopedDictionary<String, Object> d = new ScopedDictionary<>();
      d.addScope("outer");
      d.addEntry(false, "x", 1);
      d.addScope("inner");
      d.addEntry(false, "x", null);
      d.addEntry(true, "g", 2);

      // a stored null is found and hides the outer entry
      assertEquals(0, d.locate("x"));
      assertNull(d.lookup("x"));
      assertEquals(1, d.locate("g"));
      assertEquals(-1, d.locate("y"));

      d.deleteScope();
      assertEquals(1, d.lookup("x"));
      assertEquals(2, d.lookup("g"));
   }
}
