// Stand-in for the client runtime (the thin client that runs the user interface of a session and
// talks to the server). It keeps the client's state in this JVM.
package com.belrifen.p2j.ui.chui;

/**
 * The client runtime of a session.
 */
public final class ThinClient
{
}
