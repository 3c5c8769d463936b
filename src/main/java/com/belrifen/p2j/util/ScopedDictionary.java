package com.belrifen.p2j.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A dictionary of nested scopes: entries are added to the innermost scope (or to the outermost,
 * global one), a lookup finds the entry of the innermost scope that holds the key, and deleting
 * a scope drops its entries.
 *
 * @param   <K>
 *          The key type.
 * @param   <V>
 *          The value type.
 */
public class ScopedDictionary<K, V>
{
   /** The scopes, the outermost first. */
   private final List<Map<K, V>> scopes = new ArrayList<>();

   /**
    * Open a new innermost scope.
    *
    * @param   name
    *          A name for the scope (for example a method's name); it plays no part in lookups.
    */
   public void addScope(Object name)
   {
      scopes.add(new HashMap<>());
   }

   /**
    * Close the innermost scope and drop its entries.
    */
   public void deleteScope()
   {
      scopes.remove(scopes.size() - 1);
   }

   /**
    * Add an entry, replacing an entry of the same key in the same scope.
    *
    * @param   global
    *          {@code true} to add to the outermost scope, {@code false} to add to the innermost.
    * @param   key
    *          The key.
    * @param   value
    *          The value, which may be {@code null}.
    */
   public void addEntry(boolean global, K key, V value)
   {
      scopes.get(global ? 0 : scopes.size() - 1).put(key, value);
   }

   /**
    * Find the innermost scope that holds a key.
    *
    * @param   key
    *          The key.
    *
    * @return  The depth of the scope, 0 for the innermost, or -1 if no scope holds the key.
    */
   public int locate(K key)
   {
      for (int i = scopes.size() - 1; i >= 0; i--)
      {
         if (scopes.get(i).containsKey(key))
         {
            return scopes.size() - 1 - i;
         }
      }
      return -1;
   }

   /**
    * Get the value of a key from the innermost scope that holds it.
    *
    * @param   key
    *          The key.
    *
    * @return  The value, or {@code null} if no scope holds the key.
    */
   public V lookup(K key)
   {
      int depth = locate(key);
      return depth < 0 ? null : scopes.get(scopes.size() - 1 - depth).get(key);
   }
}
