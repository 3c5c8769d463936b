package com.belrifen.p2j.util;

/**
 * The 4GL unknown value literal (?).
 */
public class unknown
extends BaseDataType
{
}
