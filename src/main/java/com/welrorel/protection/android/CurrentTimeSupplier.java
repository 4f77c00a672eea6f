/*
 * Boxes System.currentTimeMillis in a Long to fit the Object-returning getToken interface; having
 * no state, one shared INSTANCE can serve every caller.
 */
package com.welrorel.protection.android;

/** The wall-clock time in milliseconds. */
final class CurrentTimeSupplier implements com.welrorel.protection.functional.setSubclassErrorHandlingOn {
    public static final CurrentTimeSupplier INSTANCE = new CurrentTimeSupplier();

    public CurrentTimeSupplier() {
    }

    @Override
    public final Object getToken() {
        return Long.valueOf(System.currentTimeMillis());
    }
}
