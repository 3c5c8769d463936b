/*
 * Converts enum constants to and from their declared names, using the concrete enum class both to
 * pick a default and to look names up.
 */
package com.belrifen.p2j.rest.serializers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;

import java.util.EnumSet;
import java.util.Set;

/**
 * Serializer for {@link Enum}s.
 */
public class EnumSerializer
extends JavaTypeSerializer<Enum>
{
   /**
    * Default constructor.
    */
   public EnumSerializer()
   {
      super(Enum.class);
   }

   @SuppressWarnings({ "unchecked", "rawtypes" })
   @Override
   public Enum initialize(Class<? extends Enum> definitionType)
   {
      Set<? extends Enum> values = EnumSet.allOf(definitionType);
      // The default is the constant with the lowest ordinal; an enum with no constants makes
      // next() throw NoSuchElementException.
      return values.iterator().next();
   }

   @SuppressWarnings({ "unchecked", "rawtypes" })
   @Override
   public Enum fromJson(Enum target, String text)
   {
      // Lookup is exact and case-sensitive, and an unknown name throws IllegalArgumentException;
      // target only supplies the enum class, so it must not be null.
      return Enum.valueOf(target.getDeclaringClass(), text);
   }

   @Override
   public JsonNode toJson(Enum value)
   {
      // name() rather than toString() is written, so the text matches what fromJson looks up.
      return JsonNodeFactory.instance.textNode(value.name());
   }
}
