/*
 * Value type with no fields that stands for the offset x=0, y=0. All instances are equal, every
 * hash is 0, and every instance prints as SpotlightOffset(x=0, y=0).
 */
package app.ui.geometry;

import org.jetbrains.annotations.NotNull;

public final class SpotlightOffset {

    public SpotlightOffset() {
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpotlightOffset)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 0 + 0 * 31 gives 0 for every instance, which agrees with equals.
        return Integer.hashCode(0) + Integer.hashCode(0) * 31;
    }

    @Override
    @NotNull
    public final String toString() {
        return "SpotlightOffset(x=0, y=0)";
    }

    /**
     * The int argument is ignored; the result is the same as the no-argument constructor.
     */
    public SpotlightOffset(int i) {
    }
}
