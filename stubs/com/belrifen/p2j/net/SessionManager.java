// Stand-in for the session manager of the network layer (the part that opens, authenticates and
// tracks the sessions between a client and the server). Here one JVM runs one session at a time:
// it keeps the current session's context key and whether this side is the client (the leaf).
package com.belrifen.p2j.net;

/**
 * The session manager of this JVM.
 */
public final class SessionManager
{
   /** The one session manager. */
   private static final SessionManager INSTANCE = new SessionManager();

   /** The key of the current session's context. */
   private volatile Object context = new Object();

   /** {@code true} when the current session runs on the client side. */
   private volatile boolean leaf;

   /**
    * No instances but the one.
    */
   private SessionManager()
   {
   }

   /**
    * Get the session manager.
    *
    * @return  The session manager of this JVM.
    */
   public static SessionManager get()
   {
      return INSTANCE;
   }

   /**
    * Tell whether this side is a leaf of the network, that is a client.
    *
    * @return  {@code true} on the client side.
    */
   public boolean isLeaf()
   {
      return leaf;
   }

   /**
    * Get the key of the current session's context.
    *
    * @return  The key, the same object for the whole session.
    */
   public Object getContext()
   {
      return context;
   }

   /**
    * Begin a new session: the context-local values of the former one are no longer seen.
    *
    * @param   leaf
    *          {@code true} when the session runs on the client side.
    */
   public void startSession(boolean leaf)
   {
      this.leaf = leaf;
      this.context = new Object();
   }
}
