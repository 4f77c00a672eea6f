package app.tango.protection;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the token from the server's answer, in the form the client also stores it in. */
final class TokenResponseParser implements com.welrorel.protection.functional.lambda$protection$4 {
    public static final TokenResponseParser INSTANCE = new TokenResponseParser();

    public TokenResponseParser() {
    }

    @Override
    public final Object BuildConfig(Object answer) throws JSONException {
        return TokenRecordReader.fromRecord((JSONObject) answer);
    }
}
