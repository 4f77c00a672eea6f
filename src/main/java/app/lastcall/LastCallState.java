/*
 * Fixed set of states: loading, success, error, not found, empty and unauthorized. Each is a final
 * nested subclass with no fields and one shared INSTANCE, so a state is told apart by its type
 * alone.
 */
package app.lastcall;

import org.jetbrains.annotations.NotNull;

/**
 * Declares no members; every state carries no data, so code that branches on a state checks its
 * subclass with instanceof.
 */
public abstract class LastCallState {

    public static final class LastCallStateLoading extends LastCallState {
        @NotNull
        public static final LastCallStateLoading INSTANCE = new LastCallStateLoading();
    }

    public static final class LastCallStateSuccess extends LastCallState {
        @NotNull
        public static final LastCallStateSuccess INSTANCE = new LastCallStateSuccess();
    }

    public static final class LastCallStateError extends LastCallState {
        @NotNull
        public static final LastCallStateError INSTANCE = new LastCallStateError();
    }

    public static final class LastCallStateNotFound extends LastCallState {
        @NotNull
        public static final LastCallStateNotFound INSTANCE = new LastCallStateNotFound();
    }

    public static final class LastCallStateEmpty extends LastCallState {
        @NotNull
        public static final LastCallStateEmpty INSTANCE = new LastCallStateEmpty();
    }

    public static final class LastCallStateUnauthorized extends LastCallState {
        @NotNull
        public static final LastCallStateUnauthorized INSTANCE = new LastCallStateUnauthorized();
    }
}
