package com.belrifen.p2j.ui;

/**
 * An image list control: a widget holding the images that another control (a tree) shows by
 * their index. The control binding it knows it by its widget id.
 */
public class ImageList
extends GenericWidget
{
   /**
    * Create an image list with a new widget id.
    */
   public ImageList()
   {
      super(WidgetId.nextID().asInt());
   }
}
