/*
 * A single factory method that returns a non-null Range built from int min and max.
 */
package app.callback;

import app.range.Range;

import org.jetbrains.annotations.NotNull;

public interface RangeFactory {
  @NotNull
  Range createRange(int min, int max);
}
