package com.belrifen.p2j.util;

/**
 * The 4GL INT64 type: a 64-bit integer that may be unknown.
 */
public class int64
extends NumberType
{
}
