/*
 * Parses the one argument as a literal from offset 0. On failure it prints the formatted parse
 * error and exits with status 1; otherwise it prints the value's simple class name and the value.
 */
import java.io.StringReader;

import orc.parser.OrcLiteralParser;

import xtc.parser.ParseError;
import xtc.parser.Result;

/**
 * Parses the literal given as the one argument and prints its class and value.
 */
public final class ParseLiteral {
  /** Run the example. */
  public static void main(final String[] args) throws Exception {
    String text = args[0];
    OrcLiteralParser parser = new OrcLiteralParser(new StringReader(text), "<argument>");
    Result result = parser.pLiteralValue(0);
    if (!result.hasValue()) {
      System.out.println(parser.format((ParseError)result));
      System.exit(1);
    }
    Object value = result.semanticValue();
    System.out.println(null == value ? "null" : value.getClass().getSimpleName() + " " + value);
    // Parsing stops after one value, so trailing text is reported rather than rejected; "012"
    // prints BigInteger 0 and then unread: 12.
    if (result.index < text.length()) {
      System.out.println("unread: " + text.substring(result.index));
    }
  }
}
