package com.belrifen.p2j.ui.client.widgetbrowser;

import com.belrifen.p2j.ui.ColorRgb;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.TopLevelWindow;
import com.belrifen.p2j.ui.client.chui.WindowChuiImpl;
import com.belrifen.p2j.ui.client.gui.WindowEmulatorNotFoundException;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.widget.Widget;
import com.belrifen.p2j.util.logging.CentralLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Intercepts the draw() call of widgets and skips the intercepted method for widgets whose
 * draw procedure is suppressed in the widget browser; drawn widgets selected in the browser
 * are highlighted.
 */
@Aspect
public class WidgetBrowserAspect 
{
   /** Command line switch, place -Dwidgetbrowser in JVM options to enable the browser */
   public static final boolean ENABLED = System.getProperty("widgetbrowser") != null ||
                                         System.getProperty("widget.browser") != null;

   /** Logger. */
   private final static CentralLogger  LOG = CentralLogger.get(WidgetBrowserAspect.class);
   
   /** Active widget browser windows mapped for top level windows. */
   private static Map<TopLevelWindow<?>, WidgetBrowser> activeBrowsers = new HashMap<>();
   
   /** Throwable resolved in static init that caused the instantiation to fail */
   private static Throwable initFailureCause = null;

   // Singleton aspect instance
   public static WidgetBrowserAspect perSingletonInstance = null;
   
   /**
    * Every Throwable is caught so class loading never fails. aspectOf then reports the stored
    * cause.
    */
   static
   {
      try
      {
         // Aspect instantiation
         initSingleton();
      }
      catch (Throwable exc)
      {
         initFailureCause = exc;
      }
   }
   
   
   /**
    * Shows the existing browser window of the passed window if {@code makeVisible} is set.
    * When the passed window has none yet, creates a new browser window for it, registers it and
    * shows it.
    * 
    * @param window
    *        The parent widget whose subtree should be browsed and the window instance this new
    *        browser window instance will be bound to.
    * @param makeVisible
    *        If {@code true} and a browser window already exists, it is shown up.
    */
   public static void showWidgetBrowser(TopLevelWindow<?> window, boolean makeVisible)
   {
      WidgetBrowser browserWindow = activeBrowsers.get(window);
      if (browserWindow != null)
      {
         if (makeVisible)
         {
            // make the existing browser window visible
            SwingUtilities.invokeLater(browserWindow::show);
         }
         return;
      }

      ThinClient tc = ThinClient.getInstance();
      // Repaints are queued on the client's OS event queue and run inside their own drawing
      // bracket. A null widget, e.g. an event with no otherWidget, is ignored.
      Consumer<Widget> repaintWidget = w -> 
      {
         if (w == null)
         {
            return;
         }
         
         tc.invokeLaterOS(() -> 
         {
            try
            {
               // repaint the widget within an independent drawing bracket
               tc.independentEventDrawingBracket(w, w::repaint);
            }
            catch (WindowEmulatorNotFoundException e) { }
         });
      };
      
      // create new browser instance
      browserWindow = new WidgetBrowser(window, e ->
      {
         // IDs 1, 2 and 4 trigger repaints; ID 4 comes from the No draw toggle and ID 2 from
         // closing the browser. Any other ID, including 3 from the property table, is ignored
         // here.
         switch (e.getID()) 
         {
            case 1 : 
            case 2 :
            case 4 :
               // repaint source and target if exists
               repaintWidget.accept(((Event)e).otherWidget);
               repaintWidget.accept(((Event)e).widget);
               break;
            default:
               break;
         }
      });

      activeBrowsers.put(window, browserWindow);
      // show up the window
      SwingUtilities.invokeLater(browserWindow::show);
   }
   

   // Intercept the normal lifecycle draw procedure of a widget and fires the candidate widget
   // processing
   @Around("call(void com.belrifen.p2j.ui.client.widget.Widget+.draw()) && target(widget)")
   public void aroundWidgetDrawn(ProceedingJoinPoint thisJoinPoint, Widget widget)
   {
      try
      {
         // When the browser is disabled, draw runs unchanged and nothing else is done.
         if (!ENABLED)
         {
            thisJoinPoint.proceed();
            return;
         }

         // ensuring that the browser get activated at newly opened windows
         if (widget instanceof WindowChuiImpl)
         {
            WidgetBrowserAspect.showWidgetBrowser((TopLevelWindow)widget, false);
         }

         // For suppressed widgets proceed is never called, so their draw body does not run at all.
         if (WidgetBrowser.doDrawWidget(widget))
         {
            try
            {
               thisJoinPoint.proceed();
               // The highlight is drawn after the widget, so the outline lies on top of its
               // content.
               handleHighlightWidget(widget);
            }
            catch (Throwable e)
            {
               // Failures in draw or highlighting are logged and swallowed; only errors outside
               // this block are rethrown, wrapped in a RuntimeException.
               LOG.severe("", e);
            }
         }
      }
      catch (Throwable e)
      {
         LOG.info("", e);
         throw new RuntimeException(e);
      }
   }

   /**
    * Highlight the passed widget if the WidgetBrowser instance related to its parent window
    * highlights it.
    *
    * @param widget The widget to be highlighted.
    */
   private synchronized void handleHighlightWidget(Widget<?> widget)
   {
      // The walk starts at the parent, so a top level window itself is looked up under its
      // enclosing window. A widget with no TopLevelWindow ancestor finds no browser.
      Widget<?> parent = widget.parent();
      while (parent != null && !(parent instanceof TopLevelWindow))
         parent = parent.parent();
      TopLevelWindow<?> window = (TopLevelWindow<?>)parent;
      WidgetBrowser browser = activeBrowsers.get(window);
      
      if (browser == null || !browser.isHighlighted(widget))
         return;

      highlightWidget(widget);
   }

   /**
    * Runs the highlighting. Only visible widgets on a GUI driver are highlighted.
    *
    * @param   widget
    *          {@code Widget} to highlight.
    */
   private void highlightWidget(Widget<?> widget)
   {
      if (widget == null)
         return;
      
      OutputManager om = widget.screen();
      
      // Only GUI drivers can draw the highlight; under other drivers nothing is highlighted.
      if (om.getInstanceDriver() instanceof GuiDriver)
      {
         GuiDriver driver = (GuiDriver) om.getInstanceDriver();

         if (widget.isVisible())
         {
            // endBatch sits in finally so a failing location or size query never leaves the batch
            // open.
            driver.startBatch();
            try
            {
               NativePoint loc = widget.screenPhysicalLocation();
               NativeDimension dim = widget.physicalDimension();
               // A red rectangle is drawn at the widget's physical screen bounds.
               driver.drawHighlight(loc.x, loc.y, dim.width, dim.height, new ColorRgb(255, 0, 0));
            }
            finally
            {
               driver.endBatch();
            }
         }
      }

   }
   
   // Returns the aspect instance, fails if the instantiation failed
   public static WidgetBrowserAspect aspectOf()
   {
      if (perSingletonInstance == null)
      {
         // The cause from static initialisation is attached, so the original instantiation failure
         // is visible.
         throw new NoAspectBoundException("com.belrifen.p2j.ui." + 
               "client.widgetbrowser.WidgetBrowserAspect", initFailureCause);
      }
      else
      {
         return perSingletonInstance;
      }
   }

   /**
    * @return  {@code true} if the aspect instance is present.
    */
   public static boolean hasAspect()
   {
      if (perSingletonInstance != null)
         return true;
      else
         return false;
   }


   /**
    * Factory method for aspect instantiation
    */
   private static void initSingleton()
   {
      perSingletonInstance = new WidgetBrowserAspect();
   }
}
