package app.tango.protection;

/** Reads the device's attributes through the client's native side. */
public final class AttributeCollector {
    public AttributeCollector() {
    }

    public AttributeReport collect(DeviceContext context) {
        throw new UnsupportedOperationException("the client's native library is not part of this build");
    }
}
