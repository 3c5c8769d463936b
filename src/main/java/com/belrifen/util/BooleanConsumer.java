package com.belrifen.util;

/**
 * An operation that takes one {@code boolean}: the primitive form of
 * {@link java.util.function.Consumer}.
 */
@FunctionalInterface
public interface BooleanConsumer
{
   /**
    * Runs the operation.
    *
    * @param   value
    *          The value.
    */
   void accept(boolean value);
}
