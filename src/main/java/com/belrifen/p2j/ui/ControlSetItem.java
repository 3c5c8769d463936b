package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.BaseDataType;
import com.belrifen.p2j.util.character;

/**
 * One choice of a control set (a combo box or a radio set): its id, the label shown and the
 * value it stands for.
 */
public class ControlSetItem
implements java.io.Serializable
{
   /** The item id. */
   private final int id;

   /** The label shown. */
   private final character label;

   /** The value the item stands for. */
   private final BaseDataType value;

   /**
    * Create an item.
    *
    * @param   id
    *          The item id.
    * @param   label
    *          The label shown.
    * @param   value
    *          The value the item stands for.
    */
   public ControlSetItem(int id, character label, BaseDataType value)
   {
      this.id = id;
      this.label = label;
      this.value = value;
   }

   /**
    * @return  The item id.
    */
   public int getId()
   {
      return id;
   }

   /**
    * @return  The label shown.
    */
   public character getLabel()
   {
      return label;
   }

   /**
    * @return  The value the item stands for.
    */
   public BaseDataType getValue()
   {
      return value;
   }
}
