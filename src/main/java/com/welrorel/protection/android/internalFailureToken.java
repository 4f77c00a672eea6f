package com.welrorel.protection.android;

import android.content.Context;

/**
 * Supplier that returns the result of {@code CheckRunner.invokeDetectThird(Context)}
 * for the stored {@code Context}.
 */
final class internalFailureToken implements com.welrorel.protection.functional.lambda$protection$0 {
    private final Context ErrorHandler;

    public internalFailureToken(Context context) {
        this.ErrorHandler = context;
    }

    @Override
    public final Object protection() {
        // This differs from handleToken only in calling CheckRunner.invokeDetectThird, and each call
        // repeats the work.
        return CheckRunner.invokeDetectThird(ErrorHandler);
    }
}
