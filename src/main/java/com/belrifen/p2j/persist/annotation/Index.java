package com.belrifen.p2j.persist.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describes an index of a converted table: its legacy name, its flags and its components.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Index
{
   /**
    * The legacy (4GL) name of the index.
    *
    * @return   The index name.
    */
   String legacy();

   /**
    * Reports if this is the primary index of its table.
    *
    * @return   <code>true</code> for the primary index.
    */
   boolean primary() default false;

   /**
    * Reports if this index is unique.
    *
    * @return   <code>true</code> for a unique index.
    */
   boolean unique() default false;

   /**
    * The fields of the index, in index order.
    *
    * @return   The index components.
    */
   IndexComponent[] components();
}
