package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.BaseDataType;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.integer;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The server side of a control whose config the client shares and changes: besides the attributes
 * of {@link BaseEntity}, it reads attributes the client may change, pushes attributes whose value
 * compares equal but changed inside, takes the client's config changes and tells its screen
 * value, font size and height. The in-process client learns of the control when it is created
 * and forgets it when it is deleted.
 *
 * @param   <T>
 *          The type of the control's config.
 */
public abstract class ControlEntityExt<T extends ControlConfig>
extends BaseEntity<T>
{
   /** The frame that holds the control, {@code null} while it is in none. */
   protected GenericFrame frame;

   /**
    * Creates a control and hands its config to the client.
    *
    * @param   dynamic
    *          {@code true} for a control created at run time.
    * @param   config
    *          The control's config; it gets a new id when it has none.
    */
   protected ControlEntityExt(boolean dynamic, T config)
   {
      super(dynamic, config);
      LogicalTerminal.getClient().widgetCreated(config);
      LogicalTerminal.controlCreated(this);
   }

   /**
    * Gets the id by which the control's triggers address it.
    *
    * @return  The widget id.
    */
   public int getIdEx()
   {
      return getId();
   }

   /**
    * Called after the client's changes to the config were taken into it. This control keeps no
    * state beyond the config, so there is nothing to do here.
    *
    * @param   config
    *          The config as the client sent it.
    */
   public void afterConfigUpdate(T config)
   {
   }

   /**
    * Deletes the control; the client forgets it.
    */
   @Override
   public void delete()
   {
      super.delete();
      LogicalTerminal.getClient().widgetDeleted(getId());
      LogicalTerminal.controlDeleted(getId());
   }

   /**
    * Gets the SCREEN-VALUE attribute: the value the control shows, formatted as text.
    *
    * @return  The screen value; unknown for a control that shows no value.
    */
   public character getScreenValue()
   {
      return getScreenValue(false, null, null, false);
   }

   /**
    * Formats a value as the control shows it.
    *
    * @param   taggedCharModel
    *          {@code true} when the value is taken as the control holds it (for the frame),
    *          {@code false} for the value typed on the screen.
    * @param   val
    *          The value; {@code null} when there is none.
    * @param   format
    *          The format string, {@code null} for the default.
    * @param   isFormatExplicit
    *          {@code true} when the format was given explicitly.
    *
    * @return  The value as text, unknown for no value or the unknown value.
    */
   character getScreenValue(boolean taggedCharModel,
                            BaseDataType val,
                            String format,
                            boolean isFormatExplicit)
   {
      return val == null || val.isUnknown() ? new character()
                                            : new character(val.toStringMessage());
   }

   /**
    * Gets the size of the control's font: the height of a character row in pixels, as the
    * session's coordinates give it.
    *
    * @return  The font size, in pixels.
    */
   public integer getFontSize()
   {
      return new integer(LogicalTerminal.coordinates().heightToNative(1));
   }

   /**
    * Gets the HEIGHT-PIXELS attribute.
    *
    * @return  The height, unknown while it is not set.
    */
   public integer getHeightPixels()
   {
      int height = config.heightPixels;
      return height == Integer.MIN_VALUE ? new integer() : new integer(height);
   }

   /**
    * Reads an attribute kept in the config that the client may change.
    *
    * @param   <V>
    *          The attribute's type.
    * @param   name
    *          The attribute's name (the config field's).
    * @param   getter
    *          Reads the config field.
    * @param   clientModifiable
    *          {@code true} when the client changes the attribute; the in-process client writes
    *          the shared config, so the value is read as it stands.
    *
    * @return  The attribute's value.
    */
   protected <V> V getAttr(String name, Supplier<V> getter, boolean clientModifiable)
   {
      return getAttr(name, getter);
   }

   /**
    * Changes an attribute kept in the config, optionally pushing it even when the new value
    * compares equal to the old one (a list whose elements compare by identity only).
    *
    * @param   <V>
    *          The attribute's type.
    * @param   name
    *          The attribute's name (the config field's).
    * @param   oldValue
    *          The current value.
    * @param   newValue
    *          The new value.
    * @param   setter
    *          Writes the config field.
    * @param   force
    *          {@code true} to write and push the value whether or not it compares equal.
    */
   protected <V> void setAttr(String name,
                              V oldValue,
                              V newValue,
                              Consumer<V> setter,
                              boolean force)
   {
      if (force || !Objects.equals(oldValue, newValue))
      {
         setter.accept(newValue);
         pushWidgetAttr(name, newValue);
      }
   }
}
