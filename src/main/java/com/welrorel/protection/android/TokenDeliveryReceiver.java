/*
 * Receiver that hands each incoming Token to Protection.deliverToken, together with the Protection
 * owner and TokenRequest captured at construction, so one request's delivery target travels as a
 * single callback object.
 */
package com.welrorel.protection.android;

final class TokenDeliveryReceiver implements com.welrorel.protection.functional.Receiver {
    private final Protection owner;
    private final com.welrorel.protection.model.TokenRequest request;

    public TokenDeliveryReceiver(Protection owner, com.welrorel.protection.model.TokenRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void accept(Object obj) {
        Protection.deliverToken(this.owner, this.request, (com.welrorel.protection.model.Token) obj);
    }
}
