package app.tango.internal;

import java.util.concurrent.Executor;

/**
 * Executes {@link com.welrorel.protection.functional.Receiver}s asynchronously on the specified
 * {@link Executor}.
 *
 * @param <T> type of the received value.
 **/
public final class ExecutorReceiver<T> implements com.welrorel.protection.functional.Receiver<T> {

    // Counters that drive the opaque control-flow checks.
    private static int flowCounter = 1;
    private static int flowCheck;

    private final com.welrorel.protection.functional.Receiver<T> delegate;
    private final Executor executor;

    private ExecutorReceiver(
            final com.welrorel.protection.functional.Receiver<T> delegate,
            final Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void accept(final T result) {
        executor.execute(new DeliverTask(this, result));

        flowCounter = (flowCheck + 77) % 128;
    }

    private void handle(final Object result) {
        int check = flowCheck;
        int i = check & 0x61;
        int i1 = -(-(check ^ 0x61 | i));
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        flowCounter = i2 % 128;
        int i3 = i2 % 2;

        delegate.accept((T) result);

        if (i3 == 0) {
            throw null;
        }
        flowCounter = (flowCheck + 49) % 128;
    }

    /**
     * Returns a Receiver that passes each value to {@code receiver} on {@code executor}.
     *
     * @param <T> receiver or result type.
     * @return the wrapping receiver.
     **/
    public static <T> com.welrorel.protection.functional.Receiver<T> wrap(
            final com.welrorel.protection.functional.Receiver<T> receiver,
            final Executor executor) {
        final ExecutorReceiver<T> rx = new ExecutorReceiver<>(receiver, executor);

        int i = flowCounter;
        int i1 = (i ^ 0x39 | i & 0x39) << 1;
        int i2 = -(~i & 0x39 | i & ~0x39);
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);

        flowCheck = i3 % 128;

        if (i3 % 2 != 0) {
            int i4 = 85 / 0;
        }
        return rx;
    }

    public static void dispatch(ExecutorReceiver _this, Object result) {
        _this.handle(result);
    }

}
