/*
 * Shape hierarchy holding one nested RectangleShape whose four edges are fixed at zero. Its
 * equals, hashCode and toString use only constant 0.0 values, so any two RectangleShape instances
 * are equal, have the same hash and print the same string.
 */
package app.ui.geometry;

import hashing.FloatHasher;

import org.jetbrains.annotations.NotNull;

public abstract class Shape {

    public static final class RectangleShape extends Shape {

        public RectangleShape() {
            super();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RectangleShape)) {
                return false;
            }
            // These comparisons and the one below compare constants that are always equal, so
            // equality depends only on the instanceof check.
            if (Float.compare(0.0F, 0.0F) != 0) {
                return false;
            }
            if (Float.compare(0.0F, 0.0F) != 0) {
                return false;
            }
            if (Float.compare(0.0F, 0.0F) != 0) {
                return false;
            }
            return Float.compare(0.0F, 0.0F) == 0;
        }

        @Override
        public final int hashCode() {
            // The zero edges are folded in with multiplier 31, and the result is the same for
            // every instance.
            return FloatHasher.hash(0.0F, FloatHasher.hash(0.0F, Float.hashCode(0.0F) * 31, 31), 31) + Float.hashCode(0.0F);
        }

        @Override
        @NotNull
        public final String toString() {
            return "Rectangle(left=0.0, top=0.0, right=0.0, bottom=0.0)";
        }

        /**
         * The int argument is ignored, so this constructor builds the same object as the
         * no-argument one.
         */
        public RectangleShape(int i) {
        }
    }
}
