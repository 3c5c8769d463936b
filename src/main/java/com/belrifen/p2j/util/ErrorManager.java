package com.belrifen.p2j.util;

/**
 * Records, displays and raises 4GL errors.
 */
public final class ErrorManager
{
}
