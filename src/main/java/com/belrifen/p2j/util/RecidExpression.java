package com.belrifen.p2j.util;

/**
 * An expression of the 4GL RECID type, evaluated each time its value is needed. Converted code
 * makes it as an anonymous subclass that defines {@link #execute()}.
 */
public abstract class RecidExpression
implements Resolvable
{
   /**
    * Evaluate the expression; converted code defines it.
    *
    * @return  The value.
    */
   public abstract recid execute();

   /**
    * Resolve the value: evaluate the expression.
    *
    * @return  The value.
    */
   @Override
   public recid resolve()
   {
      return execute();
   }
}
