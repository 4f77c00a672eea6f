/*
 * Binds one PackageScanner, so each package name passed to transform is looked up through
 * PackageScanner.queryPackage with that scanner.
 */
package com.welrorel.protection.android;

final class PackageNameTransformer implements com.welrorel.protection.functional.Transformer {
    private final PackageScanner scanner;

    public PackageNameTransformer(PackageScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final Object transform(Object obj) {
        return PackageScanner.queryPackage(this.scanner, (String) obj);
    }
}
