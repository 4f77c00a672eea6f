/*
 * Stateless Runnable whose run calls DeferredWork.perform, so the one shared INSTANCE can be
 * reused for every run.
 */
package app.tango.o;

final class ScrollIndicatorRunner implements Runnable {
    public static final ScrollIndicatorRunner INSTANCE = new ScrollIndicatorRunner();

    @Override
    public final void run() {
        DeferredWork.perform();
    }

    public ScrollIndicatorRunner() {
    }
}
