// Stand-in for the 4GL parser of the converter. Only its token types are used here: the codes of
// the parameter modes and data types that the WSDL generator and SoapOperation dispatch on, and
// lookupTokenName for the generator's error report. The codes are those that the generator
// names; the names are this stand-in's own.
package com.belrifen.p2j.uast;

import java.util.HashMap;
import java.util.Map;

/**
 * The token types of the 4GL parser that the WSDL generation uses, and their names.
 */
public final class ProgressParser
{
   /** Parameter mode INPUT. */
   public static final int KW_INPUT = 772;

   /** Parameter mode INPUT-OUTPUT. */
   public static final int KW_INPUT_OUTPUT = 773;

   /** Parameter mode OUTPUT. */
   public static final int KW_OUTPUT = 774;

   /** A DATASET parameter. */
   public static final int KW_DATASET = 587;

   /** A DATASET-HANDLE parameter. */
   public static final int KW_DATASET_HANDLE = 623;

   /** A TABLE parameter. */
   public static final int KW_TABLE = 892;

   /** A TABLE-HANDLE parameter. */
   public static final int KW_TABLE_HANDLE = 2447;

   /** The data types of fields, in token order from 363. */
   private static final String[] FIELD_TYPES =
   {
      "CHAR", "CLASS", "COM_HANDLE", "DATE", "DATETIME", "DATETIME_TZ", "DEC", "INT", "INT64",
      "LOGICAL", "LONGCHAR", "HANDLE", "MEMPTR", "RECID", "ROWID", "RAW"
   };

   /** The data types of variables, in token order from 384. */
   private static final String[] VAR_TYPES =
   {
      "CHARACTER", "CLASS", "COM_HANDLE", "DATE", "DATETIME", "DATETIME_TZ", "DECIMAL", "HANDLE",
      "INTEGER", "INT64", "LOGICAL", "LONGCHAR", "MEMPTR", "RAW", "RECID", "ROWID"
   };

   /** The data type keywords, in token order from 413. */
   private static final String[] KW_TYPES =
   {
      "BLOB", "CHARACTER", "CLASS", "CLOB", "COM_HANDLE", "DATE", "DATETIME", "DATETIME_TZ",
      "DECIMAL", "INTEGER", "INT64", "LOGICAL", "HANDLE", "RAW", "RECID", "ROWID"
   };

   /** Token names by token type. */
   private static final Map<Integer, String> NAMES = new HashMap<>();

   static
   {
      addNames(363, "FIELD_", FIELD_TYPES);
      addNames(384, "VAR_", VAR_TYPES);
      addNames(413, "KW_", KW_TYPES);
      NAMES.put(KW_INPUT, "KW_INPUT");
      NAMES.put(KW_INPUT_OUTPUT, "KW_INPUT_OUTPUT");
      NAMES.put(KW_OUTPUT, "KW_OUTPUT");
      NAMES.put(KW_DATASET, "KW_DATASET");
      NAMES.put(KW_DATASET_HANDLE, "KW_DATASET_HANDLE");
      NAMES.put(KW_TABLE, "KW_TABLE");
      NAMES.put(KW_TABLE_HANDLE, "KW_TABLE_HANDLE");
   }

   /**
    * No instances: only the token table is used.
    */
   private ProgressParser()
   {
   }

   /**
    * Returns the name of a token type.
    *
    * @param    type
    *           The token type.
    *
    * @return   The token name, or the type number in angle brackets for a type this table does
    *           not hold.
    */
   public static String lookupTokenName(int type)
   {
      String name = NAMES.get(type);
      return (name == null) ? "<" + type + ">" : name;
   }

   /**
    * Registers a run of consecutive token types.
    *
    * @param    first
    *           The token type of the first name.
    * @param    prefix
    *           The prefix of every name in the run.
    * @param    names
    *           The names, in token order.
    */
   private static void addNames(int first, String prefix, String[] names)
   {
      for (int i = 0; i < names.length; i++)
      {
         NAMES.put(first + i, prefix + names[i]);
      }
   }
}
