package com.welrorel.protection.android;

import android.content.Context;

/**
 * Supplier that returns the result of {@code blockingGetToken.protection(Context)}
 * for the stored {@code Context}.
 */
final class handleToken implements com.welrorel.protection.functional.lambda$protection$0 {
    private final Context ErrorHandler;

    public handleToken(Context context) {
        this.ErrorHandler = context;
    }

    @Override
    public final Object protection() {
        // Each call runs blockingGetToken.protection again with the stored context, and nothing is
        // cached.
        return blockingGetToken.protection(ErrorHandler);
    }
}
