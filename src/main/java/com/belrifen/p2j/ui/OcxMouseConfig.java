package com.belrifen.p2j.ui;

/**
 * The configuration of a control that reports the state of the mouse to the events it fires, as
 * an ActiveX (OCX) control does: the button and the shift keys of the last mouse event.
 */
public class OcxMouseConfig
extends ControlConfig
{
   /** The mouse button of the last mouse event. */
   public int mouseButton;

   /** The modifier keys (shift, control, alt) held down at the last mouse event. */
   public int mouseShift;

   /**
    * Create the config of the given control.
    *
    * @param   id
    *          The control's id.
    */
   public OcxMouseConfig(WidgetId id)
   {
      super(id);
   }

   /**
    * Record that fields of this config changed, so that the changes reach the other side.
    * Code that writes the fields without the load-time advice (hand-woven code) calls this after
    * the writes.
    *
    * @param   names
    *          The names of the changed fields.
    */
   public void markFieldsDirty(String... names)
   {
      ConfigManager cm = ConfigManager.getInstance();
      for (String name : names)
      {
         cm.addDirtyConfig(this, name);
      }
   }
}
