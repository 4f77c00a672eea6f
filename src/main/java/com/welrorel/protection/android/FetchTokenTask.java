/*
 * Captures everything Protection.fetchToken needs, so the fetch can run later through the
 * argument-less getToken supplier interface.
 */
package com.welrorel.protection.android;

/** Fetches a token with the bound fetcher, store, logger and clock. */
final class FetchTokenTask implements com.welrorel.protection.functional.setSubclassErrorHandlingOn {
    private final com.welrorel.protection.functional.access$100 fetcher;
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn cache;
    private final com.welrorel.protection.functional.Receiver store;
    private final boolean debug;
    private final com.welrorel.protection.functional.Receiver logger;
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn clock;

    public FetchTokenTask(com.welrorel.protection.functional.access$100 fetcher,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn cache,
            com.welrorel.protection.functional.Receiver store, boolean debug,
            com.welrorel.protection.functional.Receiver logger,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn clock) {
        // All fields are final, so a task always fetches with the collaborators given at
        // construction.
        this.fetcher = fetcher;
        this.cache = cache;
        this.store = store;
        this.debug = debug;
        this.logger = logger;
        this.clock = clock;
    }

    @Override
    public final Object getToken() {
        // Each call runs a new fetchToken with the six captured values, in the order fetcher,
        // cache, store, debug, logger, clock; this task keeps no result between calls.
        return Protection.fetchToken(fetcher, cache, store, debug, logger, clock);
    }
}
