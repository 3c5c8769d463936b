package com.belrifen.p2j.persist.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describes one field of an {@link Index}.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface IndexComponent
{
   /**
    * The legacy (4GL) name of the indexed field.
    *
    * @return   The field name.
    */
   String legacy();
}
