package com.belrifen.p2j.ui.client.widget;

import com.belrifen.p2j.ui.client.OutputManager;

/**
 * A container whose content can scroll, made by the factories for internal use.
 *
 * @param   <O>
 *          The output manager.
 */
public class SensitiveScrollContainer<O extends OutputManager<?>>
extends AbstractContainer<O>
{
   /**
    * Create an empty container.
    */
   public SensitiveScrollContainer()
   {
   }
}
