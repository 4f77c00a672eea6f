package app.tango.protection;

/** The device's attributes as the client's native side reports them. */
public final class AttributeReport {
}
