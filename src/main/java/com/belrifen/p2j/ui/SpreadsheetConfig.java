package com.belrifen.p2j.ui;

/**
 * The configuration of a spreadsheet widget.
 */
public class SpreadsheetConfig
extends BaseConfig
{
   /** {@code true} once the user has changed a cell since the flag was last cleared. */
   public boolean dirty;
}
