package com.welrorel.protection.functional;

/**
 * Adapts an ArgTarget bound to a type into a one-argument Executor2.
 */
final class ClassBoundFunction implements Executor2 {
    private final ArgTarget target;
    private final Class type;

    public ClassBoundFunction(ArgTarget argTarget, Class type) {
        this.target = argTarget;
        this.type = type;
    }

    /**
     * The argument is forwarded to Invoker together with the bound type.
     */
    @Override
    public final Object execute(Object object) {
        return Invoker.invoke(this.target, this.type, object);
    }
}
