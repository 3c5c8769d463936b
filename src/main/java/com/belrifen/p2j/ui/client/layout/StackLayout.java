package com.belrifen.p2j.ui.client.layout;

import com.belrifen.p2j.ui.client.OutputManager;

/**
 * The stacking layout under the name the layout package gives it: it stacks the visible
 * children of a container in the order they were added, as
 * {@link com.belrifen.p2j.ui.client.gui.StackLayout} does.
 *
 * @param   <O>
 *          The output manager.
 */
public class StackLayout<O extends OutputManager<?>>
extends com.belrifen.p2j.ui.client.gui.StackLayout<O>
{
   /**
    * Create the layout.
    *
    * @param   direction
    *          The direction of the stack.
    */
   public StackLayout(Direction direction)
   {
      super(direction);
   }
}
