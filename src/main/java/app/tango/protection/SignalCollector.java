package app.tango.protection;

/** Reads the device's signals through the client's native side. */
public final class SignalCollector {
    public SignalCollector() {
    }

    public static SignalReport collect(DeviceContext context) {
        throw new UnsupportedOperationException("the client's native library is not part of this build");
    }
}
