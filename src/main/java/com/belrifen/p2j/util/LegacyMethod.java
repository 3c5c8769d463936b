package com.belrifen.p2j.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as the implementation of a legacy 4GL method of a resource.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LegacyMethod
{
   /**
    * The method's 4GL name, such as {@code EXPORT-REPORT-PDF}.
    *
    * @return  The name.
    */
   String name();
}
