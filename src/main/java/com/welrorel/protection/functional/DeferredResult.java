package com.welrorel.protection.functional;

/**
 * Keeps a supplier and an exception class and, on every get(), hands both to
 * ResultFactory.resolve, so the supplier runs only when asked and runs again on each call.
 */
final class DeferredResult implements ValueSource {

    private final ThrowingSupplier source;
    private final Class clazz;

    public DeferredResult(final ThrowingSupplier source, final Class clazz) {
        super();

        this.source = source;
        this.clazz = clazz;
    }

    @Override
    public final Object get() {
        return ResultFactory.resolve(source, clazz);
    }
}
