/*
 * Wraps a BuildConfig's ErrorHandler string in an addErrorHandler after encoding it with
 * EncodingConstants.CHARSET and passing the bytes through ByteTransforms.transform.
 */
package app.tango.support;

final class ConfigWrappers {
    private static int counter;
    private static int parity = 1;

    public ConfigWrappers() {}

    public static com.welrorel.protection.model.addErrorHandler<com.welrorel.protection.model.BuildConfig> wrap(com.welrorel.protection.model.BuildConfig config) {
        // A null config or a null ErrorHandler field throws NullPointerException here, before any
        // wrapper is built.
        com.welrorel.protection.model.addErrorHandler<com.welrorel.protection.model.BuildConfig> handler = new com.welrorel.protection.model.addErrorHandler<>(ByteTransforms.transform(config.ErrorHandler.getBytes(EncodingConstants.CHARSET)));
        int i = counter;
        int i1 = i ^ 0x6b;
        int i2 = ((i & 0x6b | i1) << 1) - i1;
        parity = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return handler;
    }
}
