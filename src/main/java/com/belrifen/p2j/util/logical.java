package com.belrifen.p2j.util;

/**
 * The 4GL LOGICAL type: a boolean that may be unknown.
 */
public class logical
extends BaseDataType
{
}
