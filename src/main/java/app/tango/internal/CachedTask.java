package app.tango.internal;

import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.functional.setSubclassErrorHandlingOn;
import com.welrorel.protection.model.lambda$handleToken$5;

import java.util.concurrent.Executor;

/**
 * Keeps the value the task fetched while it is valid by the clock, and fetches a new one once it
 * has expired. Fetches run one at a time.
 */
public final class CachedTask<T> {
    private final setSubclassErrorHandlingOn<lambda$handleToken$5<T>> task;
    private final Executor executor;
    private final setSubclassErrorHandlingOn<Long> clock;
    private lambda$handleToken$5<T> current;

    public CachedTask(setSubclassErrorHandlingOn<lambda$handleToken$5<T>> task, Executor executor,
            setSubclassErrorHandlingOn<Long> clock) {
        this.task = task;
        this.executor = executor;
        this.clock = clock;
    }

    /** Fetches the first value on the executor. */
    public CachedTask<T> start() {
        executor.execute(this::get);
        return this;
    }

    /** The valid value, fetched first on the calling thread when there is none. */
    public synchronized lambda$handleToken$5<T> get() {
        if (current == null || !current.BuildConfig(clock.getToken())) {
            current = task.getToken();
        }
        return current;
    }

    /** Hands the valid value to the receiver, from the executor. */
    public void getAsync(final Receiver<lambda$handleToken$5<T>> receiver) {
        executor.execute(() -> receiver.accept(get()));
    }
}
