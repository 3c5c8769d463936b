package com.belrifen.p2j.aspects.ui;

import com.belrifen.p2j.net.SessionManager;
import com.belrifen.p2j.security.ContextLocal;
import com.belrifen.p2j.ui.BaseConfig;
import com.belrifen.p2j.ui.ButtonImageDefinition;
import com.belrifen.p2j.ui.ConfigManager;
import com.belrifen.p2j.ui.Coordinate;
import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.LogicalTerminal;
import com.belrifen.p2j.ui.PaneConfig;
import com.belrifen.p2j.ui.WindowConfig;
import com.belrifen.p2j.ui.chui.ThinClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.reflect.Factory;

/**
 * Handles correct initialization and recalculation of coordinates in the *Config classes.
 * <p>
 * For every X or Y coordinate there is a pair of properties: an int property which stores
 * coordinates in pixels and a double property which stores the same coordinates expressed in
 * character cells.
 * <p>
 * This aspect ensures that both types of units are kept in sync whenever one of them is
 * modified.
 */
@Aspect
public class SyncCoordinatesAspect
{
   /** Context-local work area holding the coordinates conversion and the config manager. */
   private ContextLocal<WorkArea> contextData = new ContextLocal<WorkArea>()
   {
      // This builds one WorkArea per context. The conversion source depends on whether
      // SessionManager reports this side as a leaf.
      protected WorkArea initialValue()
      {
         WorkArea wa = new WorkArea();

         boolean onClientSide = SessionManager.get().isLeaf();

         if (onClientSide)
         {
            ThinClient tc = ThinClient.getInstance();

            // Without a ThinClient instance, cc and cm stay null in the returned WorkArea. Any
            // advice that then calls wa.cc would throw NullPointerException.
            if (tc != null)
            {
               wa.cc = tc.getOutputManager().coordinates();
               wa.cm = ConfigManager.getInstance();
            }
         }
         else
         {
            // On the non-leaf side, conversions come from LogicalTerminal rather than from a
            // ThinClient output manager.
            wa.cc = LogicalTerminal.coordinates();
            wa.cm = ConfigManager.getInstance();
         }

         return wa;
      }
   };

   /**
    * Keeps the current value of "suspension count" of coordinate calculations
    * and synchronizations.
    * <p>
    * It is incremented each time an annotated method is entered, decremented when this method exits.
    */
   private static ThreadLocal<Integer> suspendCount = new ThreadLocal<Integer>()
   {
      protected Integer initialValue()
      {
         // Every thread starts at zero, which means synchronization is active.
         return 0;
      }
   };

   /**
    * Poor man's singleton support: remember in case of startup issues.
    */
   private static Throwable initFailureCause = null;

   /**Initialize the aspect */
   static
   {
      // Static initializers run in textual order. The `= null` on initFailureCause runs before
      // this block, so a cause stored here is kept. ajc$perSingletonInstance is declared further
      // down with no initializer, so the instance set here survives. Giving that declaration an
      // initializer would reset it to null after this block.
      try
      {
         // initialize the singleton instance
         initSingleton();
      }
      catch (Throwable t)
      {
         // Any failure is kept so that aspectOf() can report it as the cause of
         // NoAspectBoundException. The class itself still finishes loading.
         initFailureCause = t;
      }
   }

   /**
    * Pointcut matching code within the p2j.ui package, excluding the constructors of the
    * *Config classes and of ButtonImageDefinition, and the readExternal and applyConfig methods.
    */
   @Pointcut(value = "within(com.belrifen.p2j.ui..*)" +
                     "&& !withincode(com.belrifen.p2j.ui.*Config.new(..))" +
                     "&& !withincode(com.belrifen.p2j.ui.ButtonImageDefinition.new(..))" +
                     "&& !withincode(void readExternal(..))" +
                     "&& !withincode(void applyConfig(..)) "
   )
   public void withinCommonPoint() {}

   /**
    * Indicate to this aspect that certain coordinate conversions should not be
    * applied automatically.
    * <p>
    * Once the coordinate calculation and synchronization for the currently selected widget config
    * are no longer needed, call {@link #resume()} method in a {@code finally} block.
    * <p>
    * Calls to this method can be nested, e.g., when some set-method calls another one.
    * Synchronization resumes only when every call to {@link #suspend()} in a thread has been
    * balanced by a call to {@link #resume()}.
    */

   public static void suspend()
   {
      // The count is per thread, not per context. A suspend on one thread has no effect on advice
      // running on another.
      int nextCount = suspendCount.get() + 1;

      suspendCount.set(nextCount);
   }

   /**
    * Resume synchronization and coordinate re-calculations.
    * <p>
    * Note that each call to {@link #resume()} must be balanced by a matching
    * call to {@link #suspend()} in every thread from where it is executed.
    *
    * @throws IllegalStateException
    *         if {@link #resume()} is called more than {@link #suspend()}.
    */
   public static void resume()
   {
      int nextCount = suspendCount.get() - 1;

      // Calling resume() with no matching suspend() throws here. The stored count is left at zero
      // rather than going negative.
      if (nextCount < 0)
      {
         throw new IllegalStateException("Suspend count out of balance!");
      }

      suspendCount.set(nextCount);
   }

   /**
    * Check whether synchronization of dependent coordinate properties is suspended.
    *
    * @return
    *         {@code true} if {@link #suspend()} has been called more times
    *         than {@link #resume()} in this thread.
    */
   public static boolean isSuspended()
   {
      // Every advice below checks this first. While the count is above zero, a field write leaves
      // its paired field unchanged.
      return suspendCount.get() > 0;
   }
   
   /**
    * This is an interceptor for all methods annotated with @NoSyncCoordinates.
    * Coordinate synchronization is suspended until the annotated method completes.
    *
    * @param   pjp
    *          Proceeding join point of annotated method.
    *
    * @return  original return value of the annotated method.
    */
   @Around("execution(@com.belrifen.p2j.ui.NoSyncCoordinates * *(..))")
   public Object suspendAround(ProceedingJoinPoint pjp)
   {
      // suspend() sits inside the try, so the finally block's resume() always balances it, even
      // when the method throws.
      try
      {
         // increase and set the flag
         suspend();

         // execute the annotated method
         return pjp.proceed();
      }
      catch (Throwable exc)
      {
         // Every Throwable is wrapped, including RuntimeException and Error. Callers see a
         // RuntimeException and must look at getCause() for the original.
         throw new RuntimeException(exc);
      }
      finally
      {
         // decrement the flag
         resume();
      }
   }

   /**
    * Advice updating initX and initColumn properties when setting initColumn.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.initColumn)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetInitColumn(BaseConfig cfg)
   {
      // Advice matches only writes lexically inside com.belrifen.p2j.ui and its subpackages.
      // Writes in constructors of *Config or ButtonImageDefinition, in readExternal, and in
      // applyConfig are excluded. Values stored there keep both fields exactly as written.
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // scale the input parameter
      double scale = Coordinate.scale(cfg.initColumn);
      // Before each field write, this aspect first calls ConfigFieldSetterAspect and then
      // SyncConfigChangesAspect. The static part passed must describe the field being written;
      // fieldSetJp0 describes initColumn, a double on BaseConfig. Keep each index in step with the
      // field it precedes.
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp0);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      // The scaled value is written back first. Both the marker check and the conversion below
      // then use the scaled value, not the raw one.
      cfg.initColumn = scale;
      
      // Integer.MIN_VALUE in the chars field marks a value that is not set. This marker is
      // mirrored to the pixel field as Integer.MIN_VALUE instead of being converted.
      if (cfg.initColumn == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp1);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.initX = Integer.MIN_VALUE;

         return;
      }

      WorkArea wa = contextData.get();
      // This is a round trip from chars to pixels and back to chars. initColumn ends up as the
      // value that maps back from the stored int initX, so both fields describe the same whole
      // pixel.
      int columnToPixels = wa.cc.columnToPixels(cfg.initColumn);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp2);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.initX = columnToPixels;

      double columnFromPixels = wa.cc.columnFromPixels(cfg.initX);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp3);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      // These writes come from this aspect's package, outside withinCommonPoint(). So they do not
      // trigger afterSetInitX or this advice again, and no recursion occurs.
      cfg.initColumn = columnFromPixels;
   }

   /**
    * Advice updating initY and initRow properties when setting initRow property.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.initRow)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetInitRow(BaseConfig cfg)
   {
      // This mirrors afterSetInitColumn: scale, then the marker check, then a round trip from rows
      // to pixels and back for initRow and initY.
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // scale the input parameter
      double scale = Coordinate.scale(cfg.initRow);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp4);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.initRow = scale;
      
      // The marker is compared after scaling, so only a scaled result equal to Integer.MIN_VALUE
      // takes this branch.
      if (cfg.initRow == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp5);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.initY = Integer.MIN_VALUE;

         return;
      }

      WorkArea wa = contextData.get();
      int rowToPixels = wa.cc.rowToPixels(cfg.initRow);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp6);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.initY = rowToPixels;

      double rowFromPixels = wa.cc.rowFromPixels(cfg.initY);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp7);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.initRow = rowFromPixels;
   }

   /**
    * Advice updating initColumn property when setting initX property.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.initX)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetInitX(BaseConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // On the pixel side, Integer.MIN_VALUE maps straight to the marker in initColumn without
      // calling the conversion.
      if (cfg.initX == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp8);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.initColumn = Integer.MIN_VALUE;

         return;
      }

      WorkArea wa = contextData.get();

      // The conversion runs in one direction only. initX is the source here and is never
      // rewritten, so the pixel value set by the caller stays as given.
      double columnFromPixels = wa.cc.columnFromPixels(cfg.initX);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp9);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.initColumn = columnFromPixels;
   }

   /**
    * Advice updating initRow property when setting initY property.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.initY)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetInitY(BaseConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // This is the same marker shortcut as afterSetInitX, applied to initY and initRow.
      if (cfg.initY == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp10);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.initRow = Integer.MIN_VALUE;

         return;
      }

      WorkArea wa = contextData.get();

      double rowFromPixels = wa.cc.rowFromPixels(cfg.initY);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp11);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.initRow = rowFromPixels;
   }

   /**
    * Advice updating column and x properties when setting column property.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.column)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetColumn(BaseConfig cfg)
   {
      // This has the same steps as afterSetInitColumn, applied to column and x.
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // scale the input parameter
      double scale = Coordinate.scale(cfg.column);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp12);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.column = scale;
      
      if (cfg.column == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp13);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.x = Integer.MIN_VALUE;

         return;
      }

      WorkArea wa = contextData.get();
      // fieldSetJp14 describes x, an int, and fieldSetJp15 describes column, a double. They match
      // the two writes that follow.
      int columnToPixels = wa.cc.columnToPixels(cfg.column);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp14);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.x = columnToPixels;

      double columnFromPixels = wa.cc.columnFromPixels(cfg.x);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp15);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.column = columnFromPixels;
   }

   /**
    * Advice updating y and row properties when setting row property.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.row)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetRow(BaseConfig cfg)
   {
      // This has the same steps as afterSetInitRow, applied to row and y.
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // scale the input parameter
      double scale = Coordinate.scale(cfg.row);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp16);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.row = scale;
      
      if (cfg.row == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp17);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.y = Integer.MIN_VALUE;

         return;
      }

      WorkArea wa = contextData.get();
      int rowToPixels = wa.cc.rowToPixels(cfg.row);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp18);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.y = rowToPixels;

      double rowFromPixels = wa.cc.rowFromPixels(cfg.y);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp19);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.row = rowFromPixels;
   }

   /**
    * Advice updating column property when setting x property.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.x)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetX(BaseConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // This has the same marker shortcut and one-way conversion as afterSetInitX, applied to x
      // and column.
      if (cfg.x == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp20);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.column = Integer.MIN_VALUE;

         return;
      }

      WorkArea wa = contextData.get();

      double columnFromPixels = wa.cc.columnFromPixels(cfg.x);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp21);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.column = columnFromPixels;
   }

   /**
    * Advice updating row property when setting y property.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.y)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetY(BaseConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // This has the same marker shortcut and one-way conversion as afterSetInitY, applied to y
      // and row.
      if (cfg.y == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp22);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.row = Integer.MIN_VALUE;

         return;
      }

      WorkArea wa = contextData.get();

      double rowFromPixels = wa.cc.rowFromPixels(cfg.y);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp23);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.row = rowFromPixels;
   }

   /**
    * Advice updating clientColumn and clientX properties when setting clientColumn property.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.clientColumn)" +
                "&& target(cfg) && withinCommonPoint()")
    public void afterSetClientColumn(BaseConfig cfg)
    {
      // This has the same scale, marker and round-trip steps as afterSetInitColumn, applied to
      // clientColumn and clientX.
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // scale the input parameter
      double scale = Coordinate.scale(cfg.clientColumn);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp24);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.clientColumn = scale;
      
      if (cfg.clientColumn == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp25);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.clientX = Integer.MIN_VALUE;
        
         return;
      }
      
      WorkArea wa = contextData.get();
      int columnToPixels = wa.cc.columnToPixels(cfg.clientColumn);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp26);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.clientX = columnToPixels;
      
      double columnFromPixels = wa.cc.columnFromPixels(cfg.clientX);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp27);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.clientColumn = columnFromPixels;
    }
   
   /**
    * Advice updating clientRow and clientY properties when setting clientRow property.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.clientRow)" + 
                "&& target(cfg) && withinCommonPoint()")
    public void afterSetClientRow(BaseConfig cfg)
    {
      // This has the same scale, marker and round-trip steps as afterSetInitRow, applied to
      // clientRow and clientY.
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // scale the input parameter
      double scale = Coordinate.scale(cfg.clientRow);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp28);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.clientRow = scale;
      
      if (cfg.clientRow == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp29);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.clientY = Integer.MIN_VALUE;
        
         return;
      }
      
      WorkArea wa = contextData.get();
      int rowToPixels = wa.cc.rowToPixels(cfg.clientRow);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp30);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.clientY = rowToPixels;
      
      double rowFromPixels = wa.cc.rowFromPixels(cfg.clientY);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp31);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.clientRow = rowFromPixels;
    }
   
   /**
    * Advice updating clientColumn property when setting clientX property.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.clientX)" +
                "&& target(cfg) && withinCommonPoint()")
    public void afterSetClientX(BaseConfig cfg)
    {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // This has the same marker shortcut as afterSetX, applied to clientX and clientColumn.
      if (cfg.clientX == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp32);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.clientColumn = Integer.MIN_VALUE;
      
         return;
      }
      
      WorkArea wa = contextData.get();
      
      double columnFromPixels = wa.cc.columnFromPixels(cfg.clientX);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp33);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.clientColumn = columnFromPixels;
    }
    
   /**
    * Advice updating clientRow property when setting clientY property.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.clientY)" +
                "&& target(cfg) && withinCommonPoint()")
    public void afterSetClientY(BaseConfig cfg)
    {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // This has the same marker shortcut as afterSetY, applied to clientY and clientRow.
      if (cfg.clientY == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp34);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.clientRow = Integer.MIN_VALUE;
      
         return;
      }
      
      WorkArea wa = contextData.get();
      
      double rowFromPixels = wa.cc.rowFromPixels(cfg.clientY);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp35);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.clientRow = rowFromPixels;
    }

   /**
    * Advice (based on widthChars) updating widthPixels and widthChars.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.widthChars)" +
          " && !withincode(private void com.belrifen.p2j.ui.LabelConfig.setDefaults(..))" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetWidthChars(BaseConfig cfg)
   {
      // Writes made inside LabelConfig.setDefaults are excluded from this advice and from
      // afterSetClientWidthChars, so they keep the pixel width unchanged.
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      WorkArea wa = contextData.get();

      // Width and height in chars are not scaled and have no marker check. Every value,
      // Integer.MIN_VALUE included, goes through the round-trip conversion.
      int columnToPixels = wa.cc.columnToPixels(cfg.widthChars);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp36);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.widthPixels = columnToPixels;

      double columnFromPixels = wa.cc.columnFromPixels(cfg.widthPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp37);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.widthChars = columnFromPixels;
   }

   /**
    * Advice (based on heightChars) updating heightPixels and heightChars.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.heightChars)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetHeightChars(BaseConfig cfg)
   {
      // This runs the same unscaled round trip as afterSetWidthChars, using row conversions for
      // the height.
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      WorkArea wa = contextData.get();

      int rowToPixels = wa.cc.rowToPixels(cfg.heightChars);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp38);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.heightPixels = rowToPixels;

      double rowFromPixels = wa.cc.rowFromPixels(cfg.heightPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp39);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.heightChars = rowFromPixels;
   }

   /**
    * Advice (based on widthPixels) updating widthChars.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.widthPixels)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetWidthPixels(BaseConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      WorkArea wa = contextData.get();

      // The pixel width is the source and stays unchanged. Only widthChars is recomputed.
      double columnFromPixels = wa.cc.columnFromPixels(cfg.widthPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp40);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.widthChars = columnFromPixels;
   }

   /**
    * Advice (based on heightPixels) updating heightChars.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.heightPixels)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetHeightPixels(BaseConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      WorkArea wa = contextData.get();

      // The pixel height is the source and stays unchanged. Only heightChars is recomputed.
      double rowFromPixels = wa.cc.rowFromPixels(cfg.heightPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp41);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.heightChars = rowFromPixels;
   }

   /**
    * Advice (based on clientWidthChars) updating clientWidthPixels and clientWidthChars.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.clientWidthChars)" +
          " && !withincode(private void com.belrifen.p2j.ui.LabelConfig.setDefaults(..))" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetClientWidthChars(BaseConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // Client width, unlike the plain width, mirrors the marker value. It also uses no scaling
      // step before the round trip.
      if (cfg.clientWidthChars == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp42);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.clientWidthPixels = Integer.MIN_VALUE;
    
         return;
      }
      
      WorkArea wa = contextData.get();
      
      int columnToPixels = wa.cc.columnToPixels(cfg.clientWidthChars);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp43);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.clientWidthPixels = columnToPixels;
      
      double columnFromPixels = wa.cc.columnFromPixels(cfg.clientWidthPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp44);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.clientWidthChars = columnFromPixels;
   }

   /**
    * Advice (based on clientHeightChars) updating clientHeightPixels and clientHeightChars.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.clientHeightChars)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetClientHeightChars(BaseConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // Client height mirrors the marker as well, then runs the round trip on rows.
      if (cfg.clientHeightChars == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp45);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.clientHeightPixels = Integer.MIN_VALUE;
    
         return;
      }
      
      WorkArea wa = contextData.get();
      
      int rowToPixels = wa.cc.rowToPixels(cfg.clientHeightChars);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp46);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.clientHeightPixels = rowToPixels;
      
      double rowFromPixels = wa.cc.rowFromPixels(cfg.clientHeightPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp47);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.clientHeightChars = rowFromPixels;
   }

   /**
    * Advice (based on clientWidthPixels) updating clientWidthChars.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.clientWidthPixels)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetClientWidthPixels(BaseConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // Integer.MIN_VALUE on the client pixel width maps straight to the marker on the chars side.
      if (cfg.clientWidthPixels == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp48);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.clientWidthChars = Integer.MIN_VALUE;

         return;
      }
      
      WorkArea wa = contextData.get();
      
      double columnFromPixels = wa.cc.columnFromPixels(cfg.clientWidthPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp49);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.clientWidthChars = columnFromPixels;
   }
   
   /**
    * Advice (based on clientHeightPixels) updating clientHeightChars.
    * 
    * @param cfg
    *        BaseConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.BaseConfig.clientHeightPixels)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetClientHeightPixels(BaseConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // Integer.MIN_VALUE on the client pixel height maps straight to the marker on the chars
      // side.
      if (cfg.clientHeightPixels == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp50);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.clientHeightChars = Integer.MIN_VALUE;

         return;
      }
      
      WorkArea wa = contextData.get();
      
      double rowFromPixels = wa.cc.rowFromPixels(cfg.clientHeightPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp51);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.clientHeightChars = rowFromPixels;
   }

   /**
    * Advice updating minWidthPixels (based on minWidthChars) and minWidthChars.
    * 
    * @param cfg
    *        WindowConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.WindowConfig.minWidthChars)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetMinWidthChars(WindowConfig cfg)
   {
      // The min, max and full sizes of WindowConfig have no marker check and no scaling. The
      // advice target is WindowConfig, so writes to these fields on other types do not match.
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      WorkArea wa = contextData.get();
      
      // fieldSetJp52 and fieldSetJp53 describe WindowConfig fields, not BaseConfig fields. The
      // static part must name the type that declares the field.
      int columnToPixels = wa.cc.columnToPixels(cfg.minWidthChars);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp52);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.minWidthPixels = columnToPixels;
      
      double columnFromPixels = wa.cc.columnFromPixels(cfg.minWidthPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp53);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.minWidthChars = columnFromPixels;
   }

   /**
    * Advice updating minHeightPixels (based on minHeightChars) and minHeightChars.
    * 
    * @param cfg
    *        WindowConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.WindowConfig.minHeightChars)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetMinHeightChars(WindowConfig cfg)
   {
      // This has the same round trip as afterSetMinWidthChars, using row conversions.
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      WorkArea wa = contextData.get();
      
      int rowToPixels = wa.cc.rowToPixels(cfg.minHeightChars);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp54);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.minHeightPixels = rowToPixels;
      
      double rowFromPixels = wa.cc.rowFromPixels(cfg.minHeightPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp55);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.minHeightChars = rowFromPixels;
   }
   
   /**
    * Advice updating minWidthChars (based on minWidthPixels).
    * 
    * @param cfg
    *        WindowConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.WindowConfig.minWidthPixels)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetMinWidthPixels(WindowConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      WorkArea wa = contextData.get();
      
      // This is one-way only: minWidthPixels is the source and is not rewritten.
      double columnFromPixels = wa.cc.columnFromPixels(cfg.minWidthPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp56);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.minWidthChars = columnFromPixels;
   }
   
   /**
    * Advice updating minHeightChars (based on minHeightPixels).
    * 
    * @param cfg
    *        WindowConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.WindowConfig.minHeightPixels)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetMinHeightPixels(WindowConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      WorkArea wa = contextData.get();
      
      // This is one-way only: minHeightPixels is the source and is not rewritten.
      double rowFromPixels = wa.cc.rowFromPixels(cfg.minHeightPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp57);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.minHeightChars = rowFromPixels;
   }

   /**
    * Advice updating maxWidthPixels (based on maxWidthChars) and maxWidthChars.
    * 
    * @param cfg
    *        WindowConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.WindowConfig.maxWidthChars)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetMaxWidthChars(WindowConfig cfg)
   {
      // This has the same round trip as afterSetMinWidthChars, applied to maxWidthChars and
      // maxWidthPixels.
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      WorkArea wa = contextData.get();
      
      int columnToPixels = wa.cc.columnToPixels(cfg.maxWidthChars);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp58);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.maxWidthPixels = columnToPixels;
      
      double columnFromPixels = wa.cc.columnFromPixels(cfg.maxWidthPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp59);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.maxWidthChars = columnFromPixels;
   }

   /**
    * Advice updating maxHeightPixels (based on maxHeightChars) and maxHeightChars.
    * 
    * @param cfg
    *        WindowConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.WindowConfig.maxHeightChars)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetMaxHeightChars(WindowConfig cfg)
   {
      // This has the same round trip as afterSetMinHeightChars, applied to maxHeightChars and
      // maxHeightPixels.
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      WorkArea wa = contextData.get();
      
      int rowToPixels = wa.cc.rowToPixels(cfg.maxHeightChars);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp60);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.maxHeightPixels = rowToPixels;
      
      double rowFromPixels = wa.cc.rowFromPixels(cfg.maxHeightPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp61);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.maxHeightChars = rowFromPixels;
   }
   
   /**
    * Advice updating maxWidthChars (based on maxWidthPixels).
    * 
    * @param cfg
    *        WindowConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.WindowConfig.maxWidthPixels)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetMaxWidthPixels(WindowConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      WorkArea wa = contextData.get();
      
      // This is one-way only: maxWidthPixels is the source and is not rewritten.
      double columnFromPixels = wa.cc.columnFromPixels(cfg.maxWidthPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp62);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.maxWidthChars = columnFromPixels;
   }

   /**
    * Advice updating maxHeightChars (based on maxHeightPixels).
    * 
    * @param cfg
    *        WindowConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.WindowConfig.maxHeightPixels)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetMaxHeightPixels(WindowConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      WorkArea wa = contextData.get();
      
      // This is one-way only: maxHeightPixels is the source and is not rewritten.
      double rowFromPixels = wa.cc.rowFromPixels(cfg.maxHeightPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp63);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.maxHeightChars = rowFromPixels;
   }

   /**
    * Advice updating fullWidthPixels (based on fullWidthChars) and fullWidthChars.
    * 
    * @param cfg
    *        WindowConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.WindowConfig.fullWidthChars)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetFullWidthChars(WindowConfig cfg)
   {
      // This has the same round trip as afterSetMinWidthChars, applied to fullWidthChars and
      // fullWidthPixels.
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      WorkArea wa = contextData.get();
      
      int columnToPixels = wa.cc.columnToPixels(cfg.fullWidthChars);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp64);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.fullWidthPixels = columnToPixels;
      
      double columnFromPixels = wa.cc.columnFromPixels(cfg.fullWidthPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp65);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.fullWidthChars = columnFromPixels;
   }

   /**
    * Advice updating fullHeightPixels (based on fullHeightChars) and fullHeightChars.
    * 
    * @param cfg
    *        WindowConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.WindowConfig.fullHeightChars)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetFullHeightChars(WindowConfig cfg)
   {
      // This has the same round trip as afterSetMinHeightChars, applied to fullHeightChars and
      // fullHeightPixels.
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      WorkArea wa = contextData.get();
      
      int rowToPixels = wa.cc.rowToPixels(cfg.fullHeightChars);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp66);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.fullHeightPixels = rowToPixels;
      
      double rowFromPixels = wa.cc.rowFromPixels(cfg.fullHeightPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp67);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.fullHeightChars = rowFromPixels;
   }

   /**
    * Advice updating fullWidthChars (based on fullWidthPixels).
    * 
    * @param cfg
    *        WindowConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.WindowConfig.fullWidthPixels)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetFullWidthPixels(WindowConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      WorkArea wa = contextData.get();
      
      // This is one-way only: fullWidthPixels is the source and is not rewritten.
      double columnFromPixels = wa.cc.columnFromPixels(cfg.fullWidthPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp68);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.fullWidthChars = columnFromPixels;
   }

   /**
    * Advice updating fullHeightChars (based on fullHeightPixels).
    * 
    * @param cfg
    *        WindowConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.WindowConfig.fullHeightPixels)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetFullHeightPixels(WindowConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      WorkArea wa = contextData.get();
      
      // This is one-way only: fullHeightPixels is the source and is not rewritten.
      double rowFromPixels = wa.cc.rowFromPixels(cfg.fullHeightPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp69);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.fullHeightChars = rowFromPixels;
   }

   /**
    * Advice updating virtualWidthPixels (based on virtualWidthChars) and virtualWidthChars.
    * 
    * @param cfg
    *        PaneConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.PaneConfig.virtualWidthChars)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetVirtWidthChars(PaneConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // The virtual pane sizes of PaneConfig mirror the marker value, unlike the WindowConfig
      // sizes. They are not scaled before the round trip.
      if (cfg.virtualWidthChars == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp70);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.virtualWidthPixels = Integer.MIN_VALUE;

         return;
      }

      WorkArea wa = contextData.get();
      
      int columnToPixels = wa.cc.columnToPixels(cfg.virtualWidthChars);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp71);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.virtualWidthPixels = columnToPixels;
      
      double columnFromPixels = wa.cc.columnFromPixels(cfg.virtualWidthPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp72);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.virtualWidthChars = columnFromPixels;
   }

   /**
    * Advice updating virtualHeightPixels (based on virtualHeightChars) and virtualHeightChars.
    * 
    * @param cfg
    *        PaneConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.PaneConfig.virtualHeightChars)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetVirtHeightChars(PaneConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // The virtual height mirrors the marker, then runs the round trip on rows.
      if (cfg.virtualHeightChars == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp73);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.virtualHeightPixels = Integer.MIN_VALUE;

         return;
      }

      WorkArea wa = contextData.get();
      
      int rowToPixels = wa.cc.rowToPixels(cfg.virtualHeightChars);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp74);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.virtualHeightPixels = rowToPixels;
      
      double rowFromPixels = wa.cc.rowFromPixels(cfg.virtualHeightPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp75);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.virtualHeightChars = rowFromPixels;
   }
   
   /**
    * Advice updating virtualWidthChars (based on virtualWidthPixels).
    * 
    * @param cfg
    *        PaneConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.PaneConfig.virtualWidthPixels)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetVirtWidthPixels(PaneConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      WorkArea wa = contextData.get();

      // Integer.MIN_VALUE maps straight to the marker. The WorkArea fetched above is not used on
      // this path.
      if (cfg.virtualWidthPixels == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp76);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.virtualWidthChars = Integer.MIN_VALUE;

         return;
      }

      double columnFromPixels = wa.cc.columnFromPixels(cfg.virtualWidthPixels);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp77);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.virtualWidthChars = columnFromPixels;
   }

   /**
    * Advice updating virtualHeightChars (based on virtualHeightPixels).
    * 
    * @param cfg
    *        PaneConfig instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.PaneConfig.virtualHeightPixels)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetVirtHeightPixels(PaneConfig cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      if (cfg.virtualHeightPixels == Integer.MIN_VALUE)
      {
         ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp78);
         SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
         cfg.virtualHeightChars = Integer.MIN_VALUE;

         return;
      }

      WorkArea wa = contextData.get();
      
      // negative pixel values are truncated instead of rounded
      Coordinate.RoundingMode rmode = cfg.virtualHeightPixels < 0 ? Coordinate.RoundingMode.TRUNCATE
                                                                  : Coordinate.RoundingMode.ROUND;
      // A value of -1 pixel takes the TRUNCATE path, while 0 and any positive value are rounded.
      double rowFromPixels = wa.cc.rowFromPixels(cfg.virtualHeightPixels, rmode);
      ConfigFieldSetterAspect.aspectOf().beforeSetField(cfg, fieldSetJp79);
      SyncConfigChangesAspect.aspectOf().beforeConfigValueSet(cfg);
      cfg.virtualHeightChars = rowFromPixels;
   }

   /**
    * Advice updating heightPixels (based on heightChars) for ButtonImageDefinition instances.
    * 
    * @param cfg
    *        ButtonImageDefinition instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.ButtonImageDefinition.heightChars)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetButtonImageHeightChars(ButtonImageDefinition cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // ButtonImageDefinition writes skip the ConfigFieldSetterAspect and SyncConfigChangesAspect
      // calls that the *Config advice makes. Otherwise the marker and round-trip rules are the
      // same.
      if (cfg.heightChars == Integer.MIN_VALUE)
      {
         cfg.heightPixels = Integer.MIN_VALUE;

         return;
      }
      
      WorkArea wa = contextData.get();
      
      cfg.heightPixels = wa.cc.rowToPixels(cfg.heightChars);
      
      cfg.heightChars = wa.cc.rowFromPixels(cfg.heightPixels);
   }
     
   /**
    * Advice updating widthPixels (based on widthChars) for ButtonImageDefinition instances.
    * 
    * @param cfg
    *        ButtonImageDefinition instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.ButtonImageDefinition.widthChars)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetButtonImageWidthChars(ButtonImageDefinition cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // The width follows the same marker and column round trip as the height above.
      if (cfg.widthChars == Integer.MIN_VALUE)
      {
         cfg.widthPixels = Integer.MIN_VALUE;

         return;
      }
      
      WorkArea wa = contextData.get();
      
      cfg.widthPixels = wa.cc.columnToPixels(cfg.widthChars);

      cfg.widthChars = wa.cc.columnFromPixels(cfg.widthPixels);
   }
  
   /**
    * Advice updating heightChars (based on heightPixels) for ButtonImageDefinition instances.
    * 
    * @param cfg
    *        ButtonImageDefinition instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.ButtonImageDefinition.heightPixels)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetButtonImageHeightPixels(ButtonImageDefinition cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // The pixel height is the source here. Only heightChars is rewritten.
      if (cfg.heightPixels == Integer.MIN_VALUE)
      {
         cfg.heightChars = Integer.MIN_VALUE;

         return;
      }
      
      WorkArea wa = contextData.get();
      
      cfg.heightChars = wa.cc.rowFromPixels(cfg.heightPixels);
   }
     
   /**
    * Advice updating widthChars (based on widthPixels) for ButtonImageDefinition instances.
    * 
    * @param cfg
    *        ButtonImageDefinition instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.ButtonImageDefinition.widthPixels)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetButtonImageWidthPixels(ButtonImageDefinition cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // The pixel width is the source here. Only widthChars is rewritten.
      if (cfg.widthPixels == Integer.MIN_VALUE)
      {
         cfg.widthChars = Integer.MIN_VALUE;

         return;
      }
      
      WorkArea wa = contextData.get();
      
      cfg.widthChars = wa.cc.columnFromPixels(cfg.widthPixels);
   }

   /**
    * Advice updating offsetY (based on offsetRow) for ButtonImageDefinition instances.
    * 
    * @param cfg
    *        ButtonImageDefinition instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.ButtonImageDefinition.offsetRow)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetButtonImageOffsetRow(ButtonImageDefinition cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // The row offset gets the marker check and a round trip through offsetY.
      if (cfg.offsetRow == Integer.MIN_VALUE)
      {
         cfg.offsetY = Integer.MIN_VALUE;

         return;
      }
      
      WorkArea wa = contextData.get();
      
      cfg.offsetY = wa.cc.rowToPixels(cfg.offsetRow);

      cfg.offsetRow = wa.cc.rowFromPixels(cfg.offsetY);
   }
  
   /**
    * Advice updating offsetX (based on offsetCol) for ButtonImageDefinition instances.
    * 
    * @param cfg
    *        ButtonImageDefinition instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.ButtonImageDefinition.offsetCol)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetButtonImageOffsetCol(ButtonImageDefinition cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // The column offset gets the marker check and a round trip through offsetX.
      if (cfg.offsetCol == Integer.MIN_VALUE)
      {
         cfg.offsetX = Integer.MIN_VALUE;

         return;
      }
      
      WorkArea wa = contextData.get();
      
      cfg.offsetX = wa.cc.columnToPixels(cfg.offsetCol);
      
      cfg.offsetCol = wa.cc.columnFromPixels(cfg.offsetX);
   }
  
   /**
    * Advice updating offsetRow (based on offsetY) for ButtonImageDefinition instances.
    * 
    * @param cfg
    *        ButtonImageDefinition instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.ButtonImageDefinition.offsetY)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetButtonImageOffsetY(ButtonImageDefinition cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // offsetY is the source here. Only offsetRow is rewritten.
      if (cfg.offsetY == Integer.MIN_VALUE)
      {
         cfg.offsetRow = Integer.MIN_VALUE;

         return;
      }
      
      WorkArea wa = contextData.get();
      
      cfg.offsetRow = wa.cc.rowFromPixels(cfg.offsetY);
   }
     
   /**
    * Advice updating offsetCol (based on offsetX) for ButtonImageDefinition instances.
    * 
    * @param cfg
    *        ButtonImageDefinition instance which property value is going to be changed.
    */
   @After("set(public * com.belrifen.p2j.ui.ButtonImageDefinition.offsetX)" +
          "&& target(cfg) && withinCommonPoint()")
   public void afterSetButtonImageOffsetX(ButtonImageDefinition cfg)
   {
      if (isSuspended())
      {
         return; // suspended, do nothing!
      }

      // offsetX is the source here. Only offsetCol is rewritten.
      if (cfg.offsetX == Integer.MIN_VALUE)
      {
         cfg.offsetCol = Integer.MIN_VALUE;

         return;
      }
      
      WorkArea wa = contextData.get();
      
      cfg.offsetCol = wa.cc.columnFromPixels(cfg.offsetX);
   }

   /**
    * Static instance method to return the instance of <code>SyncCoordinatesAspect</code>.
    */
   public static SyncCoordinatesAspect aspectOf()
   {
      // The instance is null only if initSingleton failed. The saved cause is then attached to the
      // exception.
      if (ajc$perSingletonInstance == null)
      {
         throw new NoAspectBoundException("com.belrifen.p2j.aspects.ui.SyncCoordinatesAspect", 
            initFailureCause);
      }

      return ajc$perSingletonInstance;
   }

   /** Field that contains the aspect instance for this singleton. */
   public static SyncCoordinatesAspect ajc$perSingletonInstance;

   /**
    * Whether an instance of SyncCoordinatesAspect exists or not.
    *
    * @return  {@code true} if there is an instance, {@code false} otherwise.
    */
   public static boolean hasAspect()
   {
      if (ajc$perSingletonInstance != null)
         return true;
      else
         return false;
   }

   /**
    * Static instantiation.
    */
   private static void initSingleton()
   {
      // Building the instance does not touch any context. contextData gets its WorkArea only on
      // the first get() inside a context.
      ajc$perSingletonInstance = new SyncCoordinatesAspect();
   }

   /** Static parts of the join points of the field-set operations done by this aspect. */
   private static JoinPoint.StaticPart fieldSetJp0;
   private static JoinPoint.StaticPart fieldSetJp1;
   private static JoinPoint.StaticPart fieldSetJp2;
   private static JoinPoint.StaticPart fieldSetJp3;
   private static JoinPoint.StaticPart fieldSetJp4;
   private static JoinPoint.StaticPart fieldSetJp5;
   private static JoinPoint.StaticPart fieldSetJp6;
   private static JoinPoint.StaticPart fieldSetJp7;
   private static JoinPoint.StaticPart fieldSetJp8;
   private static JoinPoint.StaticPart fieldSetJp9;
   private static JoinPoint.StaticPart fieldSetJp10;
   private static JoinPoint.StaticPart fieldSetJp11;
   private static JoinPoint.StaticPart fieldSetJp12;
   private static JoinPoint.StaticPart fieldSetJp13;
   private static JoinPoint.StaticPart fieldSetJp14;
   private static JoinPoint.StaticPart fieldSetJp15;
   private static JoinPoint.StaticPart fieldSetJp16;
   private static JoinPoint.StaticPart fieldSetJp17;
   private static JoinPoint.StaticPart fieldSetJp18;
   private static JoinPoint.StaticPart fieldSetJp19;
   private static JoinPoint.StaticPart fieldSetJp20;
   private static JoinPoint.StaticPart fieldSetJp21;
   private static JoinPoint.StaticPart fieldSetJp22;
   private static JoinPoint.StaticPart fieldSetJp23;
   private static JoinPoint.StaticPart fieldSetJp24;
   private static JoinPoint.StaticPart fieldSetJp25;
   private static JoinPoint.StaticPart fieldSetJp26;
   private static JoinPoint.StaticPart fieldSetJp27;
   private static JoinPoint.StaticPart fieldSetJp28;
   private static JoinPoint.StaticPart fieldSetJp29;
   private static JoinPoint.StaticPart fieldSetJp30;
   private static JoinPoint.StaticPart fieldSetJp31;
   private static JoinPoint.StaticPart fieldSetJp32;
   private static JoinPoint.StaticPart fieldSetJp33;
   private static JoinPoint.StaticPart fieldSetJp34;
   private static JoinPoint.StaticPart fieldSetJp35;
   private static JoinPoint.StaticPart fieldSetJp36;
   private static JoinPoint.StaticPart fieldSetJp37;
   private static JoinPoint.StaticPart fieldSetJp38;
   private static JoinPoint.StaticPart fieldSetJp39;
   private static JoinPoint.StaticPart fieldSetJp40;
   private static JoinPoint.StaticPart fieldSetJp41;
   private static JoinPoint.StaticPart fieldSetJp42;
   private static JoinPoint.StaticPart fieldSetJp43;
   private static JoinPoint.StaticPart fieldSetJp44;
   private static JoinPoint.StaticPart fieldSetJp45;
   private static JoinPoint.StaticPart fieldSetJp46;
   private static JoinPoint.StaticPart fieldSetJp47;
   private static JoinPoint.StaticPart fieldSetJp48;
   private static JoinPoint.StaticPart fieldSetJp49;
   private static JoinPoint.StaticPart fieldSetJp50;
   private static JoinPoint.StaticPart fieldSetJp51;
   private static JoinPoint.StaticPart fieldSetJp52;
   private static JoinPoint.StaticPart fieldSetJp53;
   private static JoinPoint.StaticPart fieldSetJp54;
   private static JoinPoint.StaticPart fieldSetJp55;
   private static JoinPoint.StaticPart fieldSetJp56;
   private static JoinPoint.StaticPart fieldSetJp57;
   private static JoinPoint.StaticPart fieldSetJp58;
   private static JoinPoint.StaticPart fieldSetJp59;
   private static JoinPoint.StaticPart fieldSetJp60;
   private static JoinPoint.StaticPart fieldSetJp61;
   private static JoinPoint.StaticPart fieldSetJp62;
   private static JoinPoint.StaticPart fieldSetJp63;
   private static JoinPoint.StaticPart fieldSetJp64;
   private static JoinPoint.StaticPart fieldSetJp65;
   private static JoinPoint.StaticPart fieldSetJp66;
   private static JoinPoint.StaticPart fieldSetJp67;
   private static JoinPoint.StaticPart fieldSetJp68;
   private static JoinPoint.StaticPart fieldSetJp69;
   private static JoinPoint.StaticPart fieldSetJp70;
   private static JoinPoint.StaticPart fieldSetJp71;
   private static JoinPoint.StaticPart fieldSetJp72;
   private static JoinPoint.StaticPart fieldSetJp73;
   private static JoinPoint.StaticPart fieldSetJp74;
   private static JoinPoint.StaticPart fieldSetJp75;
   private static JoinPoint.StaticPart fieldSetJp76;
   private static JoinPoint.StaticPart fieldSetJp77;
   private static JoinPoint.StaticPart fieldSetJp78;
   private static JoinPoint.StaticPart fieldSetJp79;

   /**
    *  Initialize join point objects (static part).
    */
   private static void initJoinPoints()
   {
      // Each static part records a field-set on a named field, with its declaring type and field
      // type. The advice hands these to the other aspects before the matching write.
      Factory facty = new Factory("SyncCoordinatesAspect.java", SyncCoordinatesAspect.class);

      fieldSetJp0 = facty.makeSJP("field-set", facty.makeFieldSig("1", "initColumn", "com.belrifen.p2j.ui.BaseConfig", "double"), 239);
      fieldSetJp1 = facty.makeSJP("field-set", facty.makeFieldSig("1", "initX", "com.belrifen.p2j.ui.BaseConfig", "int"), 244);
      fieldSetJp2 = facty.makeSJP("field-set", facty.makeFieldSig("1", "initX", "com.belrifen.p2j.ui.BaseConfig", "int"), 250);
      fieldSetJp3 = facty.makeSJP("field-set", facty.makeFieldSig("1", "initColumn", "com.belrifen.p2j.ui.BaseConfig", "double"), 251);
      fieldSetJp4 = facty.makeSJP("field-set", facty.makeFieldSig("1", "initRow", "com.belrifen.p2j.ui.BaseConfig", "double"), 268);
      fieldSetJp5 = facty.makeSJP("field-set", facty.makeFieldSig("1", "initY", "com.belrifen.p2j.ui.BaseConfig", "int"), 273);
      fieldSetJp6 = facty.makeSJP("field-set", facty.makeFieldSig("1", "initY", "com.belrifen.p2j.ui.BaseConfig", "int"), 279);
      fieldSetJp7 = facty.makeSJP("field-set", facty.makeFieldSig("1", "initRow", "com.belrifen.p2j.ui.BaseConfig", "double"), 280);
      fieldSetJp8 = facty.makeSJP("field-set", facty.makeFieldSig("1", "initColumn", "com.belrifen.p2j.ui.BaseConfig", "double"), 300);
      fieldSetJp9 = facty.makeSJP("field-set", facty.makeFieldSig("1", "initColumn", "com.belrifen.p2j.ui.BaseConfig", "double"), 306);
      fieldSetJp10 = facty.makeSJP("field-set", facty.makeFieldSig("1", "initRow", "com.belrifen.p2j.ui.BaseConfig", "double"), 326);
      fieldSetJp11 = facty.makeSJP("field-set", facty.makeFieldSig("1", "initRow", "com.belrifen.p2j.ui.BaseConfig", "double"), 332);
      fieldSetJp12 = facty.makeSJP("field-set", facty.makeFieldSig("1", "column", "com.belrifen.p2j.ui.BaseConfig", "double"), 349);
      fieldSetJp13 = facty.makeSJP("field-set", facty.makeFieldSig("1", "x", "com.belrifen.p2j.ui.BaseConfig", "int"), 354);
      fieldSetJp14 = facty.makeSJP("field-set", facty.makeFieldSig("1", "x", "com.belrifen.p2j.ui.BaseConfig", "int"), 360);
      fieldSetJp15 = facty.makeSJP("field-set", facty.makeFieldSig("1", "column", "com.belrifen.p2j.ui.BaseConfig", "double"), 361);
      fieldSetJp16 = facty.makeSJP("field-set", facty.makeFieldSig("1", "row", "com.belrifen.p2j.ui.BaseConfig", "double"), 378);
      fieldSetJp17 = facty.makeSJP("field-set", facty.makeFieldSig("1", "y", "com.belrifen.p2j.ui.BaseConfig", "int"), 383);
      fieldSetJp18 = facty.makeSJP("field-set", facty.makeFieldSig("1", "y", "com.belrifen.p2j.ui.BaseConfig", "int"), 389);
      fieldSetJp19 = facty.makeSJP("field-set", facty.makeFieldSig("1", "row", "com.belrifen.p2j.ui.BaseConfig", "double"), 390);
      fieldSetJp20 = facty.makeSJP("field-set", facty.makeFieldSig("1", "column", "com.belrifen.p2j.ui.BaseConfig", "double"), 410);
      fieldSetJp21 = facty.makeSJP("field-set", facty.makeFieldSig("1", "column", "com.belrifen.p2j.ui.BaseConfig", "double"), 416);
      fieldSetJp22 = facty.makeSJP("field-set", facty.makeFieldSig("1", "row", "com.belrifen.p2j.ui.BaseConfig", "double"), 436);
      fieldSetJp23 = facty.makeSJP("field-set", facty.makeFieldSig("1", "row", "com.belrifen.p2j.ui.BaseConfig", "double"), 442);
      fieldSetJp24 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientColumn", "com.belrifen.p2j.ui.BaseConfig", "double"), 459);
      fieldSetJp25 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientX", "com.belrifen.p2j.ui.BaseConfig", "int"), 464);
      fieldSetJp26 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientX", "com.belrifen.p2j.ui.BaseConfig", "int"), 470);
      fieldSetJp27 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientColumn", "com.belrifen.p2j.ui.BaseConfig", "double"), 471);
      fieldSetJp28 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientRow", "com.belrifen.p2j.ui.BaseConfig", "double"), 488);
      fieldSetJp29 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientY", "com.belrifen.p2j.ui.BaseConfig", "int"), 493);
      fieldSetJp30 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientY", "com.belrifen.p2j.ui.BaseConfig", "int"), 499);
      fieldSetJp31 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientRow", "com.belrifen.p2j.ui.BaseConfig", "double"), 500);
      fieldSetJp32 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientColumn", "com.belrifen.p2j.ui.BaseConfig", "double"), 520);
      fieldSetJp33 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientColumn", "com.belrifen.p2j.ui.BaseConfig", "double"), 526);
      fieldSetJp34 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientRow", "com.belrifen.p2j.ui.BaseConfig", "double"), 546);
      fieldSetJp35 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientRow", "com.belrifen.p2j.ui.BaseConfig", "double"), 552);
      fieldSetJp36 = facty.makeSJP("field-set", facty.makeFieldSig("1", "widthPixels", "com.belrifen.p2j.ui.BaseConfig", "int"), 572);
      fieldSetJp37 = facty.makeSJP("field-set", facty.makeFieldSig("1", "widthChars", "com.belrifen.p2j.ui.BaseConfig", "double"), 573);
      fieldSetJp38 = facty.makeSJP("field-set", facty.makeFieldSig("1", "heightPixels", "com.belrifen.p2j.ui.BaseConfig", "int"), 592);
      fieldSetJp39 = facty.makeSJP("field-set", facty.makeFieldSig("1", "heightChars", "com.belrifen.p2j.ui.BaseConfig", "double"), 593);
      fieldSetJp40 = facty.makeSJP("field-set", facty.makeFieldSig("1", "widthChars", "com.belrifen.p2j.ui.BaseConfig", "double"), 612);
      fieldSetJp41 = facty.makeSJP("field-set", facty.makeFieldSig("1", "heightChars", "com.belrifen.p2j.ui.BaseConfig", "double"), 631);
      fieldSetJp42 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientWidthPixels", "com.belrifen.p2j.ui.BaseConfig", "int"), 653);
      fieldSetJp43 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientWidthPixels", "com.belrifen.p2j.ui.BaseConfig", "int"), 659);
      fieldSetJp44 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientWidthChars", "com.belrifen.p2j.ui.BaseConfig", "double"), 660);
      fieldSetJp45 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientHeightPixels", "com.belrifen.p2j.ui.BaseConfig", "int"), 680);
      fieldSetJp46 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientHeightPixels", "com.belrifen.p2j.ui.BaseConfig", "int"), 686);
      fieldSetJp47 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientHeightChars", "com.belrifen.p2j.ui.BaseConfig", "double"), 687);
      fieldSetJp48 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientWidthChars", "com.belrifen.p2j.ui.BaseConfig", "double"), 707);
      fieldSetJp49 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientWidthChars", "com.belrifen.p2j.ui.BaseConfig", "double"), 713);
      fieldSetJp50 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientHeightChars", "com.belrifen.p2j.ui.BaseConfig", "double"), 733);
      fieldSetJp51 = facty.makeSJP("field-set", facty.makeFieldSig("1", "clientHeightChars", "com.belrifen.p2j.ui.BaseConfig", "double"), 739);
      fieldSetJp52 = facty.makeSJP("field-set", facty.makeFieldSig("1", "minWidthPixels", "com.belrifen.p2j.ui.WindowConfig", "int"), 758);
      fieldSetJp53 = facty.makeSJP("field-set", facty.makeFieldSig("1", "minWidthChars", "com.belrifen.p2j.ui.WindowConfig", "double"), 759);
      fieldSetJp54 = facty.makeSJP("field-set", facty.makeFieldSig("1", "minHeightPixels", "com.belrifen.p2j.ui.WindowConfig", "int"), 778);
      fieldSetJp55 = facty.makeSJP("field-set", facty.makeFieldSig("1", "minHeightChars", "com.belrifen.p2j.ui.WindowConfig", "double"), 779);
      fieldSetJp56 = facty.makeSJP("field-set", facty.makeFieldSig("1", "minWidthChars", "com.belrifen.p2j.ui.WindowConfig", "double"), 798);
      fieldSetJp57 = facty.makeSJP("field-set", facty.makeFieldSig("1", "minHeightChars", "com.belrifen.p2j.ui.WindowConfig", "double"), 817);
      fieldSetJp58 = facty.makeSJP("field-set", facty.makeFieldSig("1", "maxWidthPixels", "com.belrifen.p2j.ui.WindowConfig", "int"), 836);
      fieldSetJp59 = facty.makeSJP("field-set", facty.makeFieldSig("1", "maxWidthChars", "com.belrifen.p2j.ui.WindowConfig", "double"), 837);
      fieldSetJp60 = facty.makeSJP("field-set", facty.makeFieldSig("1", "maxHeightPixels", "com.belrifen.p2j.ui.WindowConfig", "int"), 856);
      fieldSetJp61 = facty.makeSJP("field-set", facty.makeFieldSig("1", "maxHeightChars", "com.belrifen.p2j.ui.WindowConfig", "double"), 857);
      fieldSetJp62 = facty.makeSJP("field-set", facty.makeFieldSig("1", "maxWidthChars", "com.belrifen.p2j.ui.WindowConfig", "double"), 876);
      fieldSetJp63 = facty.makeSJP("field-set", facty.makeFieldSig("1", "maxHeightChars", "com.belrifen.p2j.ui.WindowConfig", "double"), 895);
      fieldSetJp64 = facty.makeSJP("field-set", facty.makeFieldSig("1", "fullWidthPixels", "com.belrifen.p2j.ui.WindowConfig", "int"), 914);
      fieldSetJp65 = facty.makeSJP("field-set", facty.makeFieldSig("1", "fullWidthChars", "com.belrifen.p2j.ui.WindowConfig", "double"), 915);
      fieldSetJp66 = facty.makeSJP("field-set", facty.makeFieldSig("1", "fullHeightPixels", "com.belrifen.p2j.ui.WindowConfig", "int"), 934);
      fieldSetJp67 = facty.makeSJP("field-set", facty.makeFieldSig("1", "fullHeightChars", "com.belrifen.p2j.ui.WindowConfig", "double"), 935);
      fieldSetJp68 = facty.makeSJP("field-set", facty.makeFieldSig("1", "fullWidthChars", "com.belrifen.p2j.ui.WindowConfig", "double"), 954);
      fieldSetJp69 = facty.makeSJP("field-set", facty.makeFieldSig("1", "fullHeightChars", "com.belrifen.p2j.ui.WindowConfig", "double"), 973);
      fieldSetJp70 = facty.makeSJP("field-set", facty.makeFieldSig("1", "virtualWidthPixels", "com.belrifen.p2j.ui.PaneConfig", "int"), 993);
      fieldSetJp71 = facty.makeSJP("field-set", facty.makeFieldSig("1", "virtualWidthPixels", "com.belrifen.p2j.ui.PaneConfig", "int"), 999);
      fieldSetJp72 = facty.makeSJP("field-set", facty.makeFieldSig("1", "virtualWidthChars", "com.belrifen.p2j.ui.PaneConfig", "double"), 1000);
      fieldSetJp73 = facty.makeSJP("field-set", facty.makeFieldSig("1", "virtualHeightPixels", "com.belrifen.p2j.ui.PaneConfig", "int"), 1020);
      fieldSetJp74 = facty.makeSJP("field-set", facty.makeFieldSig("1", "virtualHeightPixels", "com.belrifen.p2j.ui.PaneConfig", "int"), 1026);
      fieldSetJp75 = facty.makeSJP("field-set", facty.makeFieldSig("1", "virtualHeightChars", "com.belrifen.p2j.ui.PaneConfig", "double"), 1027);
      fieldSetJp76 = facty.makeSJP("field-set", facty.makeFieldSig("1", "virtualWidthChars", "com.belrifen.p2j.ui.PaneConfig", "double"), 1049);
      fieldSetJp77 = facty.makeSJP("field-set", facty.makeFieldSig("1", "virtualWidthChars", "com.belrifen.p2j.ui.PaneConfig", "double"), 1053);
      fieldSetJp78 = facty.makeSJP("field-set", facty.makeFieldSig("1", "virtualHeightChars", "com.belrifen.p2j.ui.PaneConfig", "double"), 1073);
      fieldSetJp79 = facty.makeSJP("field-set", facty.makeFieldSig("1", "virtualHeightChars", "com.belrifen.p2j.ui.PaneConfig", "double"), 1083);
   }

   // initialize join points
   static
   {
      // This runs after the singleton block, so every fieldSetJp field stays null until this
      // point. This call is not wrapped in a try, so a failure here fails loading of the whole
      // class.
      initJoinPoints();
   }

   /** A workarea of the aspect */
   private class WorkArea
   {
      /**
       * Every conversion in the advice goes through this field. It is assigned once, when
       * contextData builds the WorkArea.
       */
      private CoordinatesConversion cc;

      private ConfigManager cm;
   }
}
