package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.BaseDataType;

/**
 * A widget that raises COM events to the program, as an ActiveX control does.
 */
public interface EmitsComEvents
{
   /**
    * Raises a COM event to the program's event procedures.
    *
    * @param   eventName
    *          The event's name, such as "Click".
    * @param   args
    *          The event's arguments; the event procedures may change them.
    *
    * @return  The arguments after the event procedures ran.
    */
   BaseDataType[] emitComEvent(String eventName, BaseDataType[] args);
}
