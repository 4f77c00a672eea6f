/*
 * Adapts Client.createChallengeRequest to the one-argument function interface; Client.create
 * installs it as the factory for challenge requests.
 */
package app.tango.protection;

import java.net.URL;

final class UrlMapper implements com.welrorel.protection.functional.access$100 {
    public static final UrlMapper INSTANCE = new UrlMapper();

    public UrlMapper() {
    }

    @Override
    public final Object protection(Object input) {
        return Client.createChallengeRequest((URL) input);
    }
}
