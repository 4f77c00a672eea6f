/*
 * Hands one value from a producer thread to a waiting consumer. accept() stores the value wrapped
 * by isSubclassErrorHandlingOn.Protection and wakes a waiter. getToken() blocks while the held
 * wrapper's protection() reports true, then returns its BuildConfig() result. Both methods
 * synchronize on the instance, so the write, the notify() and the check-then-wait all happen under
 * one lock.
 */
package app.tango.support;

// A holder that accept() fills and getToken() waits on.
public final class BlockingValue<T> implements com.welrorel.protection.functional.Receiver<T>,
        com.welrorel.protection.functional.setSubclassErrorHandlingOn<T> {
    private static int counter = 1;
    private static int parity;
    private com.welrorel.protection.functional.isSubclassErrorHandlingOn<T> value = com.welrorel.protection.functional.isSubclassErrorHandlingOn.getToken();

    @Override
    public final synchronized void accept(T o) {
        int i = counter;
        int i1 = i ^ 0x47;
        int i2 = -(-((i & 0x47) << 1));
        int i3 = (i1 & i2) + (i2 | i1);
        parity = i3 % 128;
        if (i3 % 2 != 0) {
            value = com.welrorel.protection.functional.isSubclassErrorHandlingOn.Protection(o);
            // notify() wakes at most one thread waiting in getToken(); any other waiters stay
            // blocked until a later accept().
            notify();
            try {
                int i4 = 0 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = com.welrorel.protection.functional.isSubclassErrorHandlingOn.Protection(o);
            notify();
        }
        int i4 = counter;
        int i5 = (i4 ^ 0x34) + ((i4 & 0x34) << 1);
        int i6 = ~i5 + (i5 << 1);
        parity = i6 % 128;
        if (i6 % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final synchronized T getToken() {
        while (true) {
            // The condition is checked again after every wake-up, so a spurious wake-up, or one
            // that finds protection() still true, just waits again.
            if (!value.protection()) {
                T result = value.BuildConfig();
                int i = counter;
                int i1 = i & 0x57;
                int i2 = i1 - ~(i ^ 0x57 | i1) - 1;
                parity = i2 % 128;
                if (i2 % 2 == 0) {
                    return result;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int previous = parity;
            int i = previous & 0x17;
            counter = (((previous | 0x17) & ~i) + (i << 1)) % 128;
            try {
                // wait() releases the instance lock, which is what lets accept() run and replace
                // value in the meantime.
                wait();
            } catch (InterruptedException e) {
                // An interrupt does not end the wait: the loop goes back to checking value.
                continue;
            }
            parity = (counter + 123) % 128;
        }
    }
}
