/*
 * Holds a fixed pair of int bounds, min and max, without checking their order.
 */
package app.filter2;

public class IntRange2 {
  public final int max;

  public final int min;

  public IntRange2(int min, int max) {
    this.min = min;
    this.max = max;
  }
}
