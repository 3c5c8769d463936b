package com.belrifen.p2j.util;

/**
 * An error raised by the 4GL program itself (RETURN ERROR, UNDO, THROW).
 */
public class UserErrorException
extends RuntimeException
{
}
