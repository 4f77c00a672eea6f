/*
 * Adapts removeErrorHandler.Protection to the one-argument access$100 function interface, with a
 * shared instance named ErrorHandler; an input that is not a Signature[] throws
 * ClassCastException.
 */
package com.welrorel.protection.android;

import android.content.pm.Signature;

/** Maps signing certificates through {@code removeErrorHandler.Protection}. */
final class ProtectionException implements com.welrorel.protection.functional.access$100 {
    public static final ProtectionException ErrorHandler = new ProtectionException();

    public ProtectionException() {
    }

    @Override
    public final Object protection(Object value) {
        return removeErrorHandler.Protection((Signature[]) value);
    }
}
