package com.belrifen.p2j.ui.client.driver;

/**
 * The device an output manager draws on: a terminal or a GUI driver.
 */
public interface ScreenDriver
{
   /**
    * Hand the display to the client's own widgets ({@code true}) or give it back.
    *
    * @param   on
    *          {@code true} while the client's widgets control the display.
    */
   void setControl(boolean on);
}
