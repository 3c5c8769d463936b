package com.belrifen.p2j.ui;

import java.math.BigDecimal;

/**
 * Helpers for coordinates in character units, which are kept with a fixed number of decimals.
 */
public final class Coordinate
{
   /** The number of decimals a coordinate in character units keeps. */
   private static final int DECIMALS = 2;

   /**
    * The ways a coordinate in character units is brought to its fixed number of decimals.
    */
   public enum RoundingMode
   {
      /** Round to the nearest value, halves away from zero. */
      ROUND,

      /** Drop the extra decimals (round towards zero). */
      TRUNCATE
   }

   /**
    * No instances.
    */
   private Coordinate()
   {
   }

   /**
    * Bring a coordinate in character units to its fixed number of decimals, rounding.
    *
    * @param   value
    *          The coordinate.
    *
    * @return  The coordinate with at most the fixed number of decimals.
    */
   public static double scale(double value)
   {
      return scale(value, RoundingMode.ROUND);
   }

   /**
    * Bring a coordinate in character units to its fixed number of decimals.
    *
    * @param   value
    *          The coordinate.
    * @param   mode
    *          How the extra decimals are dropped.
    *
    * @return  The coordinate with at most the fixed number of decimals.
    */
   public static double scale(double value, RoundingMode mode)
   {
      if (!Double.isFinite(value))
      {
         return value;
      }

      java.math.RoundingMode rm = mode == RoundingMode.TRUNCATE ? java.math.RoundingMode.DOWN
                                                                : java.math.RoundingMode.HALF_UP;
      return BigDecimal.valueOf(value).setScale(DECIMALS, rm).doubleValue();
   }
}
