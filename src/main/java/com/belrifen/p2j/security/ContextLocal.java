package com.belrifen.p2j.security;

import com.belrifen.p2j.net.SessionManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A variable with one value per context (the session a piece of code runs for), made lazily by
 * {@link #initialValue()} the first time the context reads it.
 *
 * @param   <T>
 *          The type of the value.
 */
public class ContextLocal<T>
{
   /** The value of each context, by the context's key (dropped with the context). */
   private final Map<Object, T> values = new WeakHashMap<>();

   /**
    * Make the first value of a context. This implementation gives {@code null}.
    *
    * @return  The value.
    */
   protected T initialValue()
   {
      return null;
   }

   /**
    * Get the value of the current context, making it on the first read.
    *
    * @return  The value.
    */
   public T get()
   {
      Object context = SessionManager.get().getContext();

      synchronized (values)
      {
         if (values.containsKey(context))
         {
            return values.get(context);
         }
      }

      T value = initialValue();

      synchronized (values)
      {
         T prior = values.putIfAbsent(context, value);
         return prior != null ? prior : value;
      }
   }
}
