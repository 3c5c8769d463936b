package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.client.widget.Container;

/**
 * A container of a fixed size that edits text and shows a caret while it has the focus.
 *
 * @param   <O>
 *          The output manager.
 */
public interface FixedSizeContainer<O extends OutputManager<?>>
extends Container<O>
{
   /**
    * Draw the caret at the editing position.
    */
   void drawCaret();
}
