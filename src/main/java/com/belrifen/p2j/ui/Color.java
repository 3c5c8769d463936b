package com.belrifen.p2j.ui;

/**
 * A character-mode colour: one of the terminal's named colour roles.
 */
public final class Color
implements java.io.Serializable
{
   /** The colour of normal text. */
   public static final Color NORMAL = new Color("NORMAL");

   /** The name of the colour role. */
   private final String name;

   /**
    * Create a colour.
    *
    * @param   name
    *          The name of the colour role.
    */
   public Color(String name)
   {
      this.name = name;
   }

   /**
    * @return  The name of the colour role.
    */
   @Override
   public String toString()
   {
      return name;
   }
}
