/*
 * Holds the three check results as suppliers of outcomes rather than as values: a reader calls
 * getToken to get either the Boolean or the Exception the check failed with. Each read calls the
 * supplier again unless the reader keeps the result.
 */
package com.welrorel.protection.model;

import com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6;
import com.welrorel.protection.functional.setSubclassErrorHandlingOn;

/** The outcomes of the client's three device checks, each given when its check has finished. */
public final class getToken {
    public final setSubclassErrorHandlingOn<lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> ErrorHandler;
    public final setSubclassErrorHandlingOn<lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> BuildConfig;
    public final setSubclassErrorHandlingOn<lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> protection;

    public getToken(setSubclassErrorHandlingOn<lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> first,
            setSubclassErrorHandlingOn<lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> second,
            setSubclassErrorHandlingOn<lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> third) {
        // The first, second and third arguments go to ErrorHandler, BuildConfig and protection, in
        // that order.
        this.ErrorHandler = first;
        this.BuildConfig = second;
        this.protection = third;
    }
}
