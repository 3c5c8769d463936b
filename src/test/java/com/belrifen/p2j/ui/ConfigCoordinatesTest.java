package com.belrifen.p2j.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrifen.p2j.aspects.ui.SyncCoordinatesAspect;
import com.belrifen.p2j.net.SessionManager;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Writes of config coordinates in plain code, advised by the load-time weaver: each write is
 * followed by its partner field (on the server side, where a character cell is one pixel).
 */
class ConfigCoordinatesTest
{
   /**
    * Start a server session of its own, so the aspect makes its work area afresh.
    */
   @BeforeEach
   void serverSession()
   {
      SessionManager.get().startSession(false);
      ConfigManager.getInstance().takeDirtyConfigs();
   }

   /**
    * Character writes are scaled and snapped to whole pixels, pixel writes give characters, the
    * unset marker is mirrored, and every write is recorded for the config.
    */
   @Test
   void writeIsFollowedByPartner()
   {
      WindowConfig cfg = new WindowConfig(null);

      cfg.widthChars = 10.5;
      assertEquals(11, cfg.widthPixels);
      assertEquals(11.0, cfg.widthChars);

      cfg.x = 13;
      assertEquals(13.0, cfg.column);

      cfg.row = 2.336;
      assertEquals(2, cfg.y);
      assertEquals(2.0, cfg.row);

      cfg.column = -2147483648.0;
      assertEquals(Integer.MIN_VALUE, cfg.x);

      cfg.virtualHeightPixels = -3;
      assertEquals(-3.0, cfg.virtualHeightChars);

      Map<WidgetConfig, Set<String>> dirty = ConfigManager.getInstance().takeDirtyConfigs();
      assertTrue(dirty.get(cfg).containsAll(Set.of("widthChars", "widthPixels", "x", "column",
                                                    "row", "y", "virtualHeightChars")));
   }

   /**
    * While suspended, a write leaves its partner as it was; resume without suspend fails.
    */
   @Test
   void suspendedWriteLeavesPartner()
   {
      BaseConfig cfg = new BaseConfig();
      cfg.widthPixels = 5;

      SyncCoordinatesAspect.suspend();
      try
      {
         cfg.widthChars = 7.25;
      }
      finally
      {
         SyncCoordinatesAspect.resume();
      }

      assertEquals(5, cfg.widthPixels);
      assertEquals(7.25, cfg.widthChars);
      assertThrows(IllegalStateException.class, SyncCoordinatesAspect::resume);
   }

   /**
    * Conversion with a character cell that is not square: columns use its width, rows its
    * height, characters keep two decimals, and TRUNCATE drops them towards zero.
    */
   @Test
   void conversionRules()
   {
      CoordinatesConversion cc = new CoordinatesConversion(8, 16);

      assertEquals(20, cc.columnToPixels(2.5));
      assertEquals(40, cc.rowToPixels(2.5));
      assertEquals(1.63, cc.columnFromPixels(13));
      assertEquals(-1.69, cc.rowFromPixels(-27));
      assertEquals(-1.68, cc.rowFromPixels(-27, Coordinate.RoundingMode.TRUNCATE));
      assertEquals(-2147483648.0, Coordinate.scale(-2147483648.0));
   }
}
