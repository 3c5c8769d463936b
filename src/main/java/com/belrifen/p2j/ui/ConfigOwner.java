package com.belrifen.p2j.ui;

/**
 * An object that owns a widget configuration and is told when the configuration was updated.
 */
public interface ConfigOwner
{
   /**
    * @return  The configuration.
    */
   WidgetConfig config();

   /**
    * Called after the configuration was updated.
    *
    * @param   beforeUpdate
    *          A copy of the configuration before the update.
    */
   void afterConfigUpdate(WidgetConfig beforeUpdate);
}
