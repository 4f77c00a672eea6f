/*
 * Adapts ModelMappers.mapTokenModel to the access$100 function interface, casting the argument of
 * protection() to model.lambda$handleToken$5.
 */
package app.tango.support;

final class TokenModelFunction implements com.welrorel.protection.functional.access$100 {
    public static final TokenModelFunction INSTANCE = new TokenModelFunction();

    public TokenModelFunction() {}

    @Override
    public final Object protection(Object o) {
        return ModelMappers.mapTokenModel((com.welrorel.protection.model.lambda$handleToken$5) o);
    }
}
