package com.belrifen.p2j.util;

/**
 * The base of the 4GL numeric types.
 */
public abstract class NumberType
extends BaseDataType
{
}
