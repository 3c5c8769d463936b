package com.belrifen.p2j.ui.client.gui.driver;

import com.belrifen.p2j.ui.ColorRgb;
import com.belrifen.p2j.ui.FontStyle;
import com.belrifen.p2j.ui.MousePointer;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.FontDetails;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.driver.ScreenDriver;

/**
 * The driver of a GUI display: it draws into the client's windows, in pixels.
 *
 * @param   <F>
 *          The driver's font type.
 * @param   <I>
 *          The driver's image type.
 */
public interface GuiDriver<F, I>
extends ScreenDriver
{
   /**
    * Start a batch of drawing operations: they reach the display together at
    * {@link #endBatch()}.
    */
   void startBatch();

   /**
    * End a batch of drawing operations started by {@link #startBatch()}.
    */
   void endBatch();

   /**
    * Draw the outline of a rectangle on top of whatever is drawn there, to mark it (the widget
    * browser marks its selected widget so).
    *
    * @param   x
    *          The left edge, in screen pixels.
    * @param   y
    *          The top edge, in screen pixels.
    * @param   width
    *          The width, in pixels.
    * @param   height
    *          The height, in pixels.
    * @param   color
    *          The colour of the outline.
    */
   void drawHighlight(int x, int y, int width, int height, ColorRgb color);

   /**
    * Direct the following window operations and drawing to a window, until
    * {@link #releaseWindow()}.
    *
    * @param   windowId
    *          The window id.
    */
   void selectWindow(int windowId);

   /**
    * Return to the window selected before the last {@link #selectWindow(int)}.
    */
   void releaseWindow();

   /**
    * Resize the selected native window.
    *
    * @param   width
    *          The width, in pixels, decorations included.
    * @param   height
    *          The height, in pixels, decorations included.
    */
   void resizeWindow(int width, int height);

   /**
    * Get the work area (the display less its task bars) of the display a window is on.
    *
    * @param   windowId
    *          The window id.
    *
    * @return  The work area, in pixels of the desktop.
    */
   NativeRectangle getDisplayWorkArea(int windowId);

   /**
    * Draw a widget: the drawing operations of the painter are relative to the widget's left top
    * corner and cut to its clip area. Calls nest: a container draws its children inside its own
    * painter, relative to itself.
    *
    * @param   id
    *          The widget id, or {@code null}.
    * @param   location
    *          The widget's left top corner, relative to the enclosing drawing.
    * @param   clip
    *          The visible part, relative to the enclosing drawing.
    * @param   painter
    *          The drawing operations.
    */
   void draw(WidgetId id, NativePoint location, NativeRectangle clip, Runnable painter);

   /**
    * Set the colour of the following drawing operations.
    *
    * @param   color
    *          The colour.
    */
   void setColor(ColorRgb color);

   /**
    * Fill a rectangle with the current colour.
    *
    * @param   x
    *          The left edge.
    * @param   y
    *          The top edge.
    * @param   width
    *          The width.
    * @param   height
    *          The height.
    */
   void fillRect(int x, int y, int width, int height);

   /**
    * Draw the outline of a rectangle with the current colour.
    *
    * @param   x
    *          The left edge.
    * @param   y
    *          The top edge.
    * @param   width
    *          The width.
    * @param   height
    *          The height.
    */
   void drawRect(int x, int y, int width, int height);

   /**
    * Draw a text with the current colour and font.
    *
    * @param   text
    *          The text.
    * @param   x
    *          The left edge.
    * @param   y
    *          The baseline.
    */
   void drawString(String text, int x, int y);

   /**
    * Draw an image.
    *
    * @param   image
    *          The image.
    * @param   x
    *          The left edge of the target.
    * @param   y
    *          The top edge of the target.
    * @param   width
    *          The width of the target.
    * @param   height
    *          The height of the target.
    * @param   srcX
    *          The left edge of the part of the image drawn.
    * @param   srcY
    *          The top edge of the part of the image drawn.
    * @param   stretch
    *          {@code true} to stretch the image to the target size.
    * @param   retainShape
    *          {@code true} to keep the image's proportions when stretching.
    * @param   transparent
    *          {@code true} to draw the image's transparent pixels as see-through.
    * @param   grayed
    *          {@code true} to draw the image in gray (disabled).
    * @param   flipped
    *          {@code true} to mirror the image left to right.
    */
   void drawImage(ImageWrapper<I> image,
                  int x,
                  int y,
                  int width,
                  int height,
                  int srcX,
                  int srcY,
                  boolean stretch,
                  boolean retainShape,
                  boolean transparent,
                  boolean grayed,
                  boolean flipped);

   /**
    * Get a system colour.
    *
    * @param   index
    *          The index of the colour, such as 15 for the face of buttons.
    *
    * @return  The colour.
    */
   ColorRgb getSysColor(int index);

   /**
    * Get a font of the font table.
    *
    * @param   fontNum
    *          The font number; a negative or unknown one gives the default font.
    *
    * @return  The font.
    */
   FontDetails<F> getFont(int fontNum);

   /**
    * Select the font of the following texts.
    *
    * @param   font
    *          The font.
    */
   void setGuiFont(FontDetails<?> font);

   /**
    * Get the height of a line of a font.
    *
    * @param   font
    *          The font.
    *
    * @return  The height, in pixels.
    */
   int getFontHeight(FontDetails<?> font);

   /**
    * Get the width of a text in the selected font.
    *
    * @param   text
    *          The text.
    *
    * @return  The width, in pixels.
    */
   int getTextWidth(String text);

   /**
    * Set the mouse pointer shown over the client's windows.
    *
    * @param   cursor
    *          The pointer, as {@code ThinClient.createPtrWrapper} gives it.
    */
   void setCursor(MousePointer cursor);

   /**
    * Draw without a widget id: the drawing operations of the painter are relative to the
    * location and cut to the clip area.
    *
    * @param   location
    *          The left top corner, relative to the enclosing drawing.
    * @param   clip
    *          The visible part, relative to the location.
    * @param   painter
    *          The drawing operations.
    */
   default void draw(NativePoint location, NativeRectangle clip, Runnable painter)
   {
      draw(null, location, clip, painter);
   }

   /**
    * Set the style (bold, italic, underline) of the selected font.
    *
    * @param   style
    *          The style.
    */
   void setFontStyle(FontStyle style);

   /**
    * Draw a text with the current colour and font, centred vertically on a line.
    *
    * @param   text
    *          The text.
    * @param   x
    *          The left edge.
    * @param   y
    *          The line the text is centred on.
    */
   void drawStringCentered(String text, int x, int y);
}
