/*
 * Defers AsyncResolver.resolve: the AsyncResult given to the constructor is resolved on every
 * get() call and the resulting value is returned.
 */
package com.welrorel.protection.android;

import app.tango.runtime.AsyncResult;

import com.welrorel.protection.functional.CheckedSupplier;

final class ResolveSupplier implements CheckedSupplier {
    private final AsyncResult result;

    public ResolveSupplier(AsyncResult result) {
        this.result = result;
    }

    @Override
    public final Object get() {
        return AsyncResolver.resolve(result);
    }
}
