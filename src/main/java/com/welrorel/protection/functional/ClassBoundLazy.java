package com.welrorel.protection.functional;

/**
 * Deferred call of target with type through Invoker.
 */
final class ClassBoundLazy implements Lazy {
    private final MethodTarget target;
    private final Class type;

    public ClassBoundLazy(MethodTarget methodTarget, Class type) {
        this.target = methodTarget;
        this.type = type;
    }

    /**
     * Each get() invokes again; no result is cached here.
     */
    @Override
    public final Object get() {
        return Invoker.invoke(this.target, this.type);
    }
}
