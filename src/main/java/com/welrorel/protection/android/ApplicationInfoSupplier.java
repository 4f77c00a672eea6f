/*
 * Defers one PackageScanner.mapApplication call: the constructor captures an ApplicationInfo and a
 * Mapper, and each get() passes both to it again, so the work runs on demand and repeats on every
 * call.
 */
package com.welrorel.protection.android;

import android.content.pm.ApplicationInfo;

final class ApplicationInfoSupplier implements com.welrorel.protection.functional.ValueSupplier {
    private final ApplicationInfo applicationInfo;
    private final com.welrorel.protection.functional.Mapper mapper;

    public ApplicationInfoSupplier(ApplicationInfo applicationInfo, com.welrorel.protection.functional.Mapper mapper) {
        this.applicationInfo = applicationInfo;
        this.mapper = mapper;
    }

    @Override
    public final Object get() {
        return PackageScanner.mapApplication(this.applicationInfo, this.mapper);
    }
}
