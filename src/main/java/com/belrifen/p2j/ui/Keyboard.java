package com.belrifen.p2j.ui;

/**
 * The 4GL key codes and key functions the user interface exchanges between server and client.
 */
public final class Keyboard
{
   /** Key function TAB: move the focus to the next widget. */
   public static final int KA_TAB = 0x20009;

   /** Key function BACK-TAB: move the focus to the previous widget. */
   public static final int KA_BACK_TAB = 0x2000A;

   /** Server event: the focused node of a tree was changed directly (by the program). */
   public static final int SE_CHANGE_NODE_DIRECT = 0x30101;

   /** Server event VALUE-CHANGED: the value (for a tree, the focused node) changed. */
   public static final int SE_VALUE_CHANGED = 0x30102;

   /** Server event OLE-START-DRAG: an OLE drag starts in the widget. */
   public static final int SE_OLE_START_DRAG = 0x30201;

   /** Server event OLE-SET-DATA: the drop target asks the drag source for its data. */
   public static final int SE_OLE_SET_DATA = 0x30202;

   /** Server event OLE-DRAG-OVER: an OLE drag moves over the widget. */
   public static final int SE_OLE_DRAG_OVER = 0x30203;

   /** Server event OLE-GIVE-FEEDBACK: the widget may set the pointer for the drop effect. */
   public static final int SE_OLE_GIVE_FEEDBACK = 0x30204;

   /** Server event OLE-DRAG-DROP: an OLE drag is dropped on the widget. */
   public static final int SE_OLE_DRAG_DROP = 0x30205;

   /** Server event OLE-COMPLETE-DRAG: an OLE drag ended. */
   public static final int SE_OLE_COMPLETE_DRAG = 0x30206;

   /** Server event NODE-CLICK: a node of a tree was clicked. */
   public static final int SE_NODE_CLICK = 0x30301;

   /** Server event DEFAULT-ACTION: a leaf node of a tree was chosen (ENTER or a click). */
   public static final int SE_DEFAULT_ACTION = 0x30302;

   /** Server event: the first node in view of a tree changed (the tree scrolled). */
   public static final int SE_CHANGE_TOP_VISIBLE_NODE = 0x30303;

   /** Server event of an OCX control: its MouseClick event (a single click on the control). */
   public static final int SE_OCX_MOUSE_CLICK = 0x30304;

   /** Server event of an OCX control: its MouseDblClick event (a double click on the control). */
   public static final int SE_OCX_MOUSE_DBL_CLICK = 0x30305;

   /**
    * Tell whether a key types a character: a code of the code page's character range (the codes
    * above it are the special keys) that is no control character.
    *
    * @param   event
    *          The key event.
    *
    * @return  {@code true} for a printable key.
    */
   public static boolean isPrintableKey(com.belrifen.p2j.ui.client.event.KeyInput event)
   {
      int code = event.keyCode();
      return code >= 32 && code <= 255 && code != 127;
   }

   /**
    * No instances.
    */
   private Keyboard()
   {
   }
}
