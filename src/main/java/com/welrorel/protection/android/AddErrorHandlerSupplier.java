/*
 * Defers a call to AsyncResolver.resolveWithContext: the constructor captures an AsyncResult and a
 * Context, and each get() passes both to the resolver and returns its value.
 */
package com.welrorel.protection.android;

import android.content.Context;

import app.tango.runtime.AsyncResult;

import com.welrorel.protection.functional.CheckedSupplier;

final class AddErrorHandlerSupplier implements CheckedSupplier {
    private final AsyncResult result;
    private final Context context;

    public AddErrorHandlerSupplier(AsyncResult result, Context context) {
        this.result = result;
        this.context = context;
    }

    @Override
    public final Object get() {
        return AsyncResolver.resolveWithContext(result, context);
    }
}
