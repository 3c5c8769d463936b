// Stand-in for the frame runtime of the 4GL (the server-side frame that converted code runs its
// DISPLAY, ENABLE, UPDATE ... statements on, laying out and sending its widgets to the client).
// Its statement methods keep the woven form, so that the around-closures and the coordinates
// aspect run for real: each builds its join point and closure and runs its body through
// SyncCoordinatesAspect.suspendAround. The bodies keep plain frame state: the frame's visibility
// and elements, and its widgets' visibility, sensitivity and screen values. There is no user:
// input statements take the screen values as they stand, or read them from a stream.
package com.belrifen.p2j.ui;

import com.belrifen.p2j.aspects.ui.SyncCoordinatesAspect;
import com.belrifen.p2j.util.BaseDataType;
import com.belrifen.p2j.util.ErrorManager;
import com.belrifen.p2j.util.NumberType;
import com.belrifen.p2j.util.Stream;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.decimal;
import com.belrifen.p2j.util.handle;
import com.belrifen.p2j.util.int64;
import com.belrifen.p2j.util.integer;
import com.belrifen.p2j.util.logical;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * A frame: the widgets of a 4GL frame with the variables they show, and the statements that
 * converted code runs on them.
 */
public class GenericFrame
{
   /* make the static parts of the statements' join points */
   static
   {
      initJoinPoints();
   }

   /** The frame's elements, in their order in the frame. */
   private final List<FrameElement> elements;

   /** {@code true} when the frame is visible. */
   private boolean visible;

   /** The current row of a down frame, counted from 0. */
   private int row;

   /**
    * Create a frame.
    *
    * @param   elements
    *          The frame's elements, in their order.
    */
   public GenericFrame(FrameElement... elements)
   {
      this.elements = new ArrayList<>(Arrays.asList(elements));
   }

   /**
    * Tell whether the frame is visible.
    *
    * @return  {@code true} when visible.
    */
   public boolean _isVisible()
   {
      return visible;
   }

   /**
    * Get the screen value of a control of this frame. The frame keeps no value of such a
    * control, so the control formats its lack of a value itself.
    *
    * @param   widget
    *          The control.
    * @param   taggedCharModel
    *          {@code true} to take the value as the control holds it.
    *
    * @return  The screen value.
    */
   public character getScreenValue(ControlEntityExt<?> widget, boolean taggedCharModel)
   {
      return widget.getScreenValue(taggedCharModel, null, null, false);
   }

   /**
    * The DISABLE statement: disables every widget of the frame.
    */
   @NoSyncCoordinates
   public void disable()
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this);
      Object[] state = new Object[] {this, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure1(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #disable()}, run by its around-closure with the coordinate sync suspended:
    * the frame, the statement's arguments and its join point.
    */
   static void disable_aroundBody0(GenericFrame frame, JoinPoint jp)
   {
      frame.setSensitive(frame.allWidgets(), false, false);
   }

   /**
    * The DISABLE ALL EXCEPT statement: disables every widget of the frame but the given widgets.
    *
    * @param   widgets
    *          The widgets.
    */
   @NoSyncCoordinates
   public void disableExcept(GenericWidget[] widgets)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this, widgets);
      Object[] state = new Object[] {this, widgets, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure3(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #disableExcept(GenericWidget[])}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void disableExcept_aroundBody2(GenericFrame frame, GenericWidget[] widgets, JoinPoint jp)
   {
      frame.setSensitive(frame.allWidgetsBut(Arrays.asList(widgets)), false, false);
   }

   /**
    * The DISABLE ALL EXCEPT statement: disables every widget of the frame but the given widget.
    *
    * @param   widget
    *          The widget.
    */
   @NoSyncCoordinates
   public void disableExcept(GenericWidget widget)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_4, this, this, widget);
      Object[] state = new Object[] {this, widget, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure5(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #disableExcept(GenericWidget)}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void disableExcept_aroundBody4(GenericFrame frame, GenericWidget widget, JoinPoint jp)
   {
      frame.setSensitive(frame.allWidgetsBut(Arrays.asList(widget)), false, false);
   }

   /**
    * The DISABLE statement, skipping hidden widgets: disables every widget of the frame.
    */
   @NoSyncCoordinates
   public void disableUnlessHidden()
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_10, this, this);
      Object[] state = new Object[] {this, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure11(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #disableUnlessHidden()}, run by its around-closure with the coordinate
    * sync suspended: the frame, the statement's arguments and its join point.
    */
   static void disableUnlessHidden_aroundBody10(GenericFrame frame, JoinPoint jp)
   {
      frame.setSensitive(frame.allWidgets(), false, true);
   }

   /**
    * The DISABLE statement, skipping hidden widgets: disables the given widgets.
    *
    * @param   widgets
    *          The widgets.
    */
   @NoSyncCoordinates
   public void disableUnlessHidden(GenericWidget[] widgets)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_12, this, this, widgets);
      Object[] state = new Object[] {this, widgets, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure13(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #disableUnlessHidden(GenericWidget[])}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void disableUnlessHidden_aroundBody12(GenericFrame frame, GenericWidget[] widgets,
                                                JoinPoint jp)
   {
      frame.setSensitive(Arrays.asList(widgets), false, true);
   }

   /**
    * The DISABLE statement, skipping hidden widgets: disables the given elements.
    *
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void disableUnlessHidden(FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_14, this, this, elements);
      Object[] state = new Object[] {this, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure15(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #disableUnlessHidden(FrameElement[])}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void disableUnlessHidden_aroundBody14(GenericFrame frame, FrameElement[] elements,
                                                JoinPoint jp)
   {
      frame.setSensitive(widgetsOf(elements), false, true);
   }

   /**
    * The DISPLAY statement: shows the values of the whole frame in their widgets.
    *
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void display(handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_16, this, this, win);
      Object[] state = new Object[] {this, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure17(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #display(handle)}, run by its around-closure with the coordinate sync
    * suspended: the frame, the statement's arguments and its join point.
    */
   static void display_aroundBody16(GenericFrame frame, handle win, JoinPoint jp)
   {
      frame.displayValues(frame.allElements(), false, false);
   }

   /**
    * The DISPLAY statement: shows the given browse.
    *
    * @param   browse
    *          The browse to show.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void display(BrowseWidget browse, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_18, this, this, browse, win);
      Object[] state = new Object[] {this, browse, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure19(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #display(BrowseWidget, handle)}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void display_aroundBody18(GenericFrame frame, BrowseWidget browse, handle win,
                                    JoinPoint jp)
   {
      frame.visible = true;
      browse.setVisible(true);
   }

   /**
    * The DISPLAY statement: writes the values of the whole frame to the stream as one line.
    *
    * @param   stream
    *          The stream.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void display(Stream stream, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_20, this, this, stream, win);
      Object[] state = new Object[] {this, stream, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure21(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #display(Stream, handle)}, run by its around-closure with the coordinate
    * sync suspended: the frame, the statement's arguments and its join point.
    */
   static void display_aroundBody20(GenericFrame frame, Stream stream, handle win, JoinPoint jp)
   {
      frame.writeValues(stream, frame.allElements());
   }

   /**
    * The DISPLAY statement: shows the values of the given elements in their widgets.
    *
    * @param   elements
    *          The elements.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void display(FrameElement[] elements, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_22, this, this, elements, win);
      Object[] state = new Object[] {this, elements, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure23(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #display(FrameElement[], handle)}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void display_aroundBody22(GenericFrame frame, FrameElement[] elements, handle win,
                                    JoinPoint jp)
   {
      frame.displayValues(elements, false, false);
   }

   /**
    * The DISPLAY statement, leaving hidden widgets hidden: shows the values of the given elements
    * in their widgets.
    *
    * @param   elements
    *          The elements.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void displayUnlessHidden(FrameElement[] elements, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_24, this, this, elements, win);
      Object[] state = new Object[] {this, elements, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure25(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #displayUnlessHidden(FrameElement[], handle)}, run by its around-closure
    * with the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void displayUnlessHidden_aroundBody24(GenericFrame frame, FrameElement[] elements,
                                                handle win, JoinPoint jp)
   {
      frame.displayValues(elements, true, false);
   }

   /**
    * The DISPLAY statement: writes the values of the given elements to the stream as one line.
    *
    * @param   stream
    *          The stream.
    * @param   elements
    *          The elements.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void display(Stream stream, FrameElement[] elements, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_26, this, this, new Object[] {stream, elements, win});
      Object[] state = new Object[] {this, stream, elements, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure27(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #display(Stream, FrameElement[], handle)}, run by its around-closure with
    * the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void display_aroundBody26(GenericFrame frame, Stream stream, FrameElement[] elements,
                                    handle win, JoinPoint jp)
   {
      frame.writeValues(stream, elements);
   }

   /**
    * The DISPLAY statement: shows the values of the whole frame in their widgets.
    */
   @NoSyncCoordinates
   public void display()
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_28, this, this);
      Object[] state = new Object[] {this, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure29(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #display()}, run by its around-closure with the coordinate sync suspended:
    * the frame, the statement's arguments and its join point.
    */
   static void display_aroundBody28(GenericFrame frame, JoinPoint jp)
   {
      frame.displayValues(frame.allElements(), false, false);
   }

   /**
    * The DISPLAY statement: shows the given browse.
    *
    * @param   browse
    *          The browse to show.
    */
   @NoSyncCoordinates
   public void display(BrowseWidget browse)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_30, this, this, browse);
      Object[] state = new Object[] {this, browse, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure31(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #display(BrowseWidget)}, run by its around-closure with the coordinate
    * sync suspended: the frame, the statement's arguments and its join point.
    */
   static void display_aroundBody30(GenericFrame frame, BrowseWidget browse, JoinPoint jp)
   {
      frame.visible = true;
      browse.setVisible(true);
   }

   /**
    * The DISPLAY statement: writes the values of the whole frame to the stream as one line.
    *
    * @param   stream
    *          The stream.
    */
   @NoSyncCoordinates
   public void display(Stream stream)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_32, this, this, stream);
      Object[] state = new Object[] {this, stream, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure33(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #display(Stream)}, run by its around-closure with the coordinate sync
    * suspended: the frame, the statement's arguments and its join point.
    */
   static void display_aroundBody32(GenericFrame frame, Stream stream, JoinPoint jp)
   {
      frame.writeValues(stream, frame.allElements());
   }

   /**
    * The DISPLAY statement: shows the values of the given elements in their widgets.
    *
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void display(FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_34, this, this, elements);
      Object[] state = new Object[] {this, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure35(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #display(FrameElement[])}, run by its around-closure with the coordinate
    * sync suspended: the frame, the statement's arguments and its join point.
    */
   static void display_aroundBody34(GenericFrame frame, FrameElement[] elements, JoinPoint jp)
   {
      frame.displayValues(elements, false, false);
   }

   /**
    * The DISPLAY statement: writes the values of the given elements to the stream as one line.
    *
    * @param   stream
    *          The stream.
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void display(Stream stream, FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_36, this, this, stream, elements);
      Object[] state = new Object[] {this, stream, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure37(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #display(Stream, FrameElement[])}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void display_aroundBody36(GenericFrame frame, Stream stream, FrameElement[] elements,
                                    JoinPoint jp)
   {
      frame.writeValues(stream, elements);
   }

   /**
    * The DISPLAY statement, leaving hidden widgets hidden: shows the values of the given elements
    * in their widgets.
    *
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void displayUnlessHidden(FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_38, this, this, elements);
      Object[] state = new Object[] {this, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure39(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #displayUnlessHidden(FrameElement[])}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void displayUnlessHidden_aroundBody38(GenericFrame frame, FrameElement[] elements,
                                                JoinPoint jp)
   {
      frame.displayValues(elements, true, false);
   }

   /**
    * The DISPLAY statement, leaving hidden widgets hidden: shows the values of the whole frame in
    * their widgets.
    */
   @NoSyncCoordinates
   public void displayUnlessHidden()
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_40, this, this);
      Object[] state = new Object[] {this, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure41(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #displayUnlessHidden()}, run by its around-closure with the coordinate
    * sync suspended: the frame, the statement's arguments and its join point.
    */
   static void displayUnlessHidden_aroundBody40(GenericFrame frame, JoinPoint jp)
   {
      frame.displayValues(frame.allElements(), true, false);
   }

   /**
    * The ENABLE statement: enables the given widgets.
    *
    * @param   widgets
    *          The widgets.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void enable(GenericWidget[] widgets, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_42, this, this, widgets, win);
      Object[] state = new Object[] {this, widgets, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure43(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #enable(GenericWidget[], handle)}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void enable_aroundBody42(GenericFrame frame, GenericWidget[] widgets, handle win,
                                   JoinPoint jp)
   {
      frame.setSensitive(Arrays.asList(widgets), true, false);
   }

   /**
    * The ENABLE statement: enables the given elements.
    *
    * @param   elements
    *          The elements.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void enable(FrameElement[] elements, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_44, this, this, elements, win);
      Object[] state = new Object[] {this, elements, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure45(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #enable(FrameElement[], handle)}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void enable_aroundBody44(GenericFrame frame, FrameElement[] elements, handle win,
                                   JoinPoint jp)
   {
      frame.setSensitive(widgetsOf(elements), true, false);
   }

   /**
    * The ENABLE statement, skipping hidden widgets: enables the given widget.
    *
    * @param   widget
    *          The widget.
    */
   @NoSyncCoordinates
   public void enableUnlessHidden(GenericWidget widget)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_46, this, this, widget);
      Object[] state = new Object[] {this, widget, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure47(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #enableUnlessHidden(GenericWidget)}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void enableUnlessHidden_aroundBody46(GenericFrame frame, GenericWidget widget,
                                               JoinPoint jp)
   {
      frame.setSensitive(Arrays.asList(widget), true, true);
   }

   /**
    * The ENABLE statement, skipping hidden widgets: enables the given widget.
    *
    * @param   widget
    *          The widget.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void enableUnlessHidden(GenericWidget widget, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_48, this, this, widget, win);
      Object[] state = new Object[] {this, widget, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure49(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #enableUnlessHidden(GenericWidget, handle)}, run by its around-closure
    * with the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void enableUnlessHidden_aroundBody48(GenericFrame frame, GenericWidget widget,
                                               handle win, JoinPoint jp)
   {
      frame.setSensitive(Arrays.asList(widget), true, true);
   }

   /**
    * The ENABLE statement, skipping hidden widgets: enables the given widgets.
    *
    * @param   widgets
    *          The widgets.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void enableUnlessHidden(GenericWidget[] widgets, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_50, this, this, widgets, win);
      Object[] state = new Object[] {this, widgets, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure51(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #enableUnlessHidden(GenericWidget[], handle)}, run by its around-closure
    * with the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void enableUnlessHidden_aroundBody50(GenericFrame frame, GenericWidget[] widgets,
                                               handle win, JoinPoint jp)
   {
      frame.setSensitive(Arrays.asList(widgets), true, true);
   }

   /**
    * The ENABLE statement, skipping hidden widgets: enables the given widgets.
    *
    * @param   widgets
    *          The widgets.
    */
   @NoSyncCoordinates
   public void enableUnlessHidden(GenericWidget[] widgets)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_52, this, this, widgets);
      Object[] state = new Object[] {this, widgets, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure53(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #enableUnlessHidden(GenericWidget[])}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void enableUnlessHidden_aroundBody52(GenericFrame frame, GenericWidget[] widgets,
                                               JoinPoint jp)
   {
      frame.setSensitive(Arrays.asList(widgets), true, true);
   }

   /**
    * The ENABLE statement, skipping hidden widgets: enables every widget of the frame.
    */
   @NoSyncCoordinates
   public void enableUnlessHidden()
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_54, this, this);
      Object[] state = new Object[] {this, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure55(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #enableUnlessHidden()}, run by its around-closure with the coordinate sync
    * suspended: the frame, the statement's arguments and its join point.
    */
   static void enableUnlessHidden_aroundBody54(GenericFrame frame, JoinPoint jp)
   {
      frame.setSensitive(frame.allWidgets(), true, true);
   }

   /**
    * The ENABLE statement, skipping hidden widgets: enables the given elements.
    *
    * @param   elements
    *          The elements.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void enableUnlessHidden(FrameElement[] elements, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_56, this, this, elements, win);
      Object[] state = new Object[] {this, elements, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure57(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #enableUnlessHidden(FrameElement[], handle)}, run by its around-closure
    * with the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void enableUnlessHidden_aroundBody56(GenericFrame frame, FrameElement[] elements,
                                               handle win, JoinPoint jp)
   {
      frame.setSensitive(widgetsOf(elements), true, true);
   }

   /**
    * The ENABLE statement, skipping hidden widgets: enables the given elements.
    *
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void enableUnlessHidden(FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_58, this, this, elements);
      Object[] state = new Object[] {this, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure59(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #enableUnlessHidden(FrameElement[])}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void enableUnlessHidden_aroundBody58(GenericFrame frame, FrameElement[] elements,
                                               JoinPoint jp)
   {
      frame.setSensitive(widgetsOf(elements), true, true);
   }

   /**
    * The ENABLE ALL EXCEPT statement, skipping hidden widgets: enables every widget of the frame
    * but the given widget.
    *
    * @param   widget
    *          The widget.
    */
   @NoSyncCoordinates
   public void enableUnlessHiddenExcept(GenericWidget widget)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_60, this, this, widget);
      Object[] state = new Object[] {this, widget, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure61(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #enableUnlessHiddenExcept(GenericWidget)}, run by its around-closure with
    * the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void enableUnlessHiddenExcept_aroundBody60(GenericFrame frame, GenericWidget widget,
                                                     JoinPoint jp)
   {
      frame.setSensitive(frame.allWidgetsBut(Arrays.asList(widget)), true, true);
   }

   /**
    * The ENABLE ALL EXCEPT statement, skipping hidden widgets: enables every widget of the frame
    * but the given widget.
    *
    * @param   widget
    *          The widget.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void enableUnlessHiddenExcept(GenericWidget widget, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_62, this, this, widget, win);
      Object[] state = new Object[] {this, widget, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure63(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #enableUnlessHiddenExcept(GenericWidget, handle)}, run by its
    * around-closure with the coordinate sync suspended: the frame, the statement's arguments and
    * its join point.
    */
   static void enableUnlessHiddenExcept_aroundBody62(GenericFrame frame, GenericWidget widget,
                                                     handle win, JoinPoint jp)
   {
      frame.setSensitive(frame.allWidgetsBut(Arrays.asList(widget)), true, true);
   }

   /**
    * The ENABLE ALL EXCEPT statement, skipping hidden widgets: enables every widget of the frame
    * but the given widgets.
    *
    * @param   widgets
    *          The widgets.
    */
   @NoSyncCoordinates
   public void enableUnlessHiddenExcept(GenericWidget[] widgets)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_64, this, this, widgets);
      Object[] state = new Object[] {this, widgets, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure65(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #enableUnlessHiddenExcept(GenericWidget[])}, run by its around-closure
    * with the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void enableUnlessHiddenExcept_aroundBody64(GenericFrame frame, GenericWidget[] widgets,
                                                     JoinPoint jp)
   {
      frame.setSensitive(frame.allWidgetsBut(Arrays.asList(widgets)), true, true);
   }

   /**
    * The HIDE statement: hides the frame.
    *
    * @param   stream
    *          The stream.
    * @param   noerror
    *          {@code true} to raise no error for widgets not in the frame.
    */
   @NoSyncCoordinates
   public void hide(Stream stream, boolean noerror)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_100, this, this,
                                    new Object[] {stream, Conversions.booleanObject(noerror)});
      Object[] state = new Object[] {this, stream, Conversions.booleanObject(noerror), jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure101(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #hide(Stream, boolean)}, run by its around-closure with the coordinate
    * sync suspended: the frame, the statement's arguments and its join point.
    */
   static void hide_aroundBody100(GenericFrame frame, Stream stream, boolean noerror, JoinPoint jp)
   {
      frame.visible = false;
   }

   /**
    * The PROMPT-FOR statement: takes the screen values of the given elements as their input.
    *
    * @param   elements
    *          The elements.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void promptFor(FrameElement[] elements, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_102, this, this, elements, win);
      Object[] state = new Object[] {this, elements, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure103(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #promptFor(FrameElement[], handle)}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void promptFor_aroundBody102(GenericFrame frame, FrameElement[] elements, handle win,
                                       JoinPoint jp)
   {
      frame.input(widgetsOf(elements), false);
   }

   /**
    * The PROMPT-FOR statement: reads the screen values of the given elements from a line of the
    * stream.
    *
    * @param   stream
    *          The stream.
    * @param   elements
    *          The elements.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void promptFor(Stream stream, FrameElement[] elements, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_104, this, this, new Object[] {stream, elements, win});
      Object[] state = new Object[] {this, stream, elements, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure105(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #promptFor(Stream, FrameElement[], handle)}, run by its around-closure
    * with the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void promptFor_aroundBody104(GenericFrame frame, Stream stream, FrameElement[] elements,
                                       handle win, JoinPoint jp)
   {
      frame.readScreenValues(stream, elements);
   }

   /**
    * The PROMPT-FOR statement: takes the screen values of the given elements as their input.
    *
    * @param   elements
    *          The elements.
    * @param   events
    *          The events that end the input.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void promptFor(FrameElement[] elements, EventList events, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_106, this, this, new Object[] {elements, events, win});
      Object[] state = new Object[] {this, elements, events, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure107(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #promptFor(FrameElement[], EventList, handle)}, run by its around-closure
    * with the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void promptFor_aroundBody106(GenericFrame frame, FrameElement[] elements,
                                       EventList events, handle win, JoinPoint jp)
   {
      frame.input(widgetsOf(elements), false);
   }

   /**
    * The PROMPT-FOR statement: takes the screen values of the given widgets as their input.
    *
    * @param   widgets
    *          The widgets.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void promptFor(GenericWidget[] widgets, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_108, this, this, widgets, win);
      Object[] state = new Object[] {this, widgets, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure109(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #promptFor(GenericWidget[], handle)}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void promptFor_aroundBody108(GenericFrame frame, GenericWidget[] widgets, handle win,
                                       JoinPoint jp)
   {
      frame.input(Arrays.asList(widgets), false);
   }

   /**
    * The PROMPT-FOR statement: takes the screen values of the given widgets as their input.
    *
    * @param   widgets
    *          The widgets.
    * @param   events
    *          The events that end the input.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void promptFor(GenericWidget[] widgets, EventList events, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_110, this, this, new Object[] {widgets, events, win});
      Object[] state = new Object[] {this, widgets, events, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure111(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #promptFor(GenericWidget[], EventList, handle)}, run by its around-closure
    * with the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void promptFor_aroundBody110(GenericFrame frame, GenericWidget[] widgets,
                                       EventList events, handle win, JoinPoint jp)
   {
      frame.input(Arrays.asList(widgets), false);
   }

   /**
    * The PROMPT-FOR statement, skipping hidden widgets: takes the screen values of the given
    * elements as their input.
    *
    * @param   elements
    *          The elements.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void promptForUnlessHidden(FrameElement[] elements, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_112, this, this, elements, win);
      Object[] state = new Object[] {this, elements, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure113(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #promptForUnlessHidden(FrameElement[], handle)}, run by its around-closure
    * with the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void promptForUnlessHidden_aroundBody112(GenericFrame frame, FrameElement[] elements,
                                                   handle win, JoinPoint jp)
   {
      frame.input(widgetsOf(elements), true);
   }

   /**
    * The PROMPT-FOR statement, skipping hidden widgets: takes the screen values of the given
    * widgets as their input.
    *
    * @param   widgets
    *          The widgets.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void promptForUnlessHidden(GenericWidget[] widgets, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_114, this, this, widgets, win);
      Object[] state = new Object[] {this, widgets, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure115(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #promptForUnlessHidden(GenericWidget[], handle)}, run by its
    * around-closure with the coordinate sync suspended: the frame, the statement's arguments and
    * its join point.
    */
   static void promptForUnlessHidden_aroundBody114(GenericFrame frame, GenericWidget[] widgets,
                                                   handle win, JoinPoint jp)
   {
      frame.input(Arrays.asList(widgets), true);
   }

   /**
    * The PROMPT-FOR statement: takes the screen values of the given elements as their input.
    *
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void promptFor(FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_116, this, this, elements);
      Object[] state = new Object[] {this, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure117(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #promptFor(FrameElement[])}, run by its around-closure with the coordinate
    * sync suspended: the frame, the statement's arguments and its join point.
    */
   static void promptFor_aroundBody116(GenericFrame frame, FrameElement[] elements, JoinPoint jp)
   {
      frame.input(widgetsOf(elements), false);
   }

   /**
    * The PROMPT-FOR statement: reads the screen values of the given elements from a line of the
    * stream.
    *
    * @param   stream
    *          The stream.
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void promptFor(Stream stream, FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_118, this, this, stream, elements);
      Object[] state = new Object[] {this, stream, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure119(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #promptFor(Stream, FrameElement[])}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void promptFor_aroundBody118(GenericFrame frame, Stream stream, FrameElement[] elements,
                                       JoinPoint jp)
   {
      frame.readScreenValues(stream, elements);
   }

   /**
    * The PROMPT-FOR statement: takes the screen values of the given elements as their input.
    *
    * @param   elements
    *          The elements.
    * @param   events
    *          The events that end the input.
    */
   @NoSyncCoordinates
   public void promptFor(FrameElement[] elements, EventList events)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_120, this, this, elements, events);
      Object[] state = new Object[] {this, elements, events, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure121(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #promptFor(FrameElement[], EventList)}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void promptFor_aroundBody120(GenericFrame frame, FrameElement[] elements,
                                       EventList events, JoinPoint jp)
   {
      frame.input(widgetsOf(elements), false);
   }

   /**
    * The PROMPT-FOR statement: takes the screen values of the given widgets as their input.
    *
    * @param   widgets
    *          The widgets.
    */
   @NoSyncCoordinates
   public void promptFor(GenericWidget[] widgets)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_122, this, this, widgets);
      Object[] state = new Object[] {this, widgets, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure123(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #promptFor(GenericWidget[])}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void promptFor_aroundBody122(GenericFrame frame, GenericWidget[] widgets, JoinPoint jp)
   {
      frame.input(Arrays.asList(widgets), false);
   }

   /**
    * The PROMPT-FOR statement: takes the screen values of the given widgets as their input.
    *
    * @param   widgets
    *          The widgets.
    * @param   events
    *          The events that end the input.
    */
   @NoSyncCoordinates
   public void promptFor(GenericWidget[] widgets, EventList events)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_124, this, this, widgets, events);
      Object[] state = new Object[] {this, widgets, events, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure125(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #promptFor(GenericWidget[], EventList)}, run by its around-closure with
    * the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void promptFor_aroundBody124(GenericFrame frame, GenericWidget[] widgets,
                                       EventList events, JoinPoint jp)
   {
      frame.input(Arrays.asList(widgets), false);
   }

   /**
    * The PROMPT-FOR statement, skipping hidden widgets: takes the screen values of the given
    * elements as their input.
    *
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void promptForUnlessHidden(FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_126, this, this, elements);
      Object[] state = new Object[] {this, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure127(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #promptForUnlessHidden(FrameElement[])}, run by its around-closure with
    * the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void promptForUnlessHidden_aroundBody126(GenericFrame frame, FrameElement[] elements,
                                                   JoinPoint jp)
   {
      frame.input(widgetsOf(elements), true);
   }

   /**
    * The PROMPT-FOR statement, skipping hidden widgets: takes the screen values of the given
    * widgets as their input.
    *
    * @param   widgets
    *          The widgets.
    */
   @NoSyncCoordinates
   public void promptForUnlessHidden(GenericWidget[] widgets)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_128, this, this, widgets);
      Object[] state = new Object[] {this, widgets, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure129(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #promptForUnlessHidden(GenericWidget[])}, run by its around-closure with
    * the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void promptForUnlessHidden_aroundBody128(GenericFrame frame, GenericWidget[] widgets,
                                                   JoinPoint jp)
   {
      frame.input(Arrays.asList(widgets), true);
   }

   /**
    * The SET statement: takes the screen values of the given elements as input and assigns them to
    * the variables.
    *
    * @param   elements
    *          The elements.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void set(FrameElement[] elements, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_130, this, this, elements, win);
      Object[] state = new Object[] {this, elements, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure131(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #set(FrameElement[], handle)}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void set_aroundBody130(GenericFrame frame, FrameElement[] elements, handle win,
                                 JoinPoint jp)
   {
      frame.input(widgetsOf(elements), false);
      frame.assign(elements, false);
   }

   /**
    * The SET statement: reads the screen values of the given elements from the stream and assigns
    * them to the variables.
    *
    * @param   stream
    *          The stream.
    * @param   elements
    *          The elements.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void set(Stream stream, FrameElement[] elements, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_132, this, this, new Object[] {stream, elements, win});
      Object[] state = new Object[] {this, stream, elements, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure133(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #set(Stream, FrameElement[], handle)}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void set_aroundBody132(GenericFrame frame, Stream stream, FrameElement[] elements,
                                 handle win, JoinPoint jp)
   {
      frame.readScreenValues(stream, elements);
      frame.assign(elements, false);
   }

   /**
    * The SET statement: takes the screen values of the given elements as input and assigns them to
    * the variables.
    *
    * @param   elements
    *          The elements.
    * @param   events
    *          The events that end the input.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void set(FrameElement[] elements, EventList events, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_134, this, this, new Object[] {elements, events, win});
      Object[] state = new Object[] {this, elements, events, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure135(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #set(FrameElement[], EventList, handle)}, run by its around-closure with
    * the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void set_aroundBody134(GenericFrame frame, FrameElement[] elements, EventList events,
                                 handle win, JoinPoint jp)
   {
      frame.input(widgetsOf(elements), false);
      frame.assign(elements, false);
   }

   /**
    * The SET statement: takes the screen values of the given elements as input and assigns them to
    * the variables.
    *
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void set(FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_136, this, this, elements);
      Object[] state = new Object[] {this, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure137(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #set(FrameElement[])}, run by its around-closure with the coordinate sync
    * suspended: the frame, the statement's arguments and its join point.
    */
   static void set_aroundBody136(GenericFrame frame, FrameElement[] elements, JoinPoint jp)
   {
      frame.input(widgetsOf(elements), false);
      frame.assign(elements, false);
   }

   /**
    * The SET statement: reads the screen values of the given elements from the stream and assigns
    * them to the variables.
    *
    * @param   stream
    *          The stream.
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void set(Stream stream, FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_138, this, this, stream, elements);
      Object[] state = new Object[] {this, stream, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure139(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #set(Stream, FrameElement[])}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void set_aroundBody138(GenericFrame frame, Stream stream, FrameElement[] elements,
                                 JoinPoint jp)
   {
      frame.readScreenValues(stream, elements);
      frame.assign(elements, false);
   }

   /**
    * The SET statement: takes the screen values of the given elements as input and assigns them to
    * the variables.
    *
    * @param   elements
    *          The elements.
    * @param   events
    *          The events that end the input.
    */
   @NoSyncCoordinates
   public void set(FrameElement[] elements, EventList events)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_140, this, this, elements, events);
      Object[] state = new Object[] {this, elements, events, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure141(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #set(FrameElement[], EventList)}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void set_aroundBody140(GenericFrame frame, FrameElement[] elements, EventList events,
                                 JoinPoint jp)
   {
      frame.input(widgetsOf(elements), false);
      frame.assign(elements, false);
   }

   /**
    * The UPDATE statement: displays the given elements, takes their screen values as input and
    * assigns them to the variables.
    *
    * @param   elements
    *          The elements.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void update(FrameElement[] elements, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_142, this, this, elements, win);
      Object[] state = new Object[] {this, elements, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure143(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #update(FrameElement[], handle)}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void update_aroundBody142(GenericFrame frame, FrameElement[] elements, handle win,
                                    JoinPoint jp)
   {
      frame.displayValues(elements, false, false);
      frame.input(widgetsOf(elements), false);
      frame.assign(elements, false);
   }

   /**
    * The UPDATE statement: displays the given elements, reads their screen values from the stream
    * and assigns them to the variables.
    *
    * @param   stream
    *          The stream.
    * @param   elements
    *          The elements.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void update(Stream stream, FrameElement[] elements, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_144, this, this, new Object[] {stream, elements, win});
      Object[] state = new Object[] {this, stream, elements, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure145(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #update(Stream, FrameElement[], handle)}, run by its around-closure with
    * the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void update_aroundBody144(GenericFrame frame, Stream stream, FrameElement[] elements,
                                    handle win, JoinPoint jp)
   {
      frame.displayValues(elements, false, false);
      frame.readScreenValues(stream, elements);
      frame.assign(elements, false);
   }

   /**
    * The UPDATE statement: displays the given elements, takes their screen values as input and
    * assigns them to the variables.
    *
    * @param   elements
    *          The elements.
    * @param   events
    *          The events that end the input.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void update(FrameElement[] elements, EventList events, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_146, this, this, new Object[] {elements, events, win});
      Object[] state = new Object[] {this, elements, events, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure147(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #update(FrameElement[], EventList, handle)}, run by its around-closure
    * with the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void update_aroundBody146(GenericFrame frame, FrameElement[] elements, EventList events,
                                    handle win, JoinPoint jp)
   {
      frame.displayValues(elements, false, false);
      frame.input(widgetsOf(elements), false);
      frame.assign(elements, false);
   }

   /**
    * The UPDATE statement, skipping hidden widgets: displays the given elements, takes their
    * screen values as input and assigns them to the variables.
    *
    * @param   elements
    *          The elements.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void updateUnlessHidden(FrameElement[] elements, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_148, this, this, elements, win);
      Object[] state = new Object[] {this, elements, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure149(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #updateUnlessHidden(FrameElement[], handle)}, run by its around-closure
    * with the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void updateUnlessHidden_aroundBody148(GenericFrame frame, FrameElement[] elements,
                                                handle win, JoinPoint jp)
   {
      frame.displayValues(elements, true, false);
      frame.input(widgetsOf(elements), true);
      frame.assign(elements, true);
   }

   /**
    * The UPDATE statement: displays the given elements, takes their screen values as input and
    * assigns them to the variables.
    *
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void update(FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_150, this, this, elements);
      Object[] state = new Object[] {this, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure151(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #update(FrameElement[])}, run by its around-closure with the coordinate
    * sync suspended: the frame, the statement's arguments and its join point.
    */
   static void update_aroundBody150(GenericFrame frame, FrameElement[] elements, JoinPoint jp)
   {
      frame.displayValues(elements, false, false);
      frame.input(widgetsOf(elements), false);
      frame.assign(elements, false);
   }

   /**
    * The UPDATE statement: displays the given elements, reads their screen values from the stream
    * and assigns them to the variables.
    *
    * @param   stream
    *          The stream.
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void update(Stream stream, FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_152, this, this, stream, elements);
      Object[] state = new Object[] {this, stream, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure153(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #update(Stream, FrameElement[])}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void update_aroundBody152(GenericFrame frame, Stream stream, FrameElement[] elements,
                                    JoinPoint jp)
   {
      frame.displayValues(elements, false, false);
      frame.readScreenValues(stream, elements);
      frame.assign(elements, false);
   }

   /**
    * The UPDATE statement: displays the given elements, takes their screen values as input and
    * assigns them to the variables.
    *
    * @param   elements
    *          The elements.
    * @param   events
    *          The events that end the input.
    */
   @NoSyncCoordinates
   public void update(FrameElement[] elements, EventList events)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_154, this, this, elements, events);
      Object[] state = new Object[] {this, elements, events, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure155(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #update(FrameElement[], EventList)}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void update_aroundBody154(GenericFrame frame, FrameElement[] elements, EventList events,
                                    JoinPoint jp)
   {
      frame.displayValues(elements, false, false);
      frame.input(widgetsOf(elements), false);
      frame.assign(elements, false);
   }

   /**
    * The UPDATE statement, skipping hidden widgets: displays the given elements, takes their
    * screen values as input and assigns them to the variables.
    *
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void updateUnlessHidden(FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_156, this, this, elements);
      Object[] state = new Object[] {this, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure157(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #updateUnlessHidden(FrameElement[])}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void updateUnlessHidden_aroundBody156(GenericFrame frame, FrameElement[] elements,
                                                JoinPoint jp)
   {
      frame.displayValues(elements, true, false);
      frame.input(widgetsOf(elements), true);
      frame.assign(elements, true);
   }

   /**
    * The VIEW statement: shows the whole frame.
    *
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void view(handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_158, this, this, win);
      Object[] state = new Object[] {this, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure159(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #view(handle)}, run by its around-closure with the coordinate sync
    * suspended: the frame, the statement's arguments and its join point.
    */
   static void view_aroundBody158(GenericFrame frame, handle win, JoinPoint jp)
   {
      frame.visible = true;
   }

   /**
    * The VIEW statement: shows the given elements.
    *
    * @param   elements
    *          The elements.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void view(FrameElement[] elements, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_160, this, this, elements, win);
      Object[] state = new Object[] {this, elements, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure161(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #view(FrameElement[], handle)}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void view_aroundBody160(GenericFrame frame, FrameElement[] elements, handle win,
                                  JoinPoint jp)
   {
      frame.visible = true;
      frame.setVisible(widgetsOf(elements), true);
   }

   /**
    * The VIEW statement: writes the screen values of the whole frame to the stream.
    *
    * @param   stream
    *          The stream.
    * @param   win
    *          The window the frame is in (the stand-in has one display for all windows).
    */
   @NoSyncCoordinates
   public void view(Stream stream, handle win)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_162, this, this, stream, win);
      Object[] state = new Object[] {this, stream, win, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure163(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #view(Stream, handle)}, run by its around-closure with the coordinate sync
    * suspended: the frame, the statement's arguments and its join point.
    */
   static void view_aroundBody162(GenericFrame frame, Stream stream, handle win, JoinPoint jp)
   {
      frame.writeScreenValues(stream, frame.allElements());
   }

   /**
    * The VIEW statement: shows the whole frame.
    */
   @NoSyncCoordinates
   public void view()
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_164, this, this);
      Object[] state = new Object[] {this, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure165(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #view()}, run by its around-closure with the coordinate sync suspended:
    * the frame, the statement's arguments and its join point.
    */
   static void view_aroundBody164(GenericFrame frame, JoinPoint jp)
   {
      frame.visible = true;
   }

   /**
    * The VIEW statement: shows the given elements.
    *
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void view(FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_166, this, this, elements);
      Object[] state = new Object[] {this, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure167(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #view(FrameElement[])}, run by its around-closure with the coordinate sync
    * suspended: the frame, the statement's arguments and its join point.
    */
   static void view_aroundBody166(GenericFrame frame, FrameElement[] elements, JoinPoint jp)
   {
      frame.visible = true;
      frame.setVisible(widgetsOf(elements), true);
   }

   /**
    * The VIEW statement: writes the screen values of the whole frame to the stream.
    *
    * @param   stream
    *          The stream.
    */
   @NoSyncCoordinates
   public void view(Stream stream)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_168, this, this, stream);
      Object[] state = new Object[] {this, stream, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure169(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #view(Stream)}, run by its around-closure with the coordinate sync
    * suspended: the frame, the statement's arguments and its join point.
    */
   static void view_aroundBody168(GenericFrame frame, Stream stream, JoinPoint jp)
   {
      frame.writeScreenValues(stream, frame.allElements());
   }

   /**
    * The VIEW statement: writes the screen values of the given elements to the stream.
    *
    * @param   stream
    *          The stream.
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void view(Stream stream, FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_170, this, this, stream, elements);
      Object[] state = new Object[] {this, stream, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure171(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #view(Stream, FrameElement[])}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void view_aroundBody170(GenericFrame frame, Stream stream, FrameElement[] elements,
                                  JoinPoint jp)
   {
      frame.writeScreenValues(stream, elements);
   }

   /**
    * The HIDE statement: hides the widgets of the given elements.
    *
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void hide(FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_172, this, this, elements);
      Object[] state = new Object[] {this, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure173(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #hide(FrameElement[])}, run by its around-closure with the coordinate sync
    * suspended: the frame, the statement's arguments and its join point.
    */
   static void hide_aroundBody172(GenericFrame frame, FrameElement[] elements, JoinPoint jp)
   {
      frame.setVisible(widgetsOf(elements), false);
   }

   /**
    * The HIDE statement: hides the widgets of the given elements.
    *
    * @param   elements
    *          The elements.
    * @param   noerror
    *          {@code true} to raise no error for widgets not in the frame.
    */
   @NoSyncCoordinates
   public void hide(FrameElement[] elements, boolean noerror)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_174, this, this,
                                    new Object[] {elements, Conversions.booleanObject(noerror)});
      Object[] state = new Object[] {this, elements, Conversions.booleanObject(noerror), jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure175(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #hide(FrameElement[], boolean)}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void hide_aroundBody174(GenericFrame frame, FrameElement[] elements, boolean noerror,
                                  JoinPoint jp)
   {
      frame.setVisible(widgetsOf(elements), false);
   }

   /**
    * The DISPLAY statement in a down frame: shows the values of the whole frame in their widgets,
    * then moves to the next row.
    */
   @NoSyncCoordinates
   public void displayAndDown()
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_176, this, this);
      Object[] state = new Object[] {this, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure177(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #displayAndDown()}, run by its around-closure with the coordinate sync
    * suspended: the frame, the statement's arguments and its join point.
    */
   static void displayAndDown_aroundBody176(GenericFrame frame, JoinPoint jp)
   {
      frame.displayValues(frame.allElements(), false, true);
   }

   /**
    * The DISPLAY statement in a down frame: shows the values of the given elements in their
    * widgets, then moves to the next row.
    *
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void displayAndDown(FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_178, this, this, elements);
      Object[] state = new Object[] {this, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure179(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #displayAndDown(FrameElement[])}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void displayAndDown_aroundBody178(GenericFrame frame, FrameElement[] elements,
                                            JoinPoint jp)
   {
      frame.displayValues(elements, false, true);
   }

   /**
    * The DISPLAY statement in a down frame, leaving hidden widgets hidden: shows the values of the
    * given elements in their widgets, then moves to the next row.
    *
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void displayUnlessHiddenAndDown(FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_180, this, this, elements);
      Object[] state = new Object[] {this, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure181(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #displayUnlessHiddenAndDown(FrameElement[])}, run by its around-closure
    * with the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void displayUnlessHiddenAndDown_aroundBody180(GenericFrame frame,
                                                        FrameElement[] elements, JoinPoint jp)
   {
      frame.displayValues(elements, true, true);
   }

   /**
    * The DISPLAY statement in a down frame, leaving hidden widgets hidden: shows the values of the
    * whole frame in their widgets, then moves to the next row.
    */
   @NoSyncCoordinates
   public void displayUnlessHiddenAndDown()
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_182, this, this);
      Object[] state = new Object[] {this, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure183(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #displayUnlessHiddenAndDown()}, run by its around-closure with the
    * coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void displayUnlessHiddenAndDown_aroundBody182(GenericFrame frame, JoinPoint jp)
   {
      frame.displayValues(frame.allElements(), true, true);
   }

   /**
    * The DISPLAY statement in a down frame: writes the values of the whole frame to the stream as
    * one line.
    *
    * @param   stream
    *          The stream.
    */
   @NoSyncCoordinates
   public void displayAndDown(Stream stream)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_184, this, this, stream);
      Object[] state = new Object[] {this, stream, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure185(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #displayAndDown(Stream)}, run by its around-closure with the coordinate
    * sync suspended: the frame, the statement's arguments and its join point.
    */
   static void displayAndDown_aroundBody184(GenericFrame frame, Stream stream, JoinPoint jp)
   {
      frame.writeValues(stream, frame.allElements());
   }

   /**
    * The DISPLAY statement in a down frame: writes the values of the given elements to the stream
    * as one line.
    *
    * @param   stream
    *          The stream.
    * @param   elements
    *          The elements.
    */
   @NoSyncCoordinates
   public void displayAndDown(Stream stream, FrameElement[] elements)
   {
      JoinPoint jp = Factory.makeJP(ajc$tjp_186, this, this, stream, elements);
      Object[] state = new Object[] {this, stream, elements, jp};
      SyncCoordinatesAspect.aspectOf().suspendAround(
         new GenericFrame$AjcClosure187(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The body of {@link #displayAndDown(Stream, FrameElement[])}, run by its around-closure with
    * the coordinate sync suspended: the frame, the statement's arguments and its join point.
    */
   static void displayAndDown_aroundBody186(GenericFrame frame, Stream stream,
                                            FrameElement[] elements, JoinPoint jp)
   {
      frame.writeValues(stream, elements);
   }

   /**
    * Get all elements of the frame.
    *
    * @return  The elements, in their order.
    */
   private FrameElement[] allElements()
   {
      return elements.toArray(new FrameElement[0]);
   }

   /**
    * Get all widgets of the frame.
    *
    * @return  The widgets, in their order.
    */
   private List<GenericWidget> allWidgets()
   {
      return widgetsOf(allElements());
   }

   /**
    * Get the widgets of the frame but the given ones.
    *
    * @param   except
    *          The widgets to leave out.
    *
    * @return  The other widgets, in their order.
    */
   private List<GenericWidget> allWidgetsBut(List<GenericWidget> except)
   {
      List<GenericWidget> list = allWidgets();
      list.removeAll(except);
      return list;
   }

   /**
    * Get the widgets of elements.
    *
    * @param   list
    *          The elements.
    *
    * @return  Their widgets, in the same order.
    */
   private static List<GenericWidget> widgetsOf(FrameElement[] list)
   {
      List<GenericWidget> widgets = new ArrayList<>();
      for (FrameElement element : list)
      {
         widgets.add(element.getWidget());
      }
      return widgets;
   }

   /**
    * Show the values of elements in their widgets, and show the frame.
    *
    * @param   list
    *          The elements.
    * @param   unlessHidden
    *          {@code true} to leave hidden widgets hidden.
    * @param   down
    *          {@code true} to move to the next row of a down frame afterwards.
    */
   private void displayValues(FrameElement[] list, boolean unlessHidden, boolean down)
   {
      visible = true;
      for (FrameElement element : list)
      {
         GenericWidget widget = element.getWidget();
         widget.setScreenValue(new character(element.getValue().toStringMessage()));
         if (!unlessHidden)
         {
            widget.setVisible(true);
         }
      }

      if (down)
      {
         row++;
      }
   }

   /**
    * Write the values of elements to a stream, as one line separated by spaces.
    *
    * @param   stream
    *          The stream.
    * @param   list
    *          The elements.
    */
   private void writeValues(Stream stream, FrameElement[] list)
   {
      StringJoiner line = new StringJoiner(" ");
      for (FrameElement element : list)
      {
         line.add(element.getValue().toStringMessage());
      }
      stream.writeLine(line.toString());
   }

   /**
    * Write the screen values of elements to a stream, as one line separated by spaces.
    *
    * @param   stream
    *          The stream.
    * @param   list
    *          The elements.
    */
   private void writeScreenValues(Stream stream, FrameElement[] list)
   {
      StringJoiner line = new StringJoiner(" ");
      for (FrameElement element : list)
      {
         line.add(element.getWidget().getScreenValue().toStringMessage());
      }
      stream.writeLine(line.toString());
   }

   /**
    * Show or hide widgets.
    *
    * @param   widgets
    *          The widgets.
    * @param   show
    *          {@code true} to show them.
    */
   private void setVisible(List<GenericWidget> widgets, boolean show)
   {
      for (GenericWidget widget : widgets)
      {
         widget.setVisible(show);
      }
   }

   /**
    * Enable or disable widgets for input; enabled widgets, and the frame, are shown.
    *
    * @param   widgets
    *          The widgets.
    * @param   sensitive
    *          {@code true} to enable them.
    * @param   unlessHidden
    *          {@code true} to skip hidden widgets.
    */
   private void setSensitive(List<GenericWidget> widgets, boolean sensitive, boolean unlessHidden)
   {
      if (sensitive)
      {
         visible = true;
      }

      for (GenericWidget widget : widgets)
      {
         if (unlessHidden && !widget.isVisible())
         {
            continue;
         }

         widget.setSensitive(sensitive);
         if (sensitive)
         {
            widget.setVisible(true);
         }
      }
   }

   /**
    * Take input in widgets: they and the frame are shown, and their screen values as they stand
    * are the input.
    *
    * @param   widgets
    *          The widgets.
    * @param   unlessHidden
    *          {@code true} to skip hidden widgets.
    */
   private void input(List<GenericWidget> widgets, boolean unlessHidden)
   {
      visible = true;
      for (GenericWidget widget : widgets)
      {
         if (!unlessHidden || widget.isVisible())
         {
            widget.setVisible(true);
         }
      }
   }

   /**
    * Read the screen values of elements from the next line of a stream, one value a word; the
    * widgets past the line's last word keep theirs.
    *
    * @param   stream
    *          The stream.
    * @param   list
    *          The elements.
    */
   private void readScreenValues(Stream stream, FrameElement[] list)
   {
      String line = stream.readLine();
      String[] words = line == null || line.isBlank() ? new String[0] : line.trim().split("\\s+");
      for (int i = 0; i < list.length && i < words.length; i++)
      {
         list[i].getWidget().setScreenValue(new character(words[i]));
      }
   }

   /**
    * Assign the screen values of elements to their variables, each converted to its variable's
    * type; a text the type cannot take leaves that variable as it was and raises an error.
    *
    * @param   list
    *          The elements.
    * @param   unlessHidden
    *          {@code true} to skip the elements of hidden widgets.
    */
   private void assign(FrameElement[] list, boolean unlessHidden)
   {
      for (FrameElement element : list)
      {
         GenericWidget widget = element.getWidget();
         if (!unlessHidden || widget.isVisible())
         {
            assignText(element.getValue(), widget.getScreenValue().getValue());
         }
      }
   }

   /**
    * Assign a screen text to a variable, converted to the variable's type: "?" is the unknown
    * value, and a blank number is 0.
    *
    * @param   var
    *          The variable.
    * @param   text
    *          The text; {@code null} for the unknown value.
    */
   private static void assignText(BaseDataType var, String text)
   {
      String t = text == null ? "?" : text.isBlank() ? "0" : text.trim();
      try
      {
         if (var instanceof character)
         {
            ((character) var).assign(text);
         }
         else if (var instanceof NumberType && t.equals("?"))
         {
            ((NumberType) var).assign(null);
         }
         else if (var instanceof decimal)
         {
            ((decimal) var).assign(new BigDecimal(t));
         }
         else if (var instanceof int64)
         {
            long n = Long.parseLong(t);
            ((int64) var).assign(var instanceof integer ? Math.toIntExact(n) : n);
         }
         else if (var instanceof logical && t.matches("(?i)yes|no|true|false|\\?"))
         {
            ((logical) var).assign(t.equals("?") ? null : new logical(t.matches("(?i)yes|true")));
         }
         else
         {
            throw new NumberFormatException();
         }
      }
      catch (NumberFormatException | ArithmeticException e)
      {
         ErrorManager.recordOrThrowError(0, "Invalid " + var.getClass().getSimpleName() +
                                            " input: " + text);
      }
   }

   /**
    * Make the static parts of the statements' join points.
    */
   private static void initJoinPoints()
   {
      Factory f = new Factory("GenericFrame.java", GenericFrame.class);
      Class<?> cls = GenericFrame.class;
      String widgets = "[Lcom.belrifen.p2j.ui.GenericWidget;";
      String widget = "com.belrifen.p2j.ui.GenericWidget";
      String elements = "[Lcom.belrifen.p2j.ui.FrameElement;";
      String browse = "com.belrifen.p2j.ui.BrowseWidget";
      String events = "com.belrifen.p2j.ui.EventList";
      String stream = "com.belrifen.p2j.util.Stream";
      String hnd = "com.belrifen.p2j.util.handle";

      ajc$tjp_0 = f.makeSJP("method-execution", f.makeMethodSig("1", "disable", cls,
         "", "", "", "void"), 1);
      ajc$tjp_2 = f.makeSJP("method-execution", f.makeMethodSig("1", "disableExcept", cls,
         widgets, "widgets", "", "void"), 3);
      ajc$tjp_4 = f.makeSJP("method-execution", f.makeMethodSig("1", "disableExcept", cls,
         widget, "widget", "", "void"), 5);
      ajc$tjp_10 = f.makeSJP("method-execution", f.makeMethodSig("1", "disableUnlessHidden", cls,
         "", "", "", "void"), 11);
      ajc$tjp_12 = f.makeSJP("method-execution", f.makeMethodSig("1", "disableUnlessHidden", cls,
         widgets, "widgets", "", "void"), 13);
      ajc$tjp_14 = f.makeSJP("method-execution", f.makeMethodSig("1", "disableUnlessHidden", cls,
         elements, "elements", "", "void"), 15);
      ajc$tjp_16 = f.makeSJP("method-execution", f.makeMethodSig("1", "display", cls,
         hnd, "win", "", "void"), 17);
      ajc$tjp_18 = f.makeSJP("method-execution", f.makeMethodSig("1", "display", cls,
         browse + ":" + hnd, "browse:win", "", "void"), 19);
      ajc$tjp_20 = f.makeSJP("method-execution", f.makeMethodSig("1", "display", cls,
         stream + ":" + hnd, "stream:win", "", "void"), 21);
      ajc$tjp_22 = f.makeSJP("method-execution", f.makeMethodSig("1", "display", cls,
         elements + ":" + hnd, "elements:win", "", "void"), 23);
      ajc$tjp_24 = f.makeSJP("method-execution", f.makeMethodSig("1", "displayUnlessHidden", cls,
         elements + ":" + hnd, "elements:win", "", "void"), 25);
      ajc$tjp_26 = f.makeSJP("method-execution", f.makeMethodSig("1", "display", cls,
         stream + ":" + elements + ":" + hnd, "stream:elements:win", "", "void"), 27);
      ajc$tjp_28 = f.makeSJP("method-execution", f.makeMethodSig("1", "display", cls,
         "", "", "", "void"), 29);
      ajc$tjp_30 = f.makeSJP("method-execution", f.makeMethodSig("1", "display", cls,
         browse, "browse", "", "void"), 31);
      ajc$tjp_32 = f.makeSJP("method-execution", f.makeMethodSig("1", "display", cls,
         stream, "stream", "", "void"), 33);
      ajc$tjp_34 = f.makeSJP("method-execution", f.makeMethodSig("1", "display", cls,
         elements, "elements", "", "void"), 35);
      ajc$tjp_36 = f.makeSJP("method-execution", f.makeMethodSig("1", "display", cls,
         stream + ":" + elements, "stream:elements", "", "void"), 37);
      ajc$tjp_38 = f.makeSJP("method-execution", f.makeMethodSig("1", "displayUnlessHidden", cls,
         elements, "elements", "", "void"), 39);
      ajc$tjp_40 = f.makeSJP("method-execution", f.makeMethodSig("1", "displayUnlessHidden", cls,
         "", "", "", "void"), 41);
      ajc$tjp_42 = f.makeSJP("method-execution", f.makeMethodSig("1", "enable", cls,
         widgets + ":" + hnd, "widgets:win", "", "void"), 43);
      ajc$tjp_44 = f.makeSJP("method-execution", f.makeMethodSig("1", "enable", cls,
         elements + ":" + hnd, "elements:win", "", "void"), 45);
      ajc$tjp_46 = f.makeSJP("method-execution", f.makeMethodSig("1", "enableUnlessHidden", cls,
         widget, "widget", "", "void"), 47);
      ajc$tjp_48 = f.makeSJP("method-execution", f.makeMethodSig("1", "enableUnlessHidden", cls,
         widget + ":" + hnd, "widget:win", "", "void"), 49);
      ajc$tjp_50 = f.makeSJP("method-execution", f.makeMethodSig("1", "enableUnlessHidden", cls,
         widgets + ":" + hnd, "widgets:win", "", "void"), 51);
      ajc$tjp_52 = f.makeSJP("method-execution", f.makeMethodSig("1", "enableUnlessHidden", cls,
         widgets, "widgets", "", "void"), 53);
      ajc$tjp_54 = f.makeSJP("method-execution", f.makeMethodSig("1", "enableUnlessHidden", cls,
         "", "", "", "void"), 55);
      ajc$tjp_56 = f.makeSJP("method-execution", f.makeMethodSig("1", "enableUnlessHidden", cls,
         elements + ":" + hnd, "elements:win", "", "void"), 57);
      ajc$tjp_58 = f.makeSJP("method-execution", f.makeMethodSig("1", "enableUnlessHidden", cls,
         elements, "elements", "", "void"), 59);
      ajc$tjp_60 = f.makeSJP("method-execution",
         f.makeMethodSig("1", "enableUnlessHiddenExcept", cls,
            widget, "widget", "", "void"), 61);
      ajc$tjp_62 = f.makeSJP("method-execution",
         f.makeMethodSig("1", "enableUnlessHiddenExcept", cls,
            widget + ":" + hnd, "widget:win", "", "void"), 63);
      ajc$tjp_64 = f.makeSJP("method-execution",
         f.makeMethodSig("1", "enableUnlessHiddenExcept", cls,
            widgets, "widgets", "", "void"), 65);
      ajc$tjp_100 = f.makeSJP("method-execution", f.makeMethodSig("1", "hide", cls,
         stream + ":" + "boolean", "stream:noerror", "", "void"), 101);
      ajc$tjp_102 = f.makeSJP("method-execution", f.makeMethodSig("1", "promptFor", cls,
         elements + ":" + hnd, "elements:win", "", "void"), 103);
      ajc$tjp_104 = f.makeSJP("method-execution", f.makeMethodSig("1", "promptFor", cls,
         stream + ":" + elements + ":" + hnd, "stream:elements:win", "", "void"), 105);
      ajc$tjp_106 = f.makeSJP("method-execution", f.makeMethodSig("1", "promptFor", cls,
         elements + ":" + events + ":" + hnd, "elements:events:win", "", "void"), 107);
      ajc$tjp_108 = f.makeSJP("method-execution", f.makeMethodSig("1", "promptFor", cls,
         widgets + ":" + hnd, "widgets:win", "", "void"), 109);
      ajc$tjp_110 = f.makeSJP("method-execution", f.makeMethodSig("1", "promptFor", cls,
         widgets + ":" + events + ":" + hnd, "widgets:events:win", "", "void"), 111);
      ajc$tjp_112 = f.makeSJP("method-execution",
         f.makeMethodSig("1", "promptForUnlessHidden", cls,
            elements + ":" + hnd, "elements:win", "", "void"), 113);
      ajc$tjp_114 = f.makeSJP("method-execution",
         f.makeMethodSig("1", "promptForUnlessHidden", cls,
            widgets + ":" + hnd, "widgets:win", "", "void"), 115);
      ajc$tjp_116 = f.makeSJP("method-execution", f.makeMethodSig("1", "promptFor", cls,
         elements, "elements", "", "void"), 117);
      ajc$tjp_118 = f.makeSJP("method-execution", f.makeMethodSig("1", "promptFor", cls,
         stream + ":" + elements, "stream:elements", "", "void"), 119);
      ajc$tjp_120 = f.makeSJP("method-execution", f.makeMethodSig("1", "promptFor", cls,
         elements + ":" + events, "elements:events", "", "void"), 121);
      ajc$tjp_122 = f.makeSJP("method-execution", f.makeMethodSig("1", "promptFor", cls,
         widgets, "widgets", "", "void"), 123);
      ajc$tjp_124 = f.makeSJP("method-execution", f.makeMethodSig("1", "promptFor", cls,
         widgets + ":" + events, "widgets:events", "", "void"), 125);
      ajc$tjp_126 = f.makeSJP("method-execution",
         f.makeMethodSig("1", "promptForUnlessHidden", cls,
            elements, "elements", "", "void"), 127);
      ajc$tjp_128 = f.makeSJP("method-execution",
         f.makeMethodSig("1", "promptForUnlessHidden", cls,
            widgets, "widgets", "", "void"), 129);
      ajc$tjp_130 = f.makeSJP("method-execution", f.makeMethodSig("1", "set", cls,
         elements + ":" + hnd, "elements:win", "", "void"), 131);
      ajc$tjp_132 = f.makeSJP("method-execution", f.makeMethodSig("1", "set", cls,
         stream + ":" + elements + ":" + hnd, "stream:elements:win", "", "void"), 133);
      ajc$tjp_134 = f.makeSJP("method-execution", f.makeMethodSig("1", "set", cls,
         elements + ":" + events + ":" + hnd, "elements:events:win", "", "void"), 135);
      ajc$tjp_136 = f.makeSJP("method-execution", f.makeMethodSig("1", "set", cls,
         elements, "elements", "", "void"), 137);
      ajc$tjp_138 = f.makeSJP("method-execution", f.makeMethodSig("1", "set", cls,
         stream + ":" + elements, "stream:elements", "", "void"), 139);
      ajc$tjp_140 = f.makeSJP("method-execution", f.makeMethodSig("1", "set", cls,
         elements + ":" + events, "elements:events", "", "void"), 141);
      ajc$tjp_142 = f.makeSJP("method-execution", f.makeMethodSig("1", "update", cls,
         elements + ":" + hnd, "elements:win", "", "void"), 143);
      ajc$tjp_144 = f.makeSJP("method-execution", f.makeMethodSig("1", "update", cls,
         stream + ":" + elements + ":" + hnd, "stream:elements:win", "", "void"), 145);
      ajc$tjp_146 = f.makeSJP("method-execution", f.makeMethodSig("1", "update", cls,
         elements + ":" + events + ":" + hnd, "elements:events:win", "", "void"), 147);
      ajc$tjp_148 = f.makeSJP("method-execution", f.makeMethodSig("1", "updateUnlessHidden", cls,
         elements + ":" + hnd, "elements:win", "", "void"), 149);
      ajc$tjp_150 = f.makeSJP("method-execution", f.makeMethodSig("1", "update", cls,
         elements, "elements", "", "void"), 151);
      ajc$tjp_152 = f.makeSJP("method-execution", f.makeMethodSig("1", "update", cls,
         stream + ":" + elements, "stream:elements", "", "void"), 153);
      ajc$tjp_154 = f.makeSJP("method-execution", f.makeMethodSig("1", "update", cls,
         elements + ":" + events, "elements:events", "", "void"), 155);
      ajc$tjp_156 = f.makeSJP("method-execution", f.makeMethodSig("1", "updateUnlessHidden", cls,
         elements, "elements", "", "void"), 157);
      ajc$tjp_158 = f.makeSJP("method-execution", f.makeMethodSig("1", "view", cls,
         hnd, "win", "", "void"), 159);
      ajc$tjp_160 = f.makeSJP("method-execution", f.makeMethodSig("1", "view", cls,
         elements + ":" + hnd, "elements:win", "", "void"), 161);
      ajc$tjp_162 = f.makeSJP("method-execution", f.makeMethodSig("1", "view", cls,
         stream + ":" + hnd, "stream:win", "", "void"), 163);
      ajc$tjp_164 = f.makeSJP("method-execution", f.makeMethodSig("1", "view", cls,
         "", "", "", "void"), 165);
      ajc$tjp_166 = f.makeSJP("method-execution", f.makeMethodSig("1", "view", cls,
         elements, "elements", "", "void"), 167);
      ajc$tjp_168 = f.makeSJP("method-execution", f.makeMethodSig("1", "view", cls,
         stream, "stream", "", "void"), 169);
      ajc$tjp_170 = f.makeSJP("method-execution", f.makeMethodSig("1", "view", cls,
         stream + ":" + elements, "stream:elements", "", "void"), 171);
      ajc$tjp_172 = f.makeSJP("method-execution", f.makeMethodSig("1", "hide", cls,
         elements, "elements", "", "void"), 173);
      ajc$tjp_174 = f.makeSJP("method-execution", f.makeMethodSig("1", "hide", cls,
         elements + ":" + "boolean", "elements:noerror", "", "void"), 175);
      ajc$tjp_176 = f.makeSJP("method-execution", f.makeMethodSig("1", "displayAndDown", cls,
         "", "", "", "void"), 177);
      ajc$tjp_178 = f.makeSJP("method-execution", f.makeMethodSig("1", "displayAndDown", cls,
         elements, "elements", "", "void"), 179);
      ajc$tjp_180 = f.makeSJP("method-execution",
         f.makeMethodSig("1", "displayUnlessHiddenAndDown", cls,
            elements, "elements", "", "void"), 181);
      ajc$tjp_182 = f.makeSJP("method-execution",
         f.makeMethodSig("1", "displayUnlessHiddenAndDown", cls,
            "", "", "", "void"), 183);
      ajc$tjp_184 = f.makeSJP("method-execution", f.makeMethodSig("1", "displayAndDown", cls,
         stream, "stream", "", "void"), 185);
      ajc$tjp_186 = f.makeSJP("method-execution", f.makeMethodSig("1", "displayAndDown", cls,
         stream + ":" + elements, "stream:elements", "", "void"), 187);   }

   /** The static part of the join point of closure 1's statement. */
   private static JoinPoint.StaticPart ajc$tjp_0;

   /** The static part of the join point of closure 3's statement. */
   private static JoinPoint.StaticPart ajc$tjp_2;

   /** The static part of the join point of closure 5's statement. */
   private static JoinPoint.StaticPart ajc$tjp_4;

   /** The static part of the join point of closure 11's statement. */
   private static JoinPoint.StaticPart ajc$tjp_10;

   /** The static part of the join point of closure 13's statement. */
   private static JoinPoint.StaticPart ajc$tjp_12;

   /** The static part of the join point of closure 15's statement. */
   private static JoinPoint.StaticPart ajc$tjp_14;

   /** The static part of the join point of closure 17's statement. */
   private static JoinPoint.StaticPart ajc$tjp_16;

   /** The static part of the join point of closure 19's statement. */
   private static JoinPoint.StaticPart ajc$tjp_18;

   /** The static part of the join point of closure 21's statement. */
   private static JoinPoint.StaticPart ajc$tjp_20;

   /** The static part of the join point of closure 23's statement. */
   private static JoinPoint.StaticPart ajc$tjp_22;

   /** The static part of the join point of closure 25's statement. */
   private static JoinPoint.StaticPart ajc$tjp_24;

   /** The static part of the join point of closure 27's statement. */
   private static JoinPoint.StaticPart ajc$tjp_26;

   /** The static part of the join point of closure 29's statement. */
   private static JoinPoint.StaticPart ajc$tjp_28;

   /** The static part of the join point of closure 31's statement. */
   private static JoinPoint.StaticPart ajc$tjp_30;

   /** The static part of the join point of closure 33's statement. */
   private static JoinPoint.StaticPart ajc$tjp_32;

   /** The static part of the join point of closure 35's statement. */
   private static JoinPoint.StaticPart ajc$tjp_34;

   /** The static part of the join point of closure 37's statement. */
   private static JoinPoint.StaticPart ajc$tjp_36;

   /** The static part of the join point of closure 39's statement. */
   private static JoinPoint.StaticPart ajc$tjp_38;

   /** The static part of the join point of closure 41's statement. */
   private static JoinPoint.StaticPart ajc$tjp_40;

   /** The static part of the join point of closure 43's statement. */
   private static JoinPoint.StaticPart ajc$tjp_42;

   /** The static part of the join point of closure 45's statement. */
   private static JoinPoint.StaticPart ajc$tjp_44;

   /** The static part of the join point of closure 47's statement. */
   private static JoinPoint.StaticPart ajc$tjp_46;

   /** The static part of the join point of closure 49's statement. */
   private static JoinPoint.StaticPart ajc$tjp_48;

   /** The static part of the join point of closure 51's statement. */
   private static JoinPoint.StaticPart ajc$tjp_50;

   /** The static part of the join point of closure 53's statement. */
   private static JoinPoint.StaticPart ajc$tjp_52;

   /** The static part of the join point of closure 55's statement. */
   private static JoinPoint.StaticPart ajc$tjp_54;

   /** The static part of the join point of closure 57's statement. */
   private static JoinPoint.StaticPart ajc$tjp_56;

   /** The static part of the join point of closure 59's statement. */
   private static JoinPoint.StaticPart ajc$tjp_58;

   /** The static part of the join point of closure 61's statement. */
   private static JoinPoint.StaticPart ajc$tjp_60;

   /** The static part of the join point of closure 63's statement. */
   private static JoinPoint.StaticPart ajc$tjp_62;

   /** The static part of the join point of closure 65's statement. */
   private static JoinPoint.StaticPart ajc$tjp_64;

   /** The static part of the join point of closure 101's statement. */
   private static JoinPoint.StaticPart ajc$tjp_100;

   /** The static part of the join point of closure 103's statement. */
   private static JoinPoint.StaticPart ajc$tjp_102;

   /** The static part of the join point of closure 105's statement. */
   private static JoinPoint.StaticPart ajc$tjp_104;

   /** The static part of the join point of closure 107's statement. */
   private static JoinPoint.StaticPart ajc$tjp_106;

   /** The static part of the join point of closure 109's statement. */
   private static JoinPoint.StaticPart ajc$tjp_108;

   /** The static part of the join point of closure 111's statement. */
   private static JoinPoint.StaticPart ajc$tjp_110;

   /** The static part of the join point of closure 113's statement. */
   private static JoinPoint.StaticPart ajc$tjp_112;

   /** The static part of the join point of closure 115's statement. */
   private static JoinPoint.StaticPart ajc$tjp_114;

   /** The static part of the join point of closure 117's statement. */
   private static JoinPoint.StaticPart ajc$tjp_116;

   /** The static part of the join point of closure 119's statement. */
   private static JoinPoint.StaticPart ajc$tjp_118;

   /** The static part of the join point of closure 121's statement. */
   private static JoinPoint.StaticPart ajc$tjp_120;

   /** The static part of the join point of closure 123's statement. */
   private static JoinPoint.StaticPart ajc$tjp_122;

   /** The static part of the join point of closure 125's statement. */
   private static JoinPoint.StaticPart ajc$tjp_124;

   /** The static part of the join point of closure 127's statement. */
   private static JoinPoint.StaticPart ajc$tjp_126;

   /** The static part of the join point of closure 129's statement. */
   private static JoinPoint.StaticPart ajc$tjp_128;

   /** The static part of the join point of closure 131's statement. */
   private static JoinPoint.StaticPart ajc$tjp_130;

   /** The static part of the join point of closure 133's statement. */
   private static JoinPoint.StaticPart ajc$tjp_132;

   /** The static part of the join point of closure 135's statement. */
   private static JoinPoint.StaticPart ajc$tjp_134;

   /** The static part of the join point of closure 137's statement. */
   private static JoinPoint.StaticPart ajc$tjp_136;

   /** The static part of the join point of closure 139's statement. */
   private static JoinPoint.StaticPart ajc$tjp_138;

   /** The static part of the join point of closure 141's statement. */
   private static JoinPoint.StaticPart ajc$tjp_140;

   /** The static part of the join point of closure 143's statement. */
   private static JoinPoint.StaticPart ajc$tjp_142;

   /** The static part of the join point of closure 145's statement. */
   private static JoinPoint.StaticPart ajc$tjp_144;

   /** The static part of the join point of closure 147's statement. */
   private static JoinPoint.StaticPart ajc$tjp_146;

   /** The static part of the join point of closure 149's statement. */
   private static JoinPoint.StaticPart ajc$tjp_148;

   /** The static part of the join point of closure 151's statement. */
   private static JoinPoint.StaticPart ajc$tjp_150;

   /** The static part of the join point of closure 153's statement. */
   private static JoinPoint.StaticPart ajc$tjp_152;

   /** The static part of the join point of closure 155's statement. */
   private static JoinPoint.StaticPart ajc$tjp_154;

   /** The static part of the join point of closure 157's statement. */
   private static JoinPoint.StaticPart ajc$tjp_156;

   /** The static part of the join point of closure 159's statement. */
   private static JoinPoint.StaticPart ajc$tjp_158;

   /** The static part of the join point of closure 161's statement. */
   private static JoinPoint.StaticPart ajc$tjp_160;

   /** The static part of the join point of closure 163's statement. */
   private static JoinPoint.StaticPart ajc$tjp_162;

   /** The static part of the join point of closure 165's statement. */
   private static JoinPoint.StaticPart ajc$tjp_164;

   /** The static part of the join point of closure 167's statement. */
   private static JoinPoint.StaticPart ajc$tjp_166;

   /** The static part of the join point of closure 169's statement. */
   private static JoinPoint.StaticPart ajc$tjp_168;

   /** The static part of the join point of closure 171's statement. */
   private static JoinPoint.StaticPart ajc$tjp_170;

   /** The static part of the join point of closure 173's statement. */
   private static JoinPoint.StaticPart ajc$tjp_172;

   /** The static part of the join point of closure 175's statement. */
   private static JoinPoint.StaticPart ajc$tjp_174;

   /** The static part of the join point of closure 177's statement. */
   private static JoinPoint.StaticPart ajc$tjp_176;

   /** The static part of the join point of closure 179's statement. */
   private static JoinPoint.StaticPart ajc$tjp_178;

   /** The static part of the join point of closure 181's statement. */
   private static JoinPoint.StaticPart ajc$tjp_180;

   /** The static part of the join point of closure 183's statement. */
   private static JoinPoint.StaticPart ajc$tjp_182;

   /** The static part of the join point of closure 185's statement. */
   private static JoinPoint.StaticPart ajc$tjp_184;

   /** The static part of the join point of closure 187's statement. */
   private static JoinPoint.StaticPart ajc$tjp_186;
}
