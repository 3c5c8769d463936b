package com.belrifen.p2j.aspects.ui;

import org.aspectj.lang.NoAspectBoundException;

/**
 * Keeps the depth of the widget layouts running one inside another, so that only the outermost
 * layout refreshes the cached screen location of the widget it lays out. Hand-woven code
 * ({@code PrintSetupDialog} and its buttons panel) reads and writes the depth through the two
 * static accessors, under the names its compiler gave them, around each {@code doLayout} body.
 */
public class LocationCacheAspect
{
   /** The cause of a failed start of the singleton, reported by {@link #aspectOf()}. */
   private static Throwable initFailureCause = null;

   /** The aspect's one instance. */
   public static LocationCacheAspect ajc$perSingletonInstance;

   /** The number of layouts running, one inside another; 0 when none runs. */
   private static int layoutDepth = 0;

   /* make the one instance */
   static
   {
      try
      {
         ajc$perSingletonInstance = new LocationCacheAspect();
      }
      catch (Throwable t)
      {
         initFailureCause = t;
      }
   }

   /**
    * Get the aspect's one instance.
    *
    * @return  The instance.
    *
    * @throws  NoAspectBoundException
    *          When the instance could not be made.
    */
   public static LocationCacheAspect aspectOf()
   {
      if (ajc$perSingletonInstance == null)
      {
         throw new NoAspectBoundException("com.belrifen.p2j.aspects.ui.LocationCacheAspect",
                                          initFailureCause);
      }

      return ajc$perSingletonInstance;
   }

   /**
    * Tell whether the aspect's instance exists.
    *
    * @return  {@code true} if there is an instance.
    */
   public static boolean hasAspect()
   {
      return ajc$perSingletonInstance != null;
   }

   /**
    * Read the layout depth (the accessor the hand-woven advice calls).
    *
    * @return  The number of layouts running, one inside another.
    */
   public static int ajc$inlineAccessFieldGet$com_belrifen_p2j_aspects_ui_LocationCacheAspect$com_belrifen_p2j_aspects_ui_LocationCacheAspect$layoutDepth()
   {
      return layoutDepth;
   }

   /**
    * Write the layout depth (the accessor the hand-woven advice calls).
    *
    * @param   depth
    *          The new number of layouts running, one inside another.
    */
   public static void ajc$inlineAccessFieldSet$com_belrifen_p2j_aspects_ui_LocationCacheAspect$com_belrifen_p2j_aspects_ui_LocationCacheAspect$layoutDepth(int depth)
   {
      layoutDepth = depth;
   }
}
