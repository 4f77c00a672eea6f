/*
 * Joins file reading to any byte-consuming access$100 function behind the two-argument
 * ThrowingBiFunction, taking the function first and the File second.
 */
package com.welrorel.protection.android;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Reads a file and passes its bytes through a function. */
final class setVerticalScrollbarTrackDrawable implements com.welrorel.protection.functional.ThrowingBiFunction {
    public static final setVerticalScrollbarTrackDrawable getToken = new setVerticalScrollbarTrackDrawable();

    public setVerticalScrollbarTrackDrawable() {
    }

    @Override
    public final Object apply(Object function, Object file) throws IOException {
        // Files.readAllBytes throws IOException for a missing or unreadable file, which passes on
        // to the caller.
        return ((com.welrorel.protection.functional.access$100) function).protection(Files.readAllBytes(((File) file).toPath()));
    }
}
