package app.tango.protection;

/**
 * Writes the answer to a challenge as JSON. The names of its fields are ciphered strings of the
 * client, which this build does not decode, so it fails like the client's other ciphered lookups.
 */
final class AnswerSerializer implements com.welrorel.protection.functional.access$100 {
    public static final AnswerSerializer INSTANCE = new AnswerSerializer();

    public AnswerSerializer() {
    }

    @Override
    public final Object protection(Object answer) {
        throw new UnsupportedOperationException("the answer's field names are ciphered and not decoded in this build");
    }
}
