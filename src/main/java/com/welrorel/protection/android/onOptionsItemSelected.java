/*
 * Adapts the static removeErrorHandler.protection for a File to access$100; the shared stateless
 * ErrorHandler instance suits any caller.
 */
package com.welrorel.protection.android;

import java.io.File;

/**
 * Maps a {@link File} through {@code removeErrorHandler.protection}.
 */
final class onOptionsItemSelected implements com.welrorel.protection.functional.access$100 {
    public static final onOptionsItemSelected ErrorHandler = new onOptionsItemSelected();

    public onOptionsItemSelected() {
    }

    @Override
    public final Object protection(Object obj) {
        // Non-File input fails this cast.
        return removeErrorHandler.protection((File) obj);
    }
}
