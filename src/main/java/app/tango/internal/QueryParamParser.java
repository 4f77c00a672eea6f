/*
 * Function object that casts its argument to String and returns UrlQueryHelper.parseQuery's
 * result; PARSER is shared.
 */
package app.tango.internal;

final class QueryParamParser implements com.welrorel.protection.functional.access$100 {
    public static final QueryParamParser PARSER = new QueryParamParser();

    public QueryParamParser() {
    }

    @Override
    public final Object protection(Object query) {
        return UrlQueryHelper.parseQuery((String) query);
    }
}
