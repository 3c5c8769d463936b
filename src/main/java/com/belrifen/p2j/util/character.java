package com.belrifen.p2j.util;

/**
 * The 4GL CHARACTER type: a string that may be unknown.
 */
public class character
extends BaseDataType
{
}
