package com.belrifen.p2j.aspects.ui;

import com.belrifen.p2j.ui.ConfigManager;
import com.belrifen.p2j.ui.WidgetConfig;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

/**
 * Records that a widget config changed, so that the config manager's record holds every config
 * to be brought in step with the other side. Hand-woven code calls
 * {@link #beforeConfigValueSet} before each field write; in plain code the load-time weaver adds
 * the call before each write of a public config field.
 */
@Aspect
public class SyncConfigChangesAspect
{
   /** The cause of a failed start of the singleton, reported by {@link #aspectOf()}. */
   private static Throwable initFailureCause = null;

   /** The aspect's one instance. */
   public static SyncConfigChangesAspect ajc$perSingletonInstance;

   /* make the one instance */
   static
   {
      try
      {
         ajc$perSingletonInstance = new SyncConfigChangesAspect();
      }
      catch (Throwable t)
      {
         initFailureCause = t;
      }
   }

   /**
    * Record that the given config is about to change.
    *
    * @param   cfg
    *          The config about to change.
    */
   @Before("set(public * com.belrifen.p2j.ui.WidgetConfig+.*) && target(cfg)" +
           "&& within(com.belrifen.p2j.ui..*)" +
           "&& !withincode(com.belrifen.p2j.ui.*Config.new(..))" +
           "&& !withincode(void readExternal(..))" +
           "&& !withincode(void applyConfig(..))")
   public void beforeConfigValueSet(WidgetConfig cfg)
   {
      ConfigManager.getInstance().addDirtyConfig(cfg);
   }

   /**
    * Get the aspect's one instance.
    *
    * @return  The instance.
    *
    * @throws  NoAspectBoundException
    *          When the instance could not be made.
    */
   public static SyncConfigChangesAspect aspectOf()
   {
      if (ajc$perSingletonInstance == null)
      {
         throw new NoAspectBoundException("com.belrifen.p2j.aspects.ui.SyncConfigChangesAspect",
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
}
