/*
 * Adapts Client.wrapSuccess to the function interface, casting each argument to the model's result
 * type before the call; INSTANCE holds no state.
 */
package app.tango.protection;

final class SuccessMapper implements com.welrorel.protection.functional.access$100 {
    public static final SuccessMapper INSTANCE = new SuccessMapper();

    public SuccessMapper() {
    }

    @Override
    public final Object protection(Object result) {
        return Client.wrapSuccess((com.welrorel.protection.model.lambda$handleToken$5) result);
    }
}
