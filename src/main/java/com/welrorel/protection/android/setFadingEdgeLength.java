package com.welrorel.protection.android;

import android.content.pm.PackageInfo;

/** Maps a {@link PackageInfo} to its install time through {@code removeErrorHandler.Protection}. */
final class setFadingEdgeLength implements com.welrorel.protection.functional.access$100 {
    public static final setFadingEdgeLength ErrorHandler = new setFadingEdgeLength();

    public setFadingEdgeLength() {
    }

    @Override
    public final Object protection(Object value) {
        return removeErrorHandler.Protection((PackageInfo) value);
    }
}
