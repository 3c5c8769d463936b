package com.belrifen.p2j.util;

/**
 * The 4GL DECIMAL type: a decimal number that may be unknown.
 */
public class decimal
extends NumberType
{
}
