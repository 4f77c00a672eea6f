package com.welrorel.protection.functional;

/**
 * Adapts a ThrowingFunction bound to an exception type into a one-argument Executor2.
 */
final class ClassBoundFunction implements Executor2 {
    private final ThrowingFunction target;
    private final Class type;

    public ClassBoundFunction(ThrowingFunction argTarget, Class type) {
        this.target = argTarget;
        this.type = type;
    }

    /**
     * The argument is forwarded to ResultFactory.fetchWith together with the bound type.
     */
    @Override
    public final Object apply(Object object) {
        return ResultFactory.fetchWith(this.target, this.type, object);
    }
}
