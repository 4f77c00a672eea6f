package app.tango.internal;

/** Hands one result to an {@link ExecutorReceiver}'s receiver when run. */
final class DeliverTask implements Runnable {
    private final ExecutorReceiver<?> receiver;
    private final Object result;

    DeliverTask(ExecutorReceiver<?> receiver, Object result) {
        this.receiver = receiver;
        this.result = result;
    }

    @Override
    public void run() {
        ExecutorReceiver.dispatch(receiver, result);
    }
}
