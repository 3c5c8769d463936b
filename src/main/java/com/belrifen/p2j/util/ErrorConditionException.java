package com.belrifen.p2j.util;

/**
 * The 4GL ERROR condition.
 */
public class ErrorConditionException
extends RuntimeException
{
}
