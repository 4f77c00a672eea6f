/*
 * Adapts the static removeErrorHandler.ErrorHandler for a PackageInfo to the one-argument
 * access$100 interface; the stateless shared instance can serve any caller.
 */
package com.welrorel.protection.android;

import android.content.pm.PackageInfo;

/**
 * Maps a {@link PackageInfo} through {@code removeErrorHandler.ErrorHandler}.
 */
final class lambda$protection$1 implements com.welrorel.protection.functional.access$100 {
    public static final lambda$protection$1 getToken = new lambda$protection$1();

    public lambda$protection$1() {
    }

    @Override
    public final Object protection(Object obj) {
        // Non-PackageInfo input fails this cast.
        return removeErrorHandler.ErrorHandler((PackageInfo) obj);
    }
}
