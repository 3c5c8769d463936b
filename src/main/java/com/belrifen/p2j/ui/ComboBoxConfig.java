package com.belrifen.p2j.ui;

/**
 * The configuration of a combo box.
 */
public class ComboBoxConfig
extends ControlSetConfig
{
   /**
    * How the combo box shows its list and whether its text can be edited.
    */
   public enum Mode
   {
      /** The list is always shown below an editable text field. */
      SIMPLE,

      /** An editable text field with a list that drops down. */
      DROP_DOWN,

      /** A list that drops down; the text can only be one of the choices. */
      DROP_DOWN_LIST
   }

   /** How the list is shown. */
   public Mode mode = Mode.DROP_DOWN_LIST;

   /** The 4GL data type of the value, such as {@code "character"}. */
   public String dataType;

   /** The 4GL format of the value. */
   public String format;

   /**
    * Create the config of a combo box whose id is set later.
    */
   public ComboBoxConfig()
   {
   }

   /**
    * Create the config of the given combo box.
    *
    * @param   id
    *          The combo box id.
    */
   public ComboBoxConfig(WidgetId id)
   {
      super(id);
   }
}
