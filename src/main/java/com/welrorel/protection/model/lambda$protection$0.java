package com.welrorel.protection.model;

import com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6;

/** Failed token outcomes. */
public final class lambda$protection$0 {
    private lambda$protection$0() {
    }

    /**
     * The failure, kept from the time it happened for as long as the server asked the client to
     * wait before trying again; with no such delay it is expired at once.
     */
    public static lambda$handleToken$5<lambda$createDefaultErrorHandlerMap$6<accept, ProtectionException>> protection(
            ProtectionException e) {
        return new lambda$handleToken$5<>(lambda$createDefaultErrorHandlerMap$6.<accept, ProtectionException>Protection(e),
                e.BuildConfig, e.protection.protection(0L));
    }
}
