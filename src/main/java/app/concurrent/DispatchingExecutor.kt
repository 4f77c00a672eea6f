/*
 * Forwards each task to the lazily created shared TaskRunner pool.
 */
package app.concurrent

import java.util.concurrent.Executor

internal class DispatchingExecutor : Executor {

    override fun execute(runnable: Runnable) {
        ExecutorHolder.taskRunner.value.pool.execute(runnable)
    }
}
