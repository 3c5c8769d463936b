package com.belrifen.p2j.util;

/**
 * A logical operation, for example the WHERE condition of a query, evaluated each time it is
 * needed.
 */
public interface LogicalOp
{
   /**
    * Evaluate the operation.
    *
    * @return  The result, which may be the unknown value.
    */
   public logical evaluate();
}
