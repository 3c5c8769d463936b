package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.FrameConfig;
import com.belrifen.p2j.ui.WidgetId;

/**
 * A dialog frame for choosing a file or a directory.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class AbstractFileChooserDialog<O extends OutputManager<?>>
extends Frame<O>
{
   /**
    * Create the dialog.
    *
    * @param   id
    *          The frame id.
    * @param   config
    *          The configuration.
    */
   protected AbstractFileChooserDialog(WidgetId id, FrameConfig config)
   {
      super(id, config);
   }
}
