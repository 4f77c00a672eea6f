/*
 * Captures a request factory and a target URL so that a one-argument function can build a request
 * from the body alone. Each call casts the body and passes all three values to
 * Client.applyRequestFactory.
 */
package app.tango.protection;

import java.net.URL;

/** Builds the request that posts a body to the bound URL. */
final class UrlBoundRequestFactory implements com.welrorel.protection.functional.access$100 {
    private final com.welrorel.protection.functional.ErrorHandler factory;
    private final URL url;

    public UrlBoundRequestFactory(com.welrorel.protection.functional.ErrorHandler factory, URL url) {
        this.factory = factory;
        this.url = url;
    }

    @Override
    public final Object protection(Object body) {
        return Client.applyRequestFactory(factory, url, (com.welrorel.protection.model.addErrorHandler) body);
    }
}
