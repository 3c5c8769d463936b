package com.belrifen.p2j.util;

/**
 * The 4GL STOP condition.
 */
public class StopConditionException
extends RuntimeException
{
}
