package com.belrifen.p2j.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as the getter or setter of a legacy 4GL attribute of a resource.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LegacyAttribute
{
   /**
    * The attribute's 4GL name, such as {@code REPORT-DESIGN}.
    *
    * @return  The name.
    */
   String name();

   /**
    * Tells a setter from a getter.
    *
    * @return  {@code true} when the method sets the attribute.
    */
   boolean setter() default false;
}
