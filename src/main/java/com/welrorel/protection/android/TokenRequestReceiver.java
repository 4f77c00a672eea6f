/*
 * Receiver that forwards each incoming TokenRequest to Protection.requestToken, along with the
 * flag, downstream Receiver and ValueSupplier fixed at construction. Bundling them lets the
 * request step be passed around as one callback, while every invocation reuses the same three
 * settings.
 */
package com.welrorel.protection.android;

final class TokenRequestReceiver implements com.welrorel.protection.functional.Receiver {
    private final boolean flag;
    private final com.welrorel.protection.functional.Receiver receiver;
    private final com.welrorel.protection.functional.ValueSupplier supplier;

    public TokenRequestReceiver(boolean flag, com.welrorel.protection.functional.Receiver receiver,
            com.welrorel.protection.functional.ValueSupplier supplier) {
        this.flag = flag;
        this.receiver = receiver;
        this.supplier = supplier;
    }

    @Override
    public final void accept(Object obj) {
        Protection.requestToken(this.flag, this.receiver, this.supplier, (com.welrorel.protection.model.TokenRequest) obj);
    }
}
