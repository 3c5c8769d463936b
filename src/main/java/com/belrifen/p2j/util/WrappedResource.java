package com.belrifen.p2j.util;

/**
 * A legacy 4GL resource: an object that the converted program reaches through a handle.
 */
public interface WrappedResource
{
}
