package com.welrorel.protection.android;

import android.content.Context;

/**
 * Supplier that returns the result of {@code CheckRunner.invokeDetectFirst(Context)}
 * for the stored {@code Context}.
 */
final class handleToken implements com.welrorel.protection.functional.lambda$protection$0 {
    private final Context ErrorHandler;

    public handleToken(Context context) {
        this.ErrorHandler = context;
    }

    @Override
    public final Object protection() {
        // Each call runs CheckRunner.invokeDetectFirst again with the stored context, and nothing is
        // cached.
        return CheckRunner.invokeDetectFirst(ErrorHandler);
    }
}
