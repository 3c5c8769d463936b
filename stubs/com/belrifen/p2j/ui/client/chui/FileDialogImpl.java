// Stand-in for the ChUI file open/save dialog. It keeps its state and draws only through the
// terminal stand-in.
package com.belrifen.p2j.ui.client.chui;

import com.belrifen.p2j.ui.FrameConfig;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.AbstractFileChooserDialog;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;

/**
 * The ChUI file dialog: a dialog frame titled by its configuration.
 */
public class FileDialogImpl
extends AbstractFileChooserDialog<ChuiOutputManager>
{
   /**
    * Create the dialog.
    *
    * @param   id
    *          The frame id.
    * @param   config
    *          The configuration.
    */
   public FileDialogImpl(WidgetId id, FrameConfig config)
   {
      super(id, config);
   }

   /**
    * Take the configuration: size and place.
    *
    * @param   id
    *          The frame id.
    * @param   config
    *          The configuration.
    */
   @Override
   public void initialize(WidgetId id, WidgetConfig config)
   {
      super.initialize(id, config);
      FrameChuiImpl.setup(this);
   }

   /**
    * Blank the dialog's area and draw its title.
    */
   @Override
   protected void drawContainer()
   {
      FrameChuiImpl.drawFrame(this);
   }
}
