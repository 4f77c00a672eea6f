/*
 * Adapts UrlMappers.mapUrl to the lambda$protection$4 interface; BuildConfig() casts its argument
 * to java.net.URL and returns the mapped result.
 */
package app.tango.support;

import java.net.URL;

final class UrlFunction implements com.welrorel.protection.functional.lambda$protection$4 {
    public static final UrlFunction INSTANCE = new UrlFunction();

    public UrlFunction() {}

    @Override
    public final Object BuildConfig(Object o) {
        return UrlMappers.mapUrl((URL) o);
    }
}
