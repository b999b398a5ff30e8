/*
 * Holds a list literal's elements in order, built only through make, and renders them between
 * square brackets.
 */
package orc.runtime.values;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A list literal value: its elements in order, shown as "[a, b]".
 */
public final class ListValue {
  private final List<Object> values;

  private ListValue(final List<Object> values) {
    this.values = values;
  }

  /** Make a list of the given elements. */
  public static ListValue make(final List<Object> values) {
    return new ListValue(values);
  }

  /** {@inheritDoc} */
  @Override
  public String toString() {
    // String.valueOf prints null elements as null, and an empty list gives "[]".
    return values.stream().map(String::valueOf).collect(Collectors.joining(", ", "[", "]"));
  }
}
