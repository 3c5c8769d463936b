/*
 * Converts primitive double values between request text and JSON numbers, with 0 standing in
 * wherever no value exists, since a primitive cannot hold null.
 */
package com.belrifen.p2j.rest.serializers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;

/**
 * Serializer for double primitives.
 */
public class DoublePSerializer
extends JavaTypeSerializer<Double>
{
   /**
    * Default constructor.
    */
   public DoublePSerializer()
   {
      super(double.class);
   }

   @Override
   public Double initialize(@SuppressWarnings("rawtypes") Class definitionType)
   {
      return 0d;
   }

   @Override
   public Double fromJson(Double target, String text)
   {
      // Surrounding whitespace is trimmed, and text that is not a number throws
      // NumberFormatException; the target value is not used.
      return Double.parseDouble(text);
   }

   @Override
   public JsonNode toJson(Double value)
   {
      if (value == null) value = 0d;
      return JsonNodeFactory.instance.numberNode(value);
   }
}
