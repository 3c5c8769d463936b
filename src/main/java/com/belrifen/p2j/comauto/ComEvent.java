package com.belrifen.p2j.comauto;

import com.belrifen.p2j.util.BaseDataType;

/**
 * An event a COM object raises to the program: its source, its name and its arguments, which the
 * event procedures may change.
 */
public class ComEvent
{
   /** The object raising the event. */
   private final ComObject source;

   /** The event's name, such as "Click". */
   private final String name;

   /** The event's arguments. */
   private final BaseDataType[] args;

   /**
    * Creates an event.
    *
    * @param   source
    *          The object raising the event.
    * @param   name
    *          The event's name.
    * @param   args
    *          The event's arguments ({@code null} is taken as none).
    */
   public ComEvent(ComObject source, String name, BaseDataType[] args)
   {
      this.source = source;
      this.name = name;
      this.args = args == null ? new BaseDataType[0] : args;
   }

   /**
    * Gets the object raising the event.
    *
    * @return  The source.
    */
   public ComObject getSource()
   {
      return source;
   }

   /**
    * Gets the event's name.
    *
    * @return  The name.
    */
   public String getName()
   {
      return name;
   }

   /**
    * Gets the event's arguments; an event procedure changes an argument in this array.
    *
    * @return  The arguments.
    */
   public BaseDataType[] getArgs()
   {
      return args;
   }
}
