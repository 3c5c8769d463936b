package com.belrifen.p2j.persist;

import com.belrifen.p2j.util.BaseDataType;

/**
 * A 4GL query over database buffers. Here only the forms in which a query takes its
 * substitution parameters are used.
 */
public interface P2JQuery
{
   /**
    * A substitution parameter whose value is resolved each time the query runs.
    */
   public interface Parameter
   {
      /**
       * Work out the value.
       *
       * @return  The value: a 4GL value or a plain Java value.
       */
      public Object resolve();
   }

   /**
    * A substitution parameter whose 4GL value is resolved each time the query runs.
    */
   public interface ParamResolver
   {
      /**
       * Work out the value.
       *
       * @return  The value.
       */
      public BaseDataType resolve();
   }
}
