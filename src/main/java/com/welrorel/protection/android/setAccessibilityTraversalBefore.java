package com.welrorel.protection.android;

/**
 * Runs a protection call, passing internal and network failures through unchanged and
 * wrapping any other {@code ProtectionException} in an {@code InternalFailureException}.
 */
final class setAccessibilityTraversalBefore {
    // State of the obfuscated control-flow counters.
    private static int Protection;
    private static int getToken = 1;

    public static <T> T protection(com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<T, com.welrorel.protection.model.ProtectionException> operation) {
        try {
            getToken = (Protection + 19) % 128;
            Object result;
            try {
                result = operation.ErrorHandler();
            } catch (com.welrorel.protection.model.InternalFailureException | com.welrorel.protection.model.NetworkFailureException e) {
                throw e;
            } catch (com.welrorel.protection.model.ProtectionException e2) {
                // The wrapper keeps the original as its cause and copies its BuildConfig and
                // protection fields.
                throw new com.welrorel.protection.model.InternalFailureException(e2, e2.BuildConfig, e2.protection);
            }
            int i = Protection;
            int i2 = (i ^ 79) + ((i & 79) << 1);
            getToken = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return (T) result;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // T erases to Throwable, so the cast never fails and th is thrown unchanged, whether
        // checked or not.
        throw (T) th;
    }
}
