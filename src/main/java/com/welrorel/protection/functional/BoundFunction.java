/*
 * Adapts a ThrowingBiFunction to BinaryFunction: each apply call passes the stored function, the
 * stored Class and both arguments to ResultFactory.attempt.
 */
package com.welrorel.protection.functional;

final class BoundFunction implements BinaryFunction {
    private final ThrowingBiFunction context;
    private final Class type;

    public BoundFunction(ThrowingBiFunction context, Class type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public final Object apply(Object o, Object o1) {
        return ResultFactory.attempt(this.context, this.type, o, o1);
    }
}
