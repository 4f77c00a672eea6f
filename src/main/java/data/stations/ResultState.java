package data.stations;

import org.jetbrains.annotations.NotNull;

/**
 * Result states; Initial is a singleton that keeps Object's identity-based equality.
 */
public abstract class ResultState {

    public static final class Initial extends ResultState {
        @NotNull
        public static final Initial INSTANCE = new Initial();
    }
}
