package com.belrifen.p2j.ui.client.widgetbrowser;

import com.belrifen.p2j.ui.WidgetConfig;
import com.belrifen.p2j.ui.client.widget.Widget;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * The properties of one widget, a row each: the fields of the widget (up its class hierarchy),
 * then the public fields of its configuration (named {@code config.<field>}), each group sorted
 * by name. Only the properties whose names contain one of the inclusions are shown. Clicking a
 * property sends an event with id 3 that carries its value.
 */
public class PropertyTable
extends JTable
{
   /** The rows: the property names and their values. */
   private final DefaultTableModel model = new DefaultTableModel(new Object[] { "Property",
                                                                                "Value" }, 0)
   {
      /**
       * @param   row
       *          The row.
       * @param   column
       *          The column.
       *
       * @return  {@code false}: the properties are only shown.
       */
      @Override
      public boolean isCellEditable(int row, int column)
      {
         return false;
      }
   };

   /** The lower-case inclusions; empty to show every property. */
   private List<String> inclusions = new ArrayList<>();

   /** The widget shown, or {@code null}. */
   private Widget<?> widget;

   /** Where the clicks on properties are sent, or {@code null}. */
   private ActionListener actionListener;

   /**
    * Create an empty table.
    */
   public PropertyTable()
   {
      setModel(model);
      setDefaultRenderer(Object.class, new DefaultTableCellRenderer()
      {
         /**
          * Show a value as {@link PropertyTable#text(Object)} gives it.
          *
          * @param   value
          *          The value.
          */
         @Override
         protected void setValue(Object value)
         {
            setText(text(value));
         }
      });
      addMouseListener(new MouseAdapter()
      {
         /**
          * Send the value of the property clicked.
          *
          * @param   e
          *          The click.
          */
         @Override
         public void mouseClicked(MouseEvent e)
         {
            int row = rowAtPoint(e.getPoint());
            if (row >= 0 && actionListener != null)
            {
               actionListener.actionPerformed(new Event(PropertyTable.this, 3, widget, null,
                                                        model.getValueAt(row, 1)));
            }
         }
      });
   }

   /**
    * Set where the clicks on properties are sent.
    *
    * @param   actionListener
    *          The listener, or {@code null}.
    */
   public void setActionListener(ActionListener actionListener)
   {
      this.actionListener = actionListener;
   }

   /**
    * Set the inclusions: a property is shown when its name contains one of them, in any case.
    *
    * @param   inclusions
    *          The inclusions; empty ones are ignored, and with none every property is shown.
    */
   public void setInclusions(List<String> inclusions)
   {
      List<String> list = new ArrayList<>();
      for (String s : inclusions)
      {
         if (!s.isEmpty())
         {
            list.add(s.toLowerCase(Locale.ROOT));
         }
      }
      this.inclusions = list;
   }

   /**
    * Show the properties of a widget, read now.
    *
    * @param   widget
    *          The widget, or {@code null} for none.
    */
   public void showWidget(Widget<?> widget)
   {
      this.widget = widget;
      model.setRowCount(0);
      if (widget != null)
      {
         for (Map.Entry<String, Object> p : properties(widget))
         {
            model.addRow(new Object[] { p.getKey(), p.getValue() });
         }
      }
   }

   /**
    * Read the properties of a widget that the inclusions let through.
    *
    * @param   widget
    *          The widget.
    *
    * @return  The names and values, in the order shown.
    */
   public List<Map.Entry<String, Object>> properties(Widget<?> widget)
   {
      List<Map.Entry<String, Object>> fields = new ArrayList<>();
      for (Class<?> c = widget.getClass(); c != null; c = c.getSuperclass())
      {
         for (Field f : c.getDeclaredFields())
         {
            if (!Modifier.isStatic(f.getModifiers()) && f.trySetAccessible())
            {
               add(fields, f.getName(), f, widget);
            }
         }
      }
      List<Map.Entry<String, Object>> config = new ArrayList<>();
      WidgetConfig cfg = widget.config();
      if (cfg != null)
      {
         for (Field f : cfg.getClass().getFields())
         {
            if (!Modifier.isStatic(f.getModifiers()))
            {
               add(config, "config." + f.getName(), f, cfg);
            }
         }
      }
      Comparator<Map.Entry<String, Object>> byName =
         Comparator.comparing(Map.Entry::getKey, String.CASE_INSENSITIVE_ORDER);
      fields.sort(byName);
      config.sort(byName);
      fields.addAll(config);
      return fields;
   }

   /**
    * The text shown for a property value.
    *
    * @param   value
    *          The value.
    *
    * @return  The label of a widget, the elements of an array, else the value's text.
    */
   public static String text(Object value)
   {
      if (value instanceof Widget)
      {
         return ContainerTree.label((Widget<?>) value, false);
      }
      if (value instanceof Object[])
      {
         return Arrays.deepToString((Object[]) value);
      }
      return String.valueOf(value);
   }

   /**
    * Add a property, when the inclusions let its name through.
    *
    * @param   list
    *          The properties read so far.
    * @param   name
    *          The property name.
    * @param   field
    *          The field holding the value.
    * @param   owner
    *          The object holding the field.
    */
   private void add(List<Map.Entry<String, Object>> list, String name, Field field, Object owner)
   {
      String lower = name.toLowerCase(Locale.ROOT);
      if (inclusions.isEmpty() || inclusions.stream().anyMatch(lower::contains))
      {
         try
         {
            list.add(new AbstractMap.SimpleEntry<>(name, field.get(owner)));
         }
         catch (IllegalAccessException e)
         {
            list.add(new AbstractMap.SimpleEntry<>(name, e.toString()));
         }
      }
   }
}
