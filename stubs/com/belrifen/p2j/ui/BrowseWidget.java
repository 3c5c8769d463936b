// Stand-in for the browse widget of the 4GL run-time (a scrolling table over the rows of a
// query). Here it is a plain widget: the frame statements only show it.
package com.belrifen.p2j.ui;

/**
 * A browse widget.
 */
public class BrowseWidget
extends GenericWidget
{
   /**
    * Create a browse widget.
    *
    * @param   id
    *          The widget's id.
    */
   public BrowseWidget(int id)
   {
      super(id);
   }
}
