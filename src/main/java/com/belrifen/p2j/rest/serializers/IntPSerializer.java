/*
 * Converts primitive int values between request text and JSON numbers, using 0 wherever no value
 * exists, since a primitive cannot hold null.
 */
package com.belrifen.p2j.rest.serializers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;

/**
 * Serializer for int primitives.
 */
public class IntPSerializer
extends JavaTypeSerializer<Integer>
{
   /**
    * Default constructor.
    */
   public IntPSerializer()
   {
      super(int.class);
   }

   @Override
   public Integer initialize(@SuppressWarnings("rawtypes") Class definitionType)
   {
      return 0;
   }

   @Override
   public Integer fromJson(Integer target, String text)
   {
      // Neither whitespace nor decimals are accepted, and values outside int range, such as
      // 2147483648, throw NumberFormatException.
      return Integer.parseInt(text);
   }

   @Override
   public JsonNode toJson(Integer value)
   {
      if (value == null) value = 0;
      return JsonNodeFactory.instance.numberNode(value);
   }
}
