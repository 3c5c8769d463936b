package com.belrifen.p2j.ui;

import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the record of the widget configs that changed since they were last sent to the other
 * side, with the names of their changed fields.
 */
public final class ConfigManager
{
   /** The one config manager. */
   private static final ConfigManager INSTANCE = new ConfigManager();

   /**
    * The changed configs, each with the names of its changed fields (configs compare by
    * identity; a config that is no longer used elsewhere drops out).
    */
   private final Map<WidgetConfig, Set<String>> dirty = new WeakHashMap<>();

   /**
    * No instances but the one.
    */
   private ConfigManager()
   {
   }

   /**
    * Get the config manager.
    *
    * @return  The config manager.
    */
   public static ConfigManager getInstance()
   {
      return INSTANCE;
   }

   /**
    * Record that a config changed.
    *
    * @param   cfg
    *          The config.
    */
   public synchronized void addDirtyConfig(WidgetConfig cfg)
   {
      dirty.computeIfAbsent(cfg, c -> new LinkedHashSet<>());
   }

   /**
    * Record that a field of a config changed.
    *
    * @param   cfg
    *          The config.
    * @param   field
    *          The name of the changed field.
    */
   public synchronized void addDirtyConfig(WidgetConfig cfg, String field)
   {
      dirty.computeIfAbsent(cfg, c -> new LinkedHashSet<>()).add(field);
   }

   /**
    * Hand on the record of changed configs and start an empty one.
    *
    * @return  The configs changed since the last call, each with the names of its changed fields
    *          (empty when it changed in no named field).
    */
   public synchronized Map<WidgetConfig, Set<String>> takeDirtyConfigs()
   {
      Map<WidgetConfig, Set<String>> taken = new IdentityHashMap<>(dirty);
      dirty.clear();
      return taken;
   }
}
