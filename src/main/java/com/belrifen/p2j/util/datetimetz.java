package com.belrifen.p2j.util;

/**
 * The 4GL DATETIME-TZ type: a date, a time of day and a time zone offset.
 */
public class datetimetz
extends datetime
{
}
