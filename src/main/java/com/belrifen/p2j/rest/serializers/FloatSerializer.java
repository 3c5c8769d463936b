/*
 * Converts boxed Float values between request text and JSON numbers, starting from null rather
 * than 0.
 */
package com.belrifen.p2j.rest.serializers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;

/**
 * Serializer for Float.
 */
public class FloatSerializer
extends JavaTypeSerializer<Float>
{
   /**
    * Default constructor.
    */
   public FloatSerializer()
   {
      super(Float.class);
   }

   @Override
   public Float initialize(Class<? extends Float> definitionType)
   {
      return null;
   }

   @Override
   public Float fromJson(Float target, String text)
   {
      return Float.parseFloat(text);
   }

   @Override
   public JsonNode toJson(Float value)
   {
      // A null value goes to Jackson's Float overload of numberNode, which yields a JSON null node
      // instead of a number.
      return JsonNodeFactory.instance.numberNode(value);
   }
}
