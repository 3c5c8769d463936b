package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.ButtonConfig;
import com.belrifen.p2j.ui.Color;
import com.belrifen.p2j.ui.EditorConfig;
import com.belrifen.p2j.ui.FrameConfig;
import com.belrifen.p2j.ui.ScreenBuffer;
import com.belrifen.p2j.ui.SkipConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.driver.WidgetFactory;
import com.belrifen.p2j.ui.client.event.ActionEvent;
import com.belrifen.p2j.ui.client.event.EventManager;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.event.listener.ActionListener;
import com.belrifen.p2j.ui.client.widget.Container;
import com.belrifen.p2j.ui.client.widget.TitledWindow;
import com.belrifen.p2j.ui.client.widget.Widget;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.logical;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AlertBox operations shared between text and GUI clients.
 * There is one instance of this class for each alert box.
 *
 * @param    <O>
 *           the concrete display manager that is the root of a given implementation.  By
 *           constraining on this type, we are able to access all methods available on this
 *           display manager.
 */
public class AlertBoxCommons<O extends OutputManager<?>>
      implements ActionListener
{
   /** Result of the dialog. */
   public logical result = null;

   /** The type of alert box, determining which buttons are available. */
   public int buttonSet = 0;

   /** Force left alignment of the title in GUI mode. */
   public boolean forceTitleLeftAlign = false;

   /** The factory for creating various components suitable for the client. */
   public WidgetFactory<O> widgetFactory;

   /** The message for the box. */
   public Object[] content;

   /** The color scheme of the message box. */
   public Color alertColor = Color.NORMAL;

   /** The alert box itself */
   private AlertBox<O> alertBox;

   /** Container with the buttons */
   private Container<O> buttonsContainer;

   /** Invalid mnemonic index */
   private static final int INVALID_MNEM_IDX = -1;

   /** Flag that indicates the the input is done. */
   private boolean inputDone = false;

   /** The stack trace associated with this message, if any. */
   private final String stack;

   /** Whether a stack trace is being displayed or not. */
   private final AtomicBoolean stackTraceActive = new AtomicBoolean(false);


   /**
    * Create a new message box.
    *
    * @param    alertBox
    *           The alert box instance to drive the implementation (needed by the shared code 
    *           of this class).
    * @param    buttonsContainer
    *           Widget container which holds the buttons (needed by the shared code of this 
    *           class).
    * @param    widgetFactory
    *           The factory for creating various components suitable for the client.
    * @param    content
    *           Objects to display.  Can be content for this panel or converted into compatible
    *           display strings.
    * @param    buttonSet
    *           Constant from {@link AlertBox} indicating buttons to display.            
    * @param    initialResult  
    *           Initial value of the result.
    * @param    color
    *           The alert color.        
    * @param    stack
    *           The stack trace associated with this message, where each entry represents a
    *           consecutive call in the stack. Pass {@code null} if the message has no stack
    *           trace associated with it.     
    */
   public AlertBoxCommons(AlertBox<O>       alertBox,
                          Container<O>      buttonsContainer,
                          WidgetFactory<O>  widgetFactory,
                          Object[]          content,
                          int               buttonSet,
                          logical           initialResult,
                          Color             color,
                          String[]          stack)
   {
      this.alertBox = alertBox;
      this.buttonsContainer = buttonsContainer;
      this.widgetFactory = widgetFactory;
      this.content = content;
      this.buttonSet = buttonSet;
      // setResult assigns into this object in place, so result must never be null. A null
      // initialResult fails here, before any field below is set.
      this.result = initialResult.duplicate();
      this.alertColor = color;

      if (stack == null)
      {
         this.stack = null;
      }
      else
      {
         // The first entry is marked with "--> " and the rest get four spaces of the same width,
         // so the entries line up. For example, {"a", "b"} becomes "--> a\n    b\n".
         List<String> strace = new ArrayList<>(stack.length);
         String prefix = "--> ";
         for (String s : stack)
         {
            strace.add(prefix + s + "\n");
            prefix = "    ";
         }

         // After reversal the example reads "    b\n--> a\n", so the marked first entry ends up on
         // the last line.
         if (ThinClient.getInstance().isChui())
         {
            // the ChUI client shows the stack trace entries in reverse order
            Collections.reverse(strace);
         }

         StringBuilder sb = new StringBuilder();
         strace.stream().forEach(sb::append);
         this.stack = sb.toString();
      }
   }


   /**
    * Handle button events by setting the result and closing the dialog.  Consumed events are
    * ignored.
    *
    * @param   action
    *          Action event to process.
    */
   @Override
   public void onAction(ActionEvent action)
   {
      logical rc = null;
      // Consumed events, such as a Help press already handled, leave the result unchanged and the
      // dialog open.
      if (action.isConsumed())
      {
         return;
      }

      if (action.command().equals("OK") || action.command().equals("Yes")
            || action.command().equals("Retry"))
      {
         rc = new logical(true);
      }
      else if (action.command().equals("No"))
      {
         rc = new logical(false);
      }
      else if (action.command().equals("Cancel"))
      {
         // Cancel maps to unknown only in YESNOCANCEL, where false already means No. In OKCANCEL
         // and RETRYCANCEL, Cancel is the only negative choice and reports false.
         if (buttonSet == AlertBox.YESNOCANCEL)
         {
            rc = new logical();
         }
         else
         {
            rc = new logical(false);
         }
      }

      // The result is stored before dismissing, so once isDismissed returns true the result is
      // already final.
      setResult(rc);
      dismiss();
   }

   /**
    * Dismiss the alert dialog.
    */
   public void dismiss()
   {
      alertBox.hide();
      // The box is hidden before the flag is set, so isDismissed returns true only once the box is
      // hidden.
      inputDone = true;
   }

   /**
    * Get the value of the result.
    * 
    * @return the value of the result. True stores 'OK', 'Yes' or 'Retry', false stores 'No'
    *         or 'Cancel', and for 'YESNOCANCEL' unknown stores 'Cancel'.
    */
   public logical getResult()
   {
      return result;
   }
   
   /**
    * Set the value of the result.
    * 
    * @param   value the new value of the result.
    */
   public void setResult(logical value)
   {
      // Assigns in place rather than replacing the reference, so holders of the object returned by
      // getResult see the new value.
      result.assign(value);
   }

   /**
    * Test if there is no further input needed.
    * 
    * @return true if no further need for input.
    */
   public boolean isDismissed()
   {
      return inputDone;
   }

   /**
    * Create the list of buttons based on the type of the alert, which if needed can open the 
    * help alert as well.
    *
    * @return List of buttons.
    */
   public List<Button<O>> createButtonSet()
   {
      // At most four buttons: up to three standard ones plus Help.
      List<Button<O>> result = new ArrayList<>(3);

      if (buttonSet == AlertBox.OK_ONLY)
      {
         // single OK button
         result.add(createButton("OK"));
      }
      else if (buttonSet == AlertBox.OKCANCEL)
      {
         // OK button on the left, Cancel button on the right
         result.add(createButton("OK"));
         result.add(createButton("Cancel"));
      }
      else if (buttonSet == AlertBox.YESNO)
      {
         // Yes button on the left, No button on the right
         result.add(createButton("Yes", 0));
         result.add(createButton("No", 0));
      }
      else if (buttonSet == AlertBox.YESNOCANCEL)
      {
         // Yes button on the left, No button next, Cancel button on the right
         result.add(createButton("Yes", 0));
         result.add(createButton("No", 0));
         result.add(createButton("Cancel"));
      }
      else if (buttonSet == AlertBox.RETRYCANCEL)
      {
         // Retry button on the left, Cancel button on the right
         result.add(createButton("Retry", 0));
         result.add(createButton("Cancel"));
      }

      // optionally, create the Help button and add it
      if (stack != null)
      {
         // Help is always appended after the standard buttons, so the indexes returned by
         // getDefaultButton still point at the same buttons.
         result.add(createButton("Help", 
                                 (action) ->
                                 {
                                    if (!action.isConsumed() &&
                                        action.command().equals("Help"))
                                    {
                                       OutputManager.getDriver().setControl(true);
                                       // Marks the event handled, so any listener that checks
                                       // isConsumed, such as onAction, skips it and the alert is
                                       // not dismissed.
                                       action.consume();
                                       showStackTrace();
                                    }
                                 }));
      }

      return result;
   }

   /**
    * Determine the default button to select/highlight.
    * 
    * @return index of the default button in the button list.
    */
   public int getDefaultButton()
   {
      // For YESNOCANCEL with an unknown result the default is index 2 (Cancel). Otherwise true
      // selects 0 and false selects 1 (No or Cancel), except OK_ONLY, whose single button is
      // always 0.
      int index = 2; // Cancel in Yes, No, Cancel
      if (!result.isUnknown() || buttonSet != AlertBox.YESNOCANCEL)
      {
         // select the second button for a false result, unless only OK is shown
         index = (result.booleanValue() || buttonSet == AlertBox.OK_ONLY) ? 0 : 1;
      }

      return index;
   }

   /**
    * Move the keyboard focus to the next button in the list.
    */
   public void nextFocus()
   {
      Widget[] widgets = buttonsContainer.widgets();
      int start = -1;

      for (int i = 0; i < widgets.length; i++)
      {
         if (widgets[i].hasFocus())
         {
            start = i;
            break;
         }
      }

      // If no button currently has focus, focus is left unchanged.
      if (start == -1)
      {
         return;
      }

      // move to the next focusable button.
      start++;
      // Wraps past the last button. For example, with three buttons and focus on index 2, the
      // search starts again at 0.
      if (start >= widgets.length)
      {
         start = 0;
      }
      for (int i = start; i < widgets.length; i++)
      {
         if (widgets[i].focusTraversable())
         {
            widgets[i].requestFocus();
            return;
         }
      }

      // if we reach here, we are at the end of the list; try look-around from the start
      for (int i = 0; i < widgets.length; i++)
      {
         if (widgets[i].focusTraversable())
         {
            widgets[i].requestFocus();
            return;
         }
      }
   }

   /**
    * Move the keyboard focus to the previous button in the list.
    */
   public void prevFocus()
   {
      Widget[] widgets = buttonsContainer.widgets();
      int start = -1;

      for (int i = 0; i < widgets.length; i++)
      {
         if (widgets[i].hasFocus())
         {
            start = i;
            break;
         }
      }

      if (start == -1)
      {
         return;
      }

      // move to the previous focusable button.
      start--;
      // Wraps before the first button. For example, with focus on index 0, the search starts at
      // the last index.
      if (start < 0)
      {
         start = widgets.length - 1;
      }
      for (int i = start; i >= 0; i--)
      {
         if (widgets[i].focusTraversable())
         {
            widgets[i].requestFocus();
            return;
         }
      }

      // if we reach here, we are at the start of the list; try look-around from the end
      for (int i = widgets.length - 1; i >= 0; i--)
      {
         if (widgets[i].focusTraversable())
         {
            widgets[i].requestFocus();
            return;
         }
      }
   }

   /**
    * Check if the shortcut key matches any of the buttons.  If it does, focus the button and
    * post the key to it.
    *
    * @param   keyEvent
    *          Shortcut key
    *
    * @return    If the key matched a button
    */
   public boolean findButton(KeyInput keyEvent)
   {
      Widget[] widgets = buttonsContainer.widgets();
      for (int i = 0; i < widgets.length; i++)
      {
         // Only Button widgets are checked, and the first one whose key matches wins.
         if (widgets[i] instanceof Button && ((Button<?>) widgets[i]).checkKey(keyEvent))
         {
            widgets[i].requestFocus();
            // The key is re-posted with the button as its source after focusing it, so the button
            // handles it as if typed on it.
            EventManager.postEvent(new KeyInput(widgets[i], keyEvent.id(), keyEvent.keyCode()));
            return true;
         }
      }

      return false;
   }

   /**
    * Build the message text, concatenating strings and handling special codes embedded in the
    * incoming content array.
    *
    * @return   String with expanded content.
    */
   public String buildMessageText()
   {
      StringBuilder sb = new StringBuilder();
      for (Object item : content)
      {
         if (item instanceof String)
         {
            sb.append(item);
         }
         else if (item instanceof Integer)
         {
            // An Integer item stands for that many line breaks; for example, 2 appends "\n\n". A
            // negative count throws, and items that are neither String nor Integer are silently
            // ignored.
            char[] newLines = new char[(Integer) item];
            Arrays.fill(newLines, '\n');
            sb.append(newLines);
         }
      }
      return sb.toString();
   }

   /**
    * Display a new window, using the {@link Editor} widget, to show the current stack trace.
    */
   private void showStackTrace()
   {
      // Only one stack trace window may be open at a time. A second Help press returns here until
      // the OK listener clears the flag.
      if (!stackTraceActive.compareAndSet(false, true))
      {
         return;
      }

      String title = "Stack Trace";
      int wndId;
      ThinClient thinClient = ThinClient.getInstance();
      boolean chui = thinClient.isChui();

      TitledWindow win = this.alertBox.createStackTraceWindow(title);
      OutputManager screen = this.alertBox.window().screen();
      WidgetRegistry registry = screen.getRegistry();
      Widget saveFocus = UiUtils.getCurrentFocus();
      FocusManager.focusState(saveFocus);
      // Tab order of the trace window: editor, then OK, then Debug.
      int[] tabItemList = new int[3];

      Window window = this.alertBox.window();
      // ChUI places the trace frame in the alert's own window, while GUI uses the newly created
      // trace window. The finally block invalidates the same window.
      wndId = chui ? UiUtils.getWidgetIdAsInt(window) : win.getId().asInt();

      FrameConfig fcfg = new FrameConfig(WidgetId.nextID());
      fcfg.box = false;
      fcfg.overlay = true;
      fcfg.labels = false;
      fcfg.sideLabels = false;
      if (chui)
      {
         fcfg.widthChars = 60;
         fcfg.heightChars = 13;
      }
      else
      {
         fcfg.windowID = win.getId().asInt();
         fcfg.dialog = true;
         fcfg.threeD = true;
         fcfg.font = -1002;
         fcfg.widthPixels = 341;
         fcfg.heightPixels = 328;
      }
      registry.reconstructWidget(fcfg);
      Frame frame = (Frame) registry.getComponent(fcfg.id);
      frame.addWidget(createSkip(registry, 1));
      EditorConfig ecfg = new EditorConfig(WidgetId.nextID());
      ecfg.innerLines = chui ? 13 : 19;
      ecfg.innerChars = chui ? 55 : 62;
      ecfg.box = true;
      ecfg.readOnly = true;
      ecfg.enabled = true;
      ecfg.scrollbarHorizontal = !chui;
      ecfg.scrollbarVertical = !chui;

      if (chui)
      {
         ecfg.column = 2;
      }
      else
      {
         ecfg.x = 12;
         ecfg.y = 11;
         ecfg.font = -1002;
      }
      registry.reconstructWidget(ecfg);
      Editor editor = (Editor) registry.getComponent(ecfg.id);
      editor.setValue(new character(stack));
      frame.addWidget(editor);
      tabItemList[0] = editor.getId().asInt();
      frame.addWidget(createSkip(registry, 1));
      ButtonConfig btnOkCfg = new ButtonConfig(WidgetId.nextID());
      btnOkCfg.label = "OK";
      btnOkCfg.fixedWidth = true;
      btnOkCfg.isDefault = true;

      if (chui)
      {
         btnOkCfg.row = 12;
         btnOkCfg.column = 22;
      }
      else
      {
         btnOkCfg.x = 116;
         btnOkCfg.y = 271;
         btnOkCfg.heightPixels = 23;
         btnOkCfg.autoResize = false;
         btnOkCfg.widthPixels = 45;
         btnOkCfg.font = -1002;
      }
      btnOkCfg.dynamic = true;
      registry.reconstructWidget(btnOkCfg);
      Button btnOk = (Button) registry.getComponent(btnOkCfg.id);
      frame.addWidget(btnOk);

      fcfg.defaultButtonId = btnOkCfg.id.asInt();
      btnOk.setCommand("OK");

      btnOk.addListener((evt) ->
                        {
                           // The flag is cleared first so that Help can open the trace window
                           // again once this one closes.
                           stackTraceActive.set(false);

                           // copy the selected text, if anything is selected, to clipboard
                           this.alertBox.setClipboardSelection();

                           // The frame is hidden before it is destroyed.
                           frame.hide();
                           frame.destroy();
                        });
      tabItemList[1] = btnOk.getId().asInt();

      ButtonConfig btnDebugCfg = new ButtonConfig(WidgetId.nextID());
      btnDebugCfg.label = "Debug";
      btnDebugCfg.fixedWidth = true;
      btnDebugCfg.noFocus = true;

      if (chui)
      {
         btnDebugCfg.row = 12;
         btnDebugCfg.column = 27;
      }
      else
      {
         btnDebugCfg.x = 168;
         btnDebugCfg.y = 271;
         btnDebugCfg.heightPixels = 23;
         btnDebugCfg.autoResize = false;
         btnDebugCfg.widthPixels = 45;
         btnDebugCfg.font = -1002;
      }

      btnDebugCfg.dynamic = true;
      registry.reconstructWidget(btnDebugCfg);
      Button btnDebug = (Button) registry.getComponent(btnDebugCfg.id);
      frame.addWidget(btnDebug);
      tabItemList[2] = btnDebug.getId().asInt();

      frame.doLayout();
      frame.setProtected(true);

      ScreenBuffer sb = new ScreenBuffer(fcfg.id.asInt(), 5);

      // Invalidation stays on only while the frame is enabled and cleared.
      screen.setInvalidate(true);
      try
      {
         thinClient.enable(fcfg.id.asInt(), null, new ScreenBuffer[]{sb}, true, wndId, tabItemList);

         // the Debug button is shown but disabled
         btnDebug.setEnabled(false);

         thinClient.clear(fcfg.id.asInt(), true);
         sb.resetChanged();
      }
      finally
      {
         // This runs even if enable or clear throws, so invalidation is always switched off for
         // the window the frame was placed in.
         screen.setInvalidate(chui ? window : win, false);
      }
   }

   /**
    * Skip widget factory method.
    *
    * @param   registry
    *          Widget registry.
    * @param   lines
    *          Number of lines in this skip
    */
   private Widget<O> createSkip(WidgetRegistry<O> registry,
                                    int              lines)
   {
      SkipConfig scfg = new SkipConfig(WidgetId.nextID());
      // A vertical skip whose length is the given number of lines.
      scfg.vertical = true;
      scfg.length = lines;

      registry.reconstructWidget(scfg);
      return registry.getComponent(scfg.id);
   }

   /**
    * Button factory method.
    *
    * @param   text
    *          Button text.
    * @param   listener
    *          Interface for receiving action events.
    *
    * @return  Button instance.
    */
   private Button<O> createButton(String text, ActionListener listener)
   {
      return createButton(text, listener, INVALID_MNEM_IDX);
   }

   /**
    * Button factory method.
    *
    * @param    text
    *           Button text.
    * @param    listener
    *           Interface for receiving action events.
    * @param    mnemIdx
    *           The index of the caption character that should be used as mnemonic. This method
    *           will compute the mnemonic and link it with the caption, if {@code text} is valid.
    *
    * @return   Button instance.
    */
   private Button<O> createButton(String text, ActionListener listener, int mnemIdx)
   {
      Button button = widgetFactory.createButton(WidgetId.nextID(), buttonsContainer, text);
      button.initialize(button.getId(), null);
      button.setSupportsMnemonic();
      button.setTextLabel(text);
      button.setCommand(text);
      button.setEnabled(true);

      // A mnemonic is attached only when the index lies inside the text. INVALID_MNEM_IDX (-1) or
      // an index past the end leaves the button without one.
      if (mnemIdx >= 0 && text != null && text.length() > mnemIdx)
      {
         MnemonicInfo mnemonic = widgetFactory.createMnemonic();
         mnemonic.setPrepLabel(text);
         mnemonic.setMnemIdx(mnemIdx);
         mnemonic.setMnemonic(text.charAt(mnemIdx));
         button.setMnemonic(mnemonic);
      }

      // The listener is attached only after the label, command and mnemonic are set up.
      button.addListener(listener);

      return button;
   }

   /**
    * Button factory method.
    * Assign its internal {@link ActionListener} to be notified about button events.
    *
    * @param    text
    *           Button text.
    * @param    mnemIdx
    *           The index of the caption character that should be used as mnemonic. This method
    *           will compute the mnemonic and link it with the caption, if {@code text} is valid.
    *
    * @return   Button instance.
    */
   private Button<O> createButton(String text, int mnemIdx)
   {
      // Registers this object as the listener, so presses are handled by onAction.
      return createButton(text, this, mnemIdx);
   }

   /**
    * Button factory method. Does not associate any mnemonic.
    * Assign its internal {@link ActionListener} to be notified about button events.
    *
    * @param    text
    *           Button text.
    *
    * @return   Button instance.
    */
   private Button<O> createButton(String text)
   {
      return createButton(text, INVALID_MNEM_IDX);
   }
}
