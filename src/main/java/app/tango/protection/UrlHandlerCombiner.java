/*
 * Adapts Client.createAnswerRequest to the two-argument function interface; Client.create installs
 * it as the answer request builder, which newClient binds to the service URL.
 */
package app.tango.protection;

import java.net.URL;

final class UrlHandlerCombiner implements com.welrorel.protection.functional.ErrorHandler {
    public static final UrlHandlerCombiner INSTANCE = new UrlHandlerCombiner();

    public UrlHandlerCombiner() {
    }

    @Override
    public final Object getToken(Object url, Object body) {
        return Client.createAnswerRequest((URL) url, (com.welrorel.protection.model.addErrorHandler) body);
    }
}
