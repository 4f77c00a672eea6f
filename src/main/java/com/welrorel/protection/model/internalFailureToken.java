package com.welrorel.protection.model;

/** The key an app may give the client; with one, the client logs what it does. */
public final class internalFailureToken {
    public final byte[] key;

    public internalFailureToken(byte[] key) {
        this.key = key;
    }
}
