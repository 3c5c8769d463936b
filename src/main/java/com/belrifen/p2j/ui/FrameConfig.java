package com.belrifen.p2j.ui;

/**
 * The configuration of a frame.
 */
public class FrameConfig
extends PaneConfig
{
   /** The frame is a dialog box. */
   public boolean dialog;

   /** The id of the window holding the frame. */
   public int windowID;

   /** The frame scrolls. */
   public boolean scrollable;

   /** The frame shows a vertical scroll bar. */
   public boolean scrollbarVertical;

   /** The scroll increment of a down frame (0 for none). */
   public int scroll;

   /** The frame may overlay other frames. */
   public boolean overlay;

   /** Labels are placed beside the fields. */
   public boolean sideLabels;

   /** The frame shows labels for its fields. */
   public boolean labels;

   /** The frame is drawn in 3D style (GUI). */
   public boolean threeD;

   /** The frame is drawn with a box around it. */
   public boolean box;

   /** The id of the default button, or 0. */
   public int defaultButtonId;

   /** The id of the frame's cancel button (Escape presses it), or 0 for none. */
   public int cancelButtonId;

   /**
    * Create the configuration of a frame.
    *
    * @param   id
    *          The frame id.
    */
   public FrameConfig(WidgetId id)
   {
      super(id);
   }
}
