package app.filter.state

/** The value the outcome gives: ifLeft for a failure, ifRight for a success. */
inline fun <T, E, R> Deferred<T, E>.fold(ifLeft: (E) -> R, ifRight: (T) -> R): R = when (this) {
    is Deferred.Success -> ifRight(value)
    is Deferred.Failure -> ifLeft(error)
}
