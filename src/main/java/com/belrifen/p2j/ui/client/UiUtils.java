package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.event.listener.ActionListener;
import com.belrifen.p2j.ui.client.gui.ButtonGuiImpl;
import com.belrifen.p2j.ui.client.gui.SimpleLabel;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.widget.Widget;

/**
 * Helpers for the client's widgets.
 */
public final class UiUtils
{
   /**
    * No instances.
    */
   private UiUtils()
   {
   }

   /**
    * Get the id of a widget as a number.
    *
    * @param   widget
    *          The widget, or {@code null}.
    *
    * @return  The id, or -1 for no widget or a widget without an id.
    */
   public static int getWidgetIdAsInt(Widget<?> widget)
   {
      return widget == null || widget.getId() == null ? -1 : widget.getId().asInt();
   }

   /**
    * Find the frame holding a widget.
    *
    * @param   widget
    *          The widget.
    *
    * @return  The widget itself when it is a frame, else the nearest frame up its parents, or
    *          {@code null}.
    */
   public static Frame<?> locateFrame(Widget<?> widget)
   {
      for (Widget<?> w = widget; w != null; w = w.parent())
      {
         if (w instanceof Frame)
         {
            return (Frame<?>) w;
         }
      }
      return null;
   }

   /**
    * @return  The widget with the keyboard focus, or {@code null}.
    */
   public static Widget<?> getCurrentFocus()
   {
      return FocusManager.getFocus();
   }

   /**
    * Get the widget with the keyboard focus.
    *
    * @param   legacy
    *          {@code true} for the nearest widget with an id (a legacy widget, shared with the
    *          server) among the focused widget and its parents, {@code false} for the focused
    *          widget itself.
    *
    * @return  The widget, or {@code null}.
    */
   public static Widget<?> getCurrentFocus(boolean legacy)
   {
      Widget<?> w = getCurrentFocus();
      while (legacy && w != null && w.getId() == null)
      {
         w = w.parent();
      }
      return w;
   }

   /**
    * Create a GUI label of a given size.
    *
    * @param   cc
    *          The conversion of the display.
    * @param   text
    *          The text; an ampersand marks the mnemonic.
    * @param   width
    *          The width, in pixels.
    * @param   height
    *          The height, in pixels.
    * @param   alignRight
    *          {@code true} to align the text to the right edge.
    *
    * @return  The label.
    */
   public static SimpleLabel createSimpleLabel(CoordinatesConversion cc,
                                               String text,
                                               int width,
                                               int height,
                                               boolean alignRight)
   {
      SimpleLabel label = new SimpleLabel(text, alignRight);
      label.setSize(cc.dimensionFromNative(new NativeDimension(width, height)));
      return label;
   }

   /**
    * Create an enabled GUI button of a given size through the GUI factory.
    *
    * @param   label
    *          The label.
    * @param   command
    *          The command of its action events.
    * @param   width
    *          The width, in pixels.
    * @param   height
    *          The height, in pixels.
    * @param   isDefault
    *          {@code true} to draw it as a default button.
    * @param   listener
    *          The listener of its actions.
    *
    * @return  The button.
    */
   public static ButtonGuiImpl createButton(String label,
                                            String command,
                                            int width,
                                            int height,
                                            boolean isDefault,
                                            ActionListener listener)
   {
      GuiOutputManager om = (GuiOutputManager) OutputManager.instance();
      ButtonGuiImpl button = om.getFactory().createButton(WidgetId.nextID(), null, label);
      button.config().isDefault = isDefault;
      button.setCommand(command);
      button.addListener(listener);
      button.setSize(om.coordinates().dimensionFromNative(new NativeDimension(width, height)));
      return button;
   }
}
