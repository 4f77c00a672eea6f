package com.welrorel.protection.model;

/** A request body serialized from a value of the given type. */
public final class addErrorHandler<T> {
    public final String ErrorHandler;

    public addErrorHandler(String text) {
        this.ErrorHandler = text;
    }
}
