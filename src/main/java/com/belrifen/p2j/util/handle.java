package com.belrifen.p2j.util;

/**
 * The 4GL HANDLE type: a reference to a resource that may be unknown.
 */
public class handle
extends BaseDataType
{
}
