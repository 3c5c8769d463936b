package com.belrifen.p2j.ui.client.gui;

/**
 * The view a tree widget hands its nodes to: it shows them and answers which node is at a point.
 */
public interface TreeViewDelegate
{
   /**
    * Try to find a node assocated with a point.
    *
    * @param   x
    *          x (of the point), in pixels relative to the view.
    * @param   y
    *          y (of the point), in pixels relative to the view.
    *
    * @return  The id of the node whose content is at the point, {@code null} for none.
    */
   Integer hitTest(int x, int y);
}
