package com.welrorel.protection.android;

/** Tells the bound client that a token of the bound cached outcome is handed out. */
final class SuccessNotifier implements com.welrorel.protection.functional.Receiver {
    private final Protection owner;
    private final com.welrorel.protection.model.lambda$handleToken$5 cachedResult;

    public SuccessNotifier(Protection owner, com.welrorel.protection.model.lambda$handleToken$5 cachedResult) {
        this.owner = owner;
        this.cachedResult = cachedResult;
    }

    @Override
    public final void accept(Object token) {
        Protection.notifySuccess(owner, cachedResult, (com.welrorel.protection.model.accept) token);
    }
}
