/*
 * Unit tests that run OrcLiteralParser from offset 0 on string input. They check the parsed
 * values, their Java types, the index where parsing stopped, and input that must be rejected. The
 * parse helper keeps the raw Result for success and index checks, while value unwraps it.
 */
package orc.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;

import orc.runtime.values.ListValue;
import orc.runtime.values.TupleValue;

import org.junit.Test;

import xtc.parser.ParseException;
import xtc.parser.Result;

/**
 * Tests of OrcLiteralParser, called as its callers do.
 */
public class OrcLiteralParserTest {
  private static Result parse(final String text) throws IOException {
    return new OrcLiteralParser(new StringReader(text), "<test>").pLiteralValue(0);
  }

  private static Object value(final String text) throws IOException, ParseException {
    OrcLiteralParser parser = new OrcLiteralParser(new StringReader(text), "<test>");
    return parser.value(parser.pLiteralValue(0));
  }

  /** Integers read as BigInteger, negative ones and ones beyond long too. */
  @Test
  public void integers() throws Exception {
    assertEquals(new BigInteger("-42"), value("-42"));
    assertEquals(new BigInteger("123456789012345678901234567890"), value("123456789012345678901234567890"));
  }

  /** Floats read as BigDecimal, keeping the scale of their text. */
  @Test
  public void floats() throws Exception {
    BigDecimal fraction = (BigDecimal)value("1.50");
    // "1.50" keeps its trailing zero, as unscaled 150 with scale 2 rather than 1.5.
    assertEquals(150, fraction.unscaledValue().intValue());
    assertEquals(2, fraction.scale());
    // BigDecimal.equals compares scale, so 2.5e-3 must come out exactly as 25 with scale 4.
    assertEquals(new BigDecimal("0.0025"), value("2.5e-3"));
    // "3e8" is unscaled 3 with scale -8, so an expanded 300000000 would not be equal.
    assertEquals(new BigDecimal("3e8"), value("3e8"));
  }

  /** Strings lose their quotes and have their escapes resolved. */
  @Test
  public void strings() throws Exception {
    assertEquals("a\"b\tc\nA", value("\"a\\\"b\\tc\\n\\u0041\""));
  }

  /** The keywords true, false and null. */
  @Test
  public void keywords() throws Exception {
    assertEquals(Boolean.TRUE, value("true"));
    assertEquals(Boolean.FALSE, value("false"));
    // The raw Result is checked here so that a null value is told apart from a failed parse.
    Result result = parse("null");
    assertTrue(result.hasValue());
    assertNull(result.semanticValue());
  }

  /** Tuples: an empty one, a single parenthesized value, and two elements. */
  @Test
  public void tuples() throws Exception {
    Object empty = value("()");
    assertTrue(empty instanceof TupleValue);
    assertEquals("()", empty.toString());
    // A single parenthesized value yields the value itself, not a one-element tuple.
    assertEquals(BigInteger.valueOf(5), value("(5)"));
    Object pair = value("(1, 2)");
    assertTrue(pair instanceof TupleValue);
    assertEquals("(1, 2)", pair.toString());
  }

  /** Lists, nested and mixed, and the empty list. */
  @Test
  public void lists() throws Exception {
    Object list = value("[1, (2, \"x\"), [true, null], 1.5]");
    assertTrue(list instanceof ListValue);
    // The nested string prints without quotes because toString uses String.valueOf.
    assertEquals("[1, (2, x), [true, null], 1.5]", list.toString());
    assertEquals("[]", value("[]").toString());
  }

  /** Spaces, line breaks and comments between elements. */
  @Test
  public void spaceAndComments() throws Exception {
    String text = "[ 1 -- first\r\n, {- a {- b -} c -}\n\t2 ]";
    Result result = parse(text);
    assertEquals("[1, 2]", result.semanticValue().toString());
    // An index equal to the length shows that the line comment, the nested block comment and all
    // spacing were consumed through the closing bracket.
    assertEquals(text.length(), result.index);
  }

  /** Text that is no literal value is rejected. */
  @Test
  public void rejected() throws Exception {
    for (String text : new String[] {"+5", "- 5", "[1,]", "trueValue", "\"\\q\"", "\"abc", "[1 {- a]"}) {
      // These fail outright instead of stopping early; for example, trueValue is not read as true
      // with Value left over.
      assertFalse(text, parse(text).hasValue());
    }
  }

  /** The parser reads one value and stops where the grammar's rules end it. */
  @Test
  public void earlyStops() throws Exception {
    Result point = parse("1.");
    // The dot is left unread when no digit follows it.
    assertEquals(BigInteger.ONE, point.semanticValue());
    assertEquals(1, point.index);
    Result zero = parse("012");
    // A leading zero ends the number, leaving 12 unread.
    assertEquals(BigInteger.ZERO, zero.semanticValue());
    assertEquals(1, zero.index);
    Result exponent = parse("1.5e");
    // An e with no exponent digits is left unread, so 1.5 ends at index 3.
    assertEquals(new BigDecimal("1.5"), exponent.semanticValue());
    assertEquals(3, exponent.index);
  }
}
