package app.concurrent

/**
 * Holds the shared [DispatchingExecutor] and the lazily created [TaskRunner].
 */
internal object ExecutorHolder {
    /**
     * The executor is cheap to create; the lazy taskRunner starts no threads until the first task
     * is run.
     */
    val executor = DispatchingExecutor()

    val taskRunner = lazy { TaskRunner() }
}
