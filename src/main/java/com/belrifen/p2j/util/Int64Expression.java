package com.belrifen.p2j.util;

/**
 * An expression of the 4GL INT64 type, evaluated each time its value is needed. Converted code
 * makes it as an anonymous subclass that defines {@link #execute()}.
 */
public abstract class Int64Expression
implements Resolvable
{
   /**
    * Evaluate the expression. Converted code overrides this; an expression that does not
    * gives the unknown value.
    *
    * @return  The value.
    */
   public int64 execute()
   {
      return new int64();
   }

   /**
    * Resolve the value: evaluate the expression.
    *
    * @return  The value.
    */
   @Override
   public int64 resolve()
   {
      return execute();
   }
}
