package com.belrifen.util;

/**
 * Helpers for strings.
 */
public final class StringHelper
{
   /**
    * No instances.
    */
   private StringHelper()
   {
   }

   /**
    * Replace the escape sequences of a Java string literal's text by the characters they stand
    * for: {@code \b \t \n \f \r \" \' \\}, octal escapes ({@code \0} to {@code \377}) and
    * unicode escapes ({@code \u0041}). A backslash that starts no such sequence is kept.
    *
    * @param   text
    *          The literal's text, without the enclosing quotes.
    *
    * @return  The string value.
    */
   public static String processEscapes(String text)
   {
      if (text == null || text.indexOf('\\') < 0)
      {
         return text;
      }

      StringBuilder sb = new StringBuilder(text.length());
      int len = text.length();
      int i = 0;
      while (i < len)
      {
         char c = text.charAt(i++);
         if (c != '\\' || i >= len)
         {
            sb.append(c);
            continue;
         }

         char e = text.charAt(i);
         int simple = "btnfr\"'\\".indexOf(e);
         if (simple >= 0)
         {
            sb.append("\b\t\n\f\r\"'\\".charAt(simple));
            i++;
         }
         else if (e >= '0' && e <= '7')
         {
            // up to three octal digits, the first at most 3 when there are three
            int max = e <= '3' ? 3 : 2;
            int end = i;
            while (end < len && end - i < max &&
                   text.charAt(end) >= '0' && text.charAt(end) <= '7')
            {
               end++;
            }
            sb.append((char) Integer.parseInt(text.substring(i, end), 8));
            i = end;
         }
         else if (e == 'u')
         {
            // one or more 'u', then four hex digits
            int start = i;
            while (start < len && text.charAt(start) == 'u')
            {
               start++;
            }
            if (start + 4 <= len && text.substring(start, start + 4).matches("[0-9a-fA-F]{4}"))
            {
               sb.append((char) Integer.parseInt(text.substring(start, start + 4), 16));
               i = start + 4;
            }
            else
            {
               sb.append(c);
            }
         }
         else
         {
            sb.append(c);
         }
      }
      return sb.toString();
   }
}
