package com.belrifen.p2j.ui.client.widget;

import com.belrifen.p2j.ui.client.OutputManager;

/**
 * A window with a title.
 *
 * @param   <O>
 *          The output manager.
 */
public interface TitledWindow<O extends OutputManager<?>>
extends Widget<O>
{
}
