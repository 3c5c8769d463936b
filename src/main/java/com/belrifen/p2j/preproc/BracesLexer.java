package com.belrifen.p2j.preproc;

import antlr.CharBuffer;
import antlr.CharScanner;
import antlr.CharStreamException;
import antlr.Token;
import antlr.TokenStreamException;

import java.io.Reader;

/**
 * Splits the text of a brace reference, from just after its opening brace, into the tokens that
 * {@link BracesParser} reads. Each token's text is its exact source characters, and the lexer
 * goes on past the closing brace, since the parser may read a token beyond it.
 */
public class BracesLexer
extends CharScanner
implements PreprocTokenTypes
{
   /**
    * Creates a lexer over a reader.
    *
    * @param   in
    *          The text after the opening brace.
    */
   public BracesLexer(Reader in)
   {
      super(new CharBuffer(in));
   }

   /**
    * Reads the next token: {@link #WS}, {@link #DIGITS} and {@link #CODE} take a whole run of
    * their characters, the others one character; at the end of the input an EOF token with
    * empty text.
    *
    * @return  The token.
    *
    * @throws  TokenStreamException
    *          When the input cannot be read.
    */
   @Override
   public Token nextToken()
   throws TokenStreamException
   {
      try
      {
         resetText();
         char c = LA(1);
         int type = (c == EOF_CHAR) ? Token.EOF_TYPE : typeOf(c);
         
         if (type != Token.EOF_TYPE)
         {
            consume();
            
            if (type == WS || type == DIGITS || type == CODE)
            {
               while (LA(1) != EOF_CHAR && typeOf(LA(1)) == type)
               {
                  consume();
               }
            }
         }
         
         Token token = makeToken(type);
         token.setText(getText());
         return token;
      }
      catch (CharStreamException e)
      {
         throw new TokenStreamException(e.getMessage());
      }
   }

   /**
    * Gives the token type a character belongs to.
    *
    * @param   c
    *          The character.
    *
    * @return  The token type.
    */
   private static int typeOf(char c)
   {
      switch (c)
      {
         case ' ':
         case '\t':
         case '\r':
         case '\n':
            return WS;
         case '}':
            return RBRACE;
         case '"':
            return QUOTE;
         case '*':
            return STAR;
         case '&':
            return AMPER;
         case '=':
            return EQUALS;
         default:
            return (c >= '0' && c <= '9') ? DIGITS : CODE;
      }
   }
}
