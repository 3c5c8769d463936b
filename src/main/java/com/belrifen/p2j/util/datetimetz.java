package com.belrifen.p2j.util;

/**
 * The 4GL DATETIME-TZ type: a date, a time of day and a time zone offset.
 */
public class datetimetz
extends datetime
{
   /** Serial version of this type. */
   private static final long serialVersionUID = 1L;

   /** The offset from UTC, in minutes. */
   private final int offset;

   /**
    * Make the unknown value.
    */
   public datetimetz()
   {
      super();
      this.offset = 0;
   }

   /**
    * Make a known date and time of day with a zone offset.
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
    * @param   offset
    *          The offset from UTC, in minutes.
    */
   protected datetimetz(int year,
                        int month,
                        int day,
                        int hours,
                        int minutes,
                        int seconds,
                        int milliseconds,
                        int offset)
   {
      super(year, month, day, hours, minutes, seconds, milliseconds);
      this.offset = offset;
   }

   /**
    * Get the offset from UTC.
    *
    * @return  The offset in minutes, such as 120 for {@code +02:00}.
    */
   public int getOffset()
   {
      return offset;
   }

   /**
    * Get the text of this value as a MESSAGE statement shows it.
    *
    * @return  {@code MM/DD/YYYY HH:MM:SS.mmm+HH:MM}.
    */
   @Override
   public String toStringMessage()
   {
      if (isUnknown())
      {
         return "?";
      }
      String iso = getIsoDate();
      return super.toStringMessage() + iso.substring(iso.length() - 6);
   }

   /**
    * Get the value as ISO 8601 text.
    *
    * @return  {@code YYYY-MM-DDTHH:MM:SS.mmm+HH:MM}.
    */
   @Override
   public String getIsoDate()
   {
      if (isUnknown())
      {
         return null;
      }
      int abs = Math.abs(offset);
      return super.getIsoDate() +
             String.format("%s%02d:%02d", offset < 0 ? "-" : "+", abs / 60, abs % 60);
   }
}
