/*
 * Immutable pair with value equality, built only through the static of factory.
 */
package com.welrorel.protection.model;

/** Two values taken together. */
public final class Pair<A, B> {
    public final A first;
    public final B second;

    private Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<>(first, second);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Pair)) {
            return false;
        }
        Pair<?, ?> pair = (Pair<?, ?>) other;
        // Objects.equals lets either side be null, so two pairs of nulls are equal; the type
        // arguments are not compared, only the values.
        return java.util.Objects.equals(first, pair.first) && java.util.Objects.equals(second, pair.second);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal pairs hash the same, and Objects.hash counts a null as zero.
        return java.util.Objects.hash(first, second);
    }
}
