package com.welrorel.protection.android;

import android.content.pm.PackageInfo;

/** Maps a {@link PackageInfo} to its version code through {@code removeErrorHandler.getToken}. */
final class setVerticalScrollbarThumbDrawable implements com.welrorel.protection.functional.access$100 {
    public static final setVerticalScrollbarThumbDrawable Protection = new setVerticalScrollbarThumbDrawable();

    public setVerticalScrollbarThumbDrawable() {
    }

    @Override
    public final Object protection(Object value) {
        return removeErrorHandler.getToken((PackageInfo) value);
    }
}
