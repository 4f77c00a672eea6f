package com.welrorel.protection.android;

import android.content.pm.PackageInfo;

/** Maps a {@link PackageInfo} to its version name, if any, through {@code removeErrorHandler.internalFailureToken}. */
final class setOnScrollChangeListener implements com.welrorel.protection.functional.access$100 {
    public static final setOnScrollChangeListener BuildConfig = new setOnScrollChangeListener();

    public setOnScrollChangeListener() {
    }

    @Override
    public final Object protection(Object value) {
        return removeErrorHandler.internalFailureToken((PackageInfo) value);
    }
}
