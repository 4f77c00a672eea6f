package com.welrorel.protection.functional;

/** Supplies a value on each call. */
public interface setSubclassErrorHandlingOn<T> {
    T getToken();
}
