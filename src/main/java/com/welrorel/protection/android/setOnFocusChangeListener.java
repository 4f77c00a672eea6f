package com.welrorel.protection.android;

import android.content.pm.ApplicationInfo;

/** Maps an {@link ApplicationInfo} to the digest of its APK, if it can be read, through {@code removeErrorHandler.protection}. */
final class setOnFocusChangeListener implements com.welrorel.protection.functional.access$100 {
    public static final setOnFocusChangeListener Protection = new setOnFocusChangeListener();

    public setOnFocusChangeListener() {
    }

    @Override
    public final Object protection(Object value) {
        return removeErrorHandler.protection((ApplicationInfo) value);
    }
}
