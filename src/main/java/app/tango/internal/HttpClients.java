/*
 * Runs an HttpRequest over HttpURLConnection and turns the reply into an HttpResponse. All headers
 * are copied onto the connection, and a non-null body makes the request a POST with UTF-8 text.
 * The reply is read from the error stream when the status is 400 or above, and on HTTPS the server
 * certificates are kept as the response details. create hands out execute as a function value.
 * Once the connection is opened, it is disconnected in finally, even when a step throws.
 */
package app.tango.internal;

import app.tango.protection.HttpRequest;
import app.tango.protection.HttpResponse;
import com.welrorel.protection.functional.isSubclassErrorHandlingOn;
import com.welrorel.protection.functional.lambda$protection$4;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.cert.Certificate;
import javax.net.ssl.HttpsURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The HTTP client of the protection client, over HttpURLConnection. */
public final class HttpClients {
    private HttpClients() {
    }

    public static lambda$protection$4<HttpRequest, HttpResponse, IOException> create() {
        return HttpClients::execute;
    }

    private static HttpResponse execute(HttpRequest request) throws IOException {
        // The cast assumes an http or https URL; any other scheme throws ClassCastException here.
        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        try {
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Without a body the connection keeps its default method, which is GET.
            if (request.body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // The output stream is closed before the response code is requested.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // This sends the request and waits for the status. A network failure surfaces here as
            // an IOException to the caller.
            int status = connection.getResponseCode();
            // For error statuses getInputStream throws, so the error stream is used instead. That
            // stream can be null when there is no body, hence the check below.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = stream.read(buffer)) != -1; ) {
                        body.write(buffer, 0, read);
                    }
                }
            }
            // Server certificates can only be read after the connection is established, which
            // getResponseCode has already done, and only on HTTPS.
            isSubclassErrorHandlingOn<Certificate[]> details = connection instanceof HttpsURLConnection
                    ? isSubclassErrorHandlingOn.BuildConfig(((HttpsURLConnection) connection).getServerCertificates())
                    : isSubclassErrorHandlingOn.<Certificate[]>getToken();
            // The body is always decoded as UTF-8, whatever charset the response headers name.
            return new HttpResponse(status, connection.getHeaderFields(), body.toString("UTF-8"), details);
        } finally {
            connection.disconnect();
        }
    }
}
