package com.belrifen.p2j.ui.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrifen.p2j.ui.ConfigManager;
import com.belrifen.p2j.ui.Keyboard;
import com.belrifen.p2j.ui.OcxDragDropConfig;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.chui.BasePrimitives;
import com.belrifen.p2j.ui.chui.ThinClient;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;
import com.belrifen.p2j.ui.client.event.KeyInput;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

import java.awt.Canvas;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * OLE drag and drop: a drag in a widget reaches the helper through the widget's mouse hooks,
 * which writes the widget's OLE fields and runs its triggers in order.
 */
class OleDragDropHelperTest
{
   /** The source of the mouse events. */
   private static final Canvas SOURCE = new Canvas();

   /** The widget's triggers as they ran, each with the OLE fields it saw. */
   private final List<String> log = new ArrayList<>();

   /** The widget's config. */
   private OcxDragDropConfig cfg;

   /** The drag-enabled widget, at (10,5) sized 20x4 on a terminal whose cells are pixels. */
   private AbstractWidget<ChuiOutputManager> widget;

   /**
    * Start a client with a drag-enabled widget whose drop asks the source for format 7.
    */
   @BeforeEach
   void setUp()
   {
      ChuiOutputManager screen = new ChuiOutputManager(new BasePrimitives(80, 24, null, false));
      ThinClient.initialize(screen);
      cfg = new OcxDragDropConfig(WidgetId.nextID());
      cfg.oleDropMode = 1;
      widget = new AbstractWidget<>(cfg.id, cfg)
      {
         @Override
         public void draw()
         {
         }

         @Override
         public void processKeyEvent(KeyInput e)
         {
            log.add(Integer.toHexString(e.keyCode()) + " eff=" + cfg.oleEffect + " st=" +
                    cfg.oleState + " at=" + (int) cfg.oleX + "," + (int) cfg.oleY + " b=" +
                    cfg.mouseButton + " fmt=" + cfg.oleDataFormat);
         }

         @Override
         protected void oleDoDrop(MouseEvent e)
         {
            OleDragDrop.getData(7);
         }
      };
      screen.getRegistry().register(widget);
      widget.setLocation(10, 5);
      widget.setSize(20, 4);
      ConfigManager.getInstance().takeDirtyConfigs();
   }

   /**
    * Make a mouse event of the left button, with shift held down.
    *
    * @param   id
    *          The event id.
    * @param   x
    *          The X position in the window.
    * @param   y
    *          The Y position in the window.
    *
    * @return  The event.
    */
   private static MouseEvent mouse(int id, int x, int y)
   {
      return new MouseEvent(SOURCE, id, 0L, InputEvent.SHIFT_DOWN_MASK, x, y, 1, false,
                            MouseEvent.BUTTON1);
   }

   /**
    * A drag out of the widget and back over it, then the drop: start, drag over and feedback
    * (twice), the source asked for the format the target wants, drop and complete.
    */
   @Test
   void dragOverAndDrop()
   {
      widget.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, 40, 20));
      widget.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, 15, 7));
      Map<WidgetConfig, Set<String>> dirty = ConfigManager.getInstance().takeDirtyConfigs();
      widget.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED, 29, 8));

      assertEquals(List.of("30201 eff=0 st=0 at=0,0 b=0 fmt=0",
                           "30203 eff=-2147483645 st=1 at=0,0 b=1 fmt=0",
                           "30204 eff=1 st=1 at=0,0 b=1 fmt=0",
                           "30203 eff=-2147483645 st=2 at=5,2 b=1 fmt=0",
                           "30204 eff=1 st=2 at=5,2 b=1 fmt=0",
                           "30202 eff=1 st=2 at=5,2 b=1 fmt=7",
                           "30205 eff=-2147483645 st=2 at=19,3 b=1 fmt=7",
                           "30206 eff=0 st=2 at=19,3 b=1 fmt=7"),
                   log);
      assertEquals(InputEvent.SHIFT_DOWN_MASK, cfg.mouseShift);
      assertTrue(dirty.get(cfg).containsAll(List.of("oleAllowedEffects", "mouseButton",
                                                    "mouseShift", "oleEffect", "oleX", "oleY",
                                                    "oleState", "oleDefaultCursors")));
      assertTrue(OleDragDropHelper.isMouseOver(widget, mouse(MouseEvent.MOUSE_MOVED, 29, 8)));
   }

   /**
    * A disabled widget fires no triggers; a widget that takes no drops starts its drag and is
    * asked for its data, but fires no drag over, drop or completion.
    */
   @Test
   void disabledOrNoDropModeIgnored()
   {
      widget.setEnabled(false);
      widget.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, 15, 7));
      widget.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED, 15, 7));
      OleDragDropHelper.oleSetData(cfg.id.asInt(), 3);
      assertEquals(List.of(), log);

      widget.setEnabled(true);
      cfg.oleDropMode = 0;
      widget.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, 15, 7));
      widget.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED, 15, 7));
      assertEquals(List.of("30201 eff=0 st=0 at=0,0 b=0 fmt=0",
                           "30202 eff=0 st=0 at=0,0 b=0 fmt=7"),
                   log);
   }
}
