package com.belrifen.p2j.ui;

/**
 * The configuration of a widget.
 */
public abstract class WidgetConfig
extends BaseConfig
{
}
