package app.tango.protection;

/**
 * Reads the challenge from the server's answer. The names of the challenge's fields are ciphered
 * strings of the client, which this build does not decode, so it fails like the client's other
 * ciphered lookups.
 */
final class ChallengeResponseParser implements com.welrorel.protection.functional.lambda$protection$4 {
    public static final ChallengeResponseParser INSTANCE = new ChallengeResponseParser();

    public ChallengeResponseParser() {
    }

    @Override
    public final Object BuildConfig(Object answer) throws ParsingException {
        throw new ParsingException("the challenge's field names are ciphered and not decoded in this build",
                new UnsupportedOperationException());
    }
}
