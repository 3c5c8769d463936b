/*
 * Converts boxed Integer values between request text and JSON numbers, starting from null rather
 * than 0.
 */
package com.belrifen.p2j.rest.serializers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;

/**
 * Serializer for Integer.
 */
public class IntegerSerializer
extends JavaTypeSerializer<Integer>
{
   /**
    * Default constructor.
    */
   public IntegerSerializer()
   {
      super(Integer.class);
   }

   @Override
   public Integer initialize(Class<? extends Integer> definitionType)
   {
      return null;
   }

   @Override
   public Integer fromJson(Integer target, String text)
   {
      return Integer.parseInt(text);
   }

   @Override
   public JsonNode toJson(Integer value)
   {
      // Jackson's Integer overload of numberNode maps a null value to a JSON null node, so null is
      // kept rather than written as 0.
      return JsonNodeFactory.instance.numberNode(value);
   }
}
