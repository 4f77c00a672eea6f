package com.welrorel.protection.android;

import android.content.pm.PackageInfo;

/** Maps a {@link PackageInfo} to its update time through {@code removeErrorHandler.protection}. */
final class setScrollIndicators implements com.welrorel.protection.functional.access$100 {
    public static final setScrollIndicators ErrorHandler = new setScrollIndicators();

    public setScrollIndicators() {
    }

    @Override
    public final Object protection(Object value) {
        return removeErrorHandler.protection((PackageInfo) value);
    }
}
