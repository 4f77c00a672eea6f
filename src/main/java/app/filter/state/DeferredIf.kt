package app.filter.state

/** [onSuccess] under the name the reservation flows use. */
inline fun <T, E> Deferred<T, E>.ifSuccess(action: (T) -> Any?): Deferred<T, E> = onSuccess(action)

/** [onError] under the name the reservation flows use. */
inline fun <T, E> Deferred<T, E>.ifFailure(action: (E) -> Any?): Deferred<T, E> = onError(action)
