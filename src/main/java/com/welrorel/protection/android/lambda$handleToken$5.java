package com.welrorel.protection.android;

/**
 * Maps a string through {@code removeErrorHandler.getToken} using the stored
 * {@code removeErrorHandler}.
 */
final class lambda$handleToken$5 implements com.welrorel.protection.functional.lambda$protection$4 {
    private final removeErrorHandler getToken;

    public lambda$handleToken$5(removeErrorHandler removeErrorHandler) {
        this.getToken = removeErrorHandler;
    }

    @Override
    public final Object BuildConfig(Object obj) {
        // A non-string argument fails the cast with a ClassCastException, while null passes the
        // cast unchanged.
        return removeErrorHandler.getToken(this.getToken, (String) obj);
    }
}
