/*
 * Drives OLE-style drag and drop for widgets whose config is an OcxDragDropConfig, by writing drag
 * state into that config and then firing the matching Keyboard event through
 * ThinClient.invokeTriggers. Each entry point except isMouseOver first checks supportOleDragDrop,
 * so null, disabled or differently configured widgets make the call a no-op. oleStartDrag records
 * the allowed effects that getMouseOleEventValues later copies into oleEffect, and oleDragDrop
 * ends by calling oleCompleteDrag. Every field write follows one sequence: the
 * ConfigFieldSetterAspect hook with that field's static join point, the SyncConfigChangesAspect
 * hook, the assignment, and finally markFieldsDirty naming the changed fields.
 */
package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.aspects.ui.ConfigFieldSetterAspect;
import com.belrifen.p2j.aspects.ui.SyncConfigChangesAspect;
import com.belrifen.p2j.ui.Keyboard;
import com.belrifen.p2j.ui.OcxDragDropConfig;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.NativePoint;
import com.belrifen.p2j.ui.client.NativeRectangle;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;
import com.belrifen.p2j.ui.client.widget.Widget;

import java.awt.event.MouseEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Helper class, that implements OLE drag&drop mechanism.
 */
public class OleDragDropHelper
{
   /**
    * Is OLE drag&drop supported for widget.
    * 
    * @param   widget
    *          widget to check.
    */
   public static boolean supportOleDragDrop(Widget<?> widget)
   {
      // Null, disabled or non-OcxDragDropConfig widgets give false; because the other entry points
      // return early on false, their casts to OcxDragDropConfig cannot fail.
      return widget == null ? false : widget.isEnabled() && widget.config() instanceof OcxDragDropConfig;
   }
   
   /**
    * Should be called when start dragging.
    * 
    * @param   widget
    *          widget where drag is started.
    */
   public static void oleStartDrag(Widget<?> widget)
   {
      if (! supportOleDragDrop(widget))
      {
         return;
      }
      
      OcxDragDropConfig cfg = (OcxDragDropConfig)widget.config();
      // Both aspect hooks run before the write and markFieldsDirty after it; any new field write
      // should keep this order and pass the join point built for that field.
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, oleAllowedEffectsSetJp);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      // This fixed allowed-effects value is what getMouseOleEventValues later copies into
      // oleEffect on drag-over and drop.
      cfg.oleAllowedEffects = -2147483645;
      cfg.markFieldsDirty("oleAllowedEffects");
      
      // The trigger fires only after the config is updated, so SE_OLE_START_DRAG handlers see the
      // new allowed effects.
      ThinClient.getInstance().invokeTriggers(widget, Keyboard.SE_OLE_START_DRAG, false);
   }

   /**
    * Called by client side to set data for drag operation.
    * 
    * @param id
    *        id of widget.
    * @param format 
    *        predefined data format.
    */
   public static void oleSetData(int id, int format)
   {
      // The widget is looked up by id; if the lookup gives null, supportOleDragDrop rejects it.
      Widget widget = ThinClient.getInstance().getWidget(id);
      if (! supportOleDragDrop(widget))
      {
         return;
      }
      
      OcxDragDropConfig cfg = (OcxDragDropConfig)widget.config();
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, oleDataFormatSetJp);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      // The format is stored as given, with no range check, before SE_OLE_SET_DATA fires.
      cfg.oleDataFormat = format;
      cfg.markFieldsDirty("oleDataFormat");
      
      ThinClient.getInstance().invokeTriggers(widget, Keyboard.SE_OLE_SET_DATA, false);
   }
   
   /**
    * Called when mouse button is released.
    * 
    * @param   widget
    *          widget over which mouse button is released. 
    *          It should support OLE drag-drop functionality.
    * @param   e
    *          mouse event.
    */
   public static void oleDragDrop(Widget<?> widget, MouseEvent e)
   {
      if (! supportOleDragDrop(widget))
      {
         return;
      }
      
      OcxDragDropConfig cfg = (OcxDragDropConfig)widget.config();
      // drop mode 1 is the automatic mode, which posts OLE events
      if (cfg.oleDropMode == 1)
      {
         // Passing true unconditionally means a drop always records translated coordinates and
         // oleState 2, even when the release point lies outside the widget.
         getMouseOleEventValues(widget, e, true);
         
         ThinClient.getInstance().invokeTriggers(widget, Keyboard.SE_OLE_DRAG_DROP, false);
         // Completion resets oleEffect to 0 after the drop handlers ran; in any other drop mode
         // this method fires neither the drop nor the completion event.
         oleCompleteDrag(widget);
      }
   }
   
   /**
    * Called when mouse pointer is moved during drag operation in 'gst_ole_over' state.
    * This method should implement some logic of mouse cursor shape feedbacks.
    * 
    * @param   widget
    *          widget over which mouse button is moved in drag&drop mode. 
    *          It should support OLE drag-drop functionality.
    * @param   e
    *          mouse event.
    */
   public static void oleDragOver(Widget<?> widget, MouseEvent e)
   {
      if (! supportOleDragDrop(widget))
      {
         return;
      }
      
      OcxDragDropConfig cfg = (OcxDragDropConfig)widget.config();
      // drop mode 1 is the automatic mode, which posts OLE events
      if (cfg.oleDropMode == 1)
      {
         // The pointer test chooses between widget-relative coordinates with oleState 2 and zero
         // coordinates with oleState 1.
         getMouseOleEventValues(widget, e, isMouseOver(widget, e));
         
         ThinClient.getInstance().invokeTriggers(widget, Keyboard.SE_OLE_DRAG_OVER, false);
         
         // allow widget to reset cursor
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, oleEffectSetOverJp);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         // oleEffect held the allowed effects while SE_OLE_DRAG_OVER ran; it is overwritten with 1
         // and default cursors switched on before SE_OLE_GIVE_FEEDBACK, so feedback handlers start
         // from this state rather than from whatever the drag-over handlers left.
         cfg.oleEffect = 1;
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, oleDefaultCursorsSetJp);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.oleDefaultCursors = true;
         cfg.markFieldsDirty("oleEffect", "oleDefaultCursors");
         
         ThinClient.getInstance().invokeTriggers(widget, Keyboard.SE_OLE_GIVE_FEEDBACK, false);
      }
   }
   
   /**
    * Called when drag operation is finished.
    * 
    * @param   widget
    *          widget that drag operation is finished on.
    */
   public static void oleCompleteDrag(Widget<?> widget)
   {
      if (! supportOleDragDrop(widget))
      {
         return;
      }
      
      OcxDragDropConfig cfg = (OcxDragDropConfig)widget.config();
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, oleEffectSetCompleteJp);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      // oleEffect 0 is written before SE_OLE_COMPLETE_DRAG fires, so completion handlers see it.
      cfg.oleEffect = 0;
      cfg.markFieldsDirty("oleEffect");
      
      ThinClient.getInstance().invokeTriggers(widget, Keyboard.SE_OLE_COMPLETE_DRAG, false);
   }
   
   /**
    * Get primary mouse attributes during OLE drag'n'drop operation.
    * 
    * @param   widget
    *          corresponding widget.
    * @param   e
    *          mouse event.
    * @param   isMouseOver
    *          if {@code true} mouse is over widget.
    */
   private static void getMouseOleEventValues(Widget widget, MouseEvent e, boolean isMouseOver) 
   {
      // Fills the config's mouse and OLE fields from the AWT event: button from getButton,
      // modifier mask from getModifiersEx, oleEffect from the current oleAllowedEffects, then
      // coordinates and state chosen by isMouseOver. The cast is unchecked here, so callers must
      // pass a widget that already passed supportOleDragDrop.
      OcxDragDropConfig config = (OcxDragDropConfig)widget.config();
      ConfigFieldSetterAspect.aspectOf().beforeSetField(config, mouseButtonSetEventJp);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(config);
      config.mouseButton = e.getButton();
      ConfigFieldSetterAspect.aspectOf().beforeSetField(config, mouseShiftSetEventJp);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(config);
      config.mouseShift = e.getModifiersEx();
      // Reads the value set by oleStartDrag; if oleStartDrag never ran for this widget, oleEffect
      // takes whatever oleAllowedEffects already held.
      int allowedEffects = config.oleAllowedEffects;
      ConfigFieldSetterAspect.aspectOf().beforeSetField(config, oleEffectSetEventJp);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(config);
      config.oleEffect = allowedEffects;
      if (isMouseOver)
      {
         // translate maps the event into widget-local coordinates; this cast requires the widget
         // to be an AbstractWidget, otherwise a ClassCastException is thrown.
         NativePoint mouseInWidgetLoc = ((AbstractWidget)widget).translate(e);
         ConfigFieldSetterAspect.aspectOf().beforeSetField(config, oleXSetOverJp);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(config);
         config.oleX = mouseInWidgetLoc.x;
         ConfigFieldSetterAspect.aspectOf().beforeSetField(config, oleYSetOverJp);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(config);
         config.oleY = mouseInWidgetLoc.y;
         
         ConfigFieldSetterAspect.aspectOf().beforeSetField(config, mouseButtonSetOverJp);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(config);
         config.mouseButton = e.getButton();
         ConfigFieldSetterAspect.aspectOf().beforeSetField(config, mouseShiftSetOverJp);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(config);
         config.mouseShift = e.getModifiersEx();
         
         // drag stop state
         ConfigFieldSetterAspect.aspectOf().beforeSetField(config, oleStateSetOverJp);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(config);
         config.oleState = 2;
      }
      else
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(config, oleXSetNotOverJp);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(config);
         // Outside the widget the coordinates are zeroed rather than kept from the previous event,
         // so this branch leaves no stale position behind.
         config.oleX = 0;
         ConfigFieldSetterAspect.aspectOf().beforeSetField(config, oleYSetNotOverJp);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(config);
         config.oleY = 0;
         
         // drag cancel state
         ConfigFieldSetterAspect.aspectOf().beforeSetField(config, oleStateSetNotOverJp);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(config);
         config.oleState = 1;
      }
      
      // Both branches assign all six fields, so one call after the branch marks them all dirty.
      config.markFieldsDirty("mouseButton", "mouseShift", "oleEffect", "oleX", "oleY", "oleState");
   }
   
   /**
    * Is mouse pointer inside widget bounds?
    */
   public static boolean isMouseOver(Widget<?> widget, MouseEvent e)
   {
      // Builds bounds from the widget's screen location and physical size and tests the event's
      // getX and getY against them. The comparisons are strict, so a point exactly on an edge
      // counts as inside: with left 100 and right 200, x = 200 gives true and x = 201 gives false.
      NativePoint p = widget.screenPhysicalLocation();
      NativeDimension d = widget.physicalDimension();
      
      NativeRectangle b = new NativeRectangle(p, d);
      int x = e.getX();
      int y = e.getY();
      if (x < b.left() || x > b.right() || y < b.top() || y > b.bottom())
      {
         return false;
      }
      
      return true;
   }
   
   // Initialize the join points passed to the config field-set aspects.
   static
   {
      // Class initialization fills the join point fields before any static method of this class
      // can run, so the helpers never see them unset.
      initJoinPoints();
   }
   
   /**
    * These fields have no initializers, so the values assigned by initJoinPoints from the static
    * block above survive; adding "= null" here would reset them after the block ran, because
    * static initializers run in textual order.
    */
   private static JoinPoint.StaticPart oleAllowedEffectsSetJp;
   private static JoinPoint.StaticPart oleDataFormatSetJp;
   private static JoinPoint.StaticPart oleEffectSetOverJp;
   private static JoinPoint.StaticPart oleDefaultCursorsSetJp;
   private static JoinPoint.StaticPart oleEffectSetCompleteJp;
   private static JoinPoint.StaticPart mouseButtonSetEventJp;
   private static JoinPoint.StaticPart mouseShiftSetEventJp;
   private static JoinPoint.StaticPart oleEffectSetEventJp;
   private static JoinPoint.StaticPart oleXSetOverJp;
   private static JoinPoint.StaticPart oleYSetOverJp;
   private static JoinPoint.StaticPart mouseButtonSetOverJp;
   private static JoinPoint.StaticPart mouseShiftSetOverJp;
   private static JoinPoint.StaticPart oleStateSetOverJp;
   private static JoinPoint.StaticPart oleXSetNotOverJp;
   private static JoinPoint.StaticPart oleYSetNotOverJp;
   private static JoinPoint.StaticPart oleStateSetNotOverJp;

   private static void initJoinPoints()
   {
      // Each join point is a field-set static part naming the field, its declaring config class
      // and its type; each pairs with one assignment site in this class, so a new config write
      // needs its own entry here.
      Factory factory = new Factory("OleDragDropHelper.java", OleDragDropHelper.class);
      oleAllowedEffectsSetJp = 
         factory.makeSJP("field-set", factory.makeFieldSig("1", "oleAllowedEffects", 
            "com.belrifen.p2j.ui.OcxDragDropConfig", "int"), 156);
      oleDataFormatSetJp = 
         factory.makeSJP("field-set", factory.makeFieldSig("1", "oleDataFormat", 
            "com.belrifen.p2j.ui.OcxDragDropConfig", "int"), 177);

      // The mouse fields are described as declared on OcxMouseConfig, while the OLE fields are
      // described as declared on OcxDragDropConfig.
      mouseButtonSetOverJp = 
         factory.makeSJP("field-set", factory.makeFieldSig("1", "mouseButton", 
            "com.belrifen.p2j.ui.OcxMouseConfig", "int"), 280);
      
      mouseShiftSetOverJp = 
         factory.makeSJP("field-set", factory.makeFieldSig("1", "mouseShift", 
            "com.belrifen.p2j.ui.OcxMouseConfig", "int"), 281);

      oleStateSetOverJp = 
         factory.makeSJP("field-set", factory.makeFieldSig("1", "oleState", 
            "com.belrifen.p2j.ui.OcxDragDropConfig", "int"), 283);

      // The over and not-over variants of oleX, oleY and oleState are separate join points for the
      // same field, one for each assignment in getMouseOleEventValues.
      oleXSetNotOverJp = 
         factory.makeSJP("field-set", factory.makeFieldSig("1", "oleX", 
            "com.belrifen.p2j.ui.OcxDragDropConfig", "double"), 287);

      oleYSetNotOverJp = 
         factory.makeSJP("field-set", factory.makeFieldSig("1", "oleY", 
            "com.belrifen.p2j.ui.OcxDragDropConfig", "double"), 288);

      oleStateSetNotOverJp = 
         factory.makeSJP("field-set", factory.makeFieldSig("1", "oleState", 
            "com.belrifen.p2j.ui.OcxDragDropConfig", "int"), 289);

      // oleEffect has three join points, one for each place it is written: drag-over feedback
      // reset, completion, and copying the allowed effects.
      oleEffectSetOverJp = 
         factory.makeSJP("field-set", factory.makeFieldSig("1", "oleEffect", 
            "com.belrifen.p2j.ui.OcxDragDropConfig", "int"), 228);

      oleDefaultCursorsSetJp = 
         factory.makeSJP("field-set", factory.makeFieldSig("1", "oleDefaultCursors", 
            "com.belrifen.p2j.ui.OcxDragDropConfig", "boolean"), 229);

      oleEffectSetCompleteJp = 
         factory.makeSJP("field-set", factory.makeFieldSig("1", "oleEffect", 
            "com.belrifen.p2j.ui.OcxDragDropConfig", "int"), 249);

      mouseButtonSetEventJp = 
         factory.makeSJP("field-set", factory.makeFieldSig("1", "mouseButton", 
            "com.belrifen.p2j.ui.OcxMouseConfig", "int"), 268);

      mouseShiftSetEventJp = 
         factory.makeSJP("field-set", factory.makeFieldSig("1", "mouseShift", 
            "com.belrifen.p2j.ui.OcxMouseConfig", "int"), 269);

      oleEffectSetEventJp = 
         factory.makeSJP("field-set", factory.makeFieldSig("1", "oleEffect", 
            "com.belrifen.p2j.ui.OcxDragDropConfig", "int"), 270);

      oleXSetOverJp = 
         factory.makeSJP("field-set", factory.makeFieldSig("1", "oleX", 
            "com.belrifen.p2j.ui.OcxDragDropConfig", "double"), 276);

      oleYSetOverJp = 
         factory.makeSJP("field-set", factory.makeFieldSig("1", "oleY", 
            "com.belrifen.p2j.ui.OcxDragDropConfig", "double"), 277);
   }

}
