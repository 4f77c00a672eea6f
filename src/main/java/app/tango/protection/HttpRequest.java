/*
 * Request description whose factory decides whether it has a body. HttpClients sends a POST
 * exactly when body is non-null, otherwise a GET.
 */
package app.tango.protection;

import java.net.URL;
import java.util.Map;

/** A request of the protection client: GET without a body, POST with one. */
public final class HttpRequest {
    public final URL url;
    public final Map<String, String> headers;
    /**
     * Null means no body; withBody given null also yields a GET.
     */
    public final String body;

    /**
     * Private, so requests are only built through the two factories below.
     */
    private HttpRequest(URL url, Map<String, String> headers, String body) {
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    public static HttpRequest withoutBody(URL url, Map<String, String> headers) {
        return new HttpRequest(url, headers, null);
    }

    public static HttpRequest withBody(URL url, Map<String, String> headers, String body) {
        return new HttpRequest(url, headers, body);
    }
}
