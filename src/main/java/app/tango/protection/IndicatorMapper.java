/*
 * Adapts Client.collectSignals to the one-argument function interface, so Client.requestToken can
 * map its optional DeviceContext to a signal report.
 */
package app.tango.protection;

final class IndicatorMapper implements com.welrorel.protection.functional.access$100 {
    public static final IndicatorMapper INSTANCE = new IndicatorMapper();

    public IndicatorMapper() {
    }

    @Override
    public final Object protection(Object input) {
        return Client.collectSignals((DeviceContext) input);
    }
}
