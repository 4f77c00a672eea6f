package com.welrorel.protection.android;

/**
 * Supplier that returns the result of {@code NetworkInterfaceCollector.collect()}.
 */
final class lambda$protection$3 implements com.welrorel.protection.functional.lambda$protection$0 {
    /**
     * It is stateless, so this shared instance serves all callers, and each call asks
     * NetworkInterfaceCollector again.
     */
    public static final lambda$protection$3 ErrorHandler = new lambda$protection$3();

    public lambda$protection$3() {
    }

    @Override
    public final Object protection() {
        return NetworkInterfaceCollector.collect();
    }
}
