package com.belrifen.p2j.ui.client;

/**
 * The mnemonic of a label: the prepared label text, the index of the mnemonic character in it
 * and the character itself.
 */
public class MnemonicInfo
{
   /** The label text. */
   private String prepLabel;

   /** The index of the mnemonic character in the label. */
   private int mnemIdx = -1;

   /** The mnemonic character. */
   private char mnemonic;

   /**
    * Set the label text.
    *
    * @param   prepLabel
    *          The label text.
    */
   public void setPrepLabel(String prepLabel)
   {
      this.prepLabel = prepLabel;
   }

   /**
    * Set the index of the mnemonic character in the label.
    *
    * @param   mnemIdx
    *          The index.
    */
   public void setMnemIdx(int mnemIdx)
   {
      this.mnemIdx = mnemIdx;
   }

   /**
    * Set the mnemonic character.
    *
    * @param   mnemonic
    *          The character.
    */
   public void setMnemonic(char mnemonic)
   {
      this.mnemonic = mnemonic;
   }

   /**
    * @return  The mnemonic character.
    */
   public char getMnemonic()
   {
      return mnemonic;
   }
}
