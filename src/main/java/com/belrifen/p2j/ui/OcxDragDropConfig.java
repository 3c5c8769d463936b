package com.belrifen.p2j.ui;

/**
 * The configuration of a control that takes part in OLE drag and drop, as an ActiveX (OCX)
 * control does: the effects allowed and chosen, the data format, the drop mode and the state and
 * position of the drag over the control.
 */
public class OcxDragDropConfig
extends OcxMouseConfig
{
   /** The drop effects the drag source allows. */
   public int oleAllowedEffects;

   /** The data format asked of the drag source. */
   public int oleDataFormat;

   /** The drop effect chosen for the current position of the drag. */
   public int oleEffect;

   /** {@code true} when the default mouse cursors show the drop effect. */
   public boolean oleDefaultCursors;

   /** The drop mode: 0 takes no drops, 1 (automatic) fires the OLE drag events. */
   public int oleDropMode;

   /** The X position of the drag in the control, in pixels. */
   public double oleX;

   /** The Y position of the drag in the control, in pixels. */
   public double oleY;

   /** The state of the drag: 1 when it left the control, 2 when it ends over the control. */
   public int oleState;

   /**
    * Create the config of the given control.
    *
    * @param   id
    *          The control's id.
    */
   public OcxDragDropConfig(WidgetId id)
   {
      super(id);
   }
}
