package com.belrifen.p2j.util;

/**
 * An expression of the 4GL DATETIME-TZ type, evaluated each time its value is needed.
 * Converted code makes it as an anonymous subclass that defines {@link #execute()}.
 */
public abstract class DatetimeTzExpression
implements Resolvable
{
   /**
    * Evaluate the expression. Converted code overrides this; an expression that does not
    * gives the unknown value.
    *
    * @return  The value.
    */
   public datetimetz execute()
   {
      return new datetimetz();
   }

   /**
    * Resolve the value: evaluate the expression.
    *
    * @return  The value.
    */
   @Override
   public datetimetz resolve()
   {
      return execute();
   }
}
