/*
 * Adapts Client.collectAttributes to the one-argument function interface, so Client.requestToken
 * can map its optional DeviceContext to an attribute report.
 */
package app.tango.protection;

final class IndicatorUnwrapper implements com.welrorel.protection.functional.access$100 {
    public static final IndicatorUnwrapper INSTANCE = new IndicatorUnwrapper();

    public IndicatorUnwrapper() {
    }

    @Override
    public final Object protection(Object input) {
        return Client.collectAttributes((DeviceContext) input);
    }
}
