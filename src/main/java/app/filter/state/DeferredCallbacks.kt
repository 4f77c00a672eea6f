package app.filter.state

/** Hands the value of a successful [Deferred] to a callback; a failure is left to the caller. */
object DeferredCallbacks {
    fun <T, E> handle(deferred: Deferred<T, E>, onSuccess: (T) -> Any?) {
        deferred.onSuccess(onSuccess)
    }
}
