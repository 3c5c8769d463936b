package com.belrifen.p2j.util;

/**
 * The 4GL DATE type: a calendar day that may be unknown.
 */
public class date
extends BaseDataType
{
}
