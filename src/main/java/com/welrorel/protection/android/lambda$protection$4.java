/*
 * Adapts the static removeErrorHandler.getToken(String) to access$100; unlike
 * lambda$handleToken$5, it binds no removeErrorHandler instance.
 */
package com.welrorel.protection.android;

/**
 * Maps a string through {@code removeErrorHandler.getToken(String)}.
 */
final class lambda$protection$4 implements com.welrorel.protection.functional.access$100 {
    public static final lambda$protection$4 Protection = new lambda$protection$4();

    public lambda$protection$4() {
    }

    @Override
    public final Object protection(Object obj) {
        // Non-String input fails this cast.
        return removeErrorHandler.getToken((String) obj);
    }
}
