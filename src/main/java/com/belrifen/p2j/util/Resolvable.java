package com.belrifen.p2j.util;

/**
 * Something that gives a 4GL value when it is resolved, for example an expression that is
 * evaluated each time a query needs its value.
 */
public interface Resolvable
{
   /**
    * Work out the value.
    *
    * @return  The value.
    */
   public BaseDataType resolve();
}
