package com.belrifen.p2j.util;

/**
 * An expression of the 4GL RAW type, evaluated each time its value is needed. Converted code
 * makes it as an anonymous subclass that defines {@link #execute()}.
 */
public abstract class RawExpression
implements Resolvable
{
   /**
    * Evaluate the expression; converted code defines it.
    *
    * @return  The value.
    */
   public abstract raw execute();

   /**
    * Resolve the value: evaluate the expression.
    *
    * @return  The value.
    */
   @Override
   public raw resolve()
   {
      return execute();
   }
}
