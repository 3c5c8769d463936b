// Stand-in for the GUI toggle box widget: it keeps its text and checked state (in its
// configuration when it has one), flips it on a click or the space key, and draws only
// through the GUI driver.
package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.ToggleBoxConfig;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.Button;
import com.belrifen.p2j.ui.client.ToggleBox;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.gui.driver.GuiDriver;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.widget.Container;

import java.awt.event.MouseEvent;

/**
 * A GUI toggle box.
 */
public class ToggleBoxGuiImpl
extends ToggleBox<GuiOutputManager>
{
   /** Side of the check box, in pixels. */
   private static final int BOX = 13;

   /** System colour of the box. */
   private static final int FIELD_COLOR = 32;

   /** System colour of the text and the check mark. */
   private static final int TEXT_COLOR = 18;

   /** The text. */
   private String text;

   /** The label shown beside the box. */
   private String textLabel;

   /**
    * Create a toggle box.
    *
    * @param   id
    *          The toggle box id.
    * @param   container
    *          The container it will be put in; it is added there by its creator.
    * @param   text
    *          The text.
    */
   public ToggleBoxGuiImpl(WidgetId id, Container<GuiOutputManager> container, String text)
   {
      super(id, text);
      this.text = text;
      this.textLabel = text;
   }

   /**
    * Set the toggle box up; it takes its configured size.
    *
    * @param   id
    *          The toggle box id.
    * @param   config
    *          The configuration.
    */
   @Override
   public void initialize(WidgetId id, WidgetConfig config)
   {
      super.initialize(id, config);
      GuiWidgets.sizeFromConfig(this, config);
   }

   /**
    * @return  The text.
    */
   @Override
   public String getText()
   {
      return text;
   }

   /**
    * Set the text.
    *
    * @param   text
    *          The text.
    */
   public void setText(String text)
   {
      this.text = text;
   }

   /**
    * Set the label shown beside the box.
    *
    * @param   textLabel
    *          The label; an ampersand marks the mnemonic.
    */
   public void setTextLabel(String textLabel)
   {
      this.textLabel = textLabel;
   }

   /**
    * @return  The checked state: the configuration's, when there is one.
    */
   @Override
   public boolean isChecked()
   {
      return config() instanceof ToggleBoxConfig ? ((ToggleBoxConfig) config()).checked
                                                 : super.isChecked();
   }

   /**
    * Set the checked state, in the configuration too.
    *
    * @param   checked
    *          The state.
    */
   @Override
   public void setChecked(boolean checked)
   {
      super.setChecked(checked);
      if (config() instanceof ToggleBoxConfig)
      {
         ((ToggleBoxConfig) config()).checked = checked;
      }
   }

   /**
    * Flip the checked state of an enabled box, and draw it again.
    *
    * @param   event
    *          The mouse click, or {@code null} for the space key.
    */
   protected void check(MouseEvent event)
   {
      if (isEnabled())
      {
         setChecked(!isChecked());
         repaint();
      }
   }

   /**
    * The space key flips the state; other keys go to the parent.
    *
    * @param   event
    *          The key.
    */
   @Override
   public void processKeyEvent(KeyInput event)
   {
      if (event.keyCode() == Button.KEY_SPACE && isEnabled())
      {
         event.consume();
         check(null);
      }
      else
      {
         super.processKeyEvent(event);
      }
   }

   /**
    * A left click flips the state, as the space key does.
    *
    * @param   e
    *          The mouse event.
    */
   @Override
   public void mouseClicked(MouseEvent e)
   {
      if (e.getButton() == MouseEvent.BUTTON1)
      {
         check(e);
      }
   }

   /**
    * Draw the box, its check mark and the label.
    */
   @Override
   public void draw()
   {
      GuiWidgets.paint(this, d ->
      {
         GuiDriver<?, ?> gd = GuiWidgets.driver();
         int top = Math.max((d.height - BOX) / 2, 0);
         gd.setColor(gd.getSysColor(FIELD_COLOR));
         gd.fillRect(0, top, BOX, BOX);
         gd.setColor(gd.getSysColor(TEXT_COLOR));
         gd.drawRect(0, top, BOX, BOX);
         if (isChecked())
         {
            gd.fillRect(3, top + 3, BOX - 6, BOX - 6);
         }
         gd.setGuiFont(gd.getFont(-1));
         GuiWidgets.text(textLabel == null ? "" : textLabel, BOX + 4, d.height);
      });
   }
}
