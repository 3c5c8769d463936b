package com.belrifen.p2j.pattern;

import com.belrifen.p2j.persist.annotation.Index;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A parameter of an exported SOAP operation, or a field or table of a table or dataset
 * parameter. Types and modes are parser token types (see
 * {@link com.belrifen.p2j.uast.ProgressParser}).
 */
class SoapOperationParameter
{
   /** The legacy name. */
   final String name;

   /** The name written in the XML instead of {@link #name}, or <code>null</code>. */
   String nodeName;

   /** The data type, or the parameter kind for table, dataset and handle parameters. */
   final long type;

   /** The parameter mode (input, output or input-output). */
   final long mode;

   /** <code>true</code> if the value may be unknown (xsd nillable). */
   boolean nillable;

   /** <code>true</code> if a dataset parameter is passed with its changes (before-image). */
   boolean useBeforeImage;

   /** The extent: -2 for a scalar, -1 for an unbounded extent, else the fixed extent. */
   int extent = -2;

   /** The name of the before-image table of a table, or <code>null</code>. */
   String beforeTable;

   /** The fields of a table, in definition order, by name. */
   final Map<String, SoapOperationParameter> tableFields = new LinkedHashMap<>();

   /** The tables of a dataset, in definition order. */
   final List<SoapOperationParameter> datasetTables = new ArrayList<>();

   /** The relations of a dataset. */
   final List<DataSetRelation> relations = new ArrayList<>();

   /** The indexes of a table. */
   final List<Index> tableIndexes = new ArrayList<>();

   /**
    * Creates a parameter.
    *
    * @param    name
    *           The legacy name.
    * @param    type
    *           The data type or parameter kind token type.
    * @param    mode
    *           The mode token type.
    * @param    nillable
    *           <code>true</code> if the value may be unknown.
    */
   SoapOperationParameter(String name, long type, long mode, boolean nillable)
   {
      this.name = name;
      this.type = type;
      this.mode = mode;
      this.nillable = nillable;
   }

   /**
    * Returns the tables of this dataset that are nested in the given table, in relation order.
    *
    * @param    table
    *           A table of this dataset.
    *
    * @return   The child tables of the nested relations whose parent is the given table.
    */
   List<SoapOperationParameter> getChildTables(SoapOperationParameter table)
   {
      List<SoapOperationParameter> children = new ArrayList<>();
      for (DataSetRelation relation : relations)
      {
         if (!relation.nested || !relation.parent.equalsIgnoreCase(table.name))
         {
            continue;
         }
         for (SoapOperationParameter candidate : datasetTables)
         {
            if (candidate.name.equalsIgnoreCase(relation.child))
            {
               children.add(candidate);
            }
         }
      }
      return children;
   }

   /**
    * Reports if a table of this dataset is nested in another of its tables, that is if
    * {@link #getChildTables} returns it for some table of this dataset.
    *
    * @param    table
    *           A table of this dataset.
    *
    * @return   <code>true</code> if the table is written inside its parent table.
    */
   boolean isNestedTable(SoapOperationParameter table)
   {
      for (SoapOperationParameter parent : datasetTables)
      {
         if (getChildTables(parent).contains(table))
         {
            return true;
         }
      }
      return false;
   }
}
