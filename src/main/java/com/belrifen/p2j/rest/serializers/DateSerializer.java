package com.belrifen.p2j.rest.serializers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.belrifen.p2j.rest.RequestArgumentError;
import com.belrifen.p2j.util.date;
import com.belrifen.p2j.util.datetime;
import com.belrifen.p2j.util.datetimetz;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Serializer for {@link Date}s.
 */
public class DateSerializer
extends JavaTypeSerializer<Date>
{
   /**
    * Default constructor.
    */
   public DateSerializer()
   {
      super(Date.class);
   }

   @Override
   public Date initialize(Class<? extends Date> definitionType)
   throws ReflectiveOperationException
   {
      return newInstance(definitionType, () -> new Date());
   }

   @Override
   public Date fromJson(Date target, String text)
   throws RequestArgumentError
   {
      date d = date.parseIso8601(text);
      if (d == null)
      {
         throw new RequestArgumentError("Could not parse date: " + text);
      }
      
      // The calendar is cleared, so a plain date is read as midnight in the default time zone.
      Calendar cal = new GregorianCalendar();
      cal.clear();
      cal.set(Calendar.DAY_OF_MONTH, d.getDay());
      // Calendar months count from zero while the parsed month counts from one, so March (3) is
      // stored as 2.
      cal.set(Calendar.MONTH, d.getMonth() - 1);
      cal.set(Calendar.YEAR, d.getYear());
      
      if (d instanceof datetime)
      {
         cal.set(Calendar.HOUR_OF_DAY, ((datetime) d).getHours());
         cal.set(Calendar.MINUTE, ((datetime) d).getMinutes());
         cal.set(Calendar.SECOND, ((datetime) d).getSeconds());
         cal.set(Calendar.MILLISECOND, ((datetime) d).getMilliseconds());
         
         if (d instanceof datetimetz)
         {
            // The offset is in minutes and ZONE_OFFSET takes milliseconds, so +120 becomes
            // 7,200,000; the given offset is the whole offset, so no summer time is added.
            cal.set(Calendar.ZONE_OFFSET, ((datetimetz) d).getOffset() * 60 * 1000);
            cal.set(Calendar.DST_OFFSET, 0);
         }
      }
      
      Date newValue = cal.getTime();
      // The instant is copied into target rather than returning newValue.
      target.setTime(newValue.getTime());
      
      // maintain the same instance so that references are still valid
      return target;
   }

   @Override
   public JsonNode toJson(Date value)
   {
      if (value == null)
      {
         return JsonNodeFactory.instance.nullNode();
      }
      
      String isoDate = new date(value).getIsoDate();
      return JsonNodeFactory.instance.textNode(isoDate);
   }
}
