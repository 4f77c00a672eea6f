/*
 * Builds a PackageManager flags object with no option bits set, for package-info queries that need
 * flags.
 */
package app.billing;

import android.content.pm.PackageManager;

public final class PackageFlags {
    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
