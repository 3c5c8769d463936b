package com.belrifen.p2j.util;

/**
 * The 4GL DATETIME type: a date and a time of day.
 */
public class datetime
extends date
{
}
