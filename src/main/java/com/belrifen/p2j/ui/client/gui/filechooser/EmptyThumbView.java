package com.belrifen.p2j.ui.client.gui.filechooser;

import com.belrifen.p2j.ui.ButtonConfig;
import com.belrifen.p2j.ui.ColorRgb;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.FontDetails;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.ScrollBar;
import com.belrifen.p2j.ui.client.WindowManager;
import com.belrifen.p2j.ui.client.event.listener.ActionListener;
import com.belrifen.p2j.ui.client.gui.GuiFontResolver;
import com.belrifen.p2j.ui.client.gui.ScrollPaneGuiImpl;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.widget.SensitiveScrollContainer;
import com.belrifen.p2j.ui.client.widget.Widget;
import com.belrifen.p2j.util.logging.CentralLogger;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;

/**
 * This class provides default behavior for a file thumbnail view used as the central part of a file chooser dialog.
 */
@SuppressWarnings("removal")
public abstract class EmptyThumbView
extends SensitiveScrollContainer<GuiOutputManager>
{
   /** Logger. */
   private final CentralLogger LOG = CentralLogger.get(EmptyThumbView.class.getName());
   
   /** GUI driver instance. */
   protected GuiDriver gd = null;
   
   /** Font resolver instance. */
   protected GuiFontResolver gf;
   
   /** Files currently displayed in view. */
   protected List<Path> files = new ArrayList<>();
   
   /** Listener that is called when any file thumbnail in the view is activated. */
   protected ActionListener listener = null;
   
   /**
    * The driver is fetched before the font resolver is built, because the resolver is given gd.
    */
   EmptyThumbView()
   {
      setScrollable(true);
      gd = (GuiDriver) OutputManager.getDriver();
      gf = new GuiFontResolver(WindowManager.resolveWindow(this), gd, this, config(), false);
   }
   
   /**
    * Returns the setting for where the scroll bars will be displayed in the 
    * container. 
    */
   public ScrollPaneGuiImpl.ShowBars getScrollType()
   {
      // By default no scroll bars are shown; a view that scrolls overrides this and getScrollBars
      // together.
      return ScrollPaneGuiImpl.ShowBars.NEVER;
   }

   /**
    * Returns the type of scroll bars shown.
    */
   public ScrollBar.Bars getScrollBars()
   {
      return ScrollBar.Bars.NONE;
   }
   
   /**
    * Always return true. This container handles focus traversal manually.
    */
   @Override
   public boolean focusTraversable()
   {
      return true;
   }
   
   /**
    * Set listener for this container; this listener is passed to every file thumbnail widget and called by all of them
    * when they are (in)directly activated.
    * 
    * @param listener
    *        The listener to set.
    */
   public void setListener(ActionListener listener)
   {
      this.listener = listener;
   }
   
   /**
    * Fills in the view based on the contents of the provided collection of paths.
    * 
    * @param files
    *        Files to be displayed.
    */
   public void populate(List<Path> files)
   {
      // Old paths and thumbnails are dropped first, so repeated calls replace the view rather than
      // add to it.
      this.files.clear();
      
      for (Widget widget : widgets())
      {
         detach(widget);
         remove(widget);
      }
      
      // A null or empty list still lays out the view, and draw then shows the "no items" message
      // because files is empty.
      if (files == null || files.isEmpty())
      {
         doLayout();
      }
      else 
      {
         appendSearchResult(files);
      }
   }
   
   /**
    * Should return a name for this view.
    */
   public abstract String getViewName();
   
   /**
    * Draws the container.
    */
   @Override
   public void draw()
   {
      if (!isVisible()) { return; }
      NativePoint p = physicalLocation();
      NativeDimension dim = physicalDimension();
      NativeRectangle clip = clipRectangle(p, dim);
      
      // Child thumbnails are drawn inside this clip, after the white background fill.
      gd.draw(getId(), p, clip, () -> {
         gd.setColor(new ColorRgb(0xFFFFFF));
         gd.fillRect(0, 0, dim.width, dim.height);
         
         if (files.isEmpty())
         {
            String label = "No items match your search.";
            
            gd.setColor(new ColorRgb(0x6D6D6D));
            FontDetails fd = gf.font().font;
            gd.setGuiFont(fd);
            gd.setFontStyle(fd.style);
            
            int tY = 20;
            // The message is centred horizontally, so a 300 px view and a 180 px label give tX =
            // 60.
            int tX = (dim.width - getTextWidthNative(label, gf.resolveFontNum())) / 2;
            
            gd.drawStringCentered(label, tX, tY);
         }
         else 
         {
            super.draw();
         }
      });
   }
   
   /**
    * Should instantiate the right kind of {@link FileThumb} child for this view.
    * 
    * @param id
    *        Widget ID  assigned to the newly created file thumbnail.
    * @param cfg
    *        Button configuration to use with the newly created file thumbnail.
    * @param path
    *        Path of the file shown by the newly created file thumbnail.
    * @param isDir
    *        If the {@code path} is known to point to a directory.
    * @param click2Command
    *        Command to send to the server when the newly created file thumbnail is double clicked.
    * 
    * @return new {@link FileThumb}-derived widget.
    */
   abstract FileThumb createThumb(WidgetId id, 
                                         ButtonConfig cfg, 
                                         Path path, 
                                         boolean isDir, 
                                         String click2Command);
   
   /**
    * Find the file thumbnail by its text label.
    * 
    * @param name
    *       Text label of the file thumbnail.
    * 
    * @return  the file thumbnail or {@code null} if not found.
    */
   FileThumb locate(String name)
   {
      // A null or empty name returns null without scanning; if labels repeat, the first child in
      // widget order wins.
      if (name == null || name.isEmpty())
      {
         return null;
      }
      
      for (Widget w : widgets())
      {
         if ((w instanceof FileThumb) && Objects.equals(((FileThumb) w).textLabel(), name))
         {
            return (FileThumb) w;
         }
      }
      
      return null;
   }
   
   /**
    * Returns the file thumbnail immediately to the right of an existing one, or {@code null} if it's the right-most
    * file thumbnail hosted by this container.
    * <p>
    * This should be used only by layout managers that arrange file thumbnails in a grid layout.
    * 
    * @param   fileThumb
    *          Reference file thumbnail.
    *          
    * @return  The right-positioned {@link FileThumb} or {@code null}.
    */
   FileThumb findRight(FileThumb fileThumb)
   {
      // "Same row" means exactly equal y. This picks the nearest thumbnail with a larger x, and
      // starting at MAX_VALUE lets any larger x qualify.
      FileThumb r = null;
      int rx = Integer.MAX_VALUE;
      
      NativePoint p1 = fileThumb.physicalLocation();
      for (Widget w : widgets())
      {
         if (w != fileThumb && w instanceof FileThumb)
         {
            NativePoint p2 = w.physicalLocation();
            if (p1.y == p2.y && p1.x < p2.x && p2.x < rx)
            {
               r = (FileThumb) w;
               rx = p2.x;
            }
         }
      }
      
      return r;
   }
   
   /**
    * Returns the file thumbnail immediately to the left of an existing one, or {@code null} if it's the left-most
    * file thumbnail hosted by this container.
    * <p>
    * This should be used only by layout managers that arrange file thumbnails in a grid layout.
    * 
    * @param   fileThumb
    *          Reference file thumbnail.
    *          
    * @return  The left-positioned {@link FileThumb} or {@code null}.
    */
   FileThumb findLeft(FileThumb fileThumb)
   {
      // This mirrors findRight. It needs an exactly equal y and keeps the largest x that is still
      // smaller than the reference.
      FileThumb l = null;
      int lx = Integer.MIN_VALUE;
      
      NativePoint p1 = fileThumb.physicalLocation();
      for (Widget w : widgets())
      {
         if (w != fileThumb && w instanceof FileThumb)
         {
            NativePoint p2 = w.physicalLocation();
            if (p1.y == p2.y && p1.x > p2.x && p2.x > lx)
            {
               l = (FileThumb) w;
               lx = p2.x;
            }
         }
      }
      
      return l;
   }
   
   /**
    * Returns the file thumbnail immediately over an existing one, or {@code null} if it's the top-most file
    * thumbnail hosted by this container.
    * <p>
    * This should be used only by layout managers that arrange file thumbnails in a grid layout.
    * 
    * @param   fileThumb
    *          Reference file thumbnail.
    *          
    * @return  The up-positioned {@link FileThumb} or {@code null}.
    */
   FileThumb findUp(FileThumb fileThumb)
   {
      // "Same column" means exactly equal x. This keeps the largest y still above the reference.
      FileThumb u = null;
      int uy = Integer.MIN_VALUE;
      
      NativePoint p1 = fileThumb.physicalLocation();
      for (Widget w : widgets())
      {
         if (w != fileThumb && w instanceof FileThumb)
         {
            NativePoint p2 = w.physicalLocation();
            if (p1.x == p2.x && p1.y > p2.y && p2.y > uy)
            {
               u = (FileThumb) w;
               uy = p2.y;
            }
         }
      }
      
      return u;
   }
   
   /**
    * Returns the file thumbnail immediately under an existing one, or {@code null} if it's the down-most file
    * thumbnail hosted by this container.
    * <p>
    * This should be used only by layout managers that arrange file thumbnails in a grid layout.
    * 
    * @param   fileThumb
    *          Reference file thumbnail.
    *          
    * @return  The down-positioned {@link FileThumb} or {@code null}.
    */
   FileThumb findDown(FileThumb fileThumb)
   {
      // This needs an exactly equal x and keeps the smallest y still below the reference.
      FileThumb d = null;
      int dy = Integer.MAX_VALUE;
      
      NativePoint p1 = fileThumb.physicalLocation();
      for (Widget w : widgets())
      {
         if (w != fileThumb && w instanceof FileThumb)
         {
            NativePoint p2 = w.physicalLocation();
            if (p1.x == p2.x && p1.y < p2.y && p2.y < dy)
            {
               d = (FileThumb) w;
               dy = p2.y;
            }
         }
      }
      
      return d;
   }
   
   /**
    * Returns the {@link FileThumb} that should receive the focus first when the view is activated - in principle, no
    * matter its position in the view.
    * <p>
    * This should be used only by layout managers that arrange file thumbnails in a grid layout.
    * 
    * @return  The first {@link FileThumb}  or {@code null}.
    */
   FileThumb findFirst()
   {
      // Children are added in path order, so this returns the thumbnail of the first path that was
      // added.
      for (Widget w : widgets())
      {
         if (w instanceof FileThumb)
         {
            return (FileThumb) w;
         }
      }
      
      return null;
   }
   
   /**
    * This method should be called by the parent when changing directories or viewing search results.
    * 
    * @param  paths
    *         List with the files that should populate this view.
    */
   void appendSearchResult(List<Path> paths)
   {
      for (Path path : paths)
      {
         String fileName = FileChooserUtils.getFileName(path);
         boolean vf = FileChooserUtils.isVirtualFolder(fileName);
         String label = FileChooserUtils.getDisplayName(path);
         // A virtual folder counts as a directory even when no file system entry backs it.
         boolean isDir = vf || Files.isDirectory(path);
         
         WidgetId bid = WidgetId.nextID();
         ButtonConfig bcfg = new ButtonConfig(bid);
         
         // A size of -1 leaves sizing to createThumb; the details view, for one, sets a fixed
         // height there.
         bcfg.widthPixels = -1;
         bcfg.heightPixels = -1;
         bcfg.isDefault = false;
         bcfg.autoResize = false;
         bcfg.fixedHeight = true;
         bcfg.fixedWidth = true;
         bcfg.frameId = config.frameId;
         
         // A double click sends REL-NAVIGATE with the raw file name, while a single activation
         // sends SELDIR or SELECT.
         FileThumb thumb = createThumb(bid, bcfg, path, isDir, "REL-NAVIGATE " + fileName);
         thumb.initialize(bid, bcfg);
         thumb.setSupportsMnemonic();
         thumb.setTextLabel(label);
         thumb.setCommand((isDir ? "SELDIR " : "SELECT ") + fileName);
         thumb.setEnabled(true);
         thumb.setVisible(true);
         // The listener is captured now, so calling setListener later does not reach thumbnails
         // that already exist.
         thumb.addListener(listener);
         
         // virtual folders and files that no longer exist have no file size info or access timestamps
         if (!vf && Files.exists(path))
         {
            // If attributes can't be read, the failure is logged and the thumbnail is still added,
            // just without file info.
            try
            {
               BasicFileAttributes attr = Files.readAttributes(path, BasicFileAttributes.class);
               thumb.setFileInfo(attr.size(), attr.creationTime(), attr.lastModifiedTime());
            }
            catch (IOException e)
            {
               if (LOG.isLoggable(Level.WARNING))
               {
                  LOG.log(Level.WARNING, "Failed to access file attributes", e);
               }
            }

            // The tooltip is read only after setFileInfo has run, and it is installed only when it
            // is non-empty.
            String tooltip = thumb.getTooltip();
            thumb.config().tooltip = tooltip;
            if (tooltip != null && !tooltip.isEmpty())
            {
               ThinClient.setupTooltip(thumb);
            }

         }
         
         add(thumb);
      }
      
      // Paths are appended here, and layout runs once after all thumbnails are added, not once per
      // thumbnail.
      files.addAll(paths);
      doLayout();
   }
}
