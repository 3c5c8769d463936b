package com.belrifen.p2j.util;

/**
 * The 4GL INTEGER type: a 32-bit integer that may be unknown.
 */
public class integer
extends int64
{
}
