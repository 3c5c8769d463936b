package com.belrifen.p2j.preproc;

/**
 * The token types of a brace reference, numbered as {@link BracesParser#_tokenNames} lists them.
 */
public interface PreprocTokenTypes
{
   /** A tab (the lexer gives tabs as part of {@link #WS}). */
   int TAB = 4;

   /** A run of spaces, tabs and line ends. */
   int WS = 5;

   /** A run of characters that no other token type takes. */
   int CODE = 8;

   /** The closing brace. */
   int RBRACE = 11;

   /** A double quote. */
   int QUOTE = 13;

   /** An asterisk. */
   int STAR = 29;

   /** An ampersand. */
   int AMPER = 30;

   /** An equals sign. */
   int EQUALS = 35;

   /** A run of decimal digits. */
   int DIGITS = 42;
}
