/*
 * Binds one DataRecordBuilder so that each note this receiver accepts is cast and written by
 * TokenRecordWriter.writeToken into that same builder.
 */
package app.tango.protection;

/** Writes a token's note into the bound builder. */
final class TokenFieldWriter implements com.welrorel.protection.functional.Receiver {
    private final DataRecordBuilder builder;

    public TokenFieldWriter(DataRecordBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object note) {
        TokenRecordWriter.writeToken(builder, (com.welrorel.protection.model.handleToken) note);
    }
}
