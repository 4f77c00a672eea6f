/*
 * Converts a URL to a URI with URL.toURI as a throwing function, so a URL that is not a valid URI
 * raises URISyntaxException to the caller.
 */
package app.tango.protection;

import java.net.URISyntaxException;
import java.net.URL;

final class UrlToUri implements com.welrorel.protection.functional.lambda$protection$4 {
    public static final UrlToUri INSTANCE = new UrlToUri();

    public UrlToUri() {
    }

    @Override
    public final Object BuildConfig(Object url) throws URISyntaxException {
        return ((URL) url).toURI();
    }
}
