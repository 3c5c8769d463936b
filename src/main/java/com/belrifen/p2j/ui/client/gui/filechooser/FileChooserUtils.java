package com.belrifen.p2j.ui.client.gui.filechooser;

import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.ImageWrapper;

import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Helpers of the file chooser views: drawing a thumbnail's image, the date and size texts of a
 * file and the names of the paths shown.
 */
public final class FileChooserUtils
{
   /**
    * The name of the virtual folder that lists the roots of the file system (it stands for no
    * folder of the file system itself).
    */
   public static final String ROOTS_FOLDER = "This PC";

   /** The form of the dates shown, such as "03/07/2026 09:05 PM". */
   private static final DateTimeFormatter DATE_FORMAT =
      DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US);

   /**
    * No instances.
    */
   private FileChooserUtils()
   {
   }

   /**
    * Draw an image in its own size, with its transparent pixels see-through.
    *
    * @param   gd
    *          The GUI driver.
    * @param   img
    *          The image.
    * @param   x
    *          The left edge.
    * @param   y
    *          The top edge.
    */
   @SuppressWarnings({ "rawtypes", "unchecked" })
   public static void drawImage(GuiDriver gd, ImageWrapper img, int x, int y)
   {
      gd.drawImage(img, x, y, img.getWidth(), img.getHeight(), 0, 0,
                   false, false, true, false, false);
   }

   /**
    * Format a file time as the views show it, in the local time zone.
    *
    * @param   time
    *          The time, or {@code null}.
    *
    * @return  The text, empty for {@code null}.
    */
   public static String getDateAsString(FileTime time)
   {
      if (time == null)
      {
         return "";
      }

      return DATE_FORMAT.format(time.toInstant().atZone(ZoneId.systemDefault()));
   }

   /**
    * Format a file size as the views show it.
    *
    * @param   size
    *          The size, in bytes.
    * @param   kilobytes
    *          {@code true} to give the size in whole kilobytes, rounded up ("1 KB" for one
    *          byte); {@code false} to pick the largest unit that keeps the number at least 1.
    * @param   decimals
    *          The number of decimals of a size given in a unit larger than bytes, when
    *          {@code kilobytes} is {@code false}.
    *
    * @return  The text, such as "1,234 KB".
    */
   public static String getSizeAsString(long size, boolean kilobytes, int decimals)
   {
      if (kilobytes)
      {
         return String.format(Locale.US, "%,d KB", (size + 1023) / 1024);
      }

      String[] units = { "bytes", "KB", "MB", "GB", "TB" };
      double value = size;
      int unit = 0;
      while (value >= 1024 && unit < units.length - 1)
      {
         value /= 1024;
         unit++;
      }

      return unit == 0 ? String.format(Locale.US, "%,d %s", size, units[0])
                       : String.format(Locale.US, "%,." + decimals + "f %s", value, units[unit]);
   }

   /**
    * Get the name of a path used in the chooser's commands: its last element, or the whole path
    * for a root of the file system.
    *
    * @param   path
    *          The path.
    *
    * @return  The name.
    */
   public static String getFileName(Path path)
   {
      Path name = path.getFileName();

      return name == null ? path.toString() : name.toString();
   }

   /**
    * Tell whether a name is that of a virtual folder, which stands for no folder of the file
    * system.
    *
    * @param   fileName
    *          The name.
    *
    * @return  {@code true} for a virtual folder.
    */
   public static boolean isVirtualFolder(String fileName)
   {
      return ROOTS_FOLDER.equals(fileName);
   }

   /**
    * Get the name of a path shown to the user: its last element; for a root of the file system,
    * the root without its trailing separator (such as "C:"), or the separator alone.
    *
    * @param   path
    *          The path.
    *
    * @return  The name.
    */
   public static String getDisplayName(Path path)
   {
      String name = getFileName(path);
      if (path.getFileName() == null && name.length() > 1 &&
          (name.endsWith("/") || name.endsWith("\\")))
      {
         name = name.substring(0, name.length() - 1);
      }

      return name;
   }
}
