package app.detail;

import org.jetbrains.annotations.NotNull;

/**
 * A base result type whose one nested case, NetworkError, is a single shared instance with
 * equality based on its type.
 */
public abstract class FetchResult {

    public static final class NetworkError extends FetchResult {
        @NotNull
        public static final NetworkError INSTANCE = new NetworkError();

        @Override
        public final boolean equals(Object obj) {
            // Any NetworkError counts as equal, not only INSTANCE, which keeps equals consistent
            // with the fixed hash code below.
            return this == obj || obj instanceof NetworkError;
        }

        @Override
        @NotNull
        public final String toString() {
            return "NetworkError";
        }

        @Override
        public final int hashCode() {
            // A constant hash is allowed because every NetworkError is equal to every other.
            return 1912651454;
        }
    }
}
