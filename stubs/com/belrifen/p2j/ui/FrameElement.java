// Stand-in for the frame element of the 4GL run-time (one entry of a frame statement's list: a
// widget and the variable or field it shows). Here the variable is the program's own variable
// object, which input statements assign.
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.BaseDataType;

/**
 * A widget of a frame and the variable it shows.
 */
public class FrameElement
{
   /** The widget. */
   private final GenericWidget widget;

   /** The variable. */
   private final BaseDataType value;

   /**
    * Create an element.
    *
    * @param   widget
    *          The widget.
    * @param   value
    *          The variable.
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
    * Get the variable.
    *
    * @return  The variable.
    */
   public BaseDataType getValue()
   {
      return value;
   }
}
