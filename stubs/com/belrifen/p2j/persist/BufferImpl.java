// Stand-in for the persistence engine's buffer implementation (the object behind the proxy that
// converted code holds as a Buffer). It joins a RecordBuffer with the reference handed to code.
package com.belrifen.p2j.persist;

/**
 * A buffer as the engine implements it: the reference the program holds, and the record buffer
 * behind it.
 */
public class BufferImpl
implements Buffer
{
   /** The record buffer behind this buffer. */
   private final RecordBuffer buffer;

   /**
    * Constructor.
    *
    * @param   buffer
    *          The record buffer behind this buffer.
    */
   public BufferImpl(RecordBuffer buffer)
   {
      this.buffer = buffer;
   }

   /**
    * Get the record buffer behind this buffer.
    *
    * @return  The record buffer.
    */
   public RecordBuffer buffer()
   {
      return buffer;
   }

   /**
    * Get the reference that the program holds for this buffer.
    *
    * @return  The buffer reference (this buffer).
    */
   public Buffer ref()
   {
      return this;
   }
}
