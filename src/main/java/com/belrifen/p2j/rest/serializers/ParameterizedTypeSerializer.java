package com.belrifen.p2j.rest.serializers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.belrifen.p2j.rest.RequestArgumentError;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

/**
 * Serializer for a generic container type, whose elements are converted by the serializers of
 * their own type.
 *
 * @param   <T>
 *          The container type served.
 */
public abstract class ParameterizedTypeSerializer<T>
extends JavaTypeSerializer<T>
{
   /** The serializers that convert the elements, by element type. */
   private static final List<JavaTypeSerializer<?>> ELEMENT_SERIALIZERS = List.of(
      new IntegerSerializer(), new FloatSerializer(), new DoubleSerializer(),
      new EnumSerializer(), new DateSerializer());

   /** Reads and writes the JSON of elements that no serializer converts. */
   private static final ObjectMapper MAPPER = new ObjectMapper();

   /** The type arguments of the declared container type; empty when not known. */
   private Type[] typeParameters = new Type[0];

   /**
    * Constructor.
    *
    * @param   type
    *          The container type served.
    */
   protected ParameterizedTypeSerializer(Class<T> type)
   {
      super(type);
   }

   /**
    * Set the type arguments of the declared container type, for example {@code Integer} for a
    * {@code Deque<Integer>} argument.
    *
    * @param   typeParameters
    *          The type arguments, in declaration order.
    */
   public void setTypeParameters(Type... typeParameters)
   {
      this.typeParameters = typeParameters.clone();
   }

   /**
    * Get the class of a type argument.
    *
    * @param   index
    *          The position of the type argument.
    *
    * @return  Its class, or {@code Object} when it is not known.
    */
   protected Class<?> getSafeParameter(int index)
   {
      Type param = index < typeParameters.length ? typeParameters[index] : null;
      if (param instanceof ParameterizedType)
      {
         param = ((ParameterizedType) param).getRawType();
      }
      return param instanceof Class ? (Class<?>) param : Object.class;
   }

   /**
    * Read a JSON array into a new collection of the given class.
    *
    * @param   elementType
    *          The type of the elements.
    * @param   text
    *          The JSON text of the array.
    * @param   collectionClass
    *          The class of the collection to make.
    *
    * @return  The new collection, holding the converted elements in the array's order.
    *
    * @throws  RequestArgumentError
    *          When the text is no JSON array, an element cannot be read or held, or the
    *          collection cannot be made.
    */
   @SuppressWarnings("unchecked")
   protected Collection<Object> readArray(Class<?> elementType,
                                          String text,
                                          Class<?> collectionClass)
   throws RequestArgumentError
   {
      JsonNode array;
      Collection<Object> result;
      try
      {
         array = MAPPER.readTree(text);
         result = (Collection<Object>) collectionClass.getDeclaredConstructor().newInstance();
      }
      catch (JsonProcessingException | ReflectiveOperationException e)
      {
         throw new RequestArgumentError("Could not read array: " + text + " (" + e + ")");
      }
      if (array == null || !array.isArray())
      {
         throw new RequestArgumentError("Not an array: " + text);
      }

      JavaTypeSerializer<Object> serializer = serializerFor(elementType);
      for (JsonNode node : array)
      {
         try
         {
            if (node.isNull())
            {
               // a collection that holds no null (such as ArrayDeque) refuses it
               result.add(null);
            }
            else if (serializer == null)
            {
               result.add(MAPPER.treeToValue(node, elementType));
            }
            else
            {
               String elementText = node.isTextual() ? node.asText() : node.toString();
               Object init = serializer.initialize(elementType);
               result.add(serializer.fromJson(init, elementText));
            }
         }
         catch (JsonProcessingException | ReflectiveOperationException |
                IllegalArgumentException | NullPointerException e)
         {
            throw new RequestArgumentError("Could not read element " + node + ": " + e);
         }
      }
      return result;
   }

   /**
    * Write a collection as a JSON array.
    *
    * @param   value
    *          The collection; {@code null} gives a JSON null.
    * @param   elementType
    *          The type of the elements.
    *
    * @return  The JSON array, holding the elements in the collection's order.
    */
   protected JsonNode toJsonArray(Collection<?> value, Class<?> elementType)
   {
      if (value == null)
      {
         return JsonNodeFactory.instance.nullNode();
      }

      JavaTypeSerializer<Object> serializer = serializerFor(elementType);
      ArrayNode array = JsonNodeFactory.instance.arrayNode();
      for (Object element : value)
      {
         if (element == null)
         {
            array.addNull();
         }
         else
         {
            array.add(serializer == null ? MAPPER.valueToTree(element)
                                         : serializer.toJson(element));
         }
      }
      return array;
   }

   /**
    * Find the serializer that converts elements of the given type.
    *
    * @param   elementType
    *          The element type.
    *
    * @return  The serializer, or {@code null} when none serves the type.
    */
   @SuppressWarnings("unchecked")
   private static JavaTypeSerializer<Object> serializerFor(Class<?> elementType)
   {
      for (JavaTypeSerializer<?> serializer : ELEMENT_SERIALIZERS)
      {
         if (serializer.getType().isAssignableFrom(elementType))
         {
            return (JavaTypeSerializer<Object>) serializer;
         }
      }
      return null;
   }
}
