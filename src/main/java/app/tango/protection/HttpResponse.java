package app.tango.protection;

import com.welrorel.protection.functional.isSubclassErrorHandlingOn;

import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

/**
 * A response to the protection client: its status, headers and body text, and the details of the
 * connection it came over (the server's certificates, on a secure connection).
 */
public final class HttpResponse {
    public final int status;
    public final Map<String, List<String>> headers;
    public final String body;
    public final boolean successful;
    public final isSubclassErrorHandlingOn<Certificate[]> details;

    public HttpResponse(int status, Map<String, List<String>> headers, String body,
            isSubclassErrorHandlingOn<Certificate[]> details) {
        this.status = status;
        this.headers = headers;
        this.body = body;
        this.successful = status >= 200 && status < 300;
        this.details = details;
    }
}
