package com.belrifen.p2j.ui.client.event.listener;

import com.belrifen.p2j.ui.client.event.ActionEvent;

/**
 * Receives the actions of a widget.
 */
@FunctionalInterface
public interface ActionListener
{
   /**
    * Handle an action.
    *
    * @param   event
    *          The action.
    */
   void onAction(ActionEvent event);
}
