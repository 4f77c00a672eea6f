package com.welrorel.protection.functional;

final class BoundFunction implements BinaryFunction {
    private final LambdaContext context;
    private final Class type;

    public BoundFunction(LambdaContext context, Class type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public final Object apply(Object o, Object o1) {
        return LambdaBodies.invoke(this.context, this.type, o, o1);
    }
}
