package com.belrifen.p2j.ui.client.layout;

import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.widget.Container;

/**
 * Places the children of a container.
 *
 * @param   <O>
 *          The output manager.
 */
public interface LayoutManager<O extends OutputManager<?>>
{
   /**
    * Work out the smallest size of a container.
    *
    * @param   container
    *          The container.
    *
    * @return  The smallest size that holds its children.
    */
   Dimension minimumSize(Container<O> container);

   /**
    * Place the children of a container.
    *
    * @param   container
    *          The container.
    */
   void doLayout(Container<O> container);
}
