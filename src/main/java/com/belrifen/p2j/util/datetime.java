package com.belrifen.p2j.util;

/**
 * The 4GL DATETIME type: a date and a time of day.
 */
public class datetime
extends date
{
   /** Serial version of this type. */
   private static final long serialVersionUID = 1L;

   /** The hour of the day. */
   private final int hours;

   /** The minutes of the hour. */
   private final int minutes;

   /** The seconds of the minute. */
   private final int seconds;

   /** The milliseconds of the second. */
   private final int milliseconds;

   /**
    * Make the unknown value.
    */
   public datetime()
   {
      super((java.util.Date) null);
      this.hours = 0;
      this.minutes = 0;
      this.seconds = 0;
      this.milliseconds = 0;
   }

   /**
    * Make a known date and time of day.
    *
    * @param   year
    *          The year.
    * @param   month
    *          The month, counted from 1.
    * @param   day
    *          The day of the month.
    * @param   hours
    *          The hour of the day.
    * @param   minutes
    *          The minutes.
    * @param   seconds
    *          The seconds.
    * @param   milliseconds
    *          The milliseconds.
    */
   protected datetime(int year,
                      int month,
                      int day,
                      int hours,
                      int minutes,
                      int seconds,
                      int milliseconds)
   {
      super(year, month, day);
      this.hours = hours;
      this.minutes = minutes;
      this.seconds = seconds;
      this.milliseconds = milliseconds;
   }

   /**
    * Get the hour of the day.
    *
    * @return  The hour, 0 to 23.
    */
   public int getHours()
   {
      return hours;
   }

   /**
    * Get the minutes.
    *
    * @return  The minutes, 0 to 59.
    */
   public int getMinutes()
   {
      return minutes;
   }

   /**
    * Get the seconds.
    *
    * @return  The seconds, 0 to 59.
    */
   public int getSeconds()
   {
      return seconds;
   }

   /**
    * Get the milliseconds.
    *
    * @return  The milliseconds, 0 to 999.
    */
   public int getMilliseconds()
   {
      return milliseconds;
   }

   /**
    * Get the text of this value as a MESSAGE statement shows it.
    *
    * @return  {@code MM/DD/YYYY HH:MM:SS.mmm}.
    */
   @Override
   public String toStringMessage()
   {
      if (isUnknown())
      {
         return "?";
      }
      return String.format("%02d/%02d/%04d %02d:%02d:%02d.%03d", getMonth(), getDay(),
                           getYear(), hours, minutes, seconds, milliseconds);
   }

   /**
    * Get the value as ISO 8601 text.
    *
    * @return  {@code YYYY-MM-DDTHH:MM:SS.mmm}.
    */
   @Override
   public String getIsoDate()
   {
      if (isUnknown())
      {
         return null;
      }
      return super.getIsoDate() +
             String.format("T%02d:%02d:%02d.%03d", hours, minutes, seconds, milliseconds);
   }
}
