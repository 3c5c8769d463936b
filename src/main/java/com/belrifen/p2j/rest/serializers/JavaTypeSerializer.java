package com.belrifen.p2j.rest.serializers;

import com.fasterxml.jackson.databind.JsonNode;
import com.belrifen.p2j.rest.RequestArgumentError;

import java.lang.reflect.Modifier;
import java.util.function.Supplier;

/**
 * Turns the JSON text of a REST argument into a Java value of one type, and the value back into
 * JSON.
 *
 * @param   <T>
 *          The Java type served.
 */
public abstract class JavaTypeSerializer<T>
{
   /** The Java type served. */
   private final Class<T> type;

   /**
    * Constructor.
    *
    * @param   type
    *          The Java type served.
    */
   protected JavaTypeSerializer(Class<T> type)
   {
      this.type = type;
   }

   /**
    * Get the Java type served.
    *
    * @return  The type given to the constructor.
    */
   public Class<T> getType()
   {
      return type;
   }

   /**
    * Get the value an argument of the given declared type starts with.
    *
    * @param   definitionType
    *          The declared type of the argument.
    *
    * @return  The default value.
    *
    * @throws  ReflectiveOperationException
    *          When a new instance of the declared type cannot be made.
    */
   public abstract T initialize(Class<? extends T> definitionType)
   throws ReflectiveOperationException;

   /**
    * Read a value from its JSON text.
    *
    * @param   target
    *          The current value of the argument (its default from {@link #initialize}).
    * @param   text
    *          The JSON text.
    *
    * @return  The value read.
    *
    * @throws  RequestArgumentError
    *          When the text cannot be read.
    */
   public abstract T fromJson(T target, String text)
   throws RequestArgumentError;

   /**
    * Write a value as JSON.
    *
    * @param   value
    *          The value.
    *
    * @return  The JSON node.
    */
   public abstract JsonNode toJson(T value);

   /**
    * Make a new instance of the given class with its no-argument constructor, or take the
    * supplier's value when the class is an interface or abstract or has no such constructor.
    *
    * @param   cls
    *          The class wanted.
    * @param   fallback
    *          Gives the value when the class cannot be made.
    *
    * @return  The new instance.
    *
    * @throws  ReflectiveOperationException
    *          When the constructor itself fails.
    */
   protected T newInstance(Class<? extends T> cls, Supplier<? extends T> fallback)
   throws ReflectiveOperationException
   {
      if (cls == null || cls.isInterface() || Modifier.isAbstract(cls.getModifiers()))
      {
         return fallback.get();
      }

      try
      {
         return cls.getDeclaredConstructor().newInstance();
      }
      catch (NoSuchMethodException e)
      {
         return fallback.get();
      }
   }
}
