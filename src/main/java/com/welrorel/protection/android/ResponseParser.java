package com.welrorel.protection.android;

/** Writes the request for a challenge as JSON, with the client's request key. */
final class ResponseParser implements com.welrorel.protection.functional.access$100 {
    public static final ResponseParser INSTANCE = new ResponseParser();

    public ResponseParser() {
    }

    @Override
    public final Object protection(Object request) {
        return Protection.encryptPayload((com.welrorel.protection.model.lambda$protection$2) request);
    }
}
