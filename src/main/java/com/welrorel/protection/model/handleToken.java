package com.welrorel.protection.model;

/** A note that the server adds to a token, for the client's log. */
public final class handleToken {
    public final String ErrorHandler;

    public handleToken(String text) {
        this.ErrorHandler = text;
    }
}
