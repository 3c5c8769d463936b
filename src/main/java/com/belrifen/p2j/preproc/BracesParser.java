package com.belrifen.p2j.preproc;

import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.impl.BitSet;

import com.belrifen.p2j.convert.ConversionStatus;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Represents a parser specifically designed to parse preprocessor
 * references and data members delimeted by braces.
 *
 * <p>The parser uses {@link Preprocessor} and {@link Environment}
 * methods to access and evaluate the referenced data members.
 * This API also provides the utility methods to aid in this access.</p>
 */
public class BracesParser extends LLkParser
       implements PreprocTokenTypes
{
   /** Default logger. */
   private final static ConversionStatus LOG =
         ConversionStatus.get(BracesParser.class);

   /** Environment required for defines data */
   private Environment env = null;

   /** Prepro lexer requred for lookaheads */
   private BracesLexer lexer = null;

   /** lookahead that has to be pushed back to the input */
   private String parserLookahead = null;


  /**
    * Constructs a new instance of the parser using the specified lexer.
    *
    * @param   env
    *          Current running environment.
    * @param   lexer
    *          The preprocessor specific lexer to parse tokens from.
    */
   public BracesParser (Environment env, BracesLexer lexer)
   {
      // Delegates to the TokenStream constructor with lookahead depth 2, then keeps env and lexer;
      // both must be set before braces runs, because its actions call env and
      // env.lookahead(lexer).
      this(lexer);
      this.env = env;
      this.lexer = lexer;
   }

   // recognition errors are sent to the conversion log
   @Override
   public void reportError(RecognitionException e)
   {
      // Logged at SEVERE with an empty message; parsing goes on because every rule calls recover
      // right after reporting.
      LOG.log(Level.SEVERE, "", e);
   }

protected BracesParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  // tokenNames lets ANTLR print a token type by name in error messages.
  tokenNames = _tokenNames;
}

public BracesParser(TokenBuffer tokenBuf) {
  // Depth 2 matches the LA(2) tests used throughout the rules.
  this(tokenBuf,2);
}

protected BracesParser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
}

public BracesParser(TokenStream lexer) {
  this(lexer,2);
}

public BracesParser(ParserSharedInputState state) {
  super(state,2);
  tokenNames = _tokenNames;
}

	/**
	 * Entry rule for one reference. It resolves the reference, matches the closing brace, then
	 * pushes back the resolved value plus the following input so the result is scanned again.
	 */
	public final void braces() throws RecognitionException, TokenStreamException, IOException {
		
		
		String    name = null;
		boolean   plain = false;
		
		try {      // for error handling
			{
			// Whitespace directly before the closing brace is an empty reference: it is matched
			// and nothing is resolved.
			if ((LA(1)==WS) && (LA(2)==RBRACE)) {
				match(WS);
			}
			else if ((LA(1)==STAR || LA(1)==AMPER || LA(1)==DIGITS) && (_tokenSet_0.member(LA(2))) && (LA(1)!=DIGITS || LA(2)==RBRACE)) {
				// A DIGITS token is taken as a positional reference only when the brace closes
				// right after it, so {1} resolves argument 1, while digits followed by more text
				// are left for the later alternatives.
				name=argref();
			}
			else if ((_tokenSet_1.member(LA(1))) && (_tokenSet_0.member(LA(2)))) {
				// incref does its own lookahead and push back, so plain tells the code below not
				// to read the lookahead a second time.
				incref();
				plain = true;
			}
			else if ((LA(1)==RBRACE)) {
			}
			else {
				// The catch below logs this and skips to the recovery set, so nothing is pushed
				// back.
				throw new NoViableAltException(LT(1), getFilename());
			}
			
			}
			// Every alternative meets here; the closing brace is matched only after the body has
			// been parsed.
			match(RBRACE);
			
			StringBuilder buf = new StringBuilder();
			
			// name stays null on the empty, include and misformed paths, and only a non-empty
			// resolved value is emitted.
			if (name != null && name.length() > 0)
			{
			   buf.append(name);
			}
			
			// get anything past the braces reference except for
			// an include reference, which handles its own lookahead
			if (!plain)
			{
			   // Text after the brace is appended behind the value. For example, if getPosArg
			   // returns x and the lookahead is " y", then "x y" is pushed back as one string.
			   String rest = env.lookahead(lexer);
			
			   if (rest.length() > 0)
			   {
			      buf.append(rest);
			   }
			}
			
			if (buf.length() > 0)
			{
			   // When both parts are empty nothing is pushed back, so an empty reference simply
			   // disappears from the input.
			   env.pushBack(buf.toString());
			}
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_2);
		}
	}
	
	/**
	 * Picks the argument form from the first one or two tokens and returns the resolved text, or
	 * null after misformed or an error.
	 */
	public final String  argref() throws RecognitionException, TokenStreamException, IOException {
		String name=null;
		
		try {      // for error handling
			// STAR and DIGITS decide alone; the ampersand forms need the second token to tell &*,
			// &name and "& " apart.
			switch ( LA(1)) {
			case STAR:
			{
				name=posallref();
				break;
			}
			case DIGITS:
			{
				name=posargref();
				break;
			}
			default:
				if ((LA(1)==AMPER) && (LA(2)==STAR)) {
					name=keyallref();
				}
				else if ((LA(1)==AMPER) && (LA(2)!=WS) && (_tokenSet_0.member(LA(2)))) {
					name=nameref();
				}
				else if ((LA(1)==AMPER) && (LA(2)==WS)) {
					// An ampersand followed by whitespace only produces a warning, and name stays
					// null.
					misformed();
				}
			else {
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_3);
		}
		return name;
	}
	
	/**
	 * Include reference: reads the file name and arguments, then either pushes the filtered
	 * lookahead back or passes it to includeFile.
	 */
	public final void incref() throws RecognitionException, TokenStreamException {
		
		
		String           filename = "";
		// LinkedHashMap keeps arguments in parse order; positional keys are "{" plus the position
		// number and named keys are the bare name.
		Map              args = new LinkedHashMap<>();
		
		try {      // for error handling
			filename=filename();
			{
			// Whitespace just before the brace means there are no arguments; braces matches the
			// brace itself afterwards.
			if ((LA(1)==WS) && (LA(2)==RBRACE)) {
				match(WS);
			}
			else if ((_tokenSet_4.member(LA(1))) && ((LA(2) >= TAB && LA(2) <= DIGITS))) {
				arguments(args);
			}
			else if ((LA(1)==RBRACE)) {
			}
			else {
				throw new NoViableAltException(LT(1), getFilename());
			}
			
			}
			
			String lookahead = null;
			try
			{
			   StringBuffer arg = new StringBuffer();
			
			   // append the lookahead saved during argument processing
			   // @see #arguments
			   if (parserLookahead != null)
			   {
			       arg.append(parserLookahead);
			       // Cleared right after use so a value saved for this reference cannot leak into
			       // the next one.
			       parserLookahead = null;
			   }
			
			   arg.append(env.lookahead(lexer));
			
			   // env.filter is applied to the combined saved and read lookahead with false as its
			   // flag; its result is both what is pushed back and what includeFile receives.
			   lookahead = env.filter(arg,
			                          false);
			
			   // do not push back when expanding braces
			   if (!env.isExpandBraces())
			   {
			      // push back the lookahead
			      env.pushBack(lookahead);
			   }
			
			}
			catch (IOException e)
			{
			   // The error is only logged; if it happens before filter returns, lookahead stays
			   // null and, in expand mode, includeFile receives null.
			   LOG.log(Level.SEVERE, "", e);
			}
			
			// when expanding braces, include the referenced file
			if (env.isExpandBraces())
			{
			   // In expand mode the lookahead is not pushed back but handed to includeFile
			   // together with the file name and the argument map.
			   Preprocessor.includeFile(env,
			                            filename,
			                            args,
			                            lookahead);
			}
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_3);
		}
	}
	
	/**
	 * Positional reference such as {2}: the DIGITS text is passed unchanged to getPosArg, which
	 * supplies the replacement.
	 */
	public final String  posargref() throws RecognitionException, TokenStreamException, IOException {
		String name=null;
		
		Token  t = null;
		
		try {      // for error handling
			t = LT(1);
			match(DIGITS);
			
			name = Preprocessor.getPosArg(env,
			                              t.getText());
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_3);
		}
		return name;
	}
	
	/**
	 * Reference {*...}: any tokens after the star are consumed and ignored, and the result comes
	 * from getAllPos.
	 */
	public final String  posallref() throws RecognitionException, TokenStreamException {
		String name=null;
		
		try {      // for error handling
			match(STAR);
			{
			switch ( LA(1)) {
			case WS:
			case CODE:
			case QUOTE:
			case STAR:
			case AMPER:
			case EQUALS:
			case DIGITS:
			{
				anything();
				break;
			}
			case RBRACE:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			
			name = Preprocessor.getAllPos(env);
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_3);
		}
		return name;
	}
	
	/**
	 * Reference {&*...}: like posallref, any trailing tokens are ignored, and the result comes
	 * from getAllNamed.
	 */
	public final String  keyallref() throws RecognitionException, TokenStreamException {
		String name=null;
		
		try {      // for error handling
			match(AMPER);
			{
			match(STAR);
			}
			{
			switch ( LA(1)) {
			case WS:
			case CODE:
			case QUOTE:
			case STAR:
			case AMPER:
			case EQUALS:
			case DIGITS:
			{
				anything();
				break;
			}
			case RBRACE:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			
			name = Preprocessor.getAllNamed(env);
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_3);
		}
		return name;
	}
	
	/**
	 * Reference {&name ...}: anythingButSpace stops at the first whitespace. Anything left before
	 * the brace is consumed and dropped, so {&x y} looks up only x, and the collected name is
	 * replaced by the value from getVariable.
	 */
	public final String  nameref() throws RecognitionException, TokenStreamException, IOException {
		String name=null;
		
		try {      // for error handling
			match(AMPER);
			name=anythingButSpace(false);
			{
			switch ( LA(1)) {
			case WS:
			case CODE:
			case QUOTE:
			case STAR:
			case AMPER:
			case EQUALS:
			case DIGITS:
			{
				anything();
				break;
			}
			case RBRACE:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			
			name = Preprocessor.getVariable(env,
			                                name);
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_3);
		}
		return name;
	}
	
	/**
	 * The "& ..." form consumes everything up to the brace and writes a warning through
	 * env.eprint; it produces no text.
	 */
	public final void misformed() throws RecognitionException, TokenStreamException {
		
		
		try {      // for error handling
			match(AMPER);
			match(WS);
			{
			switch ( LA(1)) {
			case WS:
			case CODE:
			case QUOTE:
			case STAR:
			case AMPER:
			case EQUALS:
			case DIGITS:
			{
				anything();
				break;
			}
			case RBRACE:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			
			env.eprint("misformed variable reference ignored", 0);
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_3);
		}
	}
	
	/**
	 * Consumes one or more tokens of the listed kinds. _cnt55 counts matches, so a miss on the
	 * first pass raises NoViableAltException, while a later miss just ends the loop.
	 */
	public final void anything() throws RecognitionException, TokenStreamException {
		
		
		try {      // for error handling
			{
			int _cnt55=0;
			_loop55:
			do {
				switch ( LA(1)) {
				case WS:
				{
					match(WS);
					break;
				}
				case CODE:
				{
					match(CODE);
					break;
				}
				case QUOTE:
				{
					match(QUOTE);
					break;
				}
				case STAR:
				{
					match(STAR);
					break;
				}
				case AMPER:
				{
					match(AMPER);
					break;
				}
				case EQUALS:
				{
					match(EQUALS);
					break;
				}
				case DIGITS:
				{
					match(DIGITS);
					break;
				}
				default:
				{
					if ( _cnt55>=1 ) { break _loop55; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				}
				_cnt55++;
			} while (true);
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_3);
		}
	}
	
	/**
	 * Collects consecutive tokens into a string, stopping at whitespace, the closing brace or any
	 * unlisted kind. Each token is taken only when the token after it is in _tokenSet_0, otherwise
	 * the loop ends. With exclude true, QUOTE tokens are consumed but not appended; filename uses
	 * this to drop quotes from the tail of an unquoted name.
	 */
	public final String  anythingButSpace(
		boolean exclude
	) throws RecognitionException, TokenStreamException {
		String name=null;
		
		Token  q = null;
		Token  s = null;
		Token  a = null;
		Token  d = null;
		Token  at = null;
		Token  quote = null;
		
		StringBuilder buf = new StringBuilder();
		name = "";
		
		try {      // for error handling
			{
			_loop59:
			do {
				switch ( LA(1)) {
				case EQUALS:
				{
					
					if ((LA(1)==EQUALS) && (_tokenSet_0.member(LA(2)))) {
						q = LT(1);
						match(EQUALS);
						buf.append(q.getText());
					}
					else {
						break _loop59;
					}
					
					break;
				}
				case STAR:
				{
					
					if ((LA(1)==STAR) && (_tokenSet_0.member(LA(2)))) {
						s = LT(1);
						match(STAR);
						buf.append(s.getText());
					}
					else {
						break _loop59;
					}
					
					break;
				}
				case AMPER:
				{
					
					if ((LA(1)==AMPER) && (_tokenSet_0.member(LA(2)))) {
						a = LT(1);
						match(AMPER);
						buf.append(a.getText());
					}
					else {
						break _loop59;
					}
					
					break;
				}
				case DIGITS:
				{
					
					if ((LA(1)==DIGITS) && (_tokenSet_0.member(LA(2)))) {
						d = LT(1);
						match(DIGITS);
						buf.append(d.getText());
					}
					else {
						break _loop59;
					}
					
					break;
				}
				case CODE:
				{
					
					if ((LA(1)==CODE) && (_tokenSet_0.member(LA(2)))) {
						at = LT(1);
						match(CODE);
						buf.append(at.getText());
					}
					else {
						break _loop59;
					}
					
					break;
				}
				case QUOTE:
				{
					
					if ((LA(1)==QUOTE) && (_tokenSet_0.member(LA(2)))) {
						{
						quote = LT(1);
						match(QUOTE);
						if (!exclude) buf.append(quote.getText());
						}
					}
					else {
						break _loop59;
					}
					
					break;
				}
				default:
				{
					break _loop59;
				}
				}
			} while (true);
			}
			// name was preset to an empty string, so the error path returns "" rather than null.
			name = buf.toString();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_0);
		}
		return name;
	}
	
	/**
	 * Reads an include file name in one of three forms. Whitespace then * or & keeps that sign in
	 * front, so " *x" gives "*x". A quoted name is taken verbatim between the quotes, spaces
	 * included. An unquoted name is one anyfile token followed by non-space tokens with quotes
	 * dropped.
	 */
	public final String  filename() throws RecognitionException, TokenStreamException {
		String name=null;
		
		StringBuilder buf = new StringBuilder();
		String first = "";
		String last  = "";
		name = "";
		
		try {      // for error handling
			if ((LA(1)==WS) && (LA(2)==STAR)) {
				{
				match(WS);
				{
				match(STAR);
				}
				{
				first=anythingButSpace(false);
				}
				buf.append("*").append(first);
				}
			}
			else if ((LA(1)==WS) && (LA(2)==AMPER)) {
				{
				match(WS);
				{
				match(AMPER);
				}
				{
				first=anythingButSpace(false);
				}
				buf.append("&").append(first);
				}
			}
			else if ((_tokenSet_1.member(LA(1))) && (_tokenSet_0.member(LA(2)))) {
				{
				{
				switch ( LA(1)) {
				case WS:
				{
					{
					match(WS);
					}
					break;
				}
				case CODE:
				case QUOTE:
				case EQUALS:
				case DIGITS:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				{
				switch ( LA(1)) {
				case QUOTE:
				{
					{
					match(QUOTE);
					{
					// anythingButQuote accepts whitespace, so a quoted name such as "my file"
					// keeps its inner space.
					first=anythingButQuote();
					}
					match(QUOTE);
					
					buf.append(first);
					
					}
					break;
				}
				case CODE:
				case EQUALS:
				case DIGITS:
				{
					{
					{
					// The first token of an unquoted name must be EQUALS, CODE or DIGITS; anything
					// else raises the error below.
					first=anyfile();
					}
					{
					last=anythingButSpace(true);
					}
					
					buf.append(first).append(last);
					
					}
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				}
			}
			else {
				throw new NoViableAltException(LT(1), getFilename());
			}
			
			// On an error buf may be partial or empty, but name is preset to "", so the caller
			// never gets null.
			name = buf.toString();
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_0);
		}
		return name;
	}
	
	/**
	 * Parses one or more arguments and fills args. npos starts at 1 and advances after each named
	 * argument and each stored positional one, so "&a=1 &b=2" binds a and b while npos reaches 3.
	 * If the first argument is positional, posOnly turns on: ampersands are no longer tried as
	 * named arguments, and each later value is stored under {2}, {3}, and so on. If the first
	 * argument is named, lastPos becomes true, so later positional values are parsed in discard
	 * mode and do not advance npos.
	 */
	public final void arguments(
		Map args
	) throws RecognitionException, TokenStreamException {
		
		
		String  name = null;
		int     npos = 1;
		boolean first = true;
		boolean posOnly = false;
		boolean lastPos = false;
		
		try {      // for error handling
			{
			int _cnt70=0;
			_loop70:
			do {
				// Another argument is read only if a value follows. Whitespace directly before the
				// brace, or the brace itself, ends the loop, and the trailing whitespace is
				// matched after it. The second token must lie in the token-type range TAB to
				// DIGITS.
				if (((_tokenSet_4.member(LA(1)))&&(LA(2) >= TAB && LA(2) <= DIGITS))&&((LA(1) == WS && LA(2) != RBRACE) || (LA(1) != WS && LA(1) != RBRACE))) {
					{
					switch ( LA(1)) {
					case WS:
					{
						match(WS);
						break;
					}
					case CODE:
					case QUOTE:
					case STAR:
					case AMPER:
					case EQUALS:
					case DIGITS:
					{
						break;
					}
					default:
					{
						throw new NoViableAltException(LT(1), getFilename());
					}
					}
					}
					{
					if ((LA(1)==AMPER) && ((LA(2) >= TAB && LA(2) <= DIGITS)) && (!posOnly)) {
						name=keyarg(args, npos);
						npos++;
					}
					else if ((_tokenSet_5.member(LA(1))) && (_tokenSet_0.member(LA(2)))) {
						posarg(args, npos, lastPos);
						if (first)
						{
						   posOnly = true;
						}
						// increment the counter to maintain
						// the correct number of positional
						// arguments passed to the include
						// file
						if (!lastPos)
						{
						   npos++;
						}
					}
					else {
						throw new NoViableAltException(LT(1), getFilename());
					}
					}
					first = false;
					lastPos = !posOnly;
				}
				else {
					// At least one argument is required; incref only calls this rule when its own
					// lookahead test predicts one.
					if ( _cnt70>=1 ) { break _loop70; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				
				_cnt70++;
			} while (true);
			}
			{
			// Only optional whitespace may stay before the brace, which braces still has to match.
			switch ( LA(1)) {
			case WS:
			{
				match(WS);
				break;
			}
			case RBRACE:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			
			// name is only the last named argument returned by keyarg. If it got no value (no
			// "="), it is entered with an empty string so the include still sees it as present.
			if (name != null && args.get(name) == null)
			{
			   args.put(name, "");
			}
			
			if (!env.isExpandBraces())
			{
			   // save the lookahead to be used later
			   // when getting the input lookahead
			   Token t = LT(2);
			   // LT(2) is one token past the current lookahead and has already been pulled from
			   // the lexer into the parser's token buffer, so env.lookahead(lexer) would not
			   // return it again.
			   parserLookahead = t.getText();
			}
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_3);
		}
	}
	
	/**
	 * Collects every listed token, including whitespace, up to the first QUOTE or other unlisted
	 * kind. Unlike anythingButSpace it needs no second-token check, and it recovers on _tokenSet_6
	 * at the closing quote position.
	 */
	public final String  anythingButQuote() throws RecognitionException, TokenStreamException {
		String value=null;
		
		Token  at = null;
		Token  a = null;
		Token  em = null;
		Token  d = null;
		Token  s = null;
		Token  w = null;
		
		StringBuilder buf = new StringBuilder();
		
		value = "";
		
		try {      // for error handling
			{
			_loop83:
			do {
				switch ( LA(1)) {
				case EQUALS:
				{
					at = LT(1);
					match(EQUALS);
					buf.append(at.getText());
					break;
				}
				case AMPER:
				{
					a = LT(1);
					match(AMPER);
					buf.append(a.getText());
					break;
				}
				case CODE:
				{
					em = LT(1);
					match(CODE);
					buf.append(em.getText());
					break;
				}
				case DIGITS:
				{
					d = LT(1);
					match(DIGITS);
					buf.append(d.getText());
					break;
				}
				case STAR:
				{
					s = LT(1);
					match(STAR);
					buf.append(s.getText());
					break;
				}
				case WS:
				{
					w = LT(1);
					match(WS);
					buf.append(w.getText());
					break;
				}
				default:
				{
					break _loop83;
				}
				}
			} while (true);
			}
			value = buf.toString();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_6);
		}
		return value;
	}
	
	/**
	 * Exactly one token starts an unquoted file name; the caller then appends the rest with
	 * anythingButSpace.
	 */
	public final String  anyfile() throws RecognitionException, TokenStreamException {
		String name=null;
		
		Token  em = null;
		Token  s = null;
		Token  d = null;
		
		StringBuilder buf = new StringBuilder();
		name = "";
		
		try {      // for error handling
			switch ( LA(1)) {
			case EQUALS:
			{
				
				em = LT(1);
				match(EQUALS);
				buf.append(em.getText());
				
				break;
			}
			case CODE:
			{
				
				s = LT(1);
				match(CODE);
				buf.append(s.getText());
				
				break;
			}
			case DIGITS:
			{
				
				d = LT(1);
				match(DIGITS);
				buf.append(d.getText());
				
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			name = buf.toString();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_0);
		}
		return name;
	}
	
	/**
	 * Reads the body of a quoted argument value, whitespace included, taking each token only when
	 * its successor is in _tokenSet_0. A single QUOTE not followed by another ends the body and is
	 * left for argvalue to match as the closing quote. For example, the body a""b yields a"b.
	 */
	public final String  anythingButUnescapedQuote() throws RecognitionException, TokenStreamException {
		String value=null;
		
		Token  em = null;
		Token  s = null;
		Token  e = null;
		Token  d = null;
		Token  a = null;
		Token  w = null;
		
		StringBuilder buf = new StringBuilder();
		
		value = "";
		
		try {      // for error handling
			{
			_loop87:
			do {
				if ((LA(1)==EQUALS) && (_tokenSet_0.member(LA(2)))) {
					em = LT(1);
					match(EQUALS);
					buf.append(em.getText());
				}
				else if ((LA(1)==STAR) && (_tokenSet_0.member(LA(2)))) {
					s = LT(1);
					match(STAR);
					buf.append(s.getText());
				}
				else if ((LA(1)==AMPER) && (_tokenSet_0.member(LA(2)))) {
					e = LT(1);
					match(AMPER);
					buf.append(e.getText());
				}
				else if ((LA(1)==DIGITS) && (_tokenSet_0.member(LA(2)))) {
					d = LT(1);
					match(DIGITS);
					buf.append(d.getText());
				}
				else if ((LA(1)==CODE) && (_tokenSet_0.member(LA(2)))) {
					a = LT(1);
					match(CODE);
					buf.append(a.getText());
				}
				else if ((LA(1)==WS) && (_tokenSet_0.member(LA(2)))) {
					w = LT(1);
					match(WS);
					buf.append(w.getText());
				}
				else if ((LA(1)==QUOTE) && (LA(2)==QUOTE)) {
					// a doubled quote is an escaped quote
					match(QUOTE);
					match(QUOTE);
					buf.append("\"");
				}
				else {
					break _loop87;
				}
			} while (true);
			}
			value = buf.toString();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_0);
		}
		return value;
	}
	
	/**
	 * Named argument &name or &name=value. The name is read with whitespace dropped; the value,
	 * when present, comes from argvalue(false). The rule returns the name, or null if an error
	 * hits before the end.
	 */
	public final String  keyarg(
		Map args, int    npos
	) throws RecognitionException, TokenStreamException {
		String argName=null;
		
		String name = null;
		String value = null;
		boolean eq = false;
		boolean skip = false;
		
		try {      // for error handling
			match(AMPER);
			name=anythingButEquals(true);
			{
			// "=" counts as an assignment only when a value follows it: "&a=}" and "&a= }" take
			// neither branch and raise the error below.
			if ((LA(1)==EQUALS) && (_tokenSet_4.member(LA(2))) && ((LA(2) == WS && LA(3) != RBRACE) || (LA(2) != WS && LA(2) != RBRACE))) {
				{
				match(EQUALS);
				eq = true;
				{
				switch ( LA(1)) {
				case WS:
				{
					match(WS);
					break;
				}
				case CODE:
				case QUOTE:
				case STAR:
				case AMPER:
				case EQUALS:
				case DIGITS:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				value=argvalue(false);
				}
			}
			else if (((LA(1) >= TAB && LA(1) <= DIGITS))&&(_tokenSet_7.member(LA(2)))) {
				{
				_loop80:
				do {
					if ((_tokenSet_8.member(LA(1))) && ((LA(2) >= TAB && LA(2) <= DIGITS))) {
						{
						// matchNot consumes any token except the closing brace; skip records that
						// tokens were swallowed, which suppresses the lookahead save below.
						matchNot(RBRACE);
						skip = true;
						}
					}
					else {
						break _loop80;
					}
				} while (true);
				}
			}
			else {
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			
			// Trace: with "&a=1 &a=2", the first call (npos 1) stores a=1; the second call (npos
			// 2) finds a already bound and stores {2}=2.
			if (eq)
			{
			   if (args.get(name) == null)
			   {
			      // use the name if it wasn't seen before
			      args.put(name, value);
			   }
			   else
			   {
			      // use a positional argument reference in
			      // order to bind the value to an arg
			      args.put("{" + npos, value);
			   }
			}
			else if (!skip)
			{
			   // save the lookahead to be used later
			   // when getting the input lookahead
			   Token t = LT(2);
			   // A later save overwrites this one, and incref consumes only the value held when it
			   // runs.
			   parserLookahead = t.getText();
			}
			
			argName = name;
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_0);
		}
		return argName;
	}
	
	/**
	 * Positional argument stored under "{" plus npos. Nothing is stored in discard mode (lastPos)
	 * or when the value is empty. arguments still advances npos for an empty value, so that
	 * position stays unbound.
	 */
	public final void posarg(
		Map args, int npos, boolean lastPos
	) throws RecognitionException, TokenStreamException {
		
		
		String name  = "{" + npos;
		String value = null;
		
		try {      // for error handling
			value=argvalue(lastPos);
			if ( !lastPos && (value.length() > 0) )
			{
			   // put the positional argument in the list
			   args.put(name, value);
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_0);
		}
	}
	
	/**
	 * Reads a named argument's name up to "=", the closing brace or any unlisted kind, taking each
	 * token only when the next token type lies in the TAB to DIGITS range. Whitespace does not end
	 * the name: with exclude true it is skipped, so the tokens on both sides join into one name.
	 */
	public final String  anythingButEquals(
		boolean exclude
	) throws RecognitionException, TokenStreamException {
		String field=null;
		
		Token  q = null;
		Token  s = null;
		Token  a = null;
		Token  n = null;
		Token  at = null;
		Token  apos = null;
		
		StringBuilder buf = new StringBuilder();
		field = "";
		
		try {      // for error handling
			{
			_loop74:
			do {
				switch ( LA(1)) {
				case WS:
				{
					
					if ((LA(1)==WS) && ((LA(2) >= TAB && LA(2) <= DIGITS))) {
						q = LT(1);
						match(WS);
						if (!exclude) buf.append(q.getText());
					}
					else {
						break _loop74;
					}
					
					break;
				}
				case STAR:
				{
					
					if ((LA(1)==STAR) && ((LA(2) >= TAB && LA(2) <= DIGITS))) {
						s = LT(1);
						match(STAR);
						buf.append(s.getText());
					}
					else {
						break _loop74;
					}
					
					break;
				}
				case AMPER:
				{
					
					if ((LA(1)==AMPER) && ((LA(2) >= TAB && LA(2) <= DIGITS))) {
						a = LT(1);
						match(AMPER);
						buf.append(a.getText());
					}
					else {
						break _loop74;
					}
					
					break;
				}
				case DIGITS:
				{
					
					if ((LA(1)==DIGITS) && ((LA(2) >= TAB && LA(2) <= DIGITS))) {
						n = LT(1);
						match(DIGITS);
						buf.append(n.getText());
					}
					else {
						break _loop74;
					}
					
					break;
				}
				case CODE:
				{
					
					if ((LA(1)==CODE) && ((LA(2) >= TAB && LA(2) <= DIGITS))) {
						at = LT(1);
						match(CODE);
						buf.append(at.getText());
					}
					else {
						break _loop74;
					}
					
					break;
				}
				case QUOTE:
				{
					
					if ((LA(1)==QUOTE) && ((LA(2) >= TAB && LA(2) <= DIGITS))) {
						apos = LT(1);
						match(QUOTE);
						buf.append(apos.getText());
					}
					else {
						break _loop74;
					}
					
					break;
				}
				default:
				{
					break _loop74;
				}
				}
			} while (true);
			}
			field = buf.toString();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_9);
		}
		return field;
	}
	
	/**
	 * With multi true, one or more single tokens are consumed through anythingButSpaceOrAmpersand
	 * and discarded, so the result is "". With multi false, the value is built from doubled
	 * quotes, quoted sections with their quotes removed, and bare tokens, all concatenated with no
	 * separator, until no branch applies.
	 */
	public final String  argvalue(
		boolean multi
	) throws RecognitionException, TokenStreamException {
		String value=null;
		
		
		StringBuilder buf = new StringBuilder();
		String the_string = "";
		boolean noCloseQuote = false;
		
		value = "";
		
		try {      // for error handling
			{
			if (((_tokenSet_10.member(LA(1)))&&(_tokenSet_0.member(LA(2)))&&(multi))) {
				{
				// the value is consumed but discarded
				int _cnt102=0;
				_loop102:
				do {
					if ((_tokenSet_10.member(LA(1))) && (_tokenSet_0.member(LA(2)))) {
						the_string=anythingButSpaceOrAmpersand();
					}
					else {
						if ( _cnt102>=1 ) { break _loop102; } else {throw new NoViableAltException(LT(1), getFilename());}
					}
					
					_cnt102++;
				} while (true);
				}
			}
			else if (((_tokenSet_5.member(LA(1)))&&(_tokenSet_0.member(LA(2)))&&(!multi))) {
				{
				int _cnt89=0;
				_loop89:
				do {
					if ((LA(1)==QUOTE) && (LA(2)==QUOTE)) {
						// a doubled quote is an escaped quote
						match(QUOTE);
						match(QUOTE);
						buf.append("\"");
					}
					else if ((LA(1)==QUOTE) && (_tokenSet_0.member(LA(2)))) {
						match(QUOTE);
						the_string=anythingButUnescapedQuote();
						noCloseQuote = true;
						if ((LA(1)==QUOTE) && (_tokenSet_0.member(LA(2)))) {
							match(QUOTE);
							noCloseQuote = false;
						}
						else if (!(_tokenSet_0.member(LA(1))) || !(_tokenSet_7.member(LA(2)))) {
							// After an unclosed quoted body, the next two tokens must still fit
							// the expected sets, otherwise the value is rejected.
							throw new NoViableAltException(LT(1), getFilename());
						}
						
						buf.append(the_string);
						
						// Only an unterminated quote directly before the brace saves the
						// lookahead; a properly closed quote leaves parserLookahead untouched.
						if (noCloseQuote && LA(1) == RBRACE)
						{
						   // save the lookahead to be used later
						   // when getting the input lookahead
						   Token t = LT(2);
						   parserLookahead = t.getText();
						}
					}
					else if ((_tokenSet_11.member(LA(1))) && (_tokenSet_0.member(LA(2)))) {
						{
						the_string=anythingButSpaceOrQuote();
						buf.append(the_string);
						}
					}
					else {
						if ( _cnt89>=1 ) { break _loop89; } else {throw new NoViableAltException(LT(1), getFilename());}
					}
					_cnt89++;
				} while (true);
				}
			}
			else {
				throw new NoViableAltException(LT(1), getFilename());
			}
			
			}
			
			// value was preset to "", so an empty buffer, including every multi-mode call, returns
			// "" and never null.
			if (buf.length() > 0)
			{
			   value = buf.toString();
			}
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_0);
		}
		return value;
	}
	
	/**
	 * Consumes exactly one token; WS and AMPER are not among its kinds, and any other kind raises
	 * NoViableAltException.
	 */
	public final String  anythingButSpaceOrAmpersand() throws RecognitionException, TokenStreamException {
		String value=null;
		
		Token  at = null;
		Token  s = null;
		Token  q = null;
		Token  em = null;
		Token  d = null;
		
		StringBuilder buf = new StringBuilder();
		value = "";
		
		try {      // for error handling
			{
			switch ( LA(1)) {
			case EQUALS:
			{
				
				at = LT(1);
				match(EQUALS);
				buf.append(at.getText());
				
				break;
			}
			case STAR:
			{
				
				s = LT(1);
				match(STAR);
				buf.append(s.getText());
				
				break;
			}
			case QUOTE:
			{
				
				q = LT(1);
				match(QUOTE);
				buf.append(q.getText());
				
				break;
			}
			case CODE:
			{
				
				em = LT(1);
				match(CODE);
				buf.append(em.getText());
				
				break;
			}
			case DIGITS:
			{
				
				d = LT(1);
				match(DIGITS);
				buf.append(d.getText());
				
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			value = buf.toString();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_0);
		}
		return value;
	}
	
	/**
	 * Consumes exactly one token; WS and QUOTE are not among its kinds. argvalue calls it once per
	 * loop pass, so bare text is built token by token.
	 */
	public final String  anythingButSpaceOrQuote() throws RecognitionException, TokenStreamException {
		String value=null;
		
		Token  at = null;
		Token  s = null;
		Token  a = null;
		Token  em = null;
		Token  d = null;
		
		StringBuilder buf = new StringBuilder();
		value = "";
		
		try {      // for error handling
			{
			switch ( LA(1)) {
			case EQUALS:
			{
				
				at = LT(1);
				match(EQUALS);
				buf.append(at.getText());
				
				break;
			}
			case STAR:
			{
				
				s = LT(1);
				match(STAR);
				buf.append(s.getText());
				
				break;
			}
			case AMPER:
			{
				
				a = LT(1);
				match(AMPER);
				buf.append(a.getText());
				
				break;
			}
			case CODE:
			{
				
				em = LT(1);
				match(CODE);
				buf.append(em.getText());
				
				break;
			}
			case DIGITS:
			{
				
				d = LT(1);
				match(DIGITS);
				buf.append(d.getText());
				
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			value = buf.toString();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_0);
		}
		return value;
	}
	
	
	/**
	 * Position i holds the display name of token type i; ANTLR looks names up by type number, so
	 * the order must follow the type constants.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"TAB",
		"WS",
		"COMMENT",
		"COMM_OPEN",
		"CODE",
		"COMM_CLOSE",
		"LBRACE",
		"RBRACE",
		"APOST",
		"QUOTE",
		"XAPOST",
		"XQUOTE",
		"AGLOBAL",
		"ASCOPED",
		"AMESSAGE",
		"AUNDEFINE",
		"AIF",
		"ATHEN",
		"AELSEIF",
		"AELSE",
		"AENDIF",
		"ASUSPEND",
		"ARESUME",
		"ASTMT",
		"NL",
		"STAR",
		"AMPER",
		"PPNAME",
		"ALPHA",
		"SPECIAL",
		"DIGIT",
		"EQUALS",
		"ASTRING",
		"QSTRING",
		"STRING",
		"STAR_COMMENT",
		"SLASH_SLASH",
		"BREAK_CODE_CHUNKS",
		"DIGITS"
	};
	
	/**
	 * Each mk_tokenSet method returns the words of one token-type bit set: bit t set means type t
	 * is a member, which BitSet.member tests in the lookahead checks and recover uses to
	 * resynchronize.
	 */
	private static final long[] mk_tokenSet_0() {
		long[] data = { 4434016872736L, 0L};
		return data;
	}
	/**
	 * Most rules test the second lookahead token against this set before consuming a token, and
	 * many recover on it after an error.
	 */
	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());
	private static final long[] mk_tokenSet_1() {
		long[] data = { 4432406257952L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_1 = new BitSet(mk_tokenSet_1());
	private static final long[] mk_tokenSet_2() {
		long[] data = { 2L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_2 = new BitSet(mk_tokenSet_2());
	private static final long[] mk_tokenSet_3() {
		long[] data = { 2048L, 0L};
		return data;
	}
	/**
	 * Set used by argref, incref, the reference rules and anything to skip ahead after an error,
	 * so braces can still reach its closing-brace match.
	 */
	public static final BitSet _tokenSet_3 = new BitSet(mk_tokenSet_3());
	private static final long[] mk_tokenSet_4() {
		long[] data = { 4434016870688L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_4 = new BitSet(mk_tokenSet_4());
	private static final long[] mk_tokenSet_5() {
		long[] data = { 4434016870656L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_5 = new BitSet(mk_tokenSet_5());
	private static final long[] mk_tokenSet_6() {
		long[] data = { 8192L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_6 = new BitSet(mk_tokenSet_6());
	private static final long[] mk_tokenSet_7() {
		long[] data = { 8796093022194L, 0L, 0L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_7 = new BitSet(mk_tokenSet_7());
	private static final long[] mk_tokenSet_8() {
		long[] data = { 8796093020144L, 0L, 0L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_8 = new BitSet(mk_tokenSet_8());
	private static final long[] mk_tokenSet_9() {
		long[] data = { 8796093022192L, 0L, 0L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_9 = new BitSet(mk_tokenSet_9());
	private static final long[] mk_tokenSet_10() {
		long[] data = { 4432943128832L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_10 = new BitSet(mk_tokenSet_10());
	private static final long[] mk_tokenSet_11() {
		long[] data = { 4434016862464L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_11 = new BitSet(mk_tokenSet_11());
	
	}
