package com.belrifen.p2j.ui;

/**
 * The browser-side sheet of a {@link SpreadsheetWidget}, as the spreadsheet web application binds
 * it to the widget: it runs the widget's commands and answers them.
 */
public interface SheetController
{
   /**
    * Runs a command on the sheet.
    *
    * @param   command
    *          The command.
    * @param   args
    *          The command's arguments, as {@link SpreadsheetCommands} names them; {@code null}
    *          when the command has none.
    *
    * @return  The command's answer, or {@code null} when it has none or it is not known.
    */
   Object invokeCommand(SpreadsheetCommands command, Object... args);
}
