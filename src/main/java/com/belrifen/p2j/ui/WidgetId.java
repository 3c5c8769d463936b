package com.belrifen.p2j.ui;

/**
 * The id of a widget, the same on the server and the client.
 */
public final class WidgetId
implements java.io.Serializable
{
}
