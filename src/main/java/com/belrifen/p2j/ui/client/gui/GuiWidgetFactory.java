package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.ButtonConfig;
import com.belrifen.p2j.ui.TreeConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.Button;
import com.belrifen.p2j.ui.client.ComboBox;
import com.belrifen.p2j.ui.client.FillIn;
import com.belrifen.p2j.ui.client.Frame;
import com.belrifen.p2j.ui.client.RadioSet;
import com.belrifen.p2j.ui.client.Rect;
import com.belrifen.p2j.ui.client.Skip;
import com.belrifen.p2j.ui.client.ToggleBox;
import com.belrifen.p2j.ui.client.Window;
import com.belrifen.p2j.ui.client.driver.WidgetFactoryAdapter;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.widget.Container;

/**
 * Creates the widgets of the GUI client; its class map ties each abstract widget type to its
 * GUI class, for widgets rebuilt from their configurations.
 */
public class GuiWidgetFactory
extends WidgetFactoryAdapter<GuiOutputManager>
{
   /**
    * Create the factory and fill its class map.
    */
   public GuiWidgetFactory()
   {
      classMap.put(Window.class,    WindowGuiImpl.class);
      classMap.put(Frame.class,     FrameGuiImpl.class);
      classMap.put(Button.class,    ButtonGuiImpl.class);
      classMap.put(ComboBox.class,  ComboBoxGuiImpl.class);
      classMap.put(FillIn.class,    LineEditor.class);
      classMap.put(ToggleBox.class, ToggleBoxGuiImpl.class);
      classMap.put(Rect.class,      RectangleGuiImpl.class);
      classMap.put(RadioSet.class,  RadioSetGuiImpl.class);
      classMap.put(Skip.class,      SkipGuiImpl.class);
      classMap.put(TreeConfig.class, TreeGuiImpl.class);
   }

   /**
    * Create a GUI window.
    *
    * @param   id
    *          The window id.
    *
    * @return  The window.
    */
   @Override
   public WindowGuiImpl createWindow(WidgetId id)
   {
      return new WindowGuiImpl(id);
   }

   /**
    * Create the status area of a window.
    *
    * @param   id
    *          The widget id.
    *
    * @return  The status area.
    */
   @Override
   public StatusLineGuiImpl createStatusLine(WidgetId id)
   {
      return new StatusLineGuiImpl(id);
   }

   /**
    * Create the message area of a window.
    *
    * @param   id
    *          The widget id.
    * @param   lines
    *          The number of message lines.
    *
    * @return  The message area.
    */
   @Override
   public MessageAreaGuiImpl createMessageArea(WidgetId id, int lines)
   {
      return new MessageAreaGuiImpl(id, lines);
   }

   /**
    * Create a button, enabled, labelled and named by its text, in its container.
    *
    * @param   id
    *          The button id.
    * @param   container
    *          The container it will be put in.
    * @param   text
    *          The label.
    *
    * @return  The button.
    */
   @Override
   public ButtonGuiImpl createButton(WidgetId id,
                                     Container<GuiOutputManager> container,
                                     String text)
   {
      ButtonConfig cfg = new ButtonConfig(id);
      cfg.label = text;
      cfg.enabled = true;
      ButtonGuiImpl button = new ButtonGuiImpl(id, cfg);
      button.initialize(id, cfg);
      button.setCommand(text);
      if (container != null)
      {
         container.add(button);
      }
      return button;
   }

   /**
    * Create a toggle box.
    *
    * @param   id
    *          The toggle box id.
    * @param   container
    *          The container it will be put in.
    * @param   text
    *          The label.
    *
    * @return  The toggle box.
    */
   @Override
   public ToggleBoxGuiImpl createToggleBox(WidgetId id,
                                           Container<GuiOutputManager> container,
                                           String text)
   {
      return new ToggleBoxGuiImpl(id, container, text);
   }

   /**
    * Create a panel without border or layout.
    *
    * @return  The panel.
    */
   @Override
   public BorderedPanelGuiImpl createBorderedPanel()
   {
      return new BorderedPanelGuiImpl();
   }
}
