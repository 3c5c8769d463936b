package com.belrifen.p2j.util;

/**
 * An expression of the 4GL DATETIME type, evaluated each time its value is needed. Converted code
 * makes it as an anonymous subclass that defines {@link #execute()}.
 */
public abstract class DatetimeExpression
implements Resolvable
{
   /**
    * Evaluate the expression. Converted code overrides this; an expression that does not
    * gives the unknown value.
    *
    * @return  The value.
    */
   public datetime execute()
   {
      return new datetime();
   }

   /**
    * Resolve the value: evaluate the expression.
    *
    * @return  The value.
    */
   @Override
   public datetime resolve()
   {
      return execute();
   }
}
