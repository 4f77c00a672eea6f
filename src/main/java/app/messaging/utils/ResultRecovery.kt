/*
 * Maps only a failure's exception through transform; successes pass unchanged.
 */
package app.messaging.utils

fun <T> Result<T>.recoverResult(transform: (Throwable) -> Throwable): Result<T> =
    fold(onFailure = { Result.failure(transform(it)) }, onSuccess = { this })
