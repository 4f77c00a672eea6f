/*
 * Binds CheckRunner's second detection to a stored Context, so each protection() call runs the
 * detection afresh and returns its Boolean.
 */
package com.welrorel.protection.android;

import android.content.Context;

final class SecondCheckSupplier implements com.welrorel.protection.functional.lambda$protection$0 {
    private final Context context;

    public SecondCheckSupplier(Context context) {
        this.context = context;
    }

    @Override
    public final Object protection() {
        return CheckRunner.invokeDetectSecond(context);
    }
}
