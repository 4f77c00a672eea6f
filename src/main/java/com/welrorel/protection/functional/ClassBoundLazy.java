/*
 * Holds a supplier and a class until get is called; nothing is cached, so every get call goes to
 * ResultFactory.fetch again with the same pair.
 */
package com.welrorel.protection.functional;

/**
 * Deferred call of target with type through ResultFactory.fetch.
 */
final class ClassBoundLazy implements ValueSource {
    private final ThrowingSupplier target;
    private final Class type;

    public ClassBoundLazy(ThrowingSupplier methodTarget, Class type) {
        this.target = methodTarget;
        this.type = type;
    }

    @Override
    public final Object get() {
        return ResultFactory.fetch(this.target, this.type);
    }
}
