/*
 * Receiver bound to one DataRecordBuilder; each accepted token is cast to the accept type and
 * registered into that builder through AttributeRegistrar.
 */
package app.tango.protection;

/** Writes a token into the bound builder. */
final class AttributeSource implements com.welrorel.protection.functional.Receiver {
    private final DataRecordBuilder builder;

    public AttributeSource(DataRecordBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object token) {
        AttributeRegistrar.register(builder, (com.welrorel.protection.model.accept) token);
    }
}
