/*
 * Captures the call stack at the moment getToken() runs and returns it as an array of access$000
 * entries, one per frame, in stack order. BuildConfig() is the only way to create an instance, and
 * getToken() delegates the capture to the static Protection(). Instances hold no state, while two
 * static int counters are shared and updated on each call.
 */
package com.welrorel.protection.android;

import app.rx.ArithmeticHelper;

import app.tango.o.Nulls;

import java.util.ArrayList;

/**
 * Supplies the frames of the current stack trace as an array of
 * {@code com.welrorel.protection.model.access$000} entries.
 */
public final class setAutofillId implements com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.model.access$000[]> {
    // State of the obfuscated control-flow counters.
    private static int Protection;
    private static int protection = 1;

    private setAutofillId() {
    }

    /**
     * Creates a new stack trace supplier.
     *
     * @return {@code setAutofillId}
     */
    public static setAutofillId BuildConfig() {
        setAutofillId setautofillid = new setAutofillId();
        int i = protection + 54;
        int i2 = (~i) + (i << 1);
        Protection = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return setautofillid;
    }

    private static com.welrorel.protection.model.access$000[] Protection() {
        ArrayList arrayList = new ArrayList();
        // A new Exception fills in its stack when it is constructed, so the first frame is
        // Protection() itself, followed by getToken() and then the caller's frames.
        StackTraceElement[] elements = Nulls.firstNonNull(new Exception().getStackTrace(), new StackTraceElement[0]);
        int length = elements.length;
        int i = protection;
        // Before the modulo this equals protection + 21, so a protection value of 1 gives 22.
        Protection = (((i ^ 21) | (i & 21)) + (i & 21)) % 128;
        for (int i2 = 0; i2 < length; i2++) {
            StackTraceElement stackTraceElement = elements[i2];
            // A null class, file or method name gets "" as the Nulls.firstNonNull fallback, and
            // getLineNumber() is passed through unchanged; Java makes it negative when the line is
            // unknown.
            arrayList.add(new com.welrorel.protection.model.access$000(Nulls.firstNonNull(stackTraceElement.getClassName(), ""), Nulls.firstNonNull(stackTraceElement.getFileName(), ""), Nulls.firstNonNull(stackTraceElement.getMethodName(), ""), stackTraceElement.getLineNumber()));
            int i4 = protection;
            Protection = ArithmeticHelper.combine((i4 | 96) << 1, i4 ^ 96, 1, 128);
        }
        // An empty trace yields a zero-length array.
        com.welrorel.protection.model.access$000[] os = (com.welrorel.protection.model.access$000[]) arrayList.toArray(new com.welrorel.protection.model.access$000[0]);
        int i5 = protection;
        int i6 = (i5 ^ 29) + ((i5 & 29) << 1);
        Protection = i6 % 128;
        if (i6 % 2 != 0) {
            int trap = 76 / 0;
        }
        return os;
    }

    @Override // com.welrorel.protection.functional.setSubclassErrorHandlingOn
    public final com.welrorel.protection.model.access$000[] getToken() {
        int i = protection;
        int i2 = (((i ^ 79) | (i & 79)) << 1) - ~-((~i & 79) | (i & ~79)) - 1;
        Protection = i2 % 128;
        if (i2 % 2 != 0) {
            Protection();
            throw null;
        }
        com.welrorel.protection.model.access$000[] os = Protection();
        int i3 = protection;
        Protection = ArithmeticHelper.combine(((i3 ^ 109) | (i3 & 109)) << 1, ~-((~i3 & 109) | (i3 & ~109)), 1, 128);
        return os;
    }
}
