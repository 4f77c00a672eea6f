package app.tango.protection;

import app.tango.internal.NativeBridge;

/**
 * The client's native side, through which it reads the device's attributes and signals. Its
 * native library is not part of this build.
 */
public final class DeviceContext {
    private final NativeBridge bridge;

    public DeviceContext(NativeBridge bridge) {
        this.bridge = bridge;
    }

    /** The native side of the running client. */
    public static DeviceContext current() {
        throw new UnsupportedOperationException("the client's native library is not part of this build");
    }
}
