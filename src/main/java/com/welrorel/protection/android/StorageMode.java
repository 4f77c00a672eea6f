package com.welrorel.protection.android;

/** Reads a stored token back from its text, if the text holds one. */
final class StorageMode implements com.welrorel.protection.functional.access$100 {
    public static final StorageMode DEFAULT = new StorageMode();

    public StorageMode() {
    }

    @Override
    public final Object protection(Object text) {
        return Protection.parseJson((String) text);
    }
}
