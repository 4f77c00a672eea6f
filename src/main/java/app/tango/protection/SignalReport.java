package app.tango.protection;

/** The device's signals as the client's native side reports them. */
public final class SignalReport {
}
