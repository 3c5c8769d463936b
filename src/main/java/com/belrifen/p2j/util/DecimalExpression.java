package com.belrifen.p2j.util;

/**
 * An expression of the 4GL DECIMAL type, evaluated each time its value is needed. Converted code
 * makes it as an anonymous subclass that defines {@link #execute()}.
 */
public abstract class DecimalExpression
implements Resolvable
{
   /**
    * Evaluate the expression. Converted code overrides this; an expression that does not
    * gives the unknown value.
    *
    * @return  The value.
    */
   public decimal execute()
   {
      return new decimal();
   }

   /**
    * Resolve the value: evaluate the expression.
    *
    * @return  The value.
    */
   @Override
   public decimal resolve()
   {
      return execute();
   }
}
