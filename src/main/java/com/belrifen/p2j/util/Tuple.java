package com.belrifen.p2j.util;

import java.util.Objects;

/**
 * An immutable pair of a key and a value, equal to another pair with equal key and value.
 *
 * @param   <K>
 *          Type of the key.
 * @param   <V>
 *          Type of the value.
 */
public class Tuple<K, V>
{
   /** The first member of the pair. */
   private final K key;

   /** The second member of the pair. */
   private final V value;

   /**
    * Creates a pair.
    *
    * @param   key
    *          The first member.
    * @param   value
    *          The second member.
    */
   public Tuple(K key, V value)
   {
      this.key = key;
      this.value = value;
   }

   /**
    * Gets the first member.
    *
    * @return  The key.
    */
   public K getKey()
   {
      return key;
   }

   /**
    * Gets the second member.
    *
    * @return  The value.
    */
   public V getValue()
   {
      return value;
   }

   /**
    * Compares the key and the value with those of another pair.
    *
    * @param   o
    *          Object to compare with.
    *
    * @return  <code>true</code> if <code>o</code> is a pair with equal key and value.
    */
   @Override
   public boolean equals(Object o)
   {
      if (!(o instanceof Tuple))
      {
         return false;
      }
      Tuple<?, ?> other = (Tuple<?, ?>) o;
      return Objects.equals(key, other.key) && Objects.equals(value, other.value);
   }

   /**
    * Computes the hash code from the key and the value.
    *
    * @return  The hash code.
    */
   @Override
   public int hashCode()
   {
      return Objects.hash(key, value);
   }
}
