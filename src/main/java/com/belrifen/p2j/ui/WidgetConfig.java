package com.belrifen.p2j.ui;

/**
 * The configuration of a widget: the root of the config hierarchy, holding the state that every
 * widget has (its id, the frame that holds it, visibility and sensitivity), in public fields.
 */
public abstract class WidgetConfig
implements java.io.Serializable, Cloneable
{
   /** The widget's id. */
   public WidgetId id;

   /** The id of the frame holding the widget. */
   public int frameId;

   /** {@code true} when the widget is visible. */
   public boolean visible;

   /** {@code true} when the widget is sensitive (enabled for input). */
   public boolean enabled;

   /** {@code true} when the widget was created at run time. */
   public boolean dynamic;

   /** {@code true} when the widget has been realized (its native part exists). */
   public boolean realized;

   /** The widget's name. */
   public String name;

   /** The widget's tool tip text. */
   public String tooltip;

   /**
    * Create a config without an id.
    */
   protected WidgetConfig()
   {
   }

   /**
    * Create the config of the given widget.
    *
    * @param   id
    *          The widget's id.
    */
   protected WidgetConfig(WidgetId id)
   {
      this.id = id;
   }
}
