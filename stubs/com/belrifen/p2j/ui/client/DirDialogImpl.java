// Stand-in for the ChUI directory chooser dialog. It keeps its state and draws only through the
// terminal stand-in.
package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.FrameConfig;
import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.AbstractFileChooserDialog;
import com.belrifen.p2j.ui.client.chui.FrameChuiImpl;
import com.belrifen.p2j.ui.client.chui.driver.ChuiOutputManager;

/**
 * The ChUI directory dialog: a dialog frame titled by its configuration.
 */
public class DirDialogImpl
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
   public DirDialogImpl(WidgetId id, FrameConfig config)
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
