/*
 * Runs a refresh task once a minute and hands refresh work to a listener kept in the static
 * checker. The constructor replaces checker with a wrapper around its listener and starts the
 * schedule, but only when checker.protection() returns true. refresh() passes ListenerNotifier to
 * checker, and fetch() waits on a Future obtained through checker's chain. All instances share
 * checker, while each instance has its own one-thread scheduler.
 */
package app.tango.security;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RefreshScheduler {
    // Counters that only steer the obfuscated control flow.
    private static int stateIndex = 1;
    private static int stateSeed;
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private static com.welrorel.protection.functional.isSubclassErrorHandlingOn<RefreshListener> checker = com.welrorel.protection.functional.isSubclassErrorHandlingOn.getToken();

    static {
        // Works out to stateSeed + 55.
        int i = -2 - ~(((stateSeed | 56) << 1) - (56 ^ stateSeed));
        stateIndex = i % 128;
        if (i % 2 == 0) {
            int i2 = 58 / 0;
        }
    }

    private static void checkState() {
        int i = stateIndex;
        // Reduces to (i ^ 59) + 2 * (i & 59), which is i + 59.
        int i1 = ((i & ~59) | (~i & 59)) - ~-(-((i & 59) << 1)) - 1;
        stateSeed = i1 % 128;
        int i2 = i1 % 2;
        com.welrorel.protection.functional.isSubclassErrorHandlingOn current = checker;
        if (i2 != 0) {
            current.protection(ListenerNotifier.INSTANCE);
            throw null;
        }
        current.protection(ListenerNotifier.INSTANCE);
        int i3 = stateSeed;
        int i4 = i3 & 29;
        int i5 = i3 | 29;
        // (i3 ^ 29) + 2 * (i3 & 29), which is i3 + 29.
        stateIndex = ((i4 ^ i5) + ((i5 & i4) << 1)) % 128;
    }

    private static void checkState(RefreshListener listener) {
        int i = stateIndex;
        int i1 = (i & ~43) | (~i & 43);
        int i2 = (i & 43) << 1;
        // Works out to i + 43.
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        stateSeed = i3 % 128;
        int i4 = i3 % 2;
        listener.onRefresh();
        if (i4 != 0) {
            throw null;
        }
    }

    public static void check(RefreshListener listener) {
        checkState(listener);
    }

    public RefreshScheduler(RefreshListener listener) {
        // After checker is replaced, later constructions depend on what the new checker's
        // protection() returns.
        if (checker.protection()) {
            checker = com.welrorel.protection.functional.isSubclassErrorHandlingOn.Protection(listener);
            // The first run starts at once and then repeats every 60000 ms.
            this.scheduler.scheduleAtFixedRate(createTask(), 0L, 60000L, TimeUnit.MILLISECONDS);
        }
    }

    private static Runnable createTask() {
        int i = stateIndex;
        // Works out to i + 77.
        int i1 = ((i | 78) << 1) - (i ^ 78) - 1;
        stateSeed = i1 % 128;
        int i2 = i1 % 2;
        RefreshTask task = RefreshTask.INSTANCE;
        if (i2 != 0) {
            throw null;
        }
        stateIndex = (stateSeed + 91) % 128;
        return task;
    }

    public static void refresh() {
        checkState();
    }

    public static RefreshResult fetch() {
        int i = stateSeed + 49;
        stateIndex = i % 128;
        int i1 = i % 2;
        try {
            if (i1 != 0) {
                return (RefreshResult) ((Future) checker.BuildConfig().ErrorHandler().BuildConfig()).get();
            }
            RefreshResult result = (RefreshResult) ((Future) checker.BuildConfig().ErrorHandler().BuildConfig()).get();
            throw null;
        } catch (Exception e) {
            // Any failure, including interruption or a failed task, makes fetch return null.
            return null;
        }
    }
}
