package com.belrifen.p2j.persist;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the schema checker's markers that are kept in database comments, such as
 * <code>Skip: true</code> in the comment of a table that is not monitored.
 */
public class SchemaCheck
{
   /** A "Key: value" token: the key with its colon, then the value up to the next space. */
   private static final Pattern TOKEN = Pattern.compile("([^\\s:]+:)\\s*(\\S*)");

   /**
    * Parses the "Key: value" tokens of a comment. The text between tokens is ignored.
    *
    * @param   comment
    *          The comment, may be <code>null</code>.
    *
    * @return  The values by their keys (each key with its colon, looked up in any case).
    */
   public static Map<String, String> processComment(String comment)
   {
      Map<String, String> tokens = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
      if (comment != null)
      {
         Matcher matcher = TOKEN.matcher(comment);
         while (matcher.find())
         {
            tokens.put(matcher.group(1), matcher.group(2));
         }
      }
      return tokens;
   }

   /**
    * Gets the value of a token parsed by {@link #processComment(String)}.
    *
    * @param   tokens
    *          The parsed tokens.
    * @param   key
    *          The key with its colon, for example <code>"Skip:"</code>.
    * @param   defaultValue
    *          The value returned when the token is missing.
    *
    * @return  The value of the token, or <code>defaultValue</code>.
    */
   public static String getTokenValue(Map<String, String> tokens, String key, String defaultValue)
   {
      String value = tokens.get(key);
      return (value != null) ? value : defaultValue;
   }
}
