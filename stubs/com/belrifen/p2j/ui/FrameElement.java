// Stand-in for the frame element of the 4GL run-time (one entry of a frame statement's list: a
// widget and the variable or field it shows). Here the variable is a value the element holds.
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.BaseDataType;

/**
 * A widget of a frame and the variable it shows.
 */
public class FrameElement
{
   /** The widget. */
   private final GenericWidget widget;

   /** The variable's value. */
   private BaseDataType value;

   /**
    * Create an element.
    *
    * @param   widget
    *          The widget.
    * @param   value
    *          The variable's value.
    */
   public FrameElement(GenericWidget widget, BaseDataType value)
   {
      this.widget = widget;
      this.value = value;
   }

   /**
    * Get the widget.
    *
    * @return  The widget.
    */
   public GenericWidget getWidget()
   {
      return widget;
   }

   /**
    * Get the variable's value.
    *
    * @return  The value.
    */
   public BaseDataType getValue()
   {
      return value;
   }

   /**
    * Assign the variable.
    *
    * @param   value
    *          The new value.
    */
   public void setValue(BaseDataType value)
   {
      this.value = value;
   }
}
