package com.belrifen.p2j.ui.client;

import com.belrifen.p2j.ui.EditorConfig;
import com.belrifen.p2j.ui.WidgetId;
import com.belrifen.p2j.ui.client.widget.AbstractContainer;
import com.belrifen.p2j.util.BaseDataType;

/**
 * An editor: a box of several lines of text with a caret.
 *
 * @param   <O>
 *          The output manager.
 */
public abstract class Editor<O extends OutputManager<?>>
extends AbstractContainer<O>
implements FixedSizeContainer<O>, DataContainer
{
   /** The value. */
   private BaseDataType value;

   /**
    * Create an editor.
    *
    * @param   id
    *          The widget id.
    * @param   config
    *          The configuration.
    */
   protected Editor(WidgetId id, EditorConfig config)
   {
      super(id, config);
   }

   /**
    * @return  The configuration.
    */
   @Override
   public EditorConfig config()
   {
      return (EditorConfig) super.config();
   }

   /**
    * @return  The value.
    */
   @Override
   public BaseDataType getValue()
   {
      return value;
   }

   /**
    * Set the value.
    *
    * @param   value
    *          The value.
    */
   @Override
   public void setValue(BaseDataType value)
   {
      this.value = value;
   }
}
