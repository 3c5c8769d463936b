package com.belrifen.p2j.aspects.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrifen.p2j.ui.FrameElement;
import com.belrifen.p2j.ui.GenericFrame;
import com.belrifen.p2j.ui.GenericWidget;
import com.belrifen.p2j.util.ErrorConditionException;
import com.belrifen.p2j.util.Stream;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.decimal;
import com.belrifen.p2j.util.integer;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.jupiter.api.Test;

/**
 * Frame statements run through their around-closures with coordinate sync suspended.
 */
class SyncCoordinatesAspectTest
{
   /**
    * Frame statements change their widgets only while coordinate sync is suspended, and sync is
    * back on after each.
    */
   @Test
   void frameStatementsRunSuspended()
   {
      ProbeWidget a = new ProbeWidget(1);
      ProbeWidget b = new ProbeWidget(2);
      FrameElement ea = new FrameElement(a, new character("alpha"));
      FrameElement eb = new FrameElement(b, new integer(42));
      GenericFrame frame = new GenericFrame(ea, eb);

      frame.display();
      assertEquals("alpha", a.getScreenValue().getValue());
      assertEquals("42", b.getScreenValue().getValue());
      assertTrue(frame._isVisible() && a.isVisible() && b.isVisible());

      frame.enableUnlessHiddenExcept(a);
      assertFalse(a.isSensitive());
      assertTrue(b.isSensitive());

      frame.set(new Stream(new StringReader("beta\n"), null), new FrameElement[] {ea});
      assertEquals("beta", ((character) ea.getValue()).getValue());

      frame.hide(new FrameElement[] {eb});
      frame.updateUnlessHidden(new FrameElement[] {eb});
      assertFalse(b.isVisible());
      assertInstanceOf(integer.class, eb.getValue());

      StringWriter out = new StringWriter();
      frame.display(new Stream(null, out), new FrameElement[] {ea, eb});
      assertEquals("beta 42", out.toString().trim());

      assertTrue(a.changes > 0 && b.changes > 0);
      assertTrue(a.alwaysSuspended && b.alwaysSuspended);
      assertFalse(SyncCoordinatesAspect.isSuspended());
   }

   /**
    * SET from a stream assigns the program's own integer and decimal variables; a text the type
    * refuses leaves the variable as it was and raises the error.
    */
   @Test
   void setFromStreamConvertsToVariableTypes()
   {
      integer i = new integer(1);
      decimal d = new decimal(2);
      FrameElement[] list = {new FrameElement(new GenericWidget(1), i),
                             new FrameElement(new GenericWidget(2), d)};
      GenericFrame frame = new GenericFrame(list);
      Stream in = new Stream(new StringReader("7 2.50\nabc\n"), null);

      frame.set(in, list);
      assertEquals(7, i.intValue());
      assertEquals("2.5", d.toStringMessage());
      RuntimeException e = assertThrows(RuntimeException.class, () -> frame.set(in, list));
      assertInstanceOf(ErrorConditionException.class, e.getCause());
      assertEquals(7, i.intValue());
   }

   /**
    * A failure in a statement's body arrives wrapped in a RuntimeException, with sync resumed.
    */
   @Test
   void failureInBodyArrivesWrapped()
   {
      ProbeWidget a = new ProbeWidget(1);
      a.fail = true;
      GenericFrame frame = new GenericFrame(new FrameElement(a, new character("x")));

      RuntimeException e = assertThrows(RuntimeException.class, frame::display);
      assertInstanceOf(IllegalStateException.class, e.getCause());
      assertFalse(SyncCoordinatesAspect.isSuspended());
   }

   /**
    * A widget that notes whether coordinate sync was suspended at each change of its state.
    */
   private static class ProbeWidget
   extends GenericWidget
   {
      /** The number of changes. */
      int changes;

      /** {@code true} while every change happened with sync suspended. */
      boolean alwaysSuspended = true;

      /** {@code true} to fail at each change. */
      boolean fail;

      /**
       * Create the widget.
       *
       * @param   id
       *          The widget's id.
       */
      ProbeWidget(int id)
      {
         super(id);
      }

      @Override
      public void setVisible(boolean visible)
      {
         note();
         super.setVisible(visible);
      }

      @Override
      public void setSensitive(boolean sensitive)
      {
         note();
         super.setSensitive(sensitive);
      }

      @Override
      public void setScreenValue(character value)
      {
         note();
         super.setScreenValue(value);
      }

      /**
       * Note a change.
       */
      private void note()
      {
         if (fail)
         {
            throw new IllegalStateException("probe");
         }
         changes++;
         alwaysSuspended &= SyncCoordinatesAspect.isSuspended();
      }
   }
}
