// Stand-in for the event list of the 4GL run-time (the GO-ON events that end a frame's input).
// The stand-in frame takes no interactive input, so the list is only passed along.
package com.belrifen.p2j.ui;

/**
 * The events that end the input of a frame statement.
 */
public class EventList
{
}
