package app.tango.internal;

/**
 * Solves a challenge for the device information. The solver is part of the client's ciphered
 * code, which is not in this tree, so it fails.
 */
public final class RequestSigner implements com.welrorel.protection.functional.ErrorHandler {
    private RequestSigner() {
    }

    public static RequestSigner create() {
        return new RequestSigner();
    }

    @Override
    public Object getToken(Object challenge, Object deviceInformation) {
        throw new UnsupportedOperationException("the challenge solver is not part of this build");
    }
}
