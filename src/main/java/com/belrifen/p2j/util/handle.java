package com.belrifen.p2j.util;

/**
 * The 4GL HANDLE type: a reference to a resource that may be unknown.
 */
public class handle
extends BaseDataType
{
   /** Serial version of this type. */
   private static final long serialVersionUID = 1L;

   /** The referenced resource, {@code null} for the unknown value. */
   private transient Object resource;

   /**
    * Make the unknown value.
    */
   public handle()
   {
      this.resource = null;
   }

   /**
    * Make a handle to a resource.
    *
    * @param   resource
    *          The resource; {@code null} gives the unknown value.
    */
   public handle(Object resource)
   {
      this.resource = resource;
   }

   /**
    * Make a handle to the resource of another handle.
    *
    * @param   other
    *          The other handle; {@code null} gives the unknown value.
    */
   public handle(handle other)
   {
      this.resource = other == null ? null : other.resource;
   }

   @Override
   public boolean isUnknown()
   {
      return resource == null;
   }

   /**
    * Get the referenced resource.
    *
    * @return  The resource, or {@code null} for the unknown value.
    */
   public Object getResource()
   {
      return resource;
   }

   /**
    * Get the referenced resource as a widget.
    *
    * @return  The widget, or {@code null} for the unknown value.
    *
    * @throws  ClassCastException
    *          If the resource is not a widget.
    */
   public com.belrifen.p2j.ui.GenericWidget unwrapWidget()
   {
      return (com.belrifen.p2j.ui.GenericWidget) resource;
   }

   /**
    * Check if this handle references a resource (the 4GL VALID-HANDLE function).
    *
    * @return  {@code true} if a resource is referenced.
    */
   public boolean _isValid()
   {
      return resource != null;
   }

   @Override
   public String toStringMessage()
   {
      return resource == null ? "?" : String.valueOf(resource);
   }
}
