/*
 * Holds a tuple literal's elements in order and renders them between parentheses, like ListValue
 * but with a public constructor.
 */
package orc.runtime.values;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A tuple literal value: its elements in order, shown as "(a, b)".
 */
public final class TupleValue {
  private final List<Object> values;

  /** Create a tuple of the given elements. */
  public TupleValue(final List<Object> values) {
    this.values = values;
  }

  /** {@inheritDoc} */
  @Override
  public String toString() {
    // An empty list renders as "()", and null elements print as null.
    return values.stream().map(String::valueOf).collect(Collectors.joining(", ", "(", ")"));
  }
}
