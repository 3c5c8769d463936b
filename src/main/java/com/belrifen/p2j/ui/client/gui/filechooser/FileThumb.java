package com.belrifen.p2j.ui.client.gui.filechooser;

import com.belrifen.p2j.ui.BaseConfig;
import com.belrifen.p2j.ui.ButtonConfig;
import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.WindowManager;
import com.belrifen.p2j.ui.client.event.ActionEvent;
import com.belrifen.p2j.ui.client.event.listener.ActionListener;
import com.belrifen.p2j.ui.client.gui.ButtonGuiImpl;
import com.belrifen.p2j.ui.client.gui.GuiFontResolver;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.ImageWrapper;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.gui.theme.Theme;
import com.belrifen.p2j.ui.client.gui.theme.ThemeManager;
import com.belrifen.p2j.ui.client.widget.Container;
import com.belrifen.p2j.ui.client.widget.Widget;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.List;

/**
 * The thumbnail of one file or folder in a file chooser view: a button showing the file's icon,
 * name and details. A click selects it and sends its command; a double click sends its second
 * command (such as opening a folder). Its size is kept in its config, in pixels, where the
 * view's layout sets it.
 */
public abstract class FileThumb
extends ButtonGuiImpl
{
   /** System colour of a focused selection. */
   private static final int HIGHLIGHT_COLOR = 13;

   /** System colour of an unfocused selection. */
   private static final int FACE_COLOR = 15;

   /** The GUI driver. */
   protected final GuiDriver<?, ?> gd;

   /** The font resolver of the thumbnail. */
   protected final GuiFontResolver gf;

   /** The icon, or {@code null} when the image name names none. */
   protected final ImageWrapper<?> img;

   /** The time the file was created, or {@code null} when unknown. */
   protected FileTime created;

   /** The time the file was last modified, or {@code null} when unknown. */
   protected FileTime modified;

   /** The size of the file, in bytes. */
   protected long fileSize;

   /** The path shown. */
   private final Path path;

   /** {@code true} for a folder. */
   private final boolean isDir;

   /** The command sent on a double click. */
   private final String click2Command;

   /** The listeners of the thumbnail's commands. */
   private final List<ActionListener> listeners = new ArrayList<>();

   /** {@code true} while the thumbnail is selected. */
   private boolean selected = false;

   /** {@code true} while the mouse is over the thumbnail. */
   private boolean mouseOver = false;

   /**
    * Create the thumbnail of a path.
    *
    * @param   id
    *          The widget id.
    * @param   cfg
    *          The config; its pixel size is the thumbnail's size.
    * @param   path
    *          The path shown.
    * @param   imageName
    *          The name of the icon: "small-folder" or "small-file" (16 pixels), "folder" or
    *          "file" (32 pixels); any other name gives no icon.
    * @param   isDir
    *          {@code true} for a folder.
    * @param   click2Command
    *          The command sent on a double click.
    */
   protected FileThumb(WidgetId id,
                       ButtonConfig cfg,
                       Path path,
                       String imageName,
                       boolean isDir,
                       String click2Command)
   {
      super(id, cfg);
      this.path = path;
      this.isDir = isDir;
      this.click2Command = click2Command;
      this.img = createIcon(imageName);
      gd = (GuiDriver<?, ?>) OutputManager.getDriver();
      gf = new GuiFontResolver(WindowManager.resolveWindow(this), gd, this, cfg, false);
   }

   /**
    * Draw the part of the thumbnail over its background: the icon, the name and the details.
    *
    * @param   width
    *          The width, in pixels.
    * @param   height
    *          The height, in pixels.
    * @param   theme
    *          The current theme.
    */
   protected abstract void drawForeground(int width, int height, Theme theme);

   /**
    * @return  The size of the editor that renames the file, in pixels.
    */
   protected abstract NativeDimension getEditorDimension();

   /**
    * @return  The location of the editor that renames the file, relative to the thumbnail.
    */
   protected abstract NativePoint getEditorLocation();

   /**
    * @return  The name shown.
    */
   public String textLabel()
   {
      return getTextLabel();
   }

   /**
    * @return  {@code true} for a folder.
    */
   public boolean isDir()
   {
      return isDir;
   }

   /**
    * @return  {@code true} while the thumbnail is selected.
    */
   public boolean isSelected()
   {
      return selected;
   }

   /**
    * @return  {@code true} while the mouse is over the thumbnail.
    */
   public boolean isMouseOver()
   {
      return mouseOver;
   }

   /**
    * Set the file's details.
    *
    * @param   size
    *          The size, in bytes.
    * @param   created
    *          The time it was created.
    * @param   modified
    *          The time it was last modified.
    */
   public void setFileInfo(long size, FileTime created, FileTime modified)
   {
      this.fileSize = size;
      this.created = created;
      this.modified = modified;
   }

   /**
    * @return  The tool tip: the dates and, for a file, the size; empty when the details are
    *          unknown.
    */
   public String getTooltip()
   {
      if (created == null && modified == null)
      {
         return "";
      }

      return "Date created: " + FileChooserUtils.getDateAsString(created) +
             "\nDate modified: " + FileChooserUtils.getDateAsString(modified) +
             (isDir ? "" : "\nSize: " + FileChooserUtils.getSizeAsString(fileSize, true, 0));
   }

   /**
    * Measure a text in a font.
    *
    * @param   text
    *          The text.
    * @param   fontNum
    *          The font number.
    *
    * @return  The width, in pixels.
    */
   public int getTextWidth(String text, int fontNum)
   {
      return getTextWidthNative(text, fontNum);
   }

   /**
    * Add a listener of the thumbnail's commands.
    *
    * @param   listener
    *          The listener.
    */
   @Override
   public void addListener(ActionListener listener)
   {
      super.addListener(listener);
      listeners.add(listener);
   }

   /**
    * @return  The size, from the config's pixel size.
    */
   @Override
   public Dimension dimension()
   {
      CoordinatesConversion cc = screen().coordinates();
      NativeDimension d = physicalDimension();
      return new Dimension(cc.widthFromNative(d.width), cc.heightFromNative(d.height));
   }

   /**
    * @return  The config's pixel size.
    */
   @Override
   public NativeDimension physicalDimension()
   {
      BaseConfig cfg = config();
      return new NativeDimension(cfg.widthPixels, cfg.heightPixels);
   }

   /**
    * Resize the thumbnail: the config's pixel size is set.
    *
    * @param   width
    *          The width.
    * @param   height
    *          The height.
    */
   @Override
   public void setSize(double width, double height)
   {
      CoordinatesConversion cc = screen().coordinates();
      config().widthPixels = cc.widthToNative(width);
      config().heightPixels = cc.heightToNative(height);
   }

   /**
    * Draw the thumbnail: the selection's background, then the foreground.
    */
   @Override
   public void draw()
   {
      if (!isVisible())
      {
         return;
      }

      NativePoint p = physicalLocation();
      NativeDimension d = physicalDimension();
      gd.draw(getId(), p, clipRectangle(p, d), () ->
      {
         if (selected)
         {
            gd.setColor(gd.getSysColor(hasFocus() ? HIGHLIGHT_COLOR : FACE_COLOR));
            gd.fillRect(0, 0, d.width, d.height);
         }
         drawForeground(d.width, d.height, ThemeManager.getCurrentTheme());
      });
   }

   /**
    * @return  The mouse events the thumbnail takes: clicks, entering and leaving.
    */
   @Override
   protected int[] mouseActions()
   {
      return new int[] { MouseEvent.MOUSE_CLICKED, MouseEvent.MOUSE_ENTERED,
                         MouseEvent.MOUSE_EXITED };
   }

   /**
    * Handle a mouse click: the thumbnail is selected (the others of the view are not) and
    * takes the focus; a single click sends its command, a double click its second command.
    *
    * @param   e
    *          The mouse event.
    */
   public void mouseClicked(MouseEvent e)
   {
      if (!isEnabled())
      {
         return;
      }

      Container<GuiOutputManager> view = parent();
      if (view != null)
      {
         for (Widget<GuiOutputManager> w : view.widgets())
         {
            if (w instanceof FileThumb)
            {
               ((FileThumb) w).selected = false;
            }
         }
      }
      selected = true;
      requestFocus();

      if (e.getClickCount() == 2)
      {
         ActionEvent action = new ActionEvent(this, click2Command);
         for (ActionListener l : new ArrayList<>(listeners))
         {
            l.onAction(action);
         }
      }
      else
      {
         fireAction();
      }
   }

   /**
    * Handle the mouse entering the thumbnail.
    *
    * @param   e
    *          The mouse event.
    */
   public void mouseEntered(MouseEvent e)
   {
      mouseOver = true;
   }

   /**
    * Handle the mouse leaving the thumbnail.
    *
    * @param   e
    *          The mouse event.
    */
   public void mouseExited(MouseEvent e)
   {
      mouseOver = false;
   }

   /**
    * Draw the icon of an image name: a folder or a sheet of paper.
    *
    * @param   imageName
    *          The image name.
    *
    * @return  The icon, or {@code null} for a name that names none.
    */
   private static ImageWrapper<BufferedImage> createIcon(String imageName)
   {
      String kind = imageName.startsWith("small-") ? imageName.substring(6) : imageName;
      int size = imageName.startsWith("small-") ? 16 : 32;
      if (!kind.equals("folder") && !kind.equals("file"))
      {
         return null;
      }

      BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = image.createGraphics();
      int u = size / 16;
      if (kind.equals("folder"))
      {
         g.setColor(new Color(0xE8C35A));
         g.fillRect(u, 3 * u, 6 * u, 2 * u);
         g.fillRect(u, 4 * u, 14 * u, 10 * u);
         g.setColor(new Color(0xB8902A));
         g.drawRect(u, 4 * u, 14 * u - 1, 10 * u - 1);
      }
      else
      {
         g.setColor(Color.WHITE);
         g.fillRect(3 * u, u, 10 * u, 14 * u);
         g.setColor(new Color(0x808080));
         g.drawRect(3 * u, u, 10 * u - 1, 14 * u - 1);
      }
      g.dispose();

      return new ImageWrapper<>(image, size, size);
   }
}
