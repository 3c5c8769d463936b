/*
 * Exercises the REST value serializers directly: initialize gives the value a field starts from,
 * toJson produces a JSON node, and fromJson reads text into a given target value. Numbers, enums
 * and dates make a round trip. Date-times with offsets are checked against fixed instants under a
 * default zone with summer time. The deque serializer is checked for keeping the target's class
 * and for converting elements by its type parameter. Unreadable input must come out as
 * RequestArgumentError.
 */
package com.belrifen.p2j.rest.serializers;

import static org.junit.jupiter.api.Assertions.*;

import com.belrifen.p2j.rest.RequestArgumentError;

import java.time.Instant;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/**
 * Tests of the REST value serializers.
 */
public class SerializersTest
{
   /** An enum to serialize. */
   enum Color
   {
      /** First constant, the default. */
      RED,
      /** Second constant. */
      GREEN
   }

   /**
    * Numbers, enums and dates go to JSON and back, starting from their defaults.
    */
   @Test
   public void scalarsRoundTrip()
   throws Exception
   {
      // Primitive serializers start at zero; fromJson takes the current value first and the JSON
      // text second.
      IntPSerializer intP = new IntPSerializer();
      assertEquals(0, intP.initialize(int.class));
      assertEquals(42, intP.fromJson(0, intP.toJson(42).toString()));
      IntegerSerializer integer = new IntegerSerializer();
      // A boxed Integer starts as null, and a null value is written as JSON null.
      assertNull(integer.initialize(Integer.class));
      assertTrue(integer.toJson(null).isNull());
      DoubleSerializer dbl = new DoubleSerializer();
      assertEquals(2.5, dbl.fromJson(null, dbl.toJson(2.5).toString()));
      FloatPSerializer floatP = new FloatPSerializer();
      assertEquals(0f, floatP.initialize(float.class));
      assertEquals(-1.25f, floatP.fromJson(0f, floatP.toJson(-1.25f).toString()));

      EnumSerializer en = new EnumSerializer();
      // An enum starts at its first declared constant.
      Enum<?> first = en.initialize(Color.class);
      assertEquals(Color.RED, first);
      // asText gives the bare constant name, which is what fromJson reads back.
      assertEquals(Color.GREEN, en.fromJson(first, en.toJson(Color.GREEN).asText()));

      DateSerializer ds = new DateSerializer();
      // fromJson fills the given Date in place and returns that same object.
      Date target = ds.initialize(Date.class);
      Date read = ds.fromJson(target, "2024-03-05T10:20:30.400");
      assertSame(target, read);
      // Only the date part is written back, so the time of day that was read in does not show.
      assertEquals("2024-03-05", ds.toJson(read).asText());
   }

   /**
    * A datetime-tz in a zone with summer time is read as the instant its own offset gives, and a
    * plain date as midnight of the default zone.
    */
   @Test
   public void offsetWinsOverSummerTime()
   throws Exception
   {
      // The default zone belongs to the whole process, so it is saved here and restored in
      // finally.
      TimeZone saved = TimeZone.getDefault();
      try
      {
         TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
         DateSerializer ds = new DateSerializer();
         Date summer = ds.fromJson(new Date(), "2024-07-01T12:00:00.000+00:00");
         assertEquals(Instant.parse("2024-07-01T12:00:00Z"), summer.toInstant());
         // Worked example: 08:30 at offset -05:00 is 13:30 UTC, whatever Berlin's own winter
         // offset is.
         Date winter = ds.fromJson(new Date(), "2024-01-15T08:30:00.000-05:00");
         assertEquals(Instant.parse("2024-01-15T13:30:00Z"), winter.toInstant());
         // A date with no offset is read as midnight in Berlin, which in July is UTC+2, so it is
         // 22:00 UTC on the previous day.
         Date plain = ds.fromJson(new Date(), "2024-07-01");
         assertEquals(Instant.parse("2024-06-30T22:00:00Z"), plain.toInstant());
      }
      finally
      {
         TimeZone.setDefault(saved);
      }
   }

   /**
    * A deque is read into the target's own class with its elements converted by type, and
    * written back in the same order.
    */
   @Test
   public void dequeRoundTrip()
   throws Exception
   {
      DequeSerializer ser = new DequeSerializer();
      // An interface type gets an ArrayDeque, while a concrete class gets an instance of that
      // class.
      assertEquals(ArrayDeque.class, ser.initialize(Deque.class).getClass());
      assertEquals(LinkedList.class, ser.initialize(LinkedList.class).getClass());

      ser.setTypeParameters(Integer.class);
      // The result keeps the LinkedList class of the target, and the null element passes through.
      Deque<?> read = ser.fromJson(new LinkedList<>(), "[3, 1, null, 2]");
      assertEquals(LinkedList.class, read.getClass());
      assertEquals(Arrays.asList(3, 1, null, 2), new ArrayList<>(read));
      assertEquals("[3,1,null,2]", ser.toJson(read).toString());

      DequeSerializer colors = new DequeSerializer();
      colors.setTypeParameters(Color.class);
      Deque<?> c = colors.fromJson(new ArrayDeque<>(), "[\"GREEN\",\"RED\"]");
      assertEquals(List.of(Color.GREEN, Color.RED), List.copyOf(c));

      DequeSerializer plain = new DequeSerializer();
      // Without type parameters, elements keep their natural JSON types, here a string and an
      // integer.
      Deque<?> p = plain.fromJson(new ArrayDeque<>(), "[\"a\", 7]");
      assertEquals(List.of("a", 7), List.copyOf(p));
   }

   /**
    * Text that cannot be read gives RequestArgumentError.
    */
   @Test
   public void badTextIsRequestArgumentError()
   {
      DateSerializer ds = new DateSerializer();
      assertThrows(RequestArgumentError.class, () -> ds.fromJson(new Date(), "yesterday"));
      // February 30 is rejected rather than rolled over into March.
      assertThrows(RequestArgumentError.class, () -> ds.fromJson(new Date(), "2024-02-30"));

      DequeSerializer ser = new DequeSerializer();
      ser.setTypeParameters(Integer.class);
      // An unclosed array, an object instead of an array, and a string where an Integer is
      // expected all fail the same way.
      assertThrows(RequestArgumentError.class, () -> ser.fromJson(new ArrayDeque<>(), "[1,"));
      assertThrows(RequestArgumentError.class, () -> ser.fromJson(new ArrayDeque<>(), "{}"));
      assertThrows(RequestArgumentError.class, () -> ser.fromJson(new ArrayDeque<>(), "[\"x\"]"));
      // ArrayDeque does not accept null elements, so [null] fails here, while a null was accepted
      // into the LinkedList above.
      assertThrows(RequestArgumentError.class, () -> ser.fromJson(new ArrayDeque<>(), "[null]"));
   }
}
