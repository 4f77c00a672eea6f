/*
 * Kinds of data-source failure. NetworkError is a singleton whose equality depends on type, not
 * identity, so every NetworkError equals INSTANCE and all share one hash code.
 */
package data.stations;

import org.jetbrains.annotations.NotNull;

public abstract class DataSourceError {

    public static final class NetworkError extends DataSourceError {
        @NotNull
        public static final NetworkError INSTANCE = new NetworkError();

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                return other instanceof NetworkError;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1432929939;
        }

        @Override
        @NotNull
        public final String toString() {
            return "NetworkError";
        }
    }
}
