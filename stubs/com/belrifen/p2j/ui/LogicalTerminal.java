// Stand-in for the server's logical terminal (the server side of the 4GL user interface, which
// talks to a remote client). In one JVM it hands calls to the in-process client.
package com.belrifen.p2j.ui;

/**
 * The server's terminal: the server-side entry to the user interface of a session.
 */
public final class LogicalTerminal
{
}
