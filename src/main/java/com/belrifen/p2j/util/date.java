package com.belrifen.p2j.util;

import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The 4GL DATE type: a calendar day that may be unknown.
 */
public class date
extends BaseDataType
{
   /** Serial version of this type. */
   private static final long serialVersionUID = 1L;

   /**
    * ISO 8601 text: a day, optionally a time of day (seconds and milliseconds optional), and
    * optionally a zone offset ({@code Z}, {@code +HH:MM} or {@code +HHMM}).
    */
   private static final Pattern ISO_8601 = Pattern.compile(
      "(\\d{4})-(\\d{2})-(\\d{2})" +
      "(?:T(\\d{2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d{1,3})\\d*)?)?(Z|[+-]\\d{2}:?\\d{2})?)?");

   /** The year. */
   private final int year;

   /** The month, counted from 1. */
   private final int month;

   /** The day of the month. */
   private final int day;

   /** {@code true} for the unknown value. */
   private final boolean unknown;

   /**
    * Make a date from the calendar day of a Java date in the default time zone.
    *
    * @param   value
    *          The Java date; {@code null} gives the unknown value.
    */
   public date(java.util.Date value)
   {
      Calendar cal = new GregorianCalendar();
      if (value != null)
      {
         cal.setTime(value);
      }
      this.unknown = value == null;
      this.year = cal.get(Calendar.YEAR);
      this.month = cal.get(Calendar.MONTH) + 1;
      this.day = cal.get(Calendar.DAY_OF_MONTH);
   }

   /**
    * Make a known date.
    *
    * @param   year
    *          The year.
    * @param   month
    *          The month, counted from 1.
    * @param   day
    *          The day of the month.
    */
   protected date(int year, int month, int day)
   {
      this.unknown = false;
      this.year = year;
      this.month = month;
      this.day = day;
   }

   /**
    * Parse ISO 8601 text.
    *
    * @param   text
    *          The text, such as {@code 2024-07-01}, {@code 2024-07-01T12:00:00.000} or
    *          {@code 2024-07-01T12:00:00.000+02:00}.
    *
    * @return  A date for a day alone, a datetime for a day and time, a datetimetz when an offset
    *          is given; {@code null} when the text is no valid ISO 8601 day or time.
    */
   public static date parseIso8601(String text)
   {
      Matcher m = text == null ? null : ISO_8601.matcher(text.trim());
      if (m == null || !m.matches())
      {
         return null;
      }

      int y = Integer.parseInt(m.group(1));
      int mo = Integer.parseInt(m.group(2));
      int d = Integer.parseInt(m.group(3));
      int h = m.group(4) == null ? 0 : Integer.parseInt(m.group(4));
      int mi = m.group(5) == null ? 0 : Integer.parseInt(m.group(5));
      int s = m.group(6) == null ? 0 : Integer.parseInt(m.group(6));
      // the fraction is read as milliseconds: ".5" is 500
      int ms = m.group(7) == null ? 0 : Integer.parseInt((m.group(7) + "00").substring(0, 3));
      try
      {
         LocalDateTime.of(y, mo, d, h, mi, s);
      }
      catch (DateTimeException e)
      {
         return null;
      }

      if (m.group(4) == null)
      {
         return new date(y, mo, d);
      }
      String zone = m.group(8);
      if (zone == null)
      {
         return new datetime(y, mo, d, h, mi, s, ms);
      }
      int offset = 0;
      if (!zone.equals("Z"))
      {
         String digits = zone.replace(":", "");
         offset = Integer.parseInt(digits.substring(1, 3)) * 60 +
                  Integer.parseInt(digits.substring(3, 5));
         offset = zone.charAt(0) == '-' ? -offset : offset;
      }
      return new datetimetz(y, mo, d, h, mi, s, ms, offset);
   }

   /**
    * Check for the unknown value.
    *
    * @return  {@code true} for the unknown value.
    */
   public boolean isUnknown()
   {
      return unknown;
   }

   /**
    * Get the text of this value as a MESSAGE statement shows it.
    *
    * @return  {@code MM/DD/YY}, or "?" for the unknown value.
    */
   @Override
   public String toStringMessage()
   {
      return unknown ? "?" : String.format("%02d/%02d/%02d", month, day, year % 100);
   }

   /**
    * Get the day of the month.
    *
    * @return  The day.
    */
   public int getDay()
   {
      return day;
   }

   /**
    * Get the month.
    *
    * @return  The month, counted from 1.
    */
   public int getMonth()
   {
      return month;
   }

   /**
    * Get the year.
    *
    * @return  The year.
    */
   public int getYear()
   {
      return year;
   }

   /**
    * Get the value as ISO 8601 text.
    *
    * @return  The day as {@code YYYY-MM-DD}, or {@code null} for the unknown value.
    */
   public String getIsoDate()
   {
      return unknown ? null : String.format("%04d-%02d-%02d", year, month, day);
   }
}
