/*
 * Adapts PackageScanner.fromApplicationInfo to the Mapper interface by casting each input to
 * ApplicationInfo, and the stateless INSTANCE can be shared by every caller.
 */
package com.welrorel.protection.android;

import android.content.pm.ApplicationInfo;

final class ApplicationInfoMapper implements com.welrorel.protection.functional.Mapper {
    public static final ApplicationInfoMapper INSTANCE = new ApplicationInfoMapper();

    public ApplicationInfoMapper() {}

    @Override
    public final Object map(Object obj) {
        return PackageScanner.fromApplicationInfo((ApplicationInfo) obj);
    }
}
