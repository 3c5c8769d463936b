package com.belrifen.p2j.ui.client.widgetbrowser;

import com.belrifen.p2j.ui.client.widget.Widget;

import java.awt.event.ActionEvent;

/**
 * An event between the parts of the widget browser. Its id tells what happened: 1 the selected
 * widget changed ({@link #widget} is the new one, {@link #otherWidget} the old one), 2 the
 * browser was closed, 3 a property was clicked ({@link #propertyValue} is its value), 4 the
 * no-draw state of {@link #widget} was toggled.
 */
public class Event
extends ActionEvent
{
   /** The widget the event is about, or {@code null}. */
   public final transient Widget<?> widget;

   /** The second widget the event is about (the one selected before), or {@code null}. */
   public final transient Widget<?> otherWidget;

   /** The value of the property clicked, or {@code null}. */
   public final transient Object propertyValue;

   /**
    * Create an event about one widget.
    *
    * @param   source
    *          The object that sends the event.
    * @param   id
    *          What happened.
    * @param   widget
    *          The widget.
    */
   public Event(Object source, int id, Widget<?> widget)
   {
      this(source, id, widget, null, null);
   }

   /**
    * Create an event.
    *
    * @param   source
    *          The object that sends the event.
    * @param   id
    *          What happened.
    * @param   widget
    *          The widget the event is about, or {@code null}.
    * @param   otherWidget
    *          The second widget, or {@code null}.
    * @param   propertyValue
    *          The value of the property clicked, or {@code null}.
    */
   public Event(Object source,
                int id,
                Widget<?> widget,
                Widget<?> otherWidget,
                Object propertyValue)
   {
      super(source, id, null);
      this.widget = widget;
      this.otherWidget = otherWidget;
      this.propertyValue = propertyValue;
   }
}
