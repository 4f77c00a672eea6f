package com.welrorel.protection.model;

/** The digest that proves the solution of a challenge. */
public final class BuildConfig {
    public final String ErrorHandler;

    public BuildConfig(String digest) {
        this.ErrorHandler = digest;
    }
}
