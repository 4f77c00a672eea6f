package com.welrorel.protection.android;

/** Writes a token as the text it is stored as. */
final class StorageFormat implements com.welrorel.protection.functional.access$100 {
    public static final StorageFormat DEFAULT = new StorageFormat();

    public StorageFormat() {
    }

    @Override
    public final Object protection(Object token) {
        return Protection.tokenToString((com.welrorel.protection.model.accept) token);
    }
}
