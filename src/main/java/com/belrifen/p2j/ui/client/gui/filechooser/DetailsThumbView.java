/*
 * Shows a file list as one column of fixed-height rows, where each row draws its icon, name, date,
 * type and size in columns placed at fixed percentages of the row width. createThumb sets the row
 * height on the button config before the base class initializes the thumbnail with that config.
 * doLayout then stacks the rows top to bottom. The inner row widget draws the columns and places
 * the rename editor over the name column.
 */
package com.belrifen.p2j.ui.client.gui.filechooser;

import com.belrifen.p2j.ui.ButtonConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.FontDetails;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.ScrollBar;
import com.belrifen.p2j.ui.client.gui.ScrollPaneGuiImpl;
import com.belrifen.p2j.ui.client.gui.theme.Theme;
import com.belrifen.p2j.ui.client.widget.Widget;

import java.nio.file.Path;

/**
 * A thumbnail view implementation that shows the essential file details: thumbnail, name, date, type and size
 * in an one-column layout.
 */
public class DetailsThumbView
extends EmptyThumbView
{
   /** Vertical icon height. */
   private final int ICON_HEIGHT = 21;

   /**
    * Top margin in pixels above the first row.
    */
   private final int VERTICAL_OFFSET = 6;

   private final int HORIZONTAL_OFFSET = 17;

   /**
    * Columns begin at cumulative percentages: the name at 0, the date at 49% and the type at 71%
    * (49 + 22) of the row width.
    */
   private final int NAME_PERCENT = 49;
   
   private final int DATE_PERCENT = 22;

   private final int TYPE_PERCENT = 15;
   
   private final int SIZE_PERCENT = 10;
   
   /**
    * Returns the setting for where the scroll bars will be displayed in the 
    * container. 
    */
   @Override
   public ScrollPaneGuiImpl.ShowBars getScrollType()
   {
      return ScrollPaneGuiImpl.ShowBars.VERTICAL_ALWAYS;
   }

   /**
    * Returns the type of scroll bars shown.
    */
   @Override
   public ScrollBar.Bars getScrollBars()
   {
      return ScrollBar.Bars.VERTICAL;
   }
   
   /**
    * Creates a details row thumbnail with a fixed icon height.
    */
   @Override
   FileThumb createThumb(WidgetId id, 
                         ButtonConfig cfg,
                         Path path, 
                         boolean isDir,
                         String click2Command)
   {
      // The caller passes -1 here, so the fixed row height must be written into the config before
      // the thumbnail is built and initialized.
      cfg.heightPixels = ICON_HEIGHT;
      return new DetailsIcon(id, cfg, path, isDir, click2Command);
   }

   @Override
   public void doLayout()
   {
      NativeDimension dim = physicalDimension();

      int vpos = VERTICAL_OFFSET;
      for (Widget widget : widgets())
      {
         if (widget instanceof DetailsIcon)
         {
            DetailsIcon icon = (DetailsIcon) widget;
            icon.setPhysicalLocation(HORIZONTAL_OFFSET, vpos);
            // Rows span the view minus the left offset and a 3-pixel right margin; a 400-pixel
            // view gives 380-pixel rows.
            icon.config().widthPixels = dim.width - HORIZONTAL_OFFSET - 3;
            // Rows are packed with no gap, so row n starts at y = 6 + 21n.
            vpos += ICON_HEIGHT;
         }
      }
   }

   @Override
   public String getViewName()
   {
      return "Details";
   }
   private class DetailsIcon
   extends FileThumb
   {
      DetailsIcon(WidgetId id, ButtonConfig cfg, Path path, boolean isDir, String click2Command)
      {
         super(id, cfg, path, isDir ? "small-folder" : "small-file", isDir, click2Command);
      }

      @Override
      protected void drawForeground(int width, int height, Theme theme)
      {
         int tX = 2;
         boolean focused = hasFocus();
         boolean selected = isSelected();
         boolean mouseOver = isMouseOver();

         if (img != null)
         {
            // The image is centred vertically, and the text start moves past it plus a 4-pixel
            // gap.
            FileChooserUtils.drawImage(gd, img, 2, (height - img.getHeight()) / 2);
            tX += img.getWidth() + 4;
         }

         
         gd.setColor(theme.getFileChooserForegroundColor(gd, focused, selected, mouseOver, true, false, false));
         FontDetails<?> fd = gf.font().font;
         gd.setGuiFont(fd);
         gd.setFontStyle(fd.style);
         String txt = textLabel();
         // The name is clipped so it ends 4 pixels before the date column; at width 400 that
         // column starts at 196.
         gd.draw(new NativePoint(tX, 0),
                 new NativeRectangle(0, 0, height, NAME_PERCENT * width / 100 - tX - 4),
                                     () -> gd.drawStringCentered(txt, 0, height / 2));

         gd.setColor(theme.getFileChooserForegroundColor(gd, focused, selected, mouseOver, false, true, false));
         tX = NAME_PERCENT * width / 100;
         gd.drawStringCentered(FileChooserUtils.getDateAsString(created), tX, height / 2);

         // the type is derived from the file extension
         int k = txt.lastIndexOf(".");
         // For example, "report.pdf" gives "PDF File", while a name with no dot or only a leading
         // dot (k <= 0) gives "File" after the trim.
         String type = isDir() ? "File folder" : ((k > 0 ? txt.substring(k + 1) : "").toUpperCase() + " File").trim();
         tX = (NAME_PERCENT + DATE_PERCENT) * width / 100;
         gd.drawStringCentered(type, tX, height / 2);

         if (!isDir())
         {
            String sizeAsString = FileChooserUtils.getSizeAsString(fileSize, true, 0);
            // The size is right-aligned 5 pixels from the row edge, using the measured text width.
            tX = width - getTextWidth(sizeAsString, gf.resolveFontNum()) - 5;
            gd.drawStringCentered(sizeAsString, tX, height / 2);
         }
      }

      @Override
      protected NativeDimension getEditorDimension()
      {
         NativeDimension d = physicalDimension();
         // The same text start as in drawForeground, so the editor lines up with the drawn name.
         int tX = 2 + (img != null ? img.getWidth() + 4 : 0);
         // The rename editor covers the same area as the clipped name in drawForeground.
         return new NativeDimension(d.width * NAME_PERCENT / 100 - tX - 4, d.height);
      }
      
      @Override
      protected NativePoint getEditorLocation()
      {
         int tX = 2 + (img != null ? img.getWidth() + 4 : 0);
         
         return new NativePoint(tX, 0);
      }
   }
}
