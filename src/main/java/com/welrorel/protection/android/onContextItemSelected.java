/*
 * Adapts removeErrorHandler.ErrorHandler for a Signature to the one-argument access$100 interface,
 * as lambda$protection$1 does for a PackageInfo.
 */
package com.welrorel.protection.android;

import android.content.pm.Signature;

/**
 * Maps a {@link Signature} through {@code removeErrorHandler.ErrorHandler}.
 */
final class onContextItemSelected implements com.welrorel.protection.functional.access$100 {
    public static final onContextItemSelected BuildConfig = new onContextItemSelected();

    public onContextItemSelected() {
    }

    @Override
    public final Object protection(Object obj) {
        // Non-Signature input fails this cast.
        return removeErrorHandler.ErrorHandler((Signature) obj);
    }
}
