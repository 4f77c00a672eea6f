package com.welrorel.protection.android;

import android.content.Context;

import com.welrorel.protection.functional.CheckedSupplier;

final class SecondCheckSupplier implements CheckedSupplier {
    private final Context context;

    public SecondCheckSupplier(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        return CheckRunner.invokeDetectSecond(context);
    }
}
