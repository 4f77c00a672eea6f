/*
 * Forwards each received value, cast to handleToken, to TokenDispatcher.dispatch together with the
 * TokenRequester it was built with; a value of any other type fails the cast.
 */
package app.tango.o;

final class OutlineShadowReceiver implements com.welrorel.protection.functional.Receiver {
    private final TokenRequester owner;

    public OutlineShadowReceiver(TokenRequester owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        TokenDispatcher.dispatch(owner, (com.welrorel.protection.model.handleToken) value);
    }
}
