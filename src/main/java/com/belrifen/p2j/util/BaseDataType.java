package com.belrifen.p2j.util;

/**
 * The base of all 4GL data types: a value that may be unknown.
 */
public abstract class BaseDataType
implements java.io.Serializable
{
}
