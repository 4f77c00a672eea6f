package com.welrorel.protection.android;

import android.content.pm.ApplicationInfo;

/**
 * Supplies the digest of the application's public APK, through
 * {@code removeErrorHandler.ErrorHandler}, for when its private one cannot be read.
 */
final class setHorizontalScrollbarThumbDrawable implements com.welrorel.protection.functional.setSubclassErrorHandlingOn {
    private final ApplicationInfo info;
    private final com.welrorel.protection.functional.access$100 function;

    public setHorizontalScrollbarThumbDrawable(ApplicationInfo info, com.welrorel.protection.functional.access$100 function) {
        this.info = info;
        this.function = function;
    }

    @Override
    public final Object getToken() {
        return removeErrorHandler.ErrorHandler(info, function);
    }
}
