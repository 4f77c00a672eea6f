/*
 * The constants carry no fields or methods; their ordinals follow the declaration order, so
 * inserting a constant shifts the ordinal of every constant after it.
 */
package com.welrorel.protection.model;

/**
 * The steps of the protection client whose durations are recorded.
 */
public enum access$100 {
    BuildConfig,
    ErrorHandler,
    Protection,
    Receiver,
    accept,
    access$100,
    addErrorHandler,
    blockingGetToken,
    createDefaultErrorHandlerMap,
    getToken,
    handleToken,
    internalFailureToken,
    isSubclassErrorHandlingOn,
    lambda$createDefaultErrorHandlerMap$6,
    lambda$handleToken$5,
    lambda$protection$0,
    lambda$protection$1,
    lambda$protection$2,
    lambda$protection$3,
    lambda$protection$4,
    protection,
    removeErrorHandler,
    setSubclassErrorHandlingOn
}
