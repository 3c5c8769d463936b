// Stand-in for the GUI driver (the native windowing and painting layer of the GUI client). No
// real windows are opened: each native window is an image in memory that the drawing calls
// paint into with java.awt.Graphics2D, on a display of a fixed size.
package com.belrifen.p2j.ui.client.gui.driver;

import com.belrifen.p2j.ui.ColorRgb;
import com.belrifen.p2j.ui.FontStyle;
import com.belrifen.p2j.ui.MousePointer;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.FontDetails;
import com.belrifen.p2j.ui.client.FontManager;
import com.belrifen.p2j.ui.client.NativeInsets;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.TopLevelWindow;
import com.belrifen.p2j.ui.client.gui.GuiWindow;
import com.belrifen.p2j.ui.client.gui.theme.ThemeManager;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;
import com.belrifen.p2j.ui.client.widget.Widget;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * A GUI driver that paints each native window into an image.
 */
public class OffscreenGuiDriver
implements GuiDriver<Font, BufferedImage>
{
   /** The face of the default font. */
   private static final String DEFAULT_FACE = "MS Sans Serif";

   /** The size of the default font, in points. */
   private static final int DEFAULT_SIZE = 8;

   /** The work area of the display. */
   private final NativeRectangle workArea;

   /** The image of each native window, by window id. */
   private final Map<Integer, BufferedImage> windows = new HashMap<>();

   /** The selected windows, the current one first. */
   private final Deque<Integer> selected = new ArrayDeque<>();

   /** The graphics of the drawings in progress, the innermost first. */
   private final Deque<Graphics2D> drawing = new ArrayDeque<>();

   /** Measures texts. */
   private final Graphics2D measure =
      new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

   /** The current colour. */
   private Color color = Color.BLACK;

   /** The current font. */
   private Font font;

   /** The mouse pointer set last. */
   private MousePointer cursor;

   /** The number of open drawing batches. */
   private int batches = 0;

   /** Set while the client takes control of the display. */
   private boolean control = false;

   /**
    * Create the driver of a display.
    *
    * @param   workArea
    *          The work area of the display (the display less its task bar), in pixels.
    */
   public OffscreenGuiDriver(NativeRectangle workArea)
   {
      this.workArea = workArea;
      this.font = toAwt(getFont(-1));
   }

   /**
    * Get the image of a native window.
    *
    * @param   windowId
    *          The window id.
    *
    * @return  The image, or {@code null} for a window never sized.
    */
   public BufferedImage getWindowImage(int windowId)
   {
      return windows.get(windowId);
   }

   /**
    * Remember whether the client takes control of the display.
    *
    * @param   on
    *          {@code true} when it does.
    */
   @Override
   public void setControl(boolean on)
   {
      control = on;
   }

   /**
    * Open a drawing batch; drawing reaches the images at once, so nothing waits.
    */
   @Override
   public void startBatch()
   {
      batches++;
   }

   /**
    * Close a drawing batch.
    */
   @Override
   public void endBatch()
   {
      batches = Math.max(0, batches - 1);
   }

   /**
    * Draw a rectangle outline on the selected window, or on the window of the drawing in
    * progress.
    *
    * @param   x
    *          The left edge.
    * @param   y
    *          The top edge.
    * @param   width
    *          The width.
    * @param   height
    *          The height.
    * @param   color
    *          The colour.
    */
   @Override
   public void drawHighlight(int x, int y, int width, int height, ColorRgb color)
   {
      setColor(color);
      drawRect(x, y, width, height);
   }

   /**
    * Select a window.
    *
    * @param   windowId
    *          The window id.
    */
   @Override
   public void selectWindow(int windowId)
   {
      selected.push(windowId);
   }

   /**
    * Go back to the window selected before.
    */
   @Override
   public void releaseWindow()
   {
      selected.poll();
   }

   /**
    * Resize the selected window's image, keeping what it shows.
    *
    * @param   width
    *          The width.
    * @param   height
    *          The height.
    */
   @Override
   public void resizeWindow(int width, int height)
   {
      Integer id = selected.peek();
      if (id == null || width <= 0 || height <= 0)
      {
         return;
      }
      BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
      BufferedImage old = windows.put(id, img);
      if (old != null)
      {
         Graphics2D g = img.createGraphics();
         g.drawImage(old, 0, 0, null);
         g.dispose();
      }
   }

   /**
    * @param   windowId
    *          The window id.
    *
    * @return  The work area of the one display.
    */
   @Override
   public NativeRectangle getDisplayWorkArea(int windowId)
   {
      return workArea;
   }

   /**
    * Run a painter translated to a widget's corner and cut to its clip area. An outermost
    * drawing paints on the selected window; with none selected, on the window of the widget,
    * found by id, relative to the widget's parent. A drawing that can't be placed is dropped.
    *
    * @param   id
    *          The widget id, or {@code null}.
    * @param   location
    *          The corner, relative to the enclosing drawing.
    * @param   clip
    *          The visible part, relative to the enclosing drawing.
    * @param   painter
    *          The drawing operations.
    */
   @Override
   public void draw(WidgetId id, NativePoint location, NativeRectangle clip, Runnable painter)
   {
      Graphics2D outer = drawing.peek();
      Graphics2D g;
      if (outer != null)
      {
         g = (Graphics2D) outer.create();
      }
      else
      {
         g = outermost(id);
         if (g == null)
         {
            return;
         }
      }
      g.clipRect(clip.left(), clip.top(), clip.width(), clip.height());
      g.translate(location.x, location.y);
      drawing.push(g);
      try
      {
         painter.run();
      }
      finally
      {
         drawing.pop();
         g.dispose();
      }
   }

   /**
    * Set the colour.
    *
    * @param   color
    *          The colour.
    */
   @Override
   public void setColor(ColorRgb color)
   {
      this.color = new Color(color.getRgb());
   }

   /**
    * Fill a rectangle.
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
   @Override
   public void fillRect(int x, int y, int width, int height)
   {
      paint(g -> g.fillRect(x, y, width, height));
   }

   /**
    * Draw a rectangle outline, its right and bottom edges inside the size given.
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
   @Override
   public void drawRect(int x, int y, int width, int height)
   {
      paint(g -> g.drawRect(x, y, width - 1, height - 1));
   }

   /**
    * Draw a text.
    *
    * @param   text
    *          The text.
    * @param   x
    *          The left edge.
    * @param   y
    *          The baseline.
    */
   @Override
   public void drawString(String text, int x, int y)
   {
      paint(g -> g.drawString(text, x, y));
   }

   /**
    * Set the style of the selected font; the underline is not rendered.
    *
    * @param   style
    *          The style.
    */
   @Override
   public void setFontStyle(FontStyle style)
   {
      font = font.deriveFont((style.isBold() ? Font.BOLD : 0) |
                             (style.isItalic() ? Font.ITALIC : 0));
   }

   /**
    * Draw a text centred vertically on a line.
    *
    * @param   text
    *          The text.
    * @param   x
    *          The left edge.
    * @param   y
    *          The line the text is centred on.
    */
   @Override
   public void drawStringCentered(String text, int x, int y)
   {
      FontMetrics fm = measure.getFontMetrics(font);
      drawString(text, x, y + (fm.getAscent() - fm.getDescent()) / 2);
   }

   /**
    * Draw an image; the grey and shape flags are not rendered.
    *
    * @param   image
    *          The image.
    * @param   x
    *          The target's left edge.
    * @param   y
    *          The target's top edge.
    * @param   width
    *          The target's width.
    * @param   height
    *          The target's height.
    * @param   srcX
    *          The source's left edge.
    * @param   srcY
    *          The source's top edge.
    * @param   stretch
    *          Stretch the whole image to the target.
    * @param   retainShape
    *          Not rendered.
    * @param   transparent
    *          {@code false} fills the target with the current colour first.
    * @param   grayed
    *          Not rendered.
    * @param   flipped
    *          Mirror left to right.
    */
   @Override
   public void drawImage(ImageWrapper<BufferedImage> image,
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
                         boolean flipped)
   {
      BufferedImage img = image.getImage();
      int sx1 = stretch ? 0 : srcX;
      int sy1 = stretch ? 0 : srcY;
      int sx2 = stretch ? image.getWidth() : srcX + width;
      int sy2 = stretch ? image.getHeight() : srcY + height;
      paint(g ->
      {
         if (!transparent)
         {
            g.fillRect(x, y, width, height);
         }
         if (flipped)
         {
            g.drawImage(img, x + width, y, x, y + height, sx1, sy1, sx2, sy2, null);
         }
         else
         {
            g.drawImage(img, x, y, x + width, y + height, sx1, sy1, sx2, sy2, null);
         }
      });
   }

   /**
    * @param   index
    *          The index.
    *
    * @return  The theme's system colour.
    */
   @Override
   public ColorRgb getSysColor(int index)
   {
      return ThemeManager.getCurrentTheme().getSysColor(index);
   }

   /**
    * Get a font of the font table: the one default font here.
    *
    * @param   fontNum
    *          The font number.
    *
    * @return  The default font, with its metrics.
    */
   @Override
   public FontDetails<Font> getFont(int fontNum)
   {
      Font f = new Font(DEFAULT_FACE, Font.PLAIN, DEFAULT_SIZE * 4 / 3);
      FontMetrics fm = measure.getFontMetrics(f);
      return new FontDetails<>(FontManager.getFontKey(DEFAULT_FACE, DEFAULT_SIZE, false, false,
                                                      false, false),
                               DEFAULT_FACE, FontStyle.createStyle(false, false, false, false),
                               DEFAULT_SIZE, fm.getHeight(), fm.getAscent(), fm.getDescent(), f,
                               true);
   }

   /**
    * Select the font of the following texts.
    *
    * @param   font
    *          The font.
    */
   @Override
   public void setGuiFont(FontDetails<?> font)
   {
      this.font = toAwt(font);
   }

   /**
    * @param   font
    *          The font.
    *
    * @return  Its line height.
    */
   @Override
   public int getFontHeight(FontDetails<?> font)
   {
      return measure.getFontMetrics(toAwt(font)).getHeight();
   }

   /**
    * @param   text
    *          The text.
    *
    * @return  Its width in the current font.
    */
   @Override
   public int getTextWidth(String text)
   {
      return measure.getFontMetrics(font).stringWidth(text);
   }

   /**
    * Set the mouse pointer; with no real windows, it is only kept.
    *
    * @param   cursor
    *          The pointer.
    */
   @Override
   public void setCursor(MousePointer cursor)
   {
      this.cursor = cursor;
   }

   /**
    * Make the AWT font of a font description.
    *
    * @param   fd
    *          The description.
    *
    * @return  Its font object, or one made from its face, style and size.
    */
   private static Font toAwt(FontDetails<?> fd)
   {
      if (fd.font instanceof Font)
      {
         return (Font) fd.font;
      }
      int style = (fd.style != null && fd.style.isBold() ? Font.BOLD : 0) +
                  (fd.style != null && fd.style.isItalic() ? Font.ITALIC : 0);
      return new Font(fd.name, style, fd.size * 4 / 3);
   }

   /**
    * Run a drawing operation with the current colour and font, inside the drawing in progress
    * or else on the selected window.
    *
    * @param   op
    *          The operation.
    */
   private void paint(java.util.function.Consumer<Graphics2D> op)
   {
      Graphics2D outer = drawing.peek();
      Graphics2D g = outer != null ? (Graphics2D) outer.create() : outermost(null);
      if (g == null)
      {
         return;
      }
      g.setColor(color);
      g.setFont(font);
      op.accept(g);
      g.dispose();
   }

   /**
    * Make the graphics of an outermost drawing: on the selected window, or else on the window
    * of the widget with the given id, translated to the widget's parent.
    *
    * @param   id
    *          The widget id, or {@code null}.
    *
    * @return  The graphics, or {@code null} when there is no window to paint on.
    */
   private Graphics2D outermost(WidgetId id)
   {
      Integer windowId = selected.peek();
      int dx = 0;
      int dy = 0;
      if (windowId == null && id != null && OutputManager.instance() != null)
      {
         Widget<?> w = OutputManager.instance().getRegistry().getComponent(id);
         TopLevelWindow<?> window = w == null ? null : w.window();
         if (window != null && window.getId() != null)
         {
            windowId = window.getId().asInt();
            for (Widget<?> p = w.parent(); p != null && p != window; p = p.parent())
            {
               NativePoint loc = ((AbstractWidget<?>) p).physicalLocation();
               dx += loc.x;
               dy += loc.y;
            }
            if (window instanceof GuiWindow && ((GuiWindow) window).getBorder() != null)
            {
               // the window draws its widgets inside its border
               NativeInsets ins = window.screen().coordinates()
                                        .insetsToNative(((GuiWindow) window).getBorder().insets());
               dx += ins.left;
               dy += ins.top;
            }
         }
      }
      BufferedImage img = windowId == null ? null : windows.get(windowId);
      if (img == null)
      {
         return null;
      }
      Graphics2D g = img.createGraphics();
      g.translate(dx, dy);
      return g;
   }
}
