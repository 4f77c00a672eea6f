package app.tango.internal;

import android.content.Context;

import com.welrorel.protection.functional.isSubclassErrorHandlingOn;

/**
 * The bridge to the client's native library. The library does not ship with this build, so no
 * bridge is found.
 */
public final class NativeBridge {
    private final Context context;

    private NativeBridge(Context context) {
        this.context = context;
    }

    public static NativeBridge from(Context context) {
        return new NativeBridge(context.getApplicationContext());
    }

    /** This bridge, when the native library is loaded. */
    public isSubclassErrorHandlingOn<NativeBridge> find() {
        return isSubclassErrorHandlingOn.getToken();
    }
}
