// Stand-in for the API the client exports to the server (in the real program, calls that travel
// over the network to the user's client). In one JVM it hands the calls to the in-process client:
// server events run in order on one client event thread, key events go to the client's queue, and
// each call first brings the client's widgets in step with the configs the server changed.
package com.belrifen.p2j.ui;

import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.event.EventManager;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.event.ServerEvent;
import com.belrifen.p2j.ui.client.gui.TreeGuiImpl;
import com.belrifen.p2j.ui.client.widget.Widget;
import com.belrifen.p2j.util.logging.CentralLogger;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * The client's side of the calls the server makes to the user interface.
 */
public final class ClientExports
{
   /** The logger. */
   private static final CentralLogger LOG = CentralLogger.get(ClientExports.class);

   /** The client's event thread, on which server events run in the order they are posted. */
   private final ExecutorService events = Executors.newSingleThreadExecutor(r ->
   {
      Thread thread = new Thread(r, "client-events");
      thread.setDaemon(true);
      return thread;
   });

   /**
    * Repaints a widget. The widgets that ask for it here (the spreadsheet) are drawn by the
    * browser, so the in-process client has nothing of theirs to draw.
    *
    * @param   widgetId
    *          The widget's id.
    */
   public void repaintWidget(int widgetId)
   {
      takeConfigChanges();
      LOG.fine("repaint of widget " + widgetId);
   }

   /**
    * Queues a server event on the client; it runs after the events posted before it.
    *
    * @param   event
    *          The event.
    */
   public void postServerEvent(ServerEvent event)
   {
      takeConfigChanges();
      events.execute(() ->
      {
         try
         {
            event.run();
         }
         catch (RuntimeException e)
         {
            LOG.warning("Server event for widget " + event.getWidgetId() + " failed.", e);
         }
      });
   }

   /**
    * Posts a key event to the client's event queue, for the focused widget.
    *
    * @param   widgetId
    *          The id of the server widget the key comes from.
    * @param   type
    *          The event id.
    * @param   key
    *          The 4GL key code or key function.
    */
   public void postKeyEvent(int widgetId, int type, int key)
   {
      takeConfigChanges();
      EventManager.postEvent(new KeyInput(null, type, key));
   }

   /** The configs of the server's controls that the client holds, by widget id. */
   private final Map<Integer, WidgetConfig> widgets = new ConcurrentHashMap<>();

   /** The client's global image cache: the loaded images, by their id. */
   private final Map<Integer, BufferedImage> images = new ConcurrentHashMap<>();

   /** The id of the image loaded last. */
   private final AtomicInteger lastImageId = new AtomicInteger();

   /**
    * Takes the config of a control the server created; in one JVM the client shares it.
    *
    * @param   config
    *          The control's config.
    */
   public void widgetCreated(WidgetConfig config)
   {
      takeConfigChanges();
      widgets.put(config.id.asInt(), config);
   }

   /**
    * Forgets a control the server deleted.
    *
    * @param   widgetId
    *          The control's id.
    */
   public void widgetDeleted(int widgetId)
   {
      takeConfigChanges();
      widgets.remove(widgetId);
   }

   /**
    * Takes a widget attribute sent past the server's config: it is written to the config field of
    * that name, whether the widget is shown now or later.
    *
    * @param   visible
    *          {@code true} when the widget is shown now.
    * @param   widgetId
    *          The widget's id.
    * @param   name
    *          The attribute's name (the config field's).
    * @param   value
    *          The attribute's value.
    */
   public void pushWidgetAttr(boolean visible, int widgetId, String name, Object value)
   {
      takeConfigChanges();
      WidgetConfig config = widgets.get(widgetId);
      if (config == null)
      {
         LOG.fine("attribute " + name + " for unknown widget " + widgetId);
         return;
      }
      try
      {
         config.getClass().getField(name).set(config, value);
      }
      catch (ReflectiveOperationException | IllegalArgumentException e)
      {
         LOG.warning("Attribute " + name + " of widget " + widgetId + " not taken.", e);
         return;
      }
      ThinClient client = ThinClient.getInstance();
      Widget<?> shown = client == null ? null : client.getWidget(widgetId);
      if (shown instanceof ConfigOwner)
      {
         ((ConfigOwner) shown).afterConfigUpdate(config);
      }
   }

   /**
    * Takes the record of the configs changed since the server's last call, which each call of the
    * server carries (in one JVM, taken from the config manager as the call starts): the widget
    * shown for each changed config takes it ({@code afterConfigUpdate}) and its window (or the
    * widget, when it is in none) is drawn again.
    */
   public void takeConfigChanges()
   {
      ThinClient client = ThinClient.getInstance();
      for (WidgetConfig config : ConfigManager.getInstance().takeDirtyConfigs().keySet())
      {
         Widget<?> shown = client == null || config.id == null
                           ? null : client.getWidget(config.id.asInt());
         if (shown instanceof ConfigOwner)
         {
            ((ConfigOwner) shown).afterConfigUpdate(config);
         }
         if (shown != null)
         {
            (shown.window() != null ? shown.window() : shown).repaint();
         }
      }
   }

   /**
    * Loads an image file into the client's global image cache.
    *
    * @param   widgetId
    *          The id of the widget that uses the image.
    * @param   fileName
    *          The image file.
    *
    * @return  The image's id, or -1 when the file could not be read as an image.
    */
   public int loadGlobalImage(int widgetId, String fileName)
   {
      takeConfigChanges();
      try
      {
         BufferedImage image = ImageIO.read(new File(fileName));
         if (image == null)
         {
            return -1;
         }
         int id = lastImageId.incrementAndGet();
         images.put(id, image);
         return id;
      }
      catch (IOException e)
      {
         LOG.fine("image " + fileName + " not loaded: " + e);
         return -1;
      }
   }

   /**
    * Gets an image of the client's global image cache.
    *
    * @param   imageId
    *          The image's id.
    *
    * @return  The image, or {@code null} when none has the id.
    */
   public BufferedImage getGlobalImage(int imageId)
   {
      return images.get(imageId);
   }

   /**
    * Releases images of the client's global image cache.
    *
    * @param   widgetId
    *          The id of the widget that used the images.
    * @param   imageIds
    *          The images' ids.
    */
   public void removeGlobalImages(int widgetId, List<Integer> imageIds)
   {
      takeConfigChanges();
      images.keySet().removeAll(imageIds);
   }

   /**
    * Finds the tree node shown at a point of a tree (the OCX hit test).
    *
    * @param   widgetId
    *          The tree's id.
    * @param   x
    *          The X position in the tree, in pixels.
    * @param   y
    *          The Y position in the tree, in pixels.
    *
    * @return  The node's id, or {@code null} when no node is shown there.
    */
   public Integer hitTest(int widgetId, int x, int y)
   {
      takeConfigChanges();
      return treeNodeAt(widgetId, x, y);
   }

   /**
    * Finds the tree node shown at a point of a tree, relative to the tree's top left corner.
    *
    * @param   widgetId
    *          The tree's id.
    * @param   x
    *          The X position in the tree, in pixels.
    * @param   y
    *          The Y position in the tree, in pixels.
    *
    * @return  The node's id, or {@code null} when no node is shown there.
    */
   public Integer findTreeNodeByRelativeCoordinates(int widgetId, int x, int y)
   {
      takeConfigChanges();
      return treeNodeAt(widgetId, x, y);
   }

   /**
    * Finds the node on the row of a tree at a point, from the nodes the server pushed: the rows
    * are the nodes whose ancestors are all expanded, in preorder, starting at the top node, each
    * {@code nodeHeight} pixels high. A tree the GUI client shows answers through its body, from
    * the node contents it draws.
    *
    * @param   widgetId
    *          The tree's id.
    * @param   x
    *          The X position in the tree, in pixels.
    * @param   y
    *          The Y position in the tree, in pixels.
    *
    * @return  The node's id, or {@code null} when the point is outside the rows or the tree.
    */
   private Integer treeNodeAt(int widgetId, int x, int y)
   {
      ThinClient client = ThinClient.getInstance();
      Widget<?> shown = client == null ? null : client.getWidget(widgetId);
      if (shown instanceof TreeGuiImpl)
      {
         // the GUI tree's body answers from what it shows
         return ((TreeGuiImpl) shown).getBody().hitTest(x, y);
      }
      WidgetConfig wc = widgets.get(widgetId);
      if (!(wc instanceof TreeConfig))
      {
         return null;
      }
      TreeConfig c = (TreeConfig) wc;
      List<TreeNodeEntry> nodes = c.nodes;
      boolean outside = x < 0 || y < 0 ||
                        (c.widthPixels != Integer.MIN_VALUE && x >= c.widthPixels);
      if (nodes == null || c.nodeHeight <= 0 || outside)
      {
         return null;
      }
      // ids of the shown nodes whose children are shown too; the root's are
      Set<Integer> open = new HashSet<>();
      open.add(0);
      List<Integer> rows = new ArrayList<>();
      for (TreeNodeEntry e : nodes)
      {
         if (open.contains(e.parentId))
         {
            rows.add(e.nodeId);
            if (e.expanded)
            {
               open.add(e.nodeId);
            }
         }
      }
      int row = Math.max(0, rows.indexOf(c.topNode)) + y / c.nodeHeight;
      return row < rows.size() ? rows.get(row) : null;
   }
}
