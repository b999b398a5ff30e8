/*
 * Parses the text of one Orc literal (a number, string, true, false, null, parenthesized tuple or
 * bracketed list) from a Reader into runtime values: BigInteger or BigDecimal for numbers, String,
 * Boolean, Java null, TupleValue and ListValue. Each p-method tries its rule at a character index
 * and returns a Result that holds either a value plus the index just past the match, or a
 * ParseError. Alternatives are tried in a fixed order and the first success wins, so a caller
 * backtracks by retrying from the same index. Rules that have a cache field store their first
 * Result in the column for that index, so repeated attempts, such as Float and Integer both
 * reading the same signed digits, do the work once. After tokens the parser skips blanks and
 * comments: HSpace stays on the current line, while Space also crosses line breaks and accepts
 * "--" comments.
 */
package orc.parser;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import orc.runtime.values.ListValue;
import orc.runtime.values.TupleValue;

import xtc.parser.Column;
import xtc.parser.ParseError;
import xtc.parser.ParserBase;
import xtc.parser.Result;
import xtc.parser.SemanticValue;
import xtc.util.Pair;
import xtc.util.Utilities;

/**
 * Packrat parser for Orc literal values.
 */
public final class OrcLiteralParser
  extends ParserBase {

  /** Memoization column. */
  static final class OrcLiteralParserColumn extends Column {
    /**
     * One cache slot per memoized rule at this input index. Null means the rule has not run here
     * yet; once set, the stored Result, success or failure, is reused for every later call at the
     * same index. Only these nine rules are cached; every other rule reruns each time it is
     * called.
     */
    Result fLiteralValue;
    Result fLiteralValueList;
    Result fLiteralValueList$$Star1;
    Result fExponent;
    Result fSignedIntegerToken;
    Result fIntegerToken;
    Result fIntegerToken$$Star1;
    Result fWord;
    Result fWord$$Star1;
  }

  /** Create a new parser. */
  public OrcLiteralParser(final Reader r, final String fn) {
    // Hands r and fn to ParserBase unchanged; the parser keeps no state of its own beyond the
    // per-index columns.
    super(r, fn);
  }

  /** Create a new parser. */
  public OrcLiteralParser(final Reader r, final String fn, final int bs) {
    // Same as the two-argument form, but also forwards bs to ParserBase.
    super(r, fn, bs);
  }

  /** {@inheritDoc} */
  @Override
  protected Column newColumn() {
    // ParserBase gets its per-index columns from here. Every memoizing rule casts column(index) to
    // OrcLiteralParserColumn, so returning any other Column type would make those casts fail.
    return new OrcLiteralParserColumn();
  }

  /**
   * LiteralValue: number, string, true, false, null, tuple or list.
   */
  public Result pLiteralValue(final int yyStart)
    throws IOException {
    // Public entry point and memoized wrapper, so the recursive calls made from LiteralValueList
    // and its comma repetition reuse a value already parsed at the same index.
    OrcLiteralParserColumn yyColumn = (OrcLiteralParserColumn)column(yyStart);
    if (null == yyColumn.fLiteralValue) {
      yyColumn.fLiteralValue = pLiteralValue$1(yyStart);
    }
    return yyColumn.fLiteralValue;
  }

  /**
   * Tries the seven literal forms in order, and each success also swallows the Space after it. The
   * accumulated error is returned only when every form fails at yyStart0.
   */
  private Result pLiteralValue$1(final int yyStart0)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    Result yyResult = null;

    // A Number may begin with "-", so a negative literal such as "-7" is parsed here; its digits
    // must follow the sign directly.
    yyResult = pNumber(yyStart0);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      Object e = yyResult.semanticValue();

      // pSpace can match nothing and never fails, so this step only moves the index past blanks,
      // newlines and comments after the value. The returned value is still e, now positioned after
      // that spacing.
      yyResult = pSpace(yyResult.index);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        Object yyValue = null;
        yyValue=e;
        return yyResult.createValue(yyValue, yyError);
      }
    }

    // A StringLiteral arrives with its quotes removed and its escapes resolved, so e is the Java
    // String content.
    yyResult = pStringLiteral(yyStart0);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      Object e = yyResult.semanticValue();

      yyResult = pSpace(yyResult.index);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        Object yyValue = null;
        yyValue=e;
        return yyResult.createValue(yyValue, yyError);
      }
    }

    // pTRUE succeeds only when the whole Word is exactly "true". An identifier like "trueValue"
    // fails here and also fails every later alternative, which makes the literal invalid.
    yyResult = pTRUE(yyStart0);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {

      yyResult = pSpace(yyResult.index);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        Object yyValue = null;
        // The keyword text from pTRUE is discarded; the value is the boxed Boolean true.
        yyValue=true;
        return yyResult.createValue(yyValue, yyError);
      }
    }

    yyResult = pFALSE(yyStart0);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {

      yyResult = pSpace(yyResult.index);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        Object yyValue = null;
        yyValue=false;
        return yyResult.createValue(yyValue, yyError);
      }
    }

    yyResult = pNULL(yyStart0);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {

      yyResult = pSpace(yyResult.index);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        Object yyValue = null;
        // The null literal succeeds with a null semantic value. Callers must therefore read a
        // successful Result holding null as the literal null, not as a failure; such a null can
        // also become a tuple or list element.
        return yyResult.createValue(yyValue, yyError);
      }
    }

    // Tuple or grouping form. LPAREN already skips spacing, including newlines, after "(", and
    // LiteralValueList accepts zero or more values, so "( )" reaches RPAREN with an empty list.
    yyResult = pLPAREN(yyStart0);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {

      yyResult = pLiteralValueList(yyResult.index);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        // LiteralValueList always succeeds with a List.
        List<Object> args = yyResult.semanticValue();

        yyResult = pRPAREN(yyResult.index);
        yyError = yyResult.select(yyError);
        if (yyResult.hasValue()) {

          yyResult = pSpace(yyResult.index);
          yyError = yyResult.select(yyError);
          if (yyResult.hasValue()) {
            // Worked cases: "(5)" gives the BigInteger 5 itself, "()" gives a TupleValue over an
            // empty list, and "(1, "a")" gives a two-element TupleValue.
            Object yyValue = null;
            // a single parenthesized value is not a tuple
            if (args.size() == 1) { yyValue=args.get(0); } else { yyValue=new TupleValue(args); }
            return yyResult.createValue(yyValue, yyError);
          }
        }
      }
    }

    // Bracketed list. It uses the same list rule as tuples, but the size is never special-cased,
    // so "[5]" is a one-element ListValue while "(5)" is just 5.
    yyResult = pLBRACKET(yyStart0);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {

      yyResult = pLiteralValueList(yyResult.index);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        List<Object> args = yyResult.semanticValue();

        yyResult = pRBRACKET(yyResult.index);
        yyError = yyResult.select(yyError);
        if (yyResult.hasValue()) {

          yyResult = pSpace(yyResult.index);
          yyError = yyResult.select(yyError);
          if (yyResult.hasValue()) {
            Object yyValue = null;
            yyValue=ListValue.make(args);
            return yyResult.createValue(yyValue, yyError);
          }
        }
      }
    }

    // Reached only after all seven forms failed at yyStart0; the returned ParseError is whichever
    // one select kept while they were tried.
    return yyError;
  }

  /**
   * LiteralValueList: comma-separated literal values, possibly empty.
   */
  private Result pLiteralValueList(final int yyStart)
    throws IOException {
    // Memoized, because tuples and lists both call this rule right after an opening delimiter, and
    // a failed alternative can be retried at the same index.
    OrcLiteralParserColumn yyColumn = (OrcLiteralParserColumn)column(yyStart);
    if (null == yyColumn.fLiteralValueList) {
      yyColumn.fLiteralValueList = pLiteralValueList$1(yyStart);
    }
    return yyColumn.fLiteralValueList;
  }

  private Result pLiteralValueList$1(final int yyStart0)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    Result yyResult = null;

    // The first element is a full LiteralValue, which has already consumed its trailing spacing,
    // so a following comma may sit after spaces, comments or newlines.
    yyResult = pLiteralValue(yyStart0);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      Object f = yyResult.semanticValue();

      // The remaining elements form a chain of comma-prefixed values held as a Pair. That chain
      // may be empty, and the rule producing it never fails.
      yyResult = pLiteralValueList$$Star1(yyResult.index);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        Pair<Object> fs = yyResult.semanticValue();
        List<Object> yyValue = null;
        // Converts the Pair chain to a List and inserts the first value at the front. For "[1, 2,
        // 3]", f is 1 and fs holds 2 then 3, giving [1, 2, 3] in source order.
        List<Object> out = fs.list();out.add(0,f);yyValue=out;
        return yyResult.createValue(yyValue, yyError);
      }
    }

    // Empty alternative. When no value starts here, the rule still succeeds at yyStart0 with a new
    // empty list and consumes nothing, which is why "()" and "[]" parse; the failed first value
    // only shows up in the carried error.
    Object yyValue = null;
    yyValue=new LinkedList<Object>();
    return new SemanticValue(yyValue, yyStart0, yyError);
  }

  /**
   * LiteralValueList$$Choice1 = COMMA LiteralValue.
   */
  private Result pLiteralValueList$$Choice1(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    Result yyResult = null;

    // A comma counts only when a value follows it. In "[1,]" this choice fails, the repetition
    // stops before the comma, and the caller's RBRACKET then fails on the comma.
    yyResult = pCOMMA(yyStart);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {

      yyResult = pLiteralValue(yyResult.index);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        Object e = yyResult.semanticValue();
        Object yyValue = null;
        yyValue=e;
        return yyResult.createValue(yyValue, yyError);
      }
    }

    return yyError;
  }

  /**
   * LiteralValueList$$Star1 = LiteralValueList$$Choice1 LiteralValueList$$Star1 / empty.
   */
  private Result pLiteralValueList$$Star1(final int yyStart)
    throws IOException {
    OrcLiteralParserColumn yyColumn = (OrcLiteralParserColumn)column(yyStart);
    if (null == yyColumn.fLiteralValueList$$Star1) {
      yyColumn.fLiteralValueList$$Star1 = pLiteralValueList$$Star1$1(yyStart);
    }
    return yyColumn.fLiteralValueList$$Star1;
  }

  private Result pLiteralValueList$$Star1$1(final int yyStart0)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    Result yyResult = null;

    yyResult = pLiteralValueList$$Choice1(yyStart0);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      Object v$el$1 = yyResult.semanticValue();

      // Each further element adds one nested call. The memo slot at each index keeps the finished
      // tail, so reparsing from the same index reuses the whole chain.
      yyResult = pLiteralValueList$$Star1(yyResult.index);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        Pair<Object> v$2 = yyResult.semanticValue();
        Pair<Object> yyValue = null;
        // Builds the chain front to back: the element just parsed becomes the head, and the
        // already-built tail v$2 follows it.
        yyValue=new Pair<Object>(v$el$1,v$2);
        return yyResult.createValue(yyValue, yyError);
      }
    }

    Pair<Object> yyValue = null;
    // Reached at the first comma-value pair that does not match. It returns an empty chain at
    // yyStart0, so nothing after the last good element is consumed.
    yyValue=Pair.empty();
    return new SemanticValue(yyValue, yyStart0, yyError);
  }

  /**
   * Number = Float / Integer.
   */
  private Result pNumber(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    Result yyResult = null;

    // Float is tried before Integer because both begin with the same signed digits. Trying Integer
    // first would take "1" from "1.5" and leave ".5" unparsed. Both call the memoized
    // pSignedIntegerToken at yyStart, so the digits are scanned once.
    yyResult = pFloat(yyStart);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      Number yyValue = yyResult.semanticValue();
      return yyResult.createValue(yyValue, yyError);
    }

    yyResult = pInteger(yyStart);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      Number yyValue = yyResult.semanticValue();
      return yyResult.createValue(yyValue, yyError);
    }

    return yyError;
  }

  /**
   * Float = FloatToken HSpace, as a BigDecimal.
   */
  private Result pFloat(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    Result yyResult = null;

    yyResult = pFloatToken(yyStart);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      String rep = yyResult.semanticValue();

      yyResult = pHSpace(yyResult.index);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        BigDecimal yyValue = null;
        // The token rules only let through an optional "-", digits, an optional fraction and an
        // optional exponent, which BigDecimal accepts. A NumberFormatException here would mean
        // grammar and conversion disagree, so it is raised as an AssertionError, not reported as a
        // parse error.
        try { yyValue = new BigDecimal(rep); } catch (NumberFormatException e) { throw new AssertionError(e); }
        return yyResult.createValue(yyValue, yyError);
      }
    }

    return yyError;
  }

  /**
   * FloatToken = SignedIntegerToken ("." [0-9]+ Exponent? / Exponent).
   */
  private Result pFloatToken(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    Result yyResult = null;

    // The signed integer part comes first. Its text is then extended by a fraction, an exponent or
    // both, and the value is the whole matched text from yyStart, including any leading "-".
    yyResult = pSignedIntegerToken(yyStart);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      int yyChoice1 = yyResult.index;
      int yyC = character(yyChoice1);
      // Fraction branch: after "." the loop consumes digits. character returns -1 at end of input,
      // which ends the loop just like a non-digit does.
      if (46 == yyC) {
        int yyIndex = yyChoice1 + 1;
        int yyRepetition1 = yyIndex;
        boolean yyRepeated1 = false;
        while (true) {
          yyC = character(yyRepetition1);
          if (-1 != yyC) {
            yyIndex = yyRepetition1 + 1;
            switch (yyC) {
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
              yyRepetition1 = yyIndex;
              yyRepeated1 = true;
              continue;
            default:
              break;
            }
          }
          // At least one digit must follow the dot. For "1.", yyRepeated1 stays false, and the
          // exponent-only branch then also fails at the dot, so Number falls back to Integer and
          // takes just "1".
          if (yyRepeated1) {
            int yyOption1 = yyRepetition1;
            // The exponent is optional after a fraction. If pExponent fails, yyOption1 keeps the
            // index after the last fraction digit, so "2.5" ends there while "2.5e3" ends after
            // the "3".
            yyResult = pExponent(yyOption1);
            yyError = yyResult.select(yyError);
            if (yyResult.hasValue()) {
              yyOption1 = yyResult.index;
            }
            String yyValue = difference(yyStart, yyOption1);
            return new SemanticValue(yyValue, yyOption1, yyError);
          }
          break;
        }
      }

      // Exponent-only branch, also reached when the fraction branch fails. "1e5" matches here with
      // text "1e5", while a plain "15" fails here and makes FloatToken fail.
      yyResult = pExponent(yyChoice1);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        String yyValue = difference(yyStart, yyResult.index);
        return yyResult.createValue(yyValue, yyError);
      }
    }
    // The failure is recorded at yyStart, where the would-be float begins, rather than at the
    // index where a later piece was missing.
    yyError = yyError.select("float token expected", yyStart);
    return yyError;
  }

  /**
   * Exponent = ("e" / "E") ("+" / "-")? IntegerToken.
   */
  private Result pExponent(final int yyStart)
    throws IOException {
    OrcLiteralParserColumn yyColumn = (OrcLiteralParserColumn)column(yyStart);
    if (null == yyColumn.fExponent) {
      yyColumn.fExponent = pExponent$1(yyStart);
    }
    return yyColumn.fExponent;
  }

  private Result pExponent$1(final int yyStart0)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    // Needs "e" or "E", then at most one sign, then an IntegerToken. A sign is consumed only if it
    // is "+" or "-"; otherwise yyOption1 stays just after the letter.
    int yyC = character(yyStart0);
    if (-1 != yyC) {
      int yyIndex = yyStart0 + 1;
      switch (yyC) {
      case 69:
      case 101:
        {
          int yyOption1 = yyIndex;
          yyC = character(yyOption1);
          if (-1 != yyC) {
            yyIndex = yyOption1 + 1;
            switch (yyC) {
            case 43:
            case 45:
              yyOption1 = yyIndex;
              break;
            default:
              break;
            }
          }
          // The exponent digits follow IntegerToken's rule, so a leading zero ends the token. In
          // "1e05" the exponent matches only "e0", leaving "5" for the caller.
          Result yyResult = pIntegerToken(yyOption1);
          yyError = yyResult.select(yyError);
          if (yyResult.hasValue()) {
            // Only the end index matters here; FloatToken recovers the text later with difference.
            Void yyValue = null;
            return yyResult.createValue(yyValue, yyError);
          }
          break;
        }
      default:
        break;
      }
    }
    yyError = yyError.select("exponent expected", yyStart0);
    return yyError;
  }

  /**
   * Integer = SignedIntegerToken HSpace, as a BigInteger.
   */
  private Result pInteger(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    Result yyResult = null;

    // This is the same memoized call pFloat made at this index, so after Float fails, this call
    // reuses the cached token.
    yyResult = pSignedIntegerToken(yyStart);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      String rep = yyResult.semanticValue();

      yyResult = pHSpace(yyResult.index);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        BigInteger yyValue = null;
        // BigInteger receives only an optional "-" and digits without a leading zero, so the
        // AssertionError path is not a parse failure.
        try { yyValue = new BigInteger(rep); } catch (NumberFormatException e) { throw new AssertionError(e); }
        return yyResult.createValue(yyValue, yyError);
      }
    }

    return yyError;
  }

  /**
   * SignedIntegerToken = "-"? IntegerToken, as its text.
   */
  private Result pSignedIntegerToken(final int yyStart)
    throws IOException {
    OrcLiteralParserColumn yyColumn = (OrcLiteralParserColumn)column(yyStart);
    if (null == yyColumn.fSignedIntegerToken) {
      yyColumn.fSignedIntegerToken = pSignedIntegerToken$1(yyStart);
    }
    return yyColumn.fSignedIntegerToken;
  }

  private Result pSignedIntegerToken$1(final int yyStart0)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    Result yyResult = null;

    // Only "-" is recognized as a sign, so "+3" is not a number literal. The minus must be
    // followed immediately by digits; "- 3" fails at the space.
    int yyOption1 = yyStart0;
    if (45 == character(yyOption1))
      ++yyOption1;

    yyResult = pIntegerToken(yyOption1);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      // The token text runs from yyStart0, so it keeps the minus sign; for example, "-42".
      String yyValue = difference(yyStart0, yyResult.index);
      return yyResult.createValue(yyValue, yyError);
    }

    yyError = yyError.select("signed integer token expected", yyStart0);
    return yyError;
  }

  /**
   * IntegerToken = "0" / [1-9] IntegerToken$$Star1.
   */
  private Result pIntegerToken(final int yyStart)
    throws IOException {
    OrcLiteralParserColumn yyColumn = (OrcLiteralParserColumn)column(yyStart);
    if (null == yyColumn.fIntegerToken) {
      yyColumn.fIntegerToken = pIntegerToken$1(yyStart);
    }
    return yyColumn.fIntegerToken;
  }

  private Result pIntegerToken$1(final int yyStart0)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    int yyC = character(yyStart0);
    if (-1 != yyC) {
      int yyIndex = yyStart0 + 1;
      switch (yyC) {
      // A lone "0" is a complete token and nothing after it is read, so "007" yields "0" and
      // leaves "07". A nonzero first digit instead continues with any number of digits.
      case 48:
        {
          Void yyValue = null;
          return new SemanticValue(yyValue, yyIndex, yyError);
        }
      case 49:
      case 50:
      case 51:
      case 52:
      case 53:
      case 54:
      case 55:
      case 56:
      case 57:
        {
          Result yyResult = pIntegerToken$$Star1(yyIndex);
          yyError = yyResult.select(yyError);
          if (yyResult.hasValue()) {
            Void yyValue = null;
            return yyResult.createValue(yyValue, yyError);
          }
          break;
        }
      default:
        break;
      }
    }
    yyError = yyError.select("integer token expected", yyStart0);
    return yyError;
  }

  /**
   * IntegerToken$$Star1 = [0-9] IntegerToken$$Star1 / empty.
   */
  private Result pIntegerToken$$Star1(final int yyStart)
    throws IOException {
    OrcLiteralParserColumn yyColumn = (OrcLiteralParserColumn)column(yyStart);
    if (null == yyColumn.fIntegerToken$$Star1) {
      yyColumn.fIntegerToken$$Star1 = pIntegerToken$$Star1$1(yyStart);
    }
    return yyColumn.fIntegerToken$$Star1;
  }

  private Result pIntegerToken$$Star1$1(final int yyStart0)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    int yyC = character(yyStart0);
    if (-1 != yyC) {
      int yyIndex = yyStart0 + 1;
      switch (yyC) {
      case 48:
      case 49:
      case 50:
      case 51:
      case 52:
      case 53:
      case 54:
      case 55:
      case 56:
      case 57:
        {
          // Consumes one digit and recurses for the rest, so a run of n digits makes n nested
          // calls, each cached at its own index. On a non-digit or at end of input it succeeds
          // without consuming anything.
          Result yyResult = pIntegerToken$$Star1(yyIndex);
          yyError = yyResult.select(yyError);
          if (yyResult.hasValue()) {
            Void yyValue = null;
            return yyResult.createValue(yyValue, yyError);
          }
          break;
        }
      default:
        break;
      }
    }
    Void yyValue = null;
    return new SemanticValue(yyValue, yyStart0, yyError);
  }

  /**
   * StringLiteral = StringLiteralToken HSpace, with quotes stripped and escapes resolved.
   */
  private Result pStringLiteral(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    Result yyResult = null;

    yyResult = pStringLiteralToken(yyStart);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      String string = yyResult.semanticValue();

      yyResult = pHSpace(yyResult.index);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        String yyValue = null;
        // The token always includes both quotes, so substring(1, length - 1) drops exactly those
        // two characters: a quoted "hi" becomes hi, and an empty literal becomes the empty string
        // before unescaping.
        yyValue=Utilities.unescape(string.substring(1, string.length() - 1));
        return yyResult.createValue(yyValue, yyError);
      }
    }

    return yyError;
  }

  /**
   * StringLiteralToken = '"' (escape / [^"\\])* '"', as its text.
   */
  private Result pStringLiteralToken(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    int yyC = character(yyStart);
    // The token must start with a double quote. Each pass of the loop then consumes one escape or
    // one ordinary character, and yyRepetition1 marks the end of the last complete item.
    if (34 == yyC) {
      int yyIndex = yyStart + 1;
      int yyRepetition1 = yyIndex;
      while (true) {
        int yyChoice1 = yyRepetition1;
        yyC = character(yyChoice1);
        if (-1 != yyC) {
          yyIndex = yyChoice1 + 1;
          switch (yyC) {
          // A backslash starts an escape. If none of the escape forms below matches, control falls
          // through to the ordinary-character check, which rejects the backslash, so the whole
          // token fails.
          case 92:
            {
              // simple escape
              int yyChoice2 = yyIndex;
              yyC = character(yyChoice2);
              if (-1 != yyC) {
                yyIndex = yyChoice2 + 1;
                switch (yyC) {
                // A backslash followed by any of these single characters is a complete
                // two-character escape, and the loop resumes right after it.
                case 34:
                case 39:
                case 45:
                case 91:
                case 92:
                case 93:
                case 98:
                case 102:
                case 110:
                case 114:
                case 116:
                  yyRepetition1 = yyIndex;
                  continue;
                case 117:
                  // unicode escape with four hex digits
                  yyC = character(yyIndex);
                  // Each nested switch accepts one hex digit in either case, and the loop resumes
                  // only after the fourth. A backslash and u followed by just two hex digits falls
                  // through to the octal forms, which cannot start with u, so the token fails.
                  if (-1 != yyC) {
                    yyIndex++;
                    switch (yyC) {
                    case 48:
                    case 49:
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                    case 55:
                    case 56:
                    case 57:
                    case 65:
                    case 66:
                    case 67:
                    case 68:
                    case 69:
                    case 70:
                    case 97:
                    case 98:
                    case 99:
                    case 100:
                    case 101:
                    case 102:
                      yyC = character(yyIndex);
                      if (-1 != yyC) {
                        yyIndex++;
                        switch (yyC) {
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                        case 56:
                        case 57:
                        case 65:
                        case 66:
                        case 67:
                        case 68:
                        case 69:
                        case 70:
                        case 97:
                        case 98:
                        case 99:
                        case 100:
                        case 101:
                        case 102:
                          yyC = character(yyIndex);
                          if (-1 != yyC) {
                            yyIndex++;
                            switch (yyC) {
                            case 48:
                            case 49:
                            case 50:
                            case 51:
                            case 52:
                            case 53:
                            case 54:
                            case 55:
                            case 56:
                            case 57:
                            case 65:
                            case 66:
                            case 67:
                            case 68:
                            case 69:
                            case 70:
                            case 97:
                            case 98:
                            case 99:
                            case 100:
                            case 101:
                            case 102:
                              yyC = character(yyIndex);
                              if (-1 != yyC) {
                                yyIndex++;
                                switch (yyC) {
                                case 48:
                                case 49:
                                case 50:
                                case 51:
                                case 52:
                                case 53:
                                case 54:
                                case 55:
                                case 56:
                                case 57:
                                case 65:
                                case 66:
                                case 67:
                                case 68:
                                case 69:
                                case 70:
                                case 97:
                                case 98:
                                case 99:
                                case 100:
                                case 101:
                                case 102:
                                  yyRepetition1 = yyIndex;
                                  continue;
                                default:
                                  break;
                                }
                              }
                              break;
                            default:
                              break;
                            }
                          }
                          break;
                        default:
                          break;
                        }
                      }
                      break;
                    default:
                      break;
                    }
                  }
                  break;
                default:
                  break;
                }
              }

              // three-digit octal escape
              int yyChoice3 = yyChoice2;
              yyC = character(yyChoice3);
              if (-1 != yyC) {
                yyIndex = yyChoice3 + 1;
                // The longest octal form is tried first: a digit from 0 to 3 followed by two more
                // octal digits, as in "\377", is taken whole. yyChoice3 is the index just after
                // the backslash, so each octal attempt restarts from there.
                switch (yyC) {
                case 48:
                case 49:
                case 50:
                case 51:
                  yyC = character(yyIndex);
                  if (-1 != yyC) {
                    yyIndex++;
                    switch (yyC) {
                    case 48:
                    case 49:
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                    case 55:
                      yyC = character(yyIndex);
                      if (-1 != yyC) {
                        yyIndex++;
                        switch (yyC) {
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                          yyRepetition1 = yyIndex;
                          continue;
                        default:
                          break;
                        }
                      }
                      break;
                    default:
                      break;
                    }
                  }
                  break;
                default:
                  break;
                }
              }

              // one- or two-digit octal escape
              yyC = character(yyChoice3);
              if (-1 != yyC) {
                yyIndex = yyChoice3 + 1;
                switch (yyC) {
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                  {
                    // One- or two-digit form. A first digit from 4 to 7 lands here, as does 0 to 3
                    // when the three-digit form failed. A second octal digit is taken if present,
                    // so "\7" and "\47" are complete, while "\48" stops after the "4".
                    int yyChoice4 = yyIndex;
                    yyC = character(yyChoice4);
                    if (-1 != yyC) {
                      yyIndex = yyChoice4 + 1;
                      switch (yyC) {
                      case 48:
                      case 49:
                      case 50:
                      case 51:
                      case 52:
                      case 53:
                      case 54:
                      case 55:
                        yyRepetition1 = yyIndex;
                        continue;
                      default:
                        break;
                      }
                    }
                    yyRepetition1 = yyChoice4;
                    continue;
                  }
                default:
                  break;
                }
              }
              // No escape form matched after the backslash. Leaving the switch sends control to
              // the ordinary-character check below.
              break;
            }
          default:
            break;
          }
        }

        // any character other than a quote or backslash
        yyC = character(yyChoice1);
        if (-1 == yyC) {
          break;
        }
        yyIndex = yyChoice1 + 1;
        switch (yyC) {
        // A quote or backslash ends the repetition here. A quote is the closing delimiter, and a
        // backslash at this point means its escape was invalid. End of input also ends the loop,
        // and the closing-quote check then fails.
        case 34:
        case 92:
          break;
        default:
          yyRepetition1 = yyIndex;
          continue;
        }
        break;
      }

      // The token succeeds only if a double quote sits where the repetition stopped. Its value is
      // the full text, including both quotes.
      yyC = character(yyRepetition1);
      if (34 == yyC) {
        yyIndex = yyRepetition1 + 1;
        String yyValue = difference(yyStart, yyIndex);
        return new SemanticValue(yyValue, yyIndex, yyError);
      }
    }
    yyError = yyError.select("string literal token expected", yyStart);
    return yyError;
  }

  /**
   * Word = [A-Z_a-z] Word$$Star1, as its text.
   */
  private Result pWord(final int yyStart)
    throws IOException {
    OrcLiteralParserColumn yyColumn = (OrcLiteralParserColumn)column(yyStart);
    if (null == yyColumn.fWord) {
      yyColumn.fWord = pWord$1(yyStart);
    }
    return yyColumn.fWord;
  }

  private Result pWord$1(final int yyStart0)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    int yyC = character(yyStart0);
    if (-1 != yyC) {
      int yyIndex = yyStart0 + 1;
      // The first character must be an ASCII letter or underscore, so digits and apostrophes can
      // appear only after it.
      if (65 <= yyC && yyC <= 90 || 95 == yyC || 97 <= yyC && yyC <= 122) {
        Result yyResult = pWord$$Star1(yyIndex);
        yyError = yyResult.select(yyError);
        if (yyResult.hasValue()) {
          String yyValue = difference(yyStart0, yyResult.index);
          return yyResult.createValue(yyValue, yyError);
        }
      }
    }
    yyError = yyError.select("word expected", yyStart0);
    return yyError;
  }

  /**
   * Word$$Star1 = [A-Z_a-z'0-9] Word$$Star1 / empty.
   */
  private Result pWord$$Star1(final int yyStart)
    throws IOException {
    OrcLiteralParserColumn yyColumn = (OrcLiteralParserColumn)column(yyStart);
    if (null == yyColumn.fWord$$Star1) {
      yyColumn.fWord$$Star1 = pWord$$Star1$1(yyStart);
    }
    return yyColumn.fWord$$Star1;
  }

  private Result pWord$$Star1$1(final int yyStart0)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    int yyC = character(yyStart0);
    if (-1 != yyC) {
      int yyIndex = yyStart0 + 1;
      // Later characters may also be digits or an apostrophe. As with the digit run, one character
      // is consumed per recursive, memoized call, and the rule succeeds at the first character
      // outside the set.
      if (39 == yyC || 48 <= yyC && yyC <= 57 || 65 <= yyC && yyC <= 90 || 95 == yyC || 97 <= yyC && yyC <= 122) {
        Result yyResult = pWord$$Star1(yyIndex);
        yyError = yyResult.select(yyError);
        if (yyResult.hasValue()) {
          Void yyValue = null;
          return yyResult.createValue(yyValue, yyError);
        }
      }
    }
    Void yyValue = null;
    return new SemanticValue(yyValue, yyStart0, yyError);
  }

  /**
   * NULL = Word "null" HSpace.
   */
  private Result pNULL(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    Result yyResult = null;

    // pWord is memoized, so when TRUE, FALSE and NULL are tried in turn at one index, the
    // identifier is scanned only once.
    yyResult = pWord(yyStart);
    yyError = yyResult.select(yyError);
    // The Word's text is compared with the keyword, so the whole identifier must equal "null";
    // "nullx" is one Word and fails here.
    if (yyResult.hasValue("null")) {
      String yyValue = "null";

      // Keywords are followed by HSpace only. Newlines after them are left to the Space that
      // pLiteralValue applies next.
      yyResult = pHSpace(yyResult.index);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        return yyResult.createValue(yyValue, yyError);
      }
    }

    yyError = yyError.select("NULL expected", yyStart);
    return yyError;
  }

  /**
   * TRUE = Word "true" HSpace.
   */
  private Result pTRUE(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    Result yyResult = null;

    yyResult = pWord(yyStart);
    yyError = yyResult.select(yyError);
    // Same whole-word check as NULL, so "true'" or "true_1" are single Words and fail here.
    if (yyResult.hasValue("true")) {
      String yyValue = "true";

      yyResult = pHSpace(yyResult.index);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        return yyResult.createValue(yyValue, yyError);
      }
    }

    yyError = yyError.select("TRUE expected", yyStart);
    return yyError;
  }

  /**
   * FALSE = Word "false" HSpace.
   */
  private Result pFALSE(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    Result yyResult = null;

    yyResult = pWord(yyStart);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue("false")) {
      String yyValue = "false";

      yyResult = pHSpace(yyResult.index);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        return yyResult.createValue(yyValue, yyError);
      }
    }

    yyError = yyError.select("FALSE expected", yyStart);
    return yyError;
  }

  /**
   * LPAREN = "(" Space.
   */
  private Result pLPAREN(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    Result yyResult = null;

    // Opening delimiters, like the comma, are followed by Space, so the first value may start on a
    // new line or after "--" or brace-dash comments.
    if (40 == character(yyStart)) {
      int yyIndex = yyStart + 1;

      String yyValue = null;
      yyValue="(";
      yyResult = pSpace(yyIndex);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        return yyResult.createValue(yyValue, yyError);
      }
    }

    yyError = yyError.select("LPAREN expected", yyStart);
    return yyError;
  }

  /**
   * RPAREN = ")" HSpace.
   */
  private Result pRPAREN(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    Result yyResult = null;

    if (41 == character(yyStart)) {
      int yyIndex = yyStart + 1;

      String yyValue = null;
      yyValue=")";
      // Closing delimiters use HSpace, which stays on the line; line breaks after ")" are consumed
      // by the Space that pLiteralValue runs next.
      yyResult = pHSpace(yyIndex);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        return yyResult.createValue(yyValue, yyError);
      }
    }

    yyError = yyError.select("RPAREN expected", yyStart);
    return yyError;
  }

  /**
   * LBRACKET = "[" Space.
   */
  private Result pLBRACKET(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    Result yyResult = null;

    if (91 == character(yyStart)) {
      int yyIndex = yyStart + 1;

      String yyValue = null;
      yyValue="[";
      yyResult = pSpace(yyIndex);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        return yyResult.createValue(yyValue, yyError);
      }
    }

    yyError = yyError.select("LBRACKET expected", yyStart);
    return yyError;
  }

  /**
   * RBRACKET = "]" HSpace.
   */
  private Result pRBRACKET(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    Result yyResult = null;

    if (93 == character(yyStart)) {
      int yyIndex = yyStart + 1;

      String yyValue = null;
      yyValue="]";
      yyResult = pHSpace(yyIndex);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        return yyResult.createValue(yyValue, yyError);
      }
    }

    yyError = yyError.select("RBRACKET expected", yyStart);
    return yyError;
  }

  /**
   * COMMA = "," Space.
   */
  private Result pCOMMA(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    Result yyResult = null;

    if (44 == character(yyStart)) {
      int yyIndex = yyStart + 1;

      String yyValue = null;
      yyValue=",";
      // Space after the comma lets the next element sit on its own line, so "[1,\n 2]" parses.
      yyResult = pSpace(yyIndex);
      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        return yyResult.createValue(yyValue, yyError);
      }
    }

    yyError = yyError.select("COMMA expected", yyStart);
    return yyError;
  }

  /**
   * HSpace = ([ \011\014] / SingleLineComment)*.
   */
  private Result pHSpace(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    // Each pass consumes one tab, form feed or space, or one brace-dash comment that stays on a
    // single line. The first position where neither applies is returned as a success, so HSpace
    // never fails.
    int yyRepetition1 = yyStart;
    while (true) {
      int yyChoice1 = yyRepetition1;
      int yyC = character(yyChoice1);
      if (-1 != yyC) {
        int yyIndex = yyChoice1 + 1;
        switch (yyC) {
        case 9:
          yyRepetition1 = yyIndex;
          continue;
        case 12:
          yyRepetition1 = yyIndex;
          continue;
        case 32:
          yyRepetition1 = yyIndex;
          continue;
        default:
          break;
        }
      }

      // Tried only when the current character is not a blank; pSingleLineComment fails at once
      // unless it sees the two-character opener.
      Result yyResult = pSingleLineComment(yyChoice1);
      yyError = yyResult.select(yyError);
      if (!yyResult.hasValue()) {
        Void yyValue = null;
        return new SemanticValue(yyValue, yyRepetition1, yyError);
      }
      yyRepetition1 = yyResult.index;
    }
  }

  /**
   * Space = ([ \011\012\014\015] / "--" line comment / MultiLineComment)*.
   */
  private Result pSpace(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    int yyRepetition1 = yyStart;
    while (true) {
      int yyChoice1 = yyRepetition1;
      int yyC = character(yyChoice1);
      if (-1 != yyC) {
        int yyIndex = yyChoice1 + 1;
        switch (yyC) {
        case 9:
          yyRepetition1 = yyIndex;
          continue;
        case 10:
          yyRepetition1 = yyIndex;
          continue;
        case 12:
          yyRepetition1 = yyIndex;
          continue;
        case 13:
          yyRepetition1 = yyIndex;
          continue;
        case 32:
          yyRepetition1 = yyIndex;
          continue;
        // A "-" counts as spacing only when the next character is also "-". A single "-" is left
        // alone, so a negative number after spacing, as in "[1, -2]", keeps its sign, while "--2"
        // is a comment.
        case 45:
          yyC = character(yyIndex);
          if (-1 != yyC) {
            yyIndex++;
            if (45 == yyC) {
              // skip to the end of the line
              int yyRepetition2 = yyIndex;
              // Skips every character up to a line break or end of input; the break itself is
              // consumed below.
              while (true) {
                yyC = character(yyRepetition2);
                if (-1 == yyC) {
                  break;
                }
                yyIndex = yyRepetition2 + 1;
                switch (yyC) {
                case 10:
                case 13:
                  break;
                default:
                  yyRepetition2 = yyIndex;
                  continue;
                }
                break;
              }

              // Consumes the terminator as LF, CR or a CR LF pair, so a CR LF ending counts as one
              // break, and then continues looking for more spacing.
              int yyChoice2 = yyRepetition2;
              yyC = character(yyChoice2);
              if (-1 != yyC) {
                yyIndex = yyChoice2 + 1;
                switch (yyC) {
                case 10:
                  yyRepetition1 = yyIndex;
                  continue;
                case 13:
                  {
                    int yyChoice3 = yyIndex;
                    yyC = character(yyChoice3);
                    if (-1 != yyC) {
                      yyIndex = yyChoice3 + 1;
                      if (10 == yyC) {
                        yyRepetition1 = yyIndex;
                        continue;
                      }
                    }
                    yyRepetition1 = yyChoice3;
                    continue;
                  }
                default:
                  break;
                }
              }

              // a line comment may also end at end of input
              boolean yyPredMatched = false;
              yyC = character(yyChoice2);
              if (-1 != yyC) {
                yyPredMatched = true;
              }
              // At end of input the comment needs no terminator. yyChoice2 is the end index, and
              // the loop continues there, finds nothing more and returns.
              if (!yyPredMatched) {
                yyRepetition1 = yyChoice2;
                continue;
              }
              yyError = yyError.select("space expected", yyStart);
            }
          }
          // Reached for a "-" not followed by "-". The multi-line comment attempt then fails on
          // the "-", and the method returns at the index before it.
          break;
        default:
          break;
        }
      }

      // When neither a blank nor a line comment starts here, only a brace-dash comment can extend
      // the spacing. Otherwise the method succeeds at yyRepetition1, which equals yyChoice1 at
      // this point.
      Result yyResult = pMultiLineComment(yyChoice1);
      yyError = yyResult.select(yyError);
      if (!yyResult.hasValue()) {
        Void yyValue = null;
        return new SemanticValue(yyValue, yyRepetition1, yyError);
      }
      yyRepetition1 = yyResult.index;
    }
  }

  /**
   * MultiLineComment = "{-" (MultiLineComment / !"-}" _)* "-}", nesting allowed.
   */
  private Result pMultiLineComment(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    int yyC = character(yyStart);
    // Needs both characters of the opener. The loop then consumes the body item by item until it
    // reaches "-}" or a character it cannot take.
    if (123 == yyC) {
      int yyIndex = yyStart + 1;
      yyC = character(yyIndex);
      if (45 == yyC) {
        yyIndex++;
        int yyRepetition1 = yyIndex;
        while (true) {
          int yyChoice1 = yyRepetition1;
          // A nested opener is tried first at every position, so "{- a {- b -} c -}" is consumed
          // whole; the inner "-}" closes only the inner comment.
          Result yyResult = pMultiLineComment(yyChoice1);
          yyError = yyResult.select(yyError);
          if (yyResult.hasValue()) {
            yyRepetition1 = yyResult.index;
            continue;
          }

          yyC = character(yyChoice1);
          if (-1 != yyC) {
            yyIndex = yyChoice1 + 1;
            switch (yyC) {
            // Line breaks are allowed in this comment form, and a CR LF pair is treated as one
            // item.
            case 10:
              yyRepetition1 = yyIndex;
              continue;
            case 13:
              {
                int yyChoice2 = yyIndex;
                yyC = character(yyChoice2);
                if (-1 != yyC) {
                  yyIndex = yyChoice2 + 1;
                  if (10 == yyC) {
                    yyRepetition1 = yyIndex;
                    continue;
                  }
                }
                yyRepetition1 = yyChoice2;
                continue;
              }
            // A "-" is body text unless "}" follows it. For "-}", the loop ends at the dash, so
            // the closing check below matches it.
            case 45:
              {
                boolean yyPredMatched = false;
                yyC = character(yyIndex);
                if (125 == yyC) {
                  yyPredMatched = true;
                }
                if (!yyPredMatched) {
                  yyRepetition1 = yyIndex;
                  continue;
                }
                yyError = yyError.select("multi line comment expected", yyStart);
                break;
              }
            default:
              break;
            }
          }

          // Any other character is body text. Reaching end of input ends the loop and the closing
          // check then fails, so an unclosed comment is not accepted as spacing.
          yyC = character(yyChoice1);
          if (-1 == yyC) {
            break;
          }
          yyIndex = yyChoice1 + 1;
          switch (yyC) {
          case 10:
          case 13:
          case 45:
            break;
          default:
            yyRepetition1 = yyIndex;
            continue;
          }
          break;
        }

        // Succeeds only when "-}" sits where the body stopped, returning the index after the "}".
        // Otherwise errors are recorded at that index and at yyStart, and the method fails.
        int yyBase = yyRepetition1;
        yyC = character(yyBase);
        if (45 == yyC) {
          yyIndex = yyRepetition1 + 1;
          yyC = character(yyIndex);
          if (125 == yyC) {
            yyIndex++;
            Void yyValue = null;
            return new SemanticValue(yyValue, yyIndex, yyError);
          }
          yyError = yyError.select("\"-}\" expected", yyBase);
        } else {
          yyError = yyError.select("\"-}\" expected", yyBase);
        }
      }
    }
    yyError = yyError.select("multi line comment expected", yyStart);
    return yyError;
  }

  /**
   * SingleLineComment = "{-" (SingleLineComment / !"-}" [^\n\r])* "-}", nesting allowed.
   */
  private Result pSingleLineComment(final int yyStart)
    throws IOException {
    ParseError yyError = ParseError.DUMMY;
    int yyC = character(yyStart);
    if (123 == yyC) {
      int yyIndex = yyStart + 1;
      yyC = character(yyIndex);
      if (45 == yyC) {
        yyIndex++;
        int yyRepetition1 = yyIndex;
        while (true) {
          int yyChoice1 = yyRepetition1;
          // Same structure and nesting as pMultiLineComment, except that the body may not contain
          // line breaks.
          Result yyResult = pSingleLineComment(yyChoice1);
          yyError = yyResult.select(yyError);
          if (yyResult.hasValue()) {
            yyRepetition1 = yyResult.index;
            continue;
          }

          yyC = character(yyChoice1);
          if (-1 != yyC) {
            yyIndex = yyChoice1 + 1;
            switch (yyC) {
            // As in the multi-line form, a "-" is body text unless "}" follows it.
            case 45:
              {
                boolean yyPredMatched = false;
                yyC = character(yyIndex);
                if (125 == yyC) {
                  yyPredMatched = true;
                }
                if (!yyPredMatched) {
                  yyRepetition1 = yyIndex;
                  continue;
                }
                yyError = yyError.select("single line comment expected", yyStart);
                break;
              }
            default:
              break;
            }
          }

          yyC = character(yyChoice1);
          if (-1 == yyC) {
            break;
          }
          yyIndex = yyChoice1 + 1;
          switch (yyC) {
          // A CR or LF ends the body without being consumed, so the closing check fails. HSpace
          // then stops before the comment, leaving a comment that spans lines to Space.
          case 10:
          case 13:
          case 45:
            break;
          default:
            yyRepetition1 = yyIndex;
            continue;
          }
          break;
        }

        // Succeeds only if "-}" is at the stopping point, returning the index just after it.
        int yyBase = yyRepetition1;
        yyC = character(yyBase);
        if (45 == yyC) {
          yyIndex = yyRepetition1 + 1;
          yyC = character(yyIndex);
          if (125 == yyC) {
            yyIndex++;
            Void yyValue = null;
            return new SemanticValue(yyValue, yyIndex, yyError);
          }
          yyError = yyError.select("\"-}\" expected", yyBase);
        } else {
          yyError = yyError.select("\"-}\" expected", yyBase);
        }
      }
    }
    yyError = yyError.select("single line comment expected", yyStart);
    return yyError;
  }
}
