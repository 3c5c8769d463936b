package com.belrifen.p2j.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method during which the pixel and character coordinates of widget configs are not
 * kept in step (the coordinates aspect suspends its advice until the method returns).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NoSyncCoordinates
{
}
