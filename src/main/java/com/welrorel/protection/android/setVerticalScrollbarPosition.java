/*
 * Adapts removeErrorHandler.BuildConfig to the one-argument access$100 function interface, with
 * one stateless shared instance named protection; an input that is not a PackageInfo fails the
 * cast.
 */
package com.welrorel.protection.android;

import android.content.pm.PackageInfo;

/** Maps a {@link PackageInfo} to its permissions through {@code removeErrorHandler.BuildConfig}. */
final class setVerticalScrollbarPosition implements com.welrorel.protection.functional.access$100 {
    public static final setVerticalScrollbarPosition protection = new setVerticalScrollbarPosition();

    public setVerticalScrollbarPosition() {
    }

    @Override
    public final Object protection(Object value) {
        return removeErrorHandler.BuildConfig((PackageInfo) value);
    }
}
