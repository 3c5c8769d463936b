package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * A widget whose content can be larger than its size and is shown in a scroll pane.
 *
 * @param   <O>
 *          The output manager.
 */
public interface ScrollableWidget<O extends OutputManager<?>>
extends Widget<O>
{
}
