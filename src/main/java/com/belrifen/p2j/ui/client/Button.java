package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.ButtonConfig;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.event.ActionEvent;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.event.listener.ActionListener;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * A push button: a label, a command and a mnemonic; Return, space or its mnemonic key fire its
 * action to the listeners.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class Button<O extends OutputManager<?>>
extends AbstractWidget<O>
{
   /** 4GL key code of the Return key. */
   public static final int KEY_RETURN = 13;

   /** 4GL key code of the space bar. */
   public static final int KEY_SPACE = 32;

   /** The label. */
   private String textLabel;

   /** The command sent with the action. */
   private String command;

   /** The mnemonic, or {@code null}. */
   private MnemonicInfo mnemonic;

   /** Set when the label may carry a mnemonic. */
   private boolean supportsMnemonic = false;

   /** The action listeners, in the order they were added. */
   private final List<ActionListener> listeners = new ArrayList<>();

   /**
    * Create a button the client makes by itself.
    *
    * @param   id
    *          The widget id.
    */
   protected Button(WidgetId id)
   {
      super(id);
   }

   /**
    * Create a button from its configuration.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   protected Button(WidgetId id, ButtonConfig config)
   {
      super(id, config);
   }

   /**
    * Take the configuration: its label and enabled state.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration, or {@code null}.
    */
   @Override
   public void initialize(WidgetId id, WidgetConfig config)
   {
      super.initialize(id, config);
      if (config != null)
      {
         setTextLabel(config().label);
         setEnabled(config.enabled);
      }
   }

   /**
    * @return  The configuration, or {@code null}.
    */
   @Override
   public ButtonConfig config()
   {
      return (ButtonConfig) super.config();
   }

   /**
    * Let the label carry a mnemonic.
    */
   public void setSupportsMnemonic()
   {
      supportsMnemonic = true;
   }

   /**
    * Set the label.
    *
    * @param   text
    *          The label.
    */
   public void setTextLabel(String text)
   {
      this.textLabel = text;
   }

   /**
    * @return  The label.
    */
   public String getTextLabel()
   {
      return textLabel;
   }

   /**
    * Set the command sent with the action.
    *
    * @param   command
    *          The command.
    */
   public void setCommand(String command)
   {
      this.command = command;
   }

   /**
    * @return  The command sent with the action.
    */
   public String getCommand()
   {
      return command;
   }

   /**
    * Set the mnemonic.
    *
    * @param   mnemonic
    *          The mnemonic.
    */
   public void setMnemonic(MnemonicInfo mnemonic)
   {
      this.mnemonic = mnemonic;
   }

   /**
    * @return  The mnemonic, or {@code null}.
    */
   public MnemonicInfo getMnemonic()
   {
      return mnemonic;
   }

   /**
    * Add an action listener.
    *
    * @param   listener
    *          The listener.
    */
   public void addListener(ActionListener listener)
   {
      listeners.add(listener);
   }

   /**
    * Test whether a key is this button's mnemonic (letter case does not matter).
    *
    * @param   key
    *          The key.
    *
    * @return  {@code true} when the button has a mnemonic and the key is it.
    */
   public boolean checkKey(KeyInput key)
   {
      return supportsMnemonic && mnemonic != null &&
             Character.toUpperCase(key.keyChar()) == Character.toUpperCase(mnemonic.getMnemonic());
   }

   /**
    * Fire the action on Return, space or the mnemonic key; other keys go to the parent.
    *
    * @param   event
    *          The key.
    */
   @Override
   public void processKeyEvent(KeyInput event)
   {
      int key = event.keyCode();
      if (isEnabled() && (key == KEY_RETURN || key == KEY_SPACE || checkKey(event)))
      {
         event.consume();
         fireAction();
      }
      else
      {
         super.processKeyEvent(event);
      }
   }

   /**
    * Send an action with this button's command to every listener.
    */
   public void fireAction()
   {
      ActionEvent action = new ActionEvent(this, command);
      for (ActionListener l : new ArrayList<>(listeners))
      {
         l.onAction(action);
      }
   }

   /**
    * A button set to take no focus is passed over.
    *
    * @return  {@code true} when the button can take the focus.
    */
   @Override
   public boolean focusTraversable()
   {
      return super.focusTraversable() && (config() == null || !config().noFocus);
   }

   /** {@code true} when the button is drawn as the default one. */
   private boolean highlighted = false;

   /**
    * Set whether the button is drawn as the default one (the one Enter presses).
    *
    * @param   highlighted
    *          {@code true} to draw it so.
    */
   public void setHighlighted(boolean highlighted)
   {
      this.highlighted = highlighted;
   }

   /**
    * @return  {@code true} when the button is drawn as the default one.
    */
   public boolean isHighlighted()
   {
      return highlighted;
   }
}
