/*
 * Models a result as a value or a typed error, with helpers that run a side action on one case,
 * transform the value, or take it out with a fallback.
 */
package app.filter.state

/**
 * Outcome of a call that either gives a value or fails with a typed error.
 */
sealed class Deferred<out T, out E> {
    data class Success<out T>(val value: T) : Deferred<T, Nothing>()

    data class Failure<out E>(val error: E) : Deferred<Nothing, E>()
}

/**
 * Runs action only for Success and returns this same instance, so calls chain, e.g. r.onSuccess {
 * }.onError { }.
 */
inline fun <T, E> Deferred<T, E>.onSuccess(action: (T) -> Any?): Deferred<T, E> {
    if (this is Deferred.Success) action(value)
    return this
}

inline fun <T, E> Deferred<T, E>.onError(action: (E) -> Any?): Deferred<T, E> {
    if (this is Deferred.Failure) action(error)
    return this
}

/**
 * whenSuccess, whenError, onFailure and doOnSuccess only forward to onSuccess or onError.
 */
inline fun <T, E> Deferred<T, E>.whenSuccess(action: (T) -> Any?): Deferred<T, E> = onSuccess(action)

inline fun <T, E> Deferred<T, E>.whenError(action: (E) -> Any?): Deferred<T, E> = onError(action)

inline fun <T, E> Deferred<T, E>.onFailure(action: (E) -> Any?): Deferred<T, E> = onError(action)

inline fun <T, E> Deferred<T, E>.doOnSuccess(action: (T) -> Unit): Deferred<T, E> = onSuccess(action)

/**
 * A Failure is returned as is; its Nothing value type lets it stand as Deferred<R, E>.
 */
inline fun <T, E, R> Deferred<T, E>.mapSuccess(transform: (T) -> R): Deferred<R, E> = when (this) {
    is Deferred.Success -> Deferred.Success(transform(value))
    is Deferred.Failure -> this
}

fun <T, E> Deferred<T, E>.resultOrNull(): T? = (this as? Deferred.Success)?.value

inline fun <T, E> Deferred<T, E>.getOrElse(default: (E) -> T): T = when (this) {
    is Deferred.Success -> value
    is Deferred.Failure -> default(error)
}

/**
 * Unlike getOrElse, the fallback is evaluated by the caller even when the result succeeds.
 */
fun <T, E> Deferred<T, E>.getOrDefault(default: T): T = when (this) {
    is Deferred.Success -> value
    is Deferred.Failure -> default
}
