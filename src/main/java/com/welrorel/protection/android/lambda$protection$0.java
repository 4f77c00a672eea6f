/*
 * Adapts PayloadEncoder.encode to the one-argument access$100 function, casting its input to
 * byte[]; any other input type throws ClassCastException.
 */
package com.welrorel.protection.android;

import app.tango.internal.PayloadEncoder;

/** Writes a digest as hex text. */
final class lambda$protection$0 implements com.welrorel.protection.functional.access$100 {
    public static final lambda$protection$0 BuildConfig = new lambda$protection$0();

    public lambda$protection$0() {
    }

    @Override
    public final Object protection(Object value) {
        return PayloadEncoder.encode((byte[]) value);
    }
}
