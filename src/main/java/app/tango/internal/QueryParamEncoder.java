/*
 * Function object that casts its argument to Map.Entry and returns UrlQueryHelper.encodeEntry's
 * result; ENCODER is the shared instance.
 */
package app.tango.internal;

import java.util.Map;

final class QueryParamEncoder implements com.welrorel.protection.functional.access$100 {
    public static final QueryParamEncoder ENCODER = new QueryParamEncoder();

    public QueryParamEncoder() {
    }

    @Override
    public final Object protection(Object entry) {
        return UrlQueryHelper.encodeEntry((Map.Entry) entry);
    }
}
