package com.belrifen.p2j.ui.client.model;

/**
 * A model whose changes are told to the widgets that listen to it.
 */
public interface Model
{
   /**
    * Add a listener, told of every change of this model.
    *
    * @param   listener
    *          The listener.
    */
   void addListener(Listener listener);

   /**
    * A widget told of the changes of a model.
    */
   interface Listener
   {
      /**
       * Handles model change notification.
       *
       * @param   where
       *          Model that generated the update notification.
       */
      void modelChanged(Model where);
   }
}
