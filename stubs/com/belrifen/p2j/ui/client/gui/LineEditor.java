// Stand-in for the GUI single-line editor (the editing part of a fill-in): it takes its
// configured size (one row high when no height is set), keeps its text within the length its
// format allows, edits it from the keys, tells its listeners of an Escape as a cancelled edit,
// and draws only through the GUI driver.
package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.FillInConfig;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.DataContainer;
import com.belrifen.p2j.ui.client.FillIn;
import com.belrifen.p2j.ui.client.event.ActionEvent;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.event.listener.ActionListener;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.util.BaseDataType;
import com.belrifen.p2j.util.ErrorConditionException;
import com.belrifen.p2j.util.character;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A single-line text editor.
 */
public class LineEditor
extends FillIn<GuiOutputManager>
implements DataContainer
{
   /** Key code of Escape. */
   private static final int KEY_ESCAPE = 27;

   /** Key code of Backspace. */
   private static final int KEY_BACKSPACE = 8;

   /** A repeated format character, such as {@code x(20)}. */
   private static final Pattern REPEAT = Pattern.compile("(.)\\((\\d+)\\)");

   /** The characters a character format may hold. */
   private static final String FORMAT_CHARS = "xX!9aAnN";

   /** The text. */
   private final StringBuilder text = new StringBuilder();

   /** The listeners of the editor's actions. */
   private final List<ActionListener> listeners = new ArrayList<>();

   /** The 4GL data type of the value. */
   private String dataType = "character";

   /** The text keeps to the left edge. */
   private boolean forceLeft = false;

   /** The value is checked when the editor loses the focus. */
   private boolean validateOnFocusLost = true;

   /** The longest text the format allows, or -1 for any length. */
   private int maxLength = -1;

   /**
    * Create an editor.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   public LineEditor(WidgetId id, FillInConfig config)
   {
      super(id, config);
   }

   /**
    * Set the editor up: it takes its configured size, one row high when no height is set.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   @Override
   public void initialize(WidgetId id, WidgetConfig config)
   {
      super.initialize(id, config);
      GuiWidgets.sizeFromConfig(this, config);
      if (height() <= 0)
      {
         setSize(width(), 1);
      }
   }

   /**
    * Set the data type of the value.
    *
    * @param   dataType
    *          The 4GL data type, such as {@code "character"}.
    */
   public void setDataType(String dataType)
   {
      this.dataType = dataType;
   }

   /**
    * Keep the text at the left edge, or not.
    *
    * @param   forceLeft
    *          {@code true} to keep it left.
    */
   public void setForceLeft(boolean forceLeft)
   {
      this.forceLeft = forceLeft;
   }

   /**
    * Check the value when the editor loses the focus, or not.
    *
    * @param   validate
    *          {@code true} to check it.
    */
   public void setValidateOnFocusLost(boolean validate)
   {
      this.validateOnFocusLost = validate;
   }

   /**
    * Add a listener of the editor's actions.
    *
    * @param   listener
    *          The listener.
    */
   public void addListener(ActionListener listener)
   {
      listeners.add(listener);
   }

   /**
    * Set the format of a character value: its length bounds the text.
    *
    * @param   format
    *          The format, such as {@code x(20)} or {@code !!!99}.
    *
    * @throws  ErrorConditionException
    *          When the format is not a character format.
    */
   public void setAttrFormat(String format)
   {
      Matcher m = REPEAT.matcher(format == null ? "" : format);
      StringBuilder expanded = new StringBuilder();
      int end = 0;
      while (m.find())
      {
         expanded.append(format, end, m.start());
         expanded.append(m.group(1).repeat(Integer.parseInt(m.group(2))));
         end = m.end();
      }
      expanded.append(format == null ? "" : format.substring(end));
      if (expanded.length() == 0 ||
          !expanded.chars().allMatch(c -> FORMAT_CHARS.indexOf(c) >= 0))
      {
         throw new ErrorConditionException("Invalid character format " + format);
      }
      maxLength = expanded.length();
      if (text.length() > maxLength)
      {
         text.setLength(maxLength);
      }
   }

   /**
    * @return  The text as a character value.
    */
   @Override
   public BaseDataType getValue()
   {
      return new character(text.toString());
   }

   /**
    * Set the text from a value, cut to the format's length.
    *
    * @param   value
    *          The value; {@code null} or the unknown value empties the text.
    */
   @Override
   public void setValue(BaseDataType value)
   {
      text.setLength(0);
      if (value != null && !value.isUnknown())
      {
         text.append(value.toStringMessage());
      }
      if (maxLength >= 0 && text.length() > maxLength)
      {
         text.setLength(maxLength);
      }
   }

   /**
    * Printable keys are added while the format allows, Backspace takes the last character away,
    * Escape tells the listeners the edit is cancelled ({@code CANCEL_EDIT}); other keys go to
    * the parent.
    *
    * @param   event
    *          The key.
    */
   @Override
   public void processKeyEvent(KeyInput event)
   {
      int key = event.keyCode();
      if (!isEnabled())
      {
         super.processKeyEvent(event);
      }
      else if (key == KEY_ESCAPE)
      {
         event.consume();
         ActionEvent cancel = new ActionEvent(this, "CANCEL_EDIT");
         for (ActionListener l : new ArrayList<>(listeners))
         {
            l.onAction(cancel);
         }
      }
      else if (key == KEY_BACKSPACE || (key >= 32 && key < 127))
      {
         event.consume();
         if (key == KEY_BACKSPACE)
         {
            text.setLength(Math.max(text.length() - 1, 0));
         }
         else if (maxLength < 0 || text.length() < maxLength)
         {
            text.append((char) key);
         }
         repaint();
      }
      else
      {
         super.processKeyEvent(event);
      }
   }

   /**
    * Draw the field with the text.
    */
   @Override
   public void draw()
   {
      GuiWidgets.field(this, text.toString(), 3, Integer.MAX_VALUE);
   }
}
