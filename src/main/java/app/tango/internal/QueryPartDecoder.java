/*
 * Function object that passes a String argument to UrlQueryHelper.parseQueryChecked; INSTANCE is
 * the shared instance.
 */
package app.tango.internal;

final class QueryPartDecoder implements com.welrorel.protection.functional.access$100 {
    public static final QueryPartDecoder INSTANCE = new QueryPartDecoder();

    public QueryPartDecoder() {
    }

    @Override
    public final Object protection(Object part) {
        return UrlQueryHelper.parseQueryChecked((String) part);
    }
}
