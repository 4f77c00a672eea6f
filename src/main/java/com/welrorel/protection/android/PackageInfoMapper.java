/*
 * Adapts PackageScanner.fromPackageInfo to the Mapper interface for PackageInfo inputs. INSTANCE
 * is stateless and shared, and a non-PackageInfo argument fails the cast.
 */
package com.welrorel.protection.android;

import android.content.pm.PackageInfo;

final class PackageInfoMapper implements com.welrorel.protection.functional.Mapper {
    public static final PackageInfoMapper INSTANCE = new PackageInfoMapper();

    public PackageInfoMapper() {}

    @Override
    public final Object map(Object obj) {
        return PackageScanner.fromPackageInfo((PackageInfo) obj);
    }
}
