package com.belrifen.p2j.rest.serializers;

import com.fasterxml.jackson.databind.JsonNode;
import com.belrifen.p2j.rest.RequestArgumentError;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Serializer for {@link Deque}s. {@code ArrayDeque} is used unless overwritten by
 * subclassing.
 * <p>
 * All double ended queues must have the same order of objects in both 
 * {@link #fromJson(Deque, String)} and {@link #toJson(Deque)}.
 */
public class DequeSerializer
extends ParameterizedTypeSerializer<Deque>
{
   /**
    * Default constructor.
    */
   @SuppressWarnings("unchecked")
   public DequeSerializer()
   {
      super(Deque.class);
   }

   @Override
   public Deque initialize(Class<? extends Deque> definitionType)
   throws ReflectiveOperationException
   {
      return newInstance(definitionType, () -> new ArrayDeque<>());
   }

   @Override
   public Deque fromJson(Deque target, String text)
   throws RequestArgumentError
   {
      // The element type is the first type parameter, and the runtime class of target is passed on
      // so the result has the same class.
      return (Deque) readArray(getSafeParameter(0), text, target.getClass());
   }

   @Override
   public JsonNode toJson(Deque value)
   {
      // This uses the same parameter index as fromJson, so reading and writing agree on the
      // element type.
      return toJsonArray(value, getSafeParameter(0));
   }
}
