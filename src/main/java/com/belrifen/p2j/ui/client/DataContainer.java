package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.util.BaseDataType;

/**
 * A widget that holds a value.
 */
public interface DataContainer
{
   /**
    * @return  The value.
    */
   BaseDataType getValue();

   /**
    * Set the value.
    *
    * @param   value
    *          The value.
    */
   void setValue(BaseDataType value);
}
