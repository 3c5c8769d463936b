package com.belrifen.p2j.ui.client.widget;

import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.border.Border;

/**
 * A container drawn with a border around its children.
 *
 * @param   <O>
 *          The output manager.
 */
public interface BorderedPanel<O extends OutputManager<?>>
extends Container<O>
{
   /**
    * @return  The border, or {@code null}.
    */
   Border<O> getBorder();
}
