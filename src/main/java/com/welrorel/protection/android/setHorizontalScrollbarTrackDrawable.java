package com.welrorel.protection.android;

import android.content.pm.PackageManager;

/** Looks up an installed application by package name with the stored collector. */
final class setHorizontalScrollbarTrackDrawable implements com.welrorel.protection.functional.lambda$protection$4 {
    private final removeErrorHandler collector;

    public setHorizontalScrollbarTrackDrawable(removeErrorHandler collector) {
        this.collector = collector;
    }

    @Override
    public final Object BuildConfig(Object packageName) throws PackageManager.NameNotFoundException {
        return removeErrorHandler.ErrorHandler(collector, (String) packageName);
    }
}
