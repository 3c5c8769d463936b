package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.SkipConfig;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractWidget;

/**
 * A skip: empty lines (vertical) or columns in a frame's layout.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class Skip<O extends OutputManager<?>>
extends AbstractWidget<O>
{
   /**
    * Create a skip.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   protected Skip(WidgetId id, SkipConfig config)
   {
      super(id, config);
   }

   /**
    * Take the configuration; the size follows its direction and length.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   @Override
   public void initialize(WidgetId id, WidgetConfig config)
   {
      super.initialize(id, config);
      SkipConfig c = config();
      setSize(c.vertical ? 0 : c.length, c.vertical ? c.length : 0);
   }

   /**
    * @return  The configuration.
    */
   @Override
   public SkipConfig config()
   {
      return (SkipConfig) super.config();
   }

   /**
    * A skip never takes the focus.
    *
    * @return  {@code false}.
    */
   @Override
   public boolean focusTraversable()
   {
      return false;
   }
}
