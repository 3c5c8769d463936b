package com.belrifen.p2j.comauto;

/**
 * An object the program reaches through COM automation, such as an ActiveX control; it is the
 * source of the COM events raised for it.
 */
public interface ComObject
{
   /**
    * Releases the object.
    */
   void delete();

   /**
    * Tells whether the object can still be used.
    *
    * @return  {@code true} until the object is released.
    */
   boolean valid();

   /**
    * Gets the name of the ActiveX control, the second part of the event procedures' names
    * ("frame.control.Event").
    *
    * @return  The control's name.
    */
   String getActivexName();

   /**
    * Gets the name of the control frame holding the object, the first part of the event
    * procedures' names.
    *
    * @return  The control frame's name.
    */
   String getName();
}
