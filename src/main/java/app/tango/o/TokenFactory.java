/*
 * Turns a protection ErrorHandler into a ProtectionToken and exposes two small accessors.
 * buildToken maps one handler field through ValueMapper before building anything. It then chains
 * RecordBuilder calls that add a packed flag integer, a nested record of a mapped collection, and
 * the remaining handler values in a fixed order. getName and toIterable are public entry points
 * that delegate to private helpers. Every method also steps the two static counters modulo 128.
 */
package app.tango.o;

import java.util.Collections;

public final class TokenFactory {
    private static int nextState = 0;
    private static int previousState = 1;

    public static ProtectionToken buildToken(final com.welrorel.protection.model.ErrorHandler handler) {
        // With the initial previousState of 1, this sets nextState to 76.
        nextState = (previousState + 75) % 128;
        com.welrorel.protection.functional.isSubclassErrorHandlingOn on = handler.lambda$protection$1.Protection(ValueMapper.INSTANCE);
        // FlagsBuilder combines eight handler fields into one integer, one per power-of-two bit
        // from 1 to 128. The final put casts the earlier mapped value to TokenExtras and fails
        // with ClassCastException otherwise.
        ProtectionToken token = RecordBuilder.create()
                .add(Integer.valueOf(FlagsBuilder.create().setFlag(1, handler.getToken)
                .setFlag(128, handler.BuildConfig).setFlag(2, handler.Protection)
                .setFlag(4, handler.blockingGetToken).setFlag(8, handler.addErrorHandler)
                .setFlag(16, handler.internalFailureToken).setFlag(64, handler.ErrorHandler)
                .setFlag(32, handler.protection).build().value))
                .put(RecordBuilder.create()
                .add((Iterable) handler.createDefaultErrorHandlerMap.Protection(IterableMapper.INSTANCE)
                .protection(Collections.emptySet())).build()).append(handler.handleToken.ErrorHandler())
                .add(Integer.valueOf(handler.setSubclassErrorHandlingOn))
                .append(handler.isSubclassErrorHandlingOn.ErrorHandler())
                .put(ValueConverter.convert(handler.lambda$createDefaultErrorHandlerMap$6))
                .add(handler.removeErrorHandler.ErrorHandler())
                .append(handler.lambda$handleToken$5.ErrorHandler())
                .put(handler.lambda$protection$0.ErrorHandler())
                .put(handler.lambda$protection$3.ErrorHandler())
                .append(handler.lambda$protection$4.ErrorHandler()).append(handler.lambda$protection$2.toString())
                .put((TokenExtras) on.ErrorHandler()).build();
        int i4 = nextState;
        int i1 = i4 ^ 0x3f;
        int i2 = -(-((i4 & 0x3f) << 1));
        int i5 = (i1 ^ i2) + ((i2 & i1) << 1);
        previousState = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return token;
    }

    public static String getName(final com.welrorel.protection.model.Receiver receiver) {
        return readName(receiver);
    }

    public static Iterable toIterable(final Iterable iterable) {
        return filter(iterable);
    }

    private static String readName(final com.welrorel.protection.model.Receiver receiver) {
        int i = nextState;
        int i1 = i & 0x5b;
        int i2 = i ^ 0x5b | i1;
        // The bit arithmetic reduces to nextState + 91. For example, nextState 0 gives
        // previousState 91, and the steps below then set nextState to (91 + 21) % 128 = 112.
        int i3 = ((i1 & i2) + (i2 | i1)) % 128;
        previousState = i3;
        String name = receiver.ErrorHandler;
        int i4 = i3 & 0x15;
        int i5 = ~i4 & (i3 | 0x15);
        int i6 = -(-(i4 << 1));
        nextState = (((i5 | i6) << 1) - (i6 ^ i5)) % 128;
        return name;
    }

    private static Iterable filter(final Iterable iterable) {
        int i = previousState;
        int i1 = ((i ^ 0x55 | i & 0x55) << 1) - ~-(~i & 0x55 | i & ~0x55) - 1;
        nextState = i1 % 128;
        int i2 = i1 % 2;
        // Maps each element of the input through ElementMapper.INSTANCE via the library helper.
        Iterable filtered = com.welrorel.protection.functional.createDefaultErrorHandlerMap.getToken(ElementMapper.INSTANCE, iterable);
        if (i2 != 0) {
            int i3 = 16 / 0;
        }
        return filtered;
    }
}
