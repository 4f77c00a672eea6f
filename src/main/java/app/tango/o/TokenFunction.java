/*
 * Turns an event and a byte array into a BuildConfig that wraps a hash string. The public getToken
 * casts its arguments and hands them to the private overload. That overload feeds the encoded
 * bytes, a nested digest of two event fields and the serialized TimingRecorder into hashers from
 * SensorTracker.newHasher.
 */
package app.tango.o;

import app.tango.support.ByteEncoder;

public final class TokenFunction implements com.welrorel.protection.functional.ErrorHandler {
    private static int stateA = 1;
    private static int stateB = 0;
    /**
     * Each hash includes this recorder's serialized form as it is at call time.
     */
    private final TimingRecorder source;

    @Override
    public final Object getToken(Object event, Object data) {
        int current = TokenFunction.stateB;
        // Reduces to stateB + 95; the casts then throw ClassCastException unless event is a
        // lambda$createDefaultErrorHandlerMap$6 and data is a byte[].
        int next = ((current | 0x5f) << 1) - (current ^ 0x5f);
        stateA = next % 128;
        int parity = next % 2;
        com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6 keyEvent = (com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6) event;
        byte[] bytes = (byte[]) data;
        if (parity == 0) {
            getToken(keyEvent, bytes);
            throw null;
        }
        return getToken(keyEvent, bytes);
    }

    private com.welrorel.protection.model.BuildConfig getToken(com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6 keyEvent, byte[] bytes) {
        // Values go in this order: the encoded bytes, then an inner digest of the normalized
        // BuildConfig field and the formatted ErrorHandler field, then the serialized source; the
        // outer digest's toString becomes the hash.
        String hash = SensorTracker.newHasher().withData(ByteEncoder.encode(bytes)).append(SensorTracker.newHasher().append(TextNormalizer.normalize(keyEvent.BuildConfig)).append(ValueFormatter.format(keyEvent.ErrorHandler)).digest()).append(SourceSerializer.serialize(this.source)).digest().toString();
        com.welrorel.protection.model.BuildConfig config = new com.welrorel.protection.model.BuildConfig(hash);

        int next = stateA + 113;
        stateB = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return config;
    }

    public TokenFunction(TimingRecorder source) {
        this.source = source;
    }
}
