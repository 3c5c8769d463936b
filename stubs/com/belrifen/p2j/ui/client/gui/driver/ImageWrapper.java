// Stand-in for the image payload of the GUI driver: it carries the driver's image object with
// its size, as the drawing calls hand it on.
package com.belrifen.p2j.ui.client.gui.driver;

/**
 * An image of the GUI driver with its size.
 *
 * @param   <I>
 *          The driver's image type.
 */
public class ImageWrapper<I>
{
   /** The image. */
   private final I image;

   /** The height, in pixels. */
   private final int height;

   /** The width, in pixels. */
   private final int width;

   /**
    * Wrap an image.
    *
    * @param   image
    *          The image.
    * @param   height
    *          The height, in pixels.
    * @param   width
    *          The width, in pixels.
    */
   public ImageWrapper(I image, int height, int width)
   {
      this.image = image;
      this.height = height;
      this.width = width;
   }

   /**
    * @return  The image.
    */
   public I getImage()
   {
      return image;
   }

   /**
    * @return  The height, in pixels.
    */
   public int getHeight()
   {
      return height;
   }

   /**
    * @return  The width, in pixels.
    */
   public int getWidth()
   {
      return width;
   }
}
