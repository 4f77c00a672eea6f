/*
 * A ThreadPoolExecutor subclass with no behaviour of its own; the constructor hands the core and
 * maximum pool sizes, the keep-alive time and its unit, and the work queue straight to the
 * superclass.
 */
package analytics;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BoundedPoolExecutor extends ThreadPoolExecutor {
    public BoundedPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, blockingQueue);
    }
}
