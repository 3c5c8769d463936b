/*
 * Converts primitive float values between request text and JSON numbers, using 0 wherever no value
 * exists, since a primitive cannot hold null.
 */
package com.belrifen.p2j.rest.serializers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;

/**
 * Serializer for float primitives.
 */
public class FloatPSerializer
extends JavaTypeSerializer<Float>
{
   /**
    * Default constructor.
    */
   public FloatPSerializer()
   {
      super(float.class);
   }

   @Override
   public Float initialize(@SuppressWarnings("rawtypes") Class definitionType)
   {
      return 0f;
   }

   @Override
   public Float fromJson(Float target, String text)
   {
      // Text beyond float range, such as 1e40, parses to Infinity rather than failing, and the
      // target value is not used.
      return Float.parseFloat(text);
   }

   @Override
   public JsonNode toJson(Float value)
   {
      if (value == null) value = 0f;
      return JsonNodeFactory.instance.numberNode(value);
   }
}
