package com.belrifen.p2j.ui;

/**
 * Reads derived values from widget configurations.
 */
public final class ConfigHelper
{
   /**
    * No instances.
    */
   private ConfigHelper()
   {
   }

   /**
    * Get the height of a frame's content in character units: its virtual height when set,
    * else its height.
    *
    * @param   config
    *          The frame's config.
    *
    * @return  The height.
    */
   public static double getEffectiveVirtualHeight(FrameConfig config)
   {
      return config.virtualHeightChars == Integer.MIN_VALUE ? config.heightChars
                                                            : config.virtualHeightChars;
   }

   /**
    * Get the width of a frame's content in character units: its virtual width when set, else
    * its width.
    *
    * @param   config
    *          The frame's config.
    *
    * @return  The width.
    */
   public static double getEffectiveVirtualWidth(FrameConfig config)
   {
      return config.virtualWidthChars == Integer.MIN_VALUE ? config.widthChars
                                                           : config.virtualWidthChars;
   }

   /**
    * Get the largest width a window may take.
    *
    * @param   config
    *          The window's configuration.
    *
    * @return  The configured maximum width in pixels, or {@link Integer#MAX_VALUE} when none is
    *          set.
    */
   public static int getMaxWidthPixels(WindowConfig config)
   {
      return config.maxWidthPixels == Integer.MIN_VALUE ? Integer.MAX_VALUE
                                                        : config.maxWidthPixels;
   }

   /**
    * Get the largest height a window may take.
    *
    * @param   config
    *          The window's configuration.
    *
    * @return  The configured maximum height in pixels, or {@link Integer#MAX_VALUE} when none
    *          is set.
    */
   public static int getMaxHeightPixels(WindowConfig config)
   {
      return config.maxHeightPixels == Integer.MIN_VALUE ? Integer.MAX_VALUE
                                                         : config.maxHeightPixels;
   }
}
