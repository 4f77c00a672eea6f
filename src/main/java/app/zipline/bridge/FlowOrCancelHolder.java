package app.zipline.bridge;

import kotlin.Result;

public final class FlowOrCancelHolder<T> {
    /**
     * Once construction succeeds, exactly one of source and cancelable is non-null.
     */
    public final Result<T> source;
    public final Cancelable cancelable;

    public FlowOrCancelHolder() {
        this(null, null, 3);
    }

    public FlowOrCancelHolder(Result<? extends T> source, Cancelable cancelable) {
        this.source = (Result<T>) source;
        this.cancelable = cancelable;
        // Exactly one of the two must be set.
        if ((cancelable != null) == (source != null)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    // Bit 0 of the mask leaves out the source, bit 1 the callback.
    public FlowOrCancelHolder(Result source, CancelCallback callback, int mask) {
        // Example: mask 1 with a callback keeps only the callback. Mask 0 with both arguments set
        // fails the check.
        this((mask & 1) != 0 ? null : source, (mask & 2) != 0 ? null : callback);
    }
}
