package com.belrifen.p2j.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a type as the implementation of a legacy 4GL resource (an object a handle refers to).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LegacyResource
{
   /**
    * The resource's 4GL name, such as {@code REPORT}.
    *
    * @return  The name.
    */
   String resource();
}
