/*
 * Converts boxed Double values between request text and JSON numbers, starting from null rather
 * than 0.
 */
package com.belrifen.p2j.rest.serializers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;

/**
 * Serializer for Double.
 */
public class DoubleSerializer
extends JavaTypeSerializer<Double>
{
   /**
    * Default constructor.
    */
   public DoubleSerializer()
   {
      super(Double.class);
   }

   @Override
   public Double initialize(Class<? extends Double> definitionType)
   {
      return null;
   }

   @Override
   public Double fromJson(Double target, String text)
   {
      return Double.parseDouble(text);
   }

   @Override
   public JsonNode toJson(Double value)
   {
      // Jackson's Double overload of numberNode returns a JSON null node for a null value, so a
      // missing Double is written as null rather than 0.
      return JsonNodeFactory.instance.numberNode(value);
   }
}
