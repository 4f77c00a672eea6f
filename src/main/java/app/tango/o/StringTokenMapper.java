/*
 * Maps a String input to whatever TokenProvider.blockingGetToken returns for it; the mapper keeps
 * no state, so the shared INSTANCE serves every caller.
 */
package app.tango.o;

final class StringTokenMapper implements com.welrorel.protection.functional.access$100 {
    public static final StringTokenMapper INSTANCE = new StringTokenMapper();

    public StringTokenMapper() {
    }

    @Override
    public final Object protection(Object t) {
        return TokenProvider.blockingGetToken((String) t);
    }
}
