package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.logical;
import com.belrifen.util.BooleanConsumer;

import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The server side of a widget: its config, which the client gets a copy of, its id and name, its
 * visibility and its deletion. A change to an attribute is written to the config and recorded
 * with the {@link ConfigManager}, from which it goes to the client.
 *
 * @param   <T>
 *          The type of the widget's config.
 */
public abstract class BaseEntity<T extends WidgetConfig>
{
   /** The widget's config. */
   protected T config;

   /** {@code true} once the widget's resource was released. */
   private boolean deleted;

   /**
    * Creates a widget.
    *
    * @param   dynamic
    *          {@code true} for a widget created at run time.
    * @param   config
    *          The widget's config; it gets a new id when it has none.
    */
   protected BaseEntity(boolean dynamic, T config)
   {
      this(dynamic, config, null, false);
   }

   /**
    * Creates a widget placed relative to another.
    *
    * @param   dynamic
    *          {@code true} for a widget created at run time.
    * @param   config
    *          The widget's config; it gets a new id when it has none.
    * @param   before
    *          The widget this one goes before among the children of their frame, or
    *          {@code null}; a widget gets its place once a frame holds it, which is not done
    *          here.
    * @param   firstAsLast
    *          With {@code before} the first child, {@code true} puts this widget last.
    */
   protected BaseEntity(boolean dynamic,
                        T config,
                        BaseEntity<T> before,
                        boolean firstAsLast)
   {
      if (config.id == null)
      {
         config.id = WidgetId.nextID();
      }
      config.dynamic = dynamic;
      this.config = config;
   }

   /**
    * Gets the widget's config.
    *
    * @return  The config.
    */
   public T config()
   {
      return config;
   }

   /**
    * Gets the widget's id, the same on the server and the client.
    *
    * @return  The id.
    */
   public int getId()
   {
      return config.id.asInt();
   }

   /**
    * Gets the widget's name (the NAME attribute).
    *
    * @return  The name, unknown when it has none.
    */
   public character name()
   {
      return new character(config.name);
   }

   /**
    * Tells whether the widget can still be used (the VALID-HANDLE function).
    *
    * @return  {@code false} once the widget was deleted.
    */
   public boolean valid()
   {
      return !deleted;
   }

   /**
    * Sets the VISIBLE attribute; the unknown value changes nothing.
    *
    * @param   visible
    *          The new value.
    */
   public void setVisible(logical visible)
   {
      if (visible != null && !visible.isUnknown())
      {
         _setVisible(visible.booleanValue());
      }
   }

   /**
    * Deletes the widget (DELETE WIDGET): its resource is released. A subclass releases the
    * resource with {@link #resourceDelete()} first, tears down its own part, and then calls
    * this.
    */
   public void delete()
   {
      resourceDelete();
   }

   /**
    * Releases the widget's resource, once.
    *
    * @return  {@code true} when it was released now, {@code false} when the widget was deleted
    *          already.
    */
   protected synchronized boolean resourceDelete()
   {
      if (deleted)
      {
         return false;
      }
      deleted = true;
      return true;
   }

   /**
    * Shows or hides the widget: the config is changed and the change recorded.
    *
    * @param   visible
    *          {@code true} to show the widget.
    */
   protected void _setVisible(boolean visible)
   {
      config.visible = visible;
      pushWidgetAttr("visible", visible);
   }

   /**
    * Reads an attribute kept in the config.
    *
    * @param   <V>
    *          The attribute's type.
    * @param   name
    *          The attribute's name (the config field's).
    * @param   getter
    *          Reads the config field.
    *
    * @return  The attribute's value.
    */
   protected <V> V getAttr(String name, Supplier<V> getter)
   {
      return getter.get();
   }

   /**
    * Reads a logical attribute kept in the config.
    *
    * @param   name
    *          The attribute's name (the config field's).
    * @param   getter
    *          Reads the config field.
    *
    * @return  The attribute's value.
    */
   protected boolean getAttr(String name, BooleanSupplier getter)
   {
      return getter.getAsBoolean();
   }

   /**
    * Changes an attribute kept in the config: when the value differs, the field is written and
    * the change pushed to the client.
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
    */
   protected <V> void setAttr(String name, V oldValue, V newValue, Consumer<V> setter)
   {
      if (!Objects.equals(oldValue, newValue))
      {
         setter.accept(newValue);
         pushWidgetAttr(name, newValue);
      }
   }

   /**
    * Changes a logical attribute kept in the config: when the value differs, the field is
    * written and the change pushed to the client.
    *
    * @param   name
    *          The attribute's name (the config field's).
    * @param   oldValue
    *          The current value.
    * @param   newValue
    *          The new value.
    * @param   setter
    *          Writes the config field.
    */
   protected void setAttr(String name, boolean oldValue, boolean newValue, BooleanConsumer setter)
   {
      if (oldValue != newValue)
      {
         setter.accept(newValue);
         pushWidgetAttr(name, newValue);
      }
   }

   /**
    * Pushes a changed attribute to the client: the change of the config field is recorded with
    * the {@link ConfigManager}, and the record goes to the client.
    *
    * @param   name
    *          The attribute's name (the config field's).
    * @param   value
    *          Its new value.
    */
   public void pushWidgetAttr(String name, Object value)
   {
      ConfigManager.getInstance().addDirtyConfig(config, name);
      LogicalTerminal.getClient().takeConfigChanges();
   }

   /**
    * Pushes several changed attributes to the client, in order.
    *
    * @param   names
    *          The attributes' names.
    * @param   values
    *          Their new values, in the same order.
    */
   public void pushWidgetAttr(String[] names, Object[] values)
   {
      for (int i = 0; i < names.length; i++)
      {
         pushWidgetAttr(names[i], values[i]);
      }
   }
}
