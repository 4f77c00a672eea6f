/*
 * Models a two-value loading status as singleton subclasses, Loaded and Loading. Each compares
 * equal to any instance of its own class, has a fixed hash code and prints its simple name.
 */
package app.account.register;

import org.jetbrains.annotations.NotNull;

public abstract class LoadState {

    public static final class Loaded extends LoadState {
        @NotNull
        public static final Loaded INSTANCE = new Loaded();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Loaded)) {
                return false;
            }
            // Any Loaded object equals any other, so one made with new Loaded() still matches
            // INSTANCE.
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is a fixed constant, which agrees with equals because all Loaded objects
            // are equal.
            return 1501367697;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Loaded";
        }
    }

    public static final class Loading extends LoadState {
        @NotNull
        public static final Loading INSTANCE = new Loading();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Loading)) {
                return false;
            }
            // Loading uses the same type-based equality as Loaded.
            return true;
        }

        @Override
        public final int hashCode() {
            return -702237392;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Loading";
        }
    }
}
