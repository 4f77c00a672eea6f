/*
 * Turns a String path into a File for the access$100 function interface; nothing here checks that
 * the file exists.
 */
package com.welrorel.protection.android;

import java.io.File;

/** The file at a path. */
final class setContentView implements com.welrorel.protection.functional.access$100 {
    public static final setContentView BuildConfig = new setContentView();

    public setContentView() {
    }

    @Override
    public final Object protection(Object value) {
        return new File((String) value);
    }
}
