/*
 * Adapts Client.extractValue to the function interface, casting each argument to the token note
 * type before the call; INSTANCE holds no state.
 */
package app.tango.protection;

final class TokenValueMapper implements com.welrorel.protection.functional.access$100 {
    public static final TokenValueMapper INSTANCE = new TokenValueMapper();

    public TokenValueMapper() {
    }

    @Override
    public final Object protection(Object note) {
        return Client.extractValue((com.welrorel.protection.model.handleToken) note);
    }
}
