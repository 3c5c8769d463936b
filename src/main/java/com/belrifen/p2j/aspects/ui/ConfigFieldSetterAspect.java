package com.belrifen.p2j.aspects.ui;

import com.belrifen.p2j.ui.ConfigManager;
import com.belrifen.p2j.ui.WidgetConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

/**
 * Records which field of which widget config is about to change, in the config manager's record
 * of changed configs. Hand-woven code calls {@link #beforeSetField} before each field write; in
 * plain code the load-time weaver adds the call before each write of a public config field.
 */
@Aspect
public class ConfigFieldSetterAspect
{
   /** The cause of a failed start of the singleton, reported by {@link #aspectOf()}. */
   private static Throwable initFailureCause = null;

   /** The aspect's one instance. */
   public static ConfigFieldSetterAspect ajc$perSingletonInstance;

   /* make the one instance */
   static
   {
      try
      {
         ajc$perSingletonInstance = new ConfigFieldSetterAspect();
      }
      catch (Throwable t)
      {
         initFailureCause = t;
      }
   }

   /**
    * Record the field of the given config that is about to be written.
    *
    * @param   cfg
    *          The config about to change.
    * @param   jp
    *          The static part of the field-set join point; its signature names the field.
    */
   @Before("set(public * com.belrifen.p2j.ui.WidgetConfig+.*) && target(cfg)" +
           "&& within(com.belrifen.p2j.ui..*)" +
           "&& !withincode(com.belrifen.p2j.ui.*Config.new(..))" +
           "&& !withincode(void readExternal(..))" +
           "&& !withincode(void applyConfig(..))")
   public void beforeSetField(WidgetConfig cfg, JoinPoint.StaticPart jp)
   {
      ConfigManager.getInstance().addDirtyConfig(cfg, jp.getSignature().getName());
   }

   /**
    * Get the aspect's one instance.
    *
    * @return  The instance.
    *
    * @throws  NoAspectBoundException
    *          When the instance could not be made.
    */
   public static ConfigFieldSetterAspect aspectOf()
   {
      if (ajc$perSingletonInstance == null)
      {
         throw new NoAspectBoundException("com.belrifen.p2j.aspects.ui.ConfigFieldSetterAspect",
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
