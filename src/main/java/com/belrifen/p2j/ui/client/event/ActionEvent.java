package com.belrifen.p2j.ui.client.event;

import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * An action of a widget (a button pressed), carrying the widget's command string.
 */
public class ActionEvent
extends Event
{
   /** Event id of an action. */
   public static final int ACTION_PERFORMED = 1001;

   /** The command of the widget that fired the action. */
   private final String command;

   /**
    * Create an action event.
    *
    * @param   source
    *          The widget that fired the action.
    * @param   command
    *          Its command string.
    */
   public ActionEvent(Widget<?> source, String command)
   {
      super(source, ACTION_PERFORMED);
      this.command = command;
   }

   /**
    * @return  The command string of the widget that fired the action.
    */
   public String command()
   {
      return command;
   }
}
