package com.welrorel.protection.model;

/** The digest of one of the app's signing certificates. */
public final class Receiver {
    public final String ErrorHandler;

    public Receiver(String digest) {
        this.ErrorHandler = digest;
    }
}
